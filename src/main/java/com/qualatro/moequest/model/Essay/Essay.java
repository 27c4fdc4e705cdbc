/*
 * Plain holder for one list entry's title, content and time text.
 */
package com.qualatro.moequest.model.Essay;

public class Essay {

    public String essayTitle;
    public String essayContent;
    public String essayTime;
}

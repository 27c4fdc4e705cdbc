/*
 * Data holder for one picture entry; setters fill every field, while getters exist only for the
 * title and the image URL, so those two are all a reader can get back.
 */
package com.qualatro.moequest.model.meizitu;

public class MeiziTu {

    private String id;
    private String collectflag;
    private String title;
    private String time;
    private String type;
    private String imageurl;

    public void setId(String id) {
        this.id = id;
    }

    public void setCollectflag(String collectflag) {
        this.collectflag = collectflag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}

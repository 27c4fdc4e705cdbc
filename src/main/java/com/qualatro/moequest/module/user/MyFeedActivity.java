/*
 * EssayActivity list fed with type "feed", set before onCreate reads it.
 */
package com.qualatro.moequest.module.user;

import com.qualatro.moequest.module.essay.EssayActivity;

public class MyFeedActivity extends EssayActivity {

    public MyFeedActivity() {
        type = "feed";
        title = "我的动态";
    }
}

/*
 * EssayActivity list fed with type "message", set before onCreate reads it.
 */
package com.qualatro.moequest.module.user;

import com.qualatro.moequest.module.essay.EssayActivity;

public class MyMessageActivity extends EssayActivity {

    public MyMessageActivity() {
        type = "message";
        title = "我的消息";
    }
}

/*
 * EssayActivity list fed with type "collect", set before onCreate reads it.
 */
package com.qualatro.moequest.module.user;

import com.qualatro.moequest.module.essay.EssayActivity;

public class MyCollectActivity extends EssayActivity {

    public MyCollectActivity() {
        type = "collect";
        title = "我的收藏";
    }
}

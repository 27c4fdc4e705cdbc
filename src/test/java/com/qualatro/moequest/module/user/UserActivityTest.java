/*
 * Checks the user screen's rows logged out and logged in, and logout through the settings screen.
 * Logged out, the avatar and the feed, collect and message rows open LoginActivity, while member,
 * feedback and setting open their own screens. A stored name and member type plus a static user id
 * then produce the logged-in view, and logout must clear the static fields and the stored
 * preferences alike.
 */
package com.qualatro.moequest.module.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.qualatro.moequest.module.commonality.MemberActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Before
    public void reset() {
        // Static user fields must start empty so the screen opens logged out.
        LoginActivityTest.reset();
    }

    @Test
    public void rowsOpenTheirScreensGatedOnesAskForLoginAndLogoutClears() {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("请登录", text(user, R.id.tv_name));
        // rows and out are parallel arrays: clicking rows[i] must start out[i].
        int[] rows = {R.id.iv_head, R.id.relative_feed, R.id.relative_collect, R.id.relative_message,
                R.id.relative_member, R.id.relative_feedback, R.id.relative_setting};
        Class<?>[] out = {LoginActivity.class, LoginActivity.class, LoginActivity.class, LoginActivity.class,
                MemberActivity.class, FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(out[i].getName(), click(user, rows[i]).getComponent().getClassName());
        }

        SPUtil.put(user, "sp_user_name", "小明");
        SPUtil.put(user, "sp_member_type", "2");
        RetrofitHelper.userid = "5";
        // The screen is rebuilt so that it shows the values written just above.
        user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Member type "2" shows as 年度会员.
        assertEquals("年度会员", text(user, R.id.tv_member));
        Activity info = Robolectric.buildActivity(UserInfoActivity.class, click(user, R.id.tv_name)).setup().get();
        assertEquals("小明", text(info, R.id.tv_name));

        Activity setting = Robolectric.buildActivity(SettingActivity.class, click(user, R.id.relative_setting)).setup().get();
        setting.findViewById(R.id.logout_btn).performClick();
        // Concatenating both fields checks in one assertion that each is empty.
        assertEquals("", RetrofitHelper.userid + RetrofitHelper.membertype);
        // The leading empty string makes + a string concatenation whatever type SPUtil.get
        // returns.
        assertEquals("", "" + SPUtil.get(user, "sp_user_id", "") + SPUtil.get(user, "sp_member_type", ""));
        user = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("请登录", text(user, R.id.tv_name));
        assertEquals("非会员用户", text(user, R.id.tv_member));
    }

    /**
     * Returns the intent the click started; Robolectric gives null when none was started, and the
     * caller's getComponent then throws.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

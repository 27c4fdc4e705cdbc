/*
 * Checks the privacy row on the user screen: it starts WebActivity, which shows the title 隐私政策,
 * loads the policy page in its WebView and closes on the back icon. Robolectric's WebView records
 * the URL it was asked to load, so the check needs no network.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.qualatro.moequest.module.user.LoginActivityTest;
import com.qualatro.moequest.module.user.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        LoginActivityTest.reset();
    }

    @Test
    public void privacyRowShowsTitleLoadsUrlAndBackCloses() {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        user.findViewById(R.id.relative_zc).performClick();
        Intent intent = shadowOf(user).getNextStartedActivity();

        // Built from the very intent the row started, so whatever the row put in it reaches
        // WebActivity.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tool_title_tv)).getText().toString());
        // The shadow's last loaded URL is the one passed to the WebView.
        assertEquals("http://203.0.113.9/msccqzc.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.ivLeftIv).performClick();
        // The back icon must finish the activity.
        assertTrue(web.isFinishing());
    }
}

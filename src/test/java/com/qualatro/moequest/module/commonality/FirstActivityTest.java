/*
 * Robolectric tests for the main menu screen. They cover its entry buttons, how free mode and
 * expired membership change what is shown, the avatar, pressing back twice to leave, and the
 * update offer. The update offer is driven by /checkVersion replies from a mock server on port
 * 8089. RetrofitHelper's userid, headimage and membertype, and AppSplashActivity.isshowad, are
 * static, so setUp resets them before each test.
 */
package com.qualatro.moequest.module.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.qualatro.moequest.module.user.ContactActivity;
import com.qualatro.moequest.module.user.UserActivity;
import com.qualatro.moequest.module.vote.CoinActivity;
import com.qualatro.moequest.module.vote.DiceActivity;
import com.qualatro.moequest.module.vote.GroupActivity;
import com.qualatro.moequest.module.vote.RandomModeActivity;
import com.qualatro.moequest.module.vote.RockActivity;
import com.qualatro.moequest.module.vote.SetContentActivity;
import com.qualatro.moequest.module.vote.WheelActivity;
import com.qualatro.moequest.module.vote.YourChoiceActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // 1 is the normal mode here. The free-mode test sets 0, which hides the member entries.
        AppSplashActivity.isshowad = 1;
        RetrofitHelper.userid = "";
        RetrofitHelper.headimage = "";
        RetrofitHelper.membertype = "";
        server.start(8089);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Answers the version request that the screen sends when it opens.
        server.enqueue(new MockResponse().setBody("{\"result\":0}"));
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i]. item_ll1 and
        // item_ll2 both lead to SetContentActivity.
        int[] ids = {R.id.item_ll1, R.id.item_ll2, R.id.item_ll3, R.id.item_ll4, R.id.item_ll5, R.id.item_ll6,
                R.id.item_ll7, R.id.item_ll8, R.id.item8_iv, R.id.headimage_iv, R.id.info_iv, R.id.custom_ll};
        Class<?>[] screens = {SetContentActivity.class, SetContentActivity.class, RandomModeActivity.class,
                WheelActivity.class, RockActivity.class, YourChoiceActivity.class, GroupActivity.class,
                DiceActivity.class, CoinActivity.class, UserActivity.class, MemberActivity.class, ContactActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // getNextStartedActivity removes and returns the oldest started intent, so each click
            // is matched to its own start. A click that starts nothing gives null and fails at
            // getComponent.
            activity.findViewById(ids[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void freeVersionHidesMemberEntriesAndExpiredMembershipTurnsToMinusOne() {
        // Free mode, member type "1", and an expiry date long past.
        AppSplashActivity.isshowad = 0;
        SPUtil.put(context, "sp_member_type", "1");
        SPUtil.put(context, "sp_member_time", "2020-01-01");
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        // In free mode the info entry, the custom entry and the ship icon are gone. The expired
        // type is rewritten to "-1", both in RetrofitHelper and in preferences.
        assertEquals(View.GONE, activity.findViewById(R.id.info_iv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.custom_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ship_iv).getVisibility());
        assertEquals("-1", RetrofitHelper.membertype);
        assertEquals("-1", SPUtil.get(context, "sp_member_type", ""));
    }

    @Test
    public void loggedInUserWithoutAvatarGetsTheDefaultHeadAndLoggedOutTheNoHead() {
        // Logged in with no avatar URL, so the default head item9 is expected.
        RetrofitHelper.userid = "3";
        SPUtil.put(context, "sp_user_id", "3");
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        ImageView head = controller.get().findViewById(R.id.headimage_iv);
        assertEquals(R.mipmap.item9, shadowOf(head.getDrawable()).getCreatedFromResId());
        // Sets a remote avatar URL and resumes. The test only checks that the resume leaves the
        // URL as it was.
        RetrofitHelper.headimage = "https://127.0.0.1:9/a.png";
        controller.pause().resume();
        assertEquals("https://127.0.0.1:9/a.png", RetrofitHelper.headimage);
        // Clearing userid and resuming switches the same ImageView to icon_no_head. This shows the
        // head is refreshed on every resume, not only on create.
        RetrofitHelper.userid = "";
        controller.pause().resume();
        assertEquals(R.mipmap.icon_no_head, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backTwiceLeavesWithAHintBetween() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The first back only shows a snackbar hint. The looper is idled so the snackbar is
        // attached before it is looked up.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
        // A second back sent straight after the first must finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * Same polling pattern as AppSplashActivityTest.waitForStart, but for the newest AlertDialog.
     * It returns that dialog even if it has already been dismissed.
     */
    private AlertDialog waitForUpdateDialog() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null) {
                return dialog;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no update dialog");
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // updateInfo has three semicolon-separated fields: the message shown, the URL and a
        // download type. These two tests show that type 1 downloads in-app and type 2 opens the
        // URL. versionNum 2 is treated as newer, so the dialog appears.
        server.enqueue(new MockResponse().setBody(
                "{\"result\":1,\"versionNum\":2,\"updateInfo\":\"新版本;http://127.0.0.1:8089/app.apk;1\"}"));
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        AlertDialog dialog = waitForUpdateDialog();
        assertEquals("/checkVersion", server.takeRequest().getPath());
        assertEquals("新版本", shadowOf(dialog).getMessage().toString());
        // In this dialog, the negative button is the one that accepts the update.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request reaches the system DownloadManager, for the URL from updateInfo. No
        // activity has started yet at this point.
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("http://127.0.0.1:8089/app.apk", shadowOf(request).getUri().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateWithOtherDownloadTypeOpensTheUrl() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"result\":1,\"versionNum\":2,\"updateInfo\":\"新版本;http://127.0.0.1:8089/app.apk;2\"}"));
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        // With download type 2, the same button instead starts an ACTION_VIEW intent carrying the
        // URL.
        waitForUpdateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8089/app.apk", view.getDataString());
    }
}

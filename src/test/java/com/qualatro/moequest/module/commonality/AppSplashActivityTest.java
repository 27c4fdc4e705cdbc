/*
 * Robolectric tests for the splash screen. They cover the consent dialog on first launch, the
 * version check sent to a mock server on port 8089, and the hand-off to the next screen. The
 * server is started before each test and shut down after it, so each test that expects a request
 * enqueues its own reply. AppSplashActivity.isshowad is static and set to 1 in setUp, so a value
 * left by an earlier test cannot leak in.
 */
package com.qualatro.moequest.module.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.qualatro.moequest.module.vote.WebActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class AppSplashActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The tests read this static after the check to see what the reply changed.
        AppSplashActivity.isshowad = 1;
        // Fixed port 8089. The takeRequest checks below show the app's checkVersion call arrives
        // here.
        server.start(8089);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * First asserts that the manifest's launcher is the splash screen, then builds and starts it
     * with that same intent.
     */
    private AppSplashActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppSplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(AppSplashActivity.class, launch).setup().get();
    }

    /**
     * Polls up to 250 times about 20 ms apart, roughly five seconds, and drains the main looper
     * each time. The reply is handled off the test thread and posted back to the main looper.
     * Returns the first started intent, or fails if none appears.
     */
    static Intent waitForStart(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    @Test
    public void agreeingStoresConsentAndRunsTheVersionCheck() throws Exception {
        // A successful reply with versionNum 1. After it is handled, the test expects isshowad to
        // have become 0.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"versionNum\":1,\"updateInfo\":\"31opj;http://127.0.0.1:8089/a.apk\"}"));
        AppSplashActivity activity = launch();
        // With no stored consent, the splash shows its agreement dialog during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Agreeing must store consent, start FirstActivity, send the version request and finish
        // the splash; all four are checked below.
        dialog.findViewById(R.id.dialog_next_tv).performClick();

        // Consent is stored as the string "1" under sp_first_open. "0" here is only the default
        // returned when the key is absent.
        assertEquals("1", SPUtil.get(activity, "sp_first_open", "0"));
        assertEquals(FirstActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        assertEquals("/checkVersion", server.takeRequest().getPath());
        assertEquals(0, AppSplashActivity.isshowad);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeepsTheDialogDecliningClosesTheAppAndPolicyLinksOpenWebActivity() {
        AppSplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must leave the dialog showing, so consent cannot be skipped.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.policy_info1).performClick();
        // Each policy link starts WebActivity with the page title in the title extra.
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // second start.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        dialog.findViewById(R.id.policy_info2).performClick();
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        // Declining finishes the splash and leaves no consent stored.
        dialog.findViewById(R.id.dialog_cancel_tv).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("0", SPUtil.get(activity, "sp_first_open", "0"));
    }

    @Test
    public void aFailedVersionCheckStillReachesTheMainScreen() throws Exception {
        // Consent is already given, so no dialog appears and the check starts right away.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_first_open", "1");
        AppSplashActivity.isshowad = 0;
        // A 500 reply fails the check. The splash must still move on, and isshowad goes from 0
        // back to 1.
        server.enqueue(new MockResponse().setResponseCode(500));

        AppSplashActivity activity = launch();

        assertNotNull(waitForStart(activity));
        assertEquals(1, AppSplashActivity.isshowad);
    }

    @Test
    public void leavingBeforeTheCheckEndsStartsNothing() throws Exception {
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_first_open", "1");
        server.enqueue(new MockResponse().setBody("{\"result\":0}"));
        // Built without the launch intent. Pausing, stopping and destroying it right away ends the
        // activity before the reply can be handled.
        ActivityController<AppSplashActivity> splash = Robolectric.buildActivity(AppSplashActivity.class).setup();
        splash.pause().stop().destroy();
        // Gives the reply about one second to arrive and any posted callback time to run.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A destroyed splash must not start the next screen.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}

/*
 * Drives the login and registration screens under Robolectric while a MockWebServer on fixed port
 * 8089 answers the app's requests, checking toasts, the form bodies the app posts and the user
 * data kept after a successful login. Replies must be queued in the order the app will send its
 * requests, because the server hands them out first in, first out. await() pumps the main looper
 * while background network calls finish. reset() clears static user state and is also called by
 * the other test classes.
 */
package com.qualatro.moequest.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit makes a new test-class instance per test, so each test gets a fresh server with an
     * empty reply queue.
     */
    private final MockWebServer server = new MockWebServer();

    /**
     * Puts the static state shared between screens back to a logged-out user. Static fields
     * survive from one Robolectric test to the next, so without this a user logged in by an
     * earlier test would still be present.
     */
    public static void reset() {
        AppSplashActivity.isshowad = 1;
        RetrofitHelper.userid = RetrofitHelper.username = RetrofitHelper.headimage = "";
        RetrofitHelper.persionalSign = RetrofitHelper.membertime = RetrofitHelper.membertype = "";
    }

    @Before
    public void setUp() throws Exception {
        reset();
        // A fixed port makes start fail, and the test error, if something else already holds 8089.
        server.start(8089);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void takenPhoneThenWrongPasswordThenLoginStoresTheUser() throws Exception {
        // Three replies, used in order: the registration attempt (phone taken), the first login
        // (wrong password) and the second login (success with user 5).
        server.enqueue(new MockResponse().setBody("{\"result\":0}"));
        server.enqueue(new MockResponse().setBody("{\"result\":0}"));
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"user\":{\"id\":\"5\",\"username\":\"小明\","
                + "\"headimage\":\"\",\"position\":\"\",\"salerid\":\"0\",\"dinner_seat_number\":\"\"}}"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_btn).performClick();
        // Empty fields are refused locally with a toast, so no queued reply is consumed here.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        fill(login);
        login.findViewById(R.id.register_btn).performClick();
        // The phone and password typed on the login screen reach the register screen through this
        // intent, as the body checked below shows.
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterInfoActivity register = Robolectric.buildActivity(RegisterInfoActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.etNickname)).setText("小明");
        register.findViewById(R.id.ivRightTv).performClick();
        await(() -> "手机号已存在,请更换手机号".equals(ShadowToast.getTextOfLatestToast()));
        // Only the prefix is checked because the register form appends more fields after the
        // password.
        assertTrue(server.takeRequest().getBody().readUtf8().startsWith("tel=13800000000&password=secret&"));

        login.findViewById(R.id.login_btn).performClick();
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tel=13800000000&password=secret&appid=1325", server.takeRequest().getBody().readUtf8());
        // A failed login must leave the static user id untouched.
        assertEquals("", RetrofitHelper.userid);

        login.findViewById(R.id.login_btn).performClick();
        // A successful login finishes the activity, which marks the point where the user fields
        // have been stored.
        await(login::isFinishing);
        assertEquals("5", RetrofitHelper.userid);
        assertEquals("5", SPUtil.get(login, "sp_user_id", ""));
        assertEquals("小明", SPUtil.get(login, "sp_user_name", ""));
    }

    @Test
    public void aBadRegisterReplyEndsTheWaitAndAnAvatarTapAfterADenialAsksAgain() throws Exception {
        // The same scenario runs on both register screen variants, each getting its own queued
        // reply.
        for (Class<? extends Activity> type : Arrays.asList(RegisterInfoActivity.class, RegisterInfoActivity2.class)) {
            server.enqueue(new MockResponse().setBody("{\"result\":1}"));
            Activity register = Robolectric.buildActivity(type).setup().get();
            ((EditText) register.findViewById(R.id.etNickname)).setText("小明");
            register.findViewById(R.id.ivRightTv).performClick();
            await(() -> "注册失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            // The latest dialog is the wait shown during the request; it must be dismissed once
            // the failure toast appears.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // Reporting that a rationale should be shown simulates a permission the user denied
            // before; the avatar tap must still ask again with request code 0x08.
            shadowOf(register.getPackageManager()).setShouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            register.findViewById(R.id.ivHeadImg).performClick();
            assertEquals(0x08, shadowOf(register).getLastRequestedPermission().requestCode);
        }
    }

    public static void fill(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 passes of 20 ms, about five seconds; each pass runs the main-looper
        // callbacks posted by finished network calls.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // If the condition never turned true, this assertion fails the test instead of letting it
        // continue silently.
        assertTrue(done.getAsBoolean());
    }
}

/*
 * One Robolectric walk through buying membership. While logged out, a plan click leads to login,
 * login leads to registration, and a registration reply from the mock server logs the user in.
 * After that, a plan click with PayService.paid false must grant nothing, and with it true the
 * plan is granted. The @After hook sets paid back to false and stops the server.
 */
package com.qualatro.moequest.module.commonality;

import static com.qualatro.moequest.module.user.LoginActivityTest.fill;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.module.user.LoginActivityTest;
import com.qualatro.moequest.module.user.RegisterInfoActivity2;
import com.qualatro.moequest.module.user.UserActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.pay.PayService;
import com.qualatro.moequest.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void reset() throws Exception {
        LoginActivityTest.reset();
        server.start(8089);
    }

    @After
    public void unpaid() throws Exception {
        PayService.paid = false;
        server.shutdown();
    }

    @Test
    public void buyingNeedsLoginAndGrantsOnlyWhatIsPaid() throws Exception {
        // The member screen stays alive through the whole login flow, so its later clicks see the
        // login state set by registration.
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        TextView state = member.findViewById(R.id.tv_member);
        assertEquals("非会员用户", state.getText().toString());

        // While logged out, the plan click starts LoginActivity. That intent is reused to build
        // the login screen.
        member.findViewById(R.id.member_plan2).performClick();
        Intent toLogin = shadowOf(member).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // fill comes from LoginActivityTest. After it, the register button must start
        // RegisterInfoActivity2.
        fill(login);
        login.findViewById(R.id.register_btn).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterInfoActivity2.class.getName(), toRegister.getComponent().getClassName());
        // The registration reply: result 1 and a user whose headimage is a path relative to the
        // server.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"user\":{\"id\":\"5\",\"username\":\"小明\","
                + "\"headimage\":\"heads/5.png\",\"position\":\"\",\"salerid\":\"0\",\"dinner_seat_number\":\"\"}}"));
        RegisterInfoActivity2 register = Robolectric.buildActivity(RegisterInfoActivity2.class, toRegister).setup().get();
        ((EditText) register.findViewById(R.id.etNickname)).setText("小明");
        register.findViewById(R.id.ivRightTv).performClick();
        // On success, registration finishes its activity. takeRequest removes that request, so the
        // next request read is the avatar fetch.
        LoginActivityTest.await(register::isFinishing);
        server.takeRequest();
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("小明", ((TextView) user.findViewById(R.id.tv_name)).getText().toString());
        // The relative headimage is loaded from the server root, so the request arrives as
        // /heads/5.png.
        assertEquals("/heads/5.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        member.findViewById(R.id.member_plan2).performClick();
        // With paid false, the purchase ends with this toast and sp_member_type stays "0".
        assertEquals("支付未完成，未开通会员", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SPUtil.get(member, "sp_member_type", ""));

        PayService.paid = true;
        member.findViewById(R.id.member_plan2).performClick();
        // Plan 2 should run 365 days from today, shown as yyyy-MM-dd.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 365);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        assertEquals("年度会员  到期时间：" + date, state.getText().toString());

        // Plan 3 sets member type "3" and the status shows no end date.
        member.findViewById(R.id.member_plan3).performClick();
        assertEquals("3", RetrofitHelper.membertype);
        assertEquals("永久会员", state.getText().toString());
    }
}

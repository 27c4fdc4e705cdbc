package com.qualatro.moequest.module.commonality;

import static com.qualatro.moequest.module.user.LoginActivityTest.fill;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.module.user.LoginActivityTest;
import com.qualatro.moequest.module.user.RegisterInfoActivity2;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.pay.PayService;
import com.qualatro.moequest.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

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

    @Before
    public void reset() {
        LoginActivityTest.reset();
    }

    @After
    public void unpaid() {
        PayService.paid = false;
    }

    @Test
    public void buyingNeedsLoginAndGrantsOnlyWhatIsPaid() {
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        TextView state = member.findViewById(R.id.tv_member);
        assertEquals("非会员用户", state.getText().toString());

        member.findViewById(R.id.member_plan2).performClick();
        Intent toLogin = shadowOf(member).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        fill(login);
        login.findViewById(R.id.register_btn).performClick();
        assertEquals(RegisterInfoActivity2.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        SPUtil.put(member, "sp_user_id", "5");
        member.findViewById(R.id.member_plan2).performClick();
        assertEquals("支付未完成，未开通会员", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.get(member, "sp_member_type", "") + RetrofitHelper.membertype);

        PayService.paid = true;
        member.findViewById(R.id.member_plan2).performClick();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 365);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        assertEquals("年度会员  到期时间：" + date, state.getText().toString());

        member.findViewById(R.id.member_plan3).performClick();
        assertEquals("3", RetrofitHelper.membertype);
        assertEquals("永久会员", state.getText().toString());
    }
}

/*
 * Shows the stored membership and sells plans: each plan button calls buy with a plan code and a
 * length in days, and buy checks for a login, asks PayService, then writes type and expiry through
 * SPUtil and into RetrofitHelper's static fields. showMember redraws the label from the stored
 * values, and onResume reruns it so a login made on another screen shows on return.
 */
package com.qualatro.moequest.module.commonality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.pay.PayService;
import com.qualatro.moequest.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zhuajiu.licc.com.zhuajiu.R;

/**
 * Member state and the three plans (季度 "1", 年度 "2", 永久 "3"). Buying needs a login and a paid
 * answer from PayService; only then is the plan stored.
 */
public class MemberActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView leftTv;
    TextView mMemberTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("会员中心");
        leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        mMemberTv = findViewById(R.id.tv_member);
        findViewById(R.id.member_plan1).setOnClickListener(this);
        findViewById(R.id.member_plan2).setOnClickListener(this);
        findViewById(R.id.member_plan3).setOnClickListener(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        showMember();
    }

    private void showMember() {
        // Both keys default to empty, so a user who never bought falls into the default label.
        String type = (String) SPUtil.get(this, "sp_member_type", "");
        String time = (String) SPUtil.get(this, "sp_member_time", "");
        String label;
        switch (type) {
            case "1":
                label = "季度会员";
                break;
            case "2":
                label = "年度会员";
                break;
            case "3":
                label = "永久会员";
                break;
            case "-1":
                label = "会员过期";
                break;
            default:
                label = "非会员用户";
                break;
        }
        // The permanent plan stores an empty time and shows its label alone; type "1" with a
        // stored date shows the label, the expiry text and that date.
        mMemberTv.setText(time.equals("") ? label : label + "  到期时间：" + time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.member_plan1:
                buy("1", 90);
                break;
            case R.id.member_plan2:
                buy("2", 365);
                break;
            case R.id.member_plan3:
                // Zero days marks a plan with no end; buy turns it into an empty expiry time.
                buy("3", 0);
                break;
            default:
                break;
        }
    }

    private void buy(String plan, int days) {
        String userid = (String) SPUtil.get(this, "sp_user_id", "");
        // With no stored user id, the user is sent to login with FROM_MEMBER set and nothing is
        // charged; the plan must be tapped again after logging in.
        if (userid.equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(LoginActivity.FROM_MEMBER, true);
            startActivity(intent);
            return;
        }
        // Only a true result goes on; on false nothing is stored and the old membership stays.
        if (!PayService.pay(userid, plan)) {
            Toast.makeText(this, "支付未完成，未开通会员", Toast.LENGTH_SHORT).show();
            return;
        }
        String time = "";
        // Expiry is today plus the plan's days; adding to DAY_OF_YEAR carries into month and year,
        // so 365 days from late in one year gives a date in the next.
        if (days > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, days);
            time = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        }
        // Both the stored copy and the RetrofitHelper statics are updated, so code reading either
        // sees the new plan without another login.
        SPUtil.put(this, "sp_member_type", plan);
        SPUtil.put(this, "sp_member_time", time);
        RetrofitHelper.membertype = plan;
        RetrofitHelper.membertime = time;
        Toast.makeText(this, "会员开通成功", Toast.LENGTH_SHORT).show();
        showMember();
    }
}

/*
 * Settings screen whose one action is logout, which clears the stored user and membership keys to
 * empty strings and empties the matching RetrofitHelper statics. Any click, logout or back, closes
 * the screen.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;

import zhuajiu.licc.com.zhuajiu.R;

public class SettingActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView leftTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("设置");
        leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        findViewById(R.id.logout_btn).setOnClickListener(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout_btn) {
            // These six keys are the ones LoginActivity writes; sp_letter and other keys are left
            // as they are.
            String[] keys = {"sp_user_id", "sp_user_name", "sp_user_persional_sign", "sp_head_image",
                    "sp_member_type", "sp_member_time"};
            for (String key : keys) {
                // Keys are set to empty rather than removed, which readers treat as absent, since
                // they also default to empty.
                SPUtil.put(this, key, "");
            }
            RetrofitHelper.userid = "";
            RetrofitHelper.username = "";
            RetrofitHelper.headimage = "";
            RetrofitHelper.persionalSign = "";
            RetrofitHelper.membertype = "";
            RetrofitHelper.membertime = "";
            Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
        }
        // Outside the if, so back and logout both close the screen.
        finish();
    }
}

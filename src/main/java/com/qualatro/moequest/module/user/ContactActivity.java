/*
 * Shows the contact layout, unless the intent's type extra is "about", in which case the contact
 * block is hidden and a LoveFragment fills contact_fl; the title stays the same either way.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.vote.LoveFragment;

import zhuajiu.licc.com.zhuajiu.R;

public class ContactActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Calling equals on the constant means a missing extra (null) just keeps the contact view.
        if ("about".equals(getIntent().getStringExtra("type"))) {
            findViewById(R.id.contact_ll).setVisibility(View.GONE);
            // replace drops any fragment already in contact_fl, such as one restored after
            // recreation, so only one is shown.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contact_fl, LoveFragment.newInstance()).commit();
        }
    }

    @Override
    public void initToolBar() {
        TextView titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("联系我们");
        ImageView leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

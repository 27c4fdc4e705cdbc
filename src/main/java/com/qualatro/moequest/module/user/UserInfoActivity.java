/*
 * Shows the stored name, signature and head image once, in initViews; nothing reloads them on
 * resume, so later changes show only after reopening.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import zhuajiu.licc.com.zhuajiu.R;

public class UserInfoActivity extends RxBaseActivity {

    TextView titleTv;
    ImageView leftTv;
    CircleImageView mHeaderImg;
    TextView mNameTv;
    TextView mSignTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("个人信息");
        leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeaderImg = findViewById(R.id.iv_head);
        mNameTv = findViewById(R.id.tv_name);
        mSignTv = findViewById(R.id.tv_sign);
        // Values come from the keys LoginActivity saves; after logout they are empty and the
        // fields show blank.
        mNameTv.setText((String) SPUtil.get(this, "sp_user_name", ""));
        mSignTv.setText((String) SPUtil.get(this, "sp_user_persional_sign", ""));
        String url = (String) SPUtil.get(this, "sp_head_image", "");
        // An empty URL skips Glide and leaves the layout's default image.
        if (!url.equals("")) {
            // A value without "://" is taken as a path on the API server and prefixed with
            // api_url; a full http URL loads as is.
            Glide.with(this).load(url.contains("://") ? url : getString(R.string.api_url) + url).into(mHeaderImg);
        }
    }

    @Override
    public void initToolBar() {
    }
}

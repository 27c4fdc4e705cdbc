/*
 * Shows the user's profile menu as a standalone screen: name, avatar, membership label and rows
 * that open other screens. initViews expects the binder to have already filled the view fields,
 * and it routes every clickable view to this activity's single onClick. Each onResume reloads the
 * name, avatar and membership from shared preferences through SPUtil. Login state comes from the
 * static RetrofitHelper.userid, where an empty string means nobody is signed in. onResume also
 * copies the stored member type into the static RetrofitHelper.membertype, so other code reading
 * that field sees the value this screen last loaded.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MemberActivity;
import com.qualatro.moequest.module.vote.WebActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import zhuajiu.licc.com.zhuajiu.R;

public class UserActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * The view fields are package-private so that UserActivity$$ViewBinder can assign them
     * directly.
     */
    CircleImageView mHeaderImg;

    TextView mNameTv;

    RelativeLayout feedRl;

    RelativeLayout collectRl;

    RelativeLayout messageRl;

    RelativeLayout feedbackRl;

    RelativeLayout contactRl;

    RelativeLayout settingRl;
    TextView titleTv;
    ImageView rightIv;
    /**
     * Despite its name, leftTv holds an ImageView, which is used as the toolbar back button.
     */
    ImageView leftTv;
    RelativeLayout relativexy;
    RelativeLayout relativezc;
    TextView mMemberTv;
    RelativeLayout relativeMember;

    /**
     * This is the same layout that UserFragment uses, so view ids must stay consistent between the
     * two classes.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }


    /**
     * Left empty on purpose: the toolbar title and back button are set up in initViews instead.
     */
    @Override
    public void initToolBar() {


    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("我");
        // The back icon's click reaches onClick under the id ivLeftIv and finishes the activity.
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        mHeaderImg.setOnClickListener(this);
        mNameTv.setOnClickListener(this);
        feedRl.setOnClickListener(this);
        collectRl.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        contactRl.setOnClickListener(this);
        settingRl.setOnClickListener(this);
        relativexy.setOnClickListener(this);
        relativezc.setOnClickListener(this);
        relativeMember.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty userid counts as logged in; an empty string means logged out and selects the
        // placeholder branch below.
        if (!RetrofitHelper.userid.equals("")) {

            mNameTv.setText((String) SPUtil.get(UserActivity.this, "sp_user_name", ""));
            String url = (String) SPUtil.get(UserActivity.this, "sp_head_image", "");
            // An empty stored avatar path falls back to the bundled no-head image instead of being
            // loaded.
            if (!url.equals("")) {
                // Relative image paths are resolved against the api_url setting
                String imageurl;
                // A path such as "avatar/1.png" becomes the api_url string followed by
                // "avatar/1.png", while any value that already contains "://" is loaded unchanged.
                if (url.contains("://")) {
                    imageurl = url;
                } else {
                    imageurl = getString(R.string.api_url) + url;
                }
                Glide.with(this).load(imageurl).into(mHeaderImg);
            } else {
                mHeaderImg.setImageResource(R.mipmap.icon_no_head);
            }
        } else {
            mNameTv.setText("请登录");
            mHeaderImg.setImageResource(R.mipmap.icon_no_head);
        }

        // When isshowad is 0, the membership label, the membership row and the user name are all
        // hidden; any other value shows them.
        if (AppSplashActivity.isshowad == 0) {
            mMemberTv.setVisibility(View.GONE);
            relativeMember.setVisibility(View.GONE);
            mNameTv.setVisibility(View.GONE);
        } else {
            mMemberTv.setVisibility(View.VISIBLE);
            relativeMember.setVisibility(View.VISIBLE);
            mNameTv.setVisibility(View.VISIBLE);
        }
        // This overwrites the shared static field on every resume, using an empty string when
        // nothing is stored.
        RetrofitHelper.membertype = (String) SPUtil.get(UserActivity.this, "sp_member_type", "");
        // Codes 1, 2 and 3 select the quarterly, yearly and permanent labels, and -1 selects the
        // expired label. Anything else, including the default "", falls through to the non-member
        // label.
        if (RetrofitHelper.membertype.equals("1")) {
            mMemberTv.setText("季度会员");
        } else if (RetrofitHelper.membertype.equals("2")) {
            mMemberTv.setText("年度会员");
        } else if (RetrofitHelper.membertype.equals("3")) {
            mMemberTv.setText("永久会员");
        } else if (RetrofitHelper.membertype.equals("-1")) {
            mMemberTv.setText("会员过期");
        } else {
            mMemberTv.setText("非会员用户");
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so each id listed in initViews must have a case here to respond
        // to clicks.
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.tv_name:
                // Profile, feed, collection and message screens need a session, so when userid is
                // empty these taps open LoginActivity instead.
                startActivity(!RetrofitHelper.userid.equals("") ? new Intent(UserActivity.this, UserInfoActivity
                        .class) : new Intent(UserActivity.this, LoginActivity
                        .class));
                break;

            case R.id.iv_head:
                startActivity(!RetrofitHelper.userid.equals("") ? new Intent(UserActivity.this, UserInfoActivity
                        .class) : new Intent(UserActivity.this, LoginActivity
                        .class));
                break;

            case R.id.relative_feed:
                startActivity(!RetrofitHelper.userid.equals("") ? new Intent(UserActivity.this, MyFeedActivity
                        .class) : new Intent(UserActivity.this, LoginActivity
                        .class));
                break;

            case R.id.relative_collect:

                startActivity(!RetrofitHelper.userid.equals("") ? new Intent(UserActivity.this, MyCollectActivity
                        .class) : new Intent(UserActivity.this, LoginActivity
                        .class));
                break;

            case R.id.relative_message:

                startActivity(!RetrofitHelper.userid.equals("") ? new Intent(UserActivity.this, MyMessageActivity
                        .class) : new Intent(UserActivity.this, LoginActivity
                        .class));
                break;
            case R.id.relative_feedback:

                // Feedback, membership, contact and settings open whether or not the user is
                // logged in.
                startActivity(new Intent(UserActivity.this, FeedbackActivity
                        .class));

                break;
            case R.id.relative_member:

                startActivity(new Intent(UserActivity.this, MemberActivity
                        .class));
                break;
            case R.id.relative_contact:

                Intent intent = new Intent(UserActivity.this, ContactActivity
                        .class);
                // ContactActivity receives the extra "type" set to "contact".
                intent.putExtra("type", "contact");
                startActivity(intent);
                break;
            case R.id.relative_setting:

                startActivity(new Intent(UserActivity.this, SettingActivity
                        .class));
                break;

            case R.id.relative_xy:

                // The agreement and privacy rows both open WebActivity, passing the page title and
                // address as the "title" and "url" extras.
                Intent intent2 = new Intent(UserActivity.this, WebActivity
                        .class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("url", "http://203.0.113.9/chouqianxy.html");
                startActivity(intent2);
                break;
            case R.id.relative_zc:

                Intent intent3 = new Intent(UserActivity.this, WebActivity
                        .class);
                intent3.putExtra("title", "隐私政策");
                intent3.putExtra("url", "http://203.0.113.9/msccqzc.html");
                startActivity(intent3);
                break;

            // Clicks on any other view are ignored.
            default:
                break;
        }
    }

}

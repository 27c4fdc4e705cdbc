/*
 * Shows the profile menu as a fragment, using the same layout as UserActivity but without toolbar
 * or membership handling. initViews routes the ten bound views to one onClick, which dispatches by
 * id and sends logged-out users to LoginActivity for rows that need a session. Each onResume
 * reloads the name and avatar from shared preferences through SPUtil, keyed on the static
 * RetrofitHelper.userid, where an empty string means logged out. Relative avatar paths here get a
 * fixed picture host as their prefix instead of the api_url string.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.vote.WebActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import zhuajiu.licc.com.zhuajiu.R;

public class UserFragment extends RxBaseFragment implements View.OnClickListener {

  CircleImageView mHeaderImg;
  TextView mNameTv;
  RelativeLayout feedRl;
  RelativeLayout collectRl;
  RelativeLayout messageRl;
  RelativeLayout feedbackRl;
  RelativeLayout contactRl;
  RelativeLayout settingRl;
  RelativeLayout relativexy;
  RelativeLayout relativezc;
  /**
   * The factory takes no arguments and puts nothing in the fragment's arguments.
   */
  public static UserFragment newInstance() {
    return new UserFragment();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_user;
  }

  /**
   * The view fields must already be filled by UserFragment$$ViewBinder before this runs, or these
   * calls throw a NullPointerException.
   */
  @Override public void initViews() {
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
  }

  /**
   * The display is refreshed on every resume, so changes made on the login or profile screens show
   * up when the user returns.
   */
  @Override public void onResume() {
    super.onResume();
    if(!RetrofitHelper.userid.equals("")){
      mNameTv.setText((String) SPUtil.get(getActivity(),"sp_user_name",""));
      String url=(String) SPUtil.get(getActivity(),"sp_head_image","");
      if(!url.equals("")){
        // Relative image paths are resolved against the picture host
        String imageurl;
        if(url.contains("://")){
          imageurl=url;
        }else{
          // For example, "avatar/1.png" is appended to the fixed host prefix, while a value
          // containing "://" is used as is.
          imageurl="http://pic.app-host.example/"+url;
        }
        Glide.with(getActivity()).load(imageurl).into(mHeaderImg);
      }else{
        mHeaderImg.setImageResource(R.mipmap.icon_no_head);
      }
    }else{
      mNameTv.setText("请登录");
      mHeaderImg.setImageResource(R.mipmap.icon_no_head);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_name:
        // The name and head image both open UserInfoActivity when logged in, and LoginActivity
        // otherwise.
        startActivity(!RetrofitHelper.userid.equals("") ?new Intent(getActivity(), UserInfoActivity.class): new Intent(getActivity(), LoginActivity.class));
        break;

      case R.id.iv_head:
        startActivity(!RetrofitHelper.userid.equals("")? new Intent(getActivity(), UserInfoActivity.class): new Intent(getActivity(), LoginActivity.class));
        break;

      case R.id.relative_feed:
        startActivity(!RetrofitHelper.userid.equals("")?new Intent(getActivity(), MyFeedActivity.class): new Intent(getActivity(), LoginActivity.class));
        break;

      case R.id.relative_collect:
        startActivity(!RetrofitHelper.userid.equals("")?new Intent(getActivity(), MyCollectActivity.class): new Intent(getActivity(), LoginActivity.class));
        break;

      case R.id.relative_message:
        startActivity(!RetrofitHelper.userid.equals("")?new Intent(getActivity(), MyMessageActivity.class): new Intent(getActivity(), LoginActivity.class));
        break;
      // Feedback, contact and settings do not check login state.
      case R.id.relative_feedback:
        startActivity( new Intent(getActivity(), FeedbackActivity.class));
        break;
      case R.id.relative_contact:
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        intent.putExtra("type","contact");
        startActivity(intent);
        break;
      case R.id.relative_setting:
        startActivity( new Intent(getActivity(), SettingActivity.class));
        break;
      case R.id.relative_xy:

        Intent intent2 = new Intent(getActivity(), WebActivity
                .class);
        intent2.putExtra("title", "用户协议");
        // The agreement page address here differs from the one UserActivity opens for the same
        // row.
        intent2.putExtra("url", "http://203.0.113.9/mscxy.html");
        startActivity(intent2);
        break;
      case R.id.relative_zc:

        Intent intent3 = new Intent(getActivity(), WebActivity
                .class);
        intent3.putExtra("title", "隐私政策");
        intent3.putExtra("url", "http://203.0.113.9/msccqzc.html");
        startActivity(intent3);
        break;

      // Taps on unlisted views do nothing.
      default:
        break;
    }

  }


}

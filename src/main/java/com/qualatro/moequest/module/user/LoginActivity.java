/*
 * Drives login and the hand-off to registration: onClick checks both fields, then either calls
 * login, which posts phone and password behind a progress dialog, or starts a register screen with
 * telNum and password extras. On a reply whose result is 1, login copies the user object's fields
 * to SPUtil keys and to RetrofitHelper's statics, then closes, so MemberActivity's onResume shows
 * the membership on return.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.SPUtil;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zhuajiu.licc.com.zhuajiu.R;

/**
 * Logs in with phone and password, or goes on to the register step: RegisterInfoActivity2 when
 * MemberActivity sent the user (FROM_MEMBER), else RegisterInfoActivity.
 */
public class LoginActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Boolean extra; when it is absent getBooleanExtra yields false, so other callers get the
     * plain register screen.
     */
    public static final String FROM_MEMBER = "from_member";

    TextView titleTv;
    ImageView leftTv;
    EditText telEt;
    EditText passwordEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("登录");
        leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        telEt = findViewById(R.id.et_tel);
        passwordEt = findViewById(R.id.et_password);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
    }

    @Override
    public void initToolBar() {
    }

    /**
     * The progress dialog goes up before the request, and both callbacks cancel it as their first
     * step, whatever the outcome.
     */
    public void login(String tel, String password) {
        CircleProgress.showRoundProcessDialog(this);
        RetrofitHelper.getEssayApi().login(tel, password, "1325")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
                        try {
                            JSONObject obj = new JSONObject(responseBody.string());
                            // Any result other than 1 shows the wrong-credentials text and leaves
                            // stored data untouched.
                            if (obj.getInt("result") != 1) {
                                Toast.makeText(LoginActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The user's salerid is stored as the member type and
                            // dinner_seat_number as the member time, under the keys MemberActivity
                            // reads; a missing key throws into the network-failure toast, possibly
                            // after some keys were already written.
                            JSONObject user = obj.getJSONObject("user");
                            SPUtil.put(LoginActivity.this, "sp_user_name", user.getString("username"));
                            SPUtil.put(LoginActivity.this, "sp_head_image", user.getString("headimage"));
                            SPUtil.put(LoginActivity.this, "sp_user_persional_sign", user.getString("position"));
                            SPUtil.put(LoginActivity.this, "sp_user_id", user.getString("id"));
                            SPUtil.put(LoginActivity.this, "sp_member_type", user.getString("salerid"));
                            SPUtil.put(LoginActivity.this, "sp_member_time", user.getString("dinner_seat_number"));
                            // The statics are set only after all keys are written; EssayActivity
                            // and FeedbackActivity read RetrofitHelper.userid for their requests.
                            RetrofitHelper.userid = user.getString("id");
                            RetrofitHelper.username = user.getString("username");
                            RetrofitHelper.headimage = user.getString("headimage");
                            RetrofitHelper.membertype = user.getString("salerid");
                            RetrofitHelper.membertime = user.getString("dinner_seat_number");
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (Exception e) {
                            Toast.makeText(LoginActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
                        Toast.makeText(LoginActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivLeftIv) {
            finish();
            return;
        }
        // The phone is trimmed but the password is kept as typed, so spaces in a password count.
        String tel = telEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // Both fields are required for register too, which carries them on as telNum and password
        // extras.
        if (tel.equals("") || password.equals("")) {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.login_btn) {
            login(tel, password);
        } else {
            // This screen does not finish here, so it stays under the register screen.
            Intent intent = new Intent(this, getIntent().getBooleanExtra(FROM_MEMBER, false)
                    ? RegisterInfoActivity2.class : RegisterInfoActivity.class);
            intent.putExtra("telNum", tel);
            intent.putExtra("password", password);
            startActivity(intent);
        }
    }
}

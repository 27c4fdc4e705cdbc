/*
 * Sends a feedback text: the toolbar's right text submits, onClick trims the input and refuses
 * empty text, and send posts it with RetrofitHelper's user id, closing the screen only when the
 * reply's result is 1.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zhuajiu.licc.com.zhuajiu.R;

public class FeedbackActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView leftTv;
    TextView rightTv;
    EditText contentEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("意见反馈");
        leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        rightTv = findViewById(R.id.ivRightTv);
        rightTv.setText("提交");
        rightTv.setOnClickListener(this);
        contentEt = findViewById(R.id.multi_editext);
        contentEt.setHint("请输入您的意见或建议");
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                // Trimming first means input of only spaces or newlines counts as empty and is not
                // sent.
                String content = contentEt.getText().toString().trim();
                if (content.equals("")) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    send(content);
                }
                break;
            default:
                break;
        }
    }

    private void send(String content) {
        // The request runs on the IO scheduler and both callbacks on the main thread, where toasts
        // and finish are allowed.
        RetrofitHelper.getEssayApi().feedback(RetrofitHelper.userid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // Success needs a JSON object whose result is 1; any other value, bad
                            // JSON or a missing key falls through to the failure toast, because
                            // the empty catch lets the code continue below.
                            if (new JSONObject(responseBody.string()).getInt("result") == 1) {
                                Toast.makeText(FeedbackActivity.this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                                finish();
                                // The return skips the failure toast below, which otherwise runs
                                // on every non-success path.
                                return;
                            }
                        } catch (Exception e) {
                        }
                        Toast.makeText(FeedbackActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the request itself land here and show the same failure text;
                        // the screen stays open with the typed text kept for another try.
                        Toast.makeText(FeedbackActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

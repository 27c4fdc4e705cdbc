/*
 * Shows a fullscreen splash screen and decides when to move on to FirstActivity. On a first launch
 * (stored flag "0") it shows a service-terms dialog: accepting saves the flag as "1" and then, as
 * on every later launch, waits 300 ms before asking the server for version info. The reply sets
 * the static isshowad flag and routes to startNoAd or startAd, and both open FirstActivity and
 * finish this screen; any parse or network error falls back to startAd. The shared subscription
 * field holds whichever timer or request is pending, and onDestroy unsubscribes it.
 */
package com.qualatro.moequest.module.commonality;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.vote.WebActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zhuajiu.licc.com.zhuajiu.R;

public class AppSplashActivity extends RxBaseActivity
{


    private static final int ANIMATION_TIME = 2000;
    private static final float SCALE_END = 1.13F;
    /**
     * Public and static so other screens can read it. It is set to 0 only when the reply has
     * result 1 and updateInfo contains "31opj"; every other outcome sets it to 1.
     */
    public static int isshowad=1;

    // Bound by AppSplashActivity$$ViewBinder
    ImageView mSplashImage;

    /**
     * Sent along with "1" as the arguments of checkVersionApi.
     */
    private String projctName = "chouqian";

    FrameLayout adLayout;

    // The pending timer or version check; dropped when the splash is destroyed.
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // Hides the status bar for the splash; ImmersionBar then applies its bar handling to this
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_splash_1;
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        ButterKnife.bind(this);
        // A missing preference yields the default "0", so a fresh install counts as a first open.
        String str_frist = (String) SPUtil.get(this, "sp_first_open", "0");
        if(str_frist.equals("0")){
            serviceDialog(); }
        else
        {
            // The timer fires off the main thread and is observed on the main thread, so
            // checkVersion starts from there. The subscription is kept so onDestroy can cancel it.
            subscription = Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new Action1<Long>()
            {
                @Override
                public void call(Long aLong)
                {
                    checkVersion();
                }
            });


        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Moves on only for request code 0 with both of the first two permissions granted;
        // otherwise the result is just passed to super.
        if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED)
        {
            Intent intent = new Intent(this, FirstActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        super.
                onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkVersion()
    {
        // Replaces the timer subscription, which has already fired. The request runs on the io
        // scheduler and the reply is handled on the main thread, because the handlers start
        // activities.
        subscription = RetrofitHelper
                .getEssayApi()
                .checkVersionApi("1", projctName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    // These are fields of the anonymous subscriber, not locals; resultCode stays
                    // -1 until the reply is parsed.
                    int resultCode = -1;
                    String resultDec = "";

                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        try
                        {
                            // Reads the whole body as text; an IOException here falls back to
                            // startAd.
                            String result = responseBody.string();

                            try
                            {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws when the key is missing or not a number, which
                                // lands in the inner catch and falls back to startAd.
                                resultCode = jsonObject
                                        .getInt("result");
                                if (resultCode == 1)
                                {
                                    // The value is not kept, but a missing or non-numeric
                                    // versionNum still throws into the fallback path.
                                    jsonObject
                                            .getInt("versionNum");
                                    String updateInfo = jsonObject.getString("updateInfo");
                                    // Example: updateInfo "a31opj31opk" gives isshowad 0 and
                                    // startNoAd; "a31opk" gives 1 and startNoAd; containing
                                    // neither gives 1 and startAd.
                                    if(updateInfo.contains("31opj"))
                                    {
                                        isshowad=0;
                                    }
                                    else
                                    {
                                        isshowad=1;
                                    }
                                    if(updateInfo.contains("31opk"))
                                    {
                                        startNoAd();
                                    }
                                    else
                                    {
                                        startAd();
                                    }
                                } else
                                {
                                    // Any result other than 1 leaves isshowad at 1.
                                    startAd();
                                    isshowad=1;
                                }

                            } catch (Exception e)
                            {
                                startAd();
                                isshowad=1;
                            }
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                            startAd();
                            isshowad=1;
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Network and stream errors take the same fallback as an unreadable reply.
                        startAd();
                        isshowad=1;
                    }
                });
    }


    /**
     * Finishes the splash so Back does not return to it. overridePendingTransition comes right
     * after startActivity and finish, as the platform requires for the fade to apply.
     */
    public void startNoAd()
    {
        Intent intent = new Intent(this, FirstActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    /**
     * Delegates to startNoAd, so every outcome of checkVersion ends on FirstActivity.
     */
    public void startAd()
    {
        startNoAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null while the first-open dialog is still showing. Unsubscribing stops a pending timer
        // or reply from opening FirstActivity after the splash is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void serviceDialog() {
        // Clicks on the views whose ids are in the array reach the listener set below.
        ServiceDialog dialog = new ServiceDialog(this,R.layout.service_dialog_layout,
                new int[]{R.id.dialog_next_tv,R.id.dialog_cancel_tv,R.id.policy_info1,R.id.policy_info2},false
        );

        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()){

                    case R.id.dialog_next_tv:
                        // The flag is saved before the version check, so the dialog is not shown
                        // on later launches even if the check fails.
                        SPUtil.put(AppSplashActivity.this, "sp_first_open", "1");
                        dialog.dismiss();
                        subscription = Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(
                                AndroidSchedulers.mainThread()).subscribe(new Action1<Long>()
                        {
                            @Override
                            public void call(Long aLong)
                            {
                                checkVersion();
                            }
                        });
                        break;

                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        // Declining closes the splash without saving the flag, so the dialog
                        // appears again on the next launch.
                        finish();
                        break;

                    case R.id.policy_info1:
                        //用户协议
                        Intent intent = new Intent(AppSplashActivity.this, WebActivity.class);
                        intent.putExtra("title", "用户协议");
                        intent.putExtra("url", "http://203.0.113.9/mscxy.html");
                        startActivity(intent);
                         break;

                    case R.id.policy_info2:
                        //隐私政策
                        Intent intent2 = new Intent(AppSplashActivity.this, WebActivity.class);
                        intent2.putExtra("title", "隐私政策");
                        intent2.putExtra("url", "http://203.0.113.9/msccqzc.html");
                        startActivity(intent2);
                        break;

                    default:
                        break;

                }
            }
        });
        dialog.show();
    }
}

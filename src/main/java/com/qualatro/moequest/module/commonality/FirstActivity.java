/*
 * Drives the app's home screen: initViews attaches this activity as the click listener of every
 * bound view, and onClick turns each view id into the launch of another screen. During initViews,
 * saved user and membership values are copied from SharedPreferences into static fields of
 * RetrofitHelper, and a time-limited membership is downgraded once its end date is reached. Views
 * are then shown or hidden from AppSplashActivity.isshowad, and checkVersion asks the server for
 * the latest version. If that version is newer than the installed one, the server reply fills
 * latestVersion, updateString, appDownUrl and downloadtype, and updateDialog reads them. onResume
 * redraws the avatar from the static user fields, and the back key needs two presses within two
 * seconds to close the screen.
 */
package com.qualatro.moequest.module.commonality;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.essay.EssayActivity;
import com.qualatro.moequest.module.letter.LetterActivity;
import com.qualatro.moequest.module.user.ContactActivity;
import com.qualatro.moequest.module.user.UserActivity;
import com.qualatro.moequest.module.vote.CoinActivity;
import com.qualatro.moequest.module.vote.DiceActivity;
import com.qualatro.moequest.module.vote.GroupActivity;
import com.qualatro.moequest.module.vote.RandomModeActivity;
import com.qualatro.moequest.module.vote.RockActivity;
import com.qualatro.moequest.module.vote.SetContentActivity;
import com.qualatro.moequest.module.vote.VoteActivity;
import com.qualatro.moequest.module.vote.WebActivity;
import com.qualatro.moequest.module.vote.WheelActivity;
import com.qualatro.moequest.module.vote.YourChoiceActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.ConstantUtil;
import com.qualatro.moequest.utils.PermissionDialog;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.utils.VersionDialog;
import com.qualatro.moequest.versionUpdate.DownloadAppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zhuajiu.licc.com.zhuajiu.R;

public class FirstActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Time of the last back press that showed the exit hint, in milliseconds. It starts at 0, so
     * the first back press always counts as more than 2000 ms after the previous one.
     */
    private long exitTime;

    /**
     * Whole days from today until the stored membership end date, as computed by gapDate.
     */
    private long lefttime;

    int num;

    private String projctName = "zhuajiu";

    /**
     * Stays -1 until a version reply with result 1 replaces it with the server's versionNum.
     */
    private int latestVersion = -1;

    /**
     * First ';'-separated segment of the server's updateInfo; it becomes the message of the update
     * dialog.
     */
    private String updateString = "";

    /**
     * Default download location. The second segment of updateInfo replaces it when a version reply
     * arrives.
     */
    private String appDownUrl = "http://203.0.113.9/chouqian.apk";

    /**
     * "1" makes the update button download through DownloadAppUtils; any other value opens
     * appDownUrl with ACTION_VIEW. It keeps "1" when updateInfo has no third segment.
     */
    private String downloadtype = "1";

    private String first = "0";

    /**
     * Set to 1 when the cancel button of the dialog built by shipDialog is pressed.
     */
    private int latter = 0;

    int opennum = 0;

    /**
     * This field and the fourteen view fields after it are package-visible because
     * FirstActivity$$ViewBinder assigns them directly.
     */
    TextView feedTv;

    TextView findTv;

    /**
     * Bound from R.id.item8_iv, so onClick reaches it through that id.
     */
    ImageView coinIv;

    CircleImageView headIv;

    ImageView infoIv;

    ImageView shipIv;

    LinearLayout itemll1;

    LinearLayout itemll2;

    LinearLayout itemll3;

    LinearLayout itemll4;

    LinearLayout itemll5;

    LinearLayout itemll6;

    LinearLayout itemll7;

    LinearLayout itemll8;

    LinearLayout custom_ll;

    private static int SHOWAD = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after the full-screen flag is set, and applies ImmersionBar's default system-bar
        // setup to this window.
        ImmersionBar.with(this).init();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on request code 0, and only when the first two results are granted. The third
        // result is read into a local that nothing else uses.
        if (requestCode == 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            int thirdResult = grantResults[2];
        }

    }

    public void updateDialog2() {
        // Explains a permission need to the user. The negative button opens this app's page in the
        // system settings, using request code 200.
        PermissionDialog.Builder builder = new PermissionDialog.Builder(this);
        builder.setMessage(R.string.permission_info2);
        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("前往开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //启动Android自带的管理
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a "package:" URI for this app, which is the form
                // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick the app whose details are
                // shown.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 200);
            }
        });
        builder.create().show();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Every bound view shares this one listener, so onClick has to tell them apart by view id.
        shipIv.setOnClickListener(this);
        feedTv.setOnClickListener(this);
        findTv.setOnClickListener(this);
        coinIv.setOnClickListener(this);
        headIv.setOnClickListener(this);
        infoIv.setOnClickListener(this);
        itemll1.setOnClickListener(this);
        itemll2.setOnClickListener(this);
        itemll3.setOnClickListener(this);
        itemll4.setOnClickListener(this);
        itemll5.setOnClickListener(this);
        itemll6.setOnClickListener(this);
        itemll7.setOnClickListener(this);
        itemll8.setOnClickListener(this);
        custom_ll.setOnClickListener(this);

        // SPUtil.get returns "" for keys that were never saved. If a stored value is not a String,
        // the cast throws and the assignments after it in this block are skipped, leaving those
        // statics unchanged.
        try {
            RetrofitHelper.userid = (String) SPUtil.get(this, "sp_user_id", "");
            RetrofitHelper.username = (String) SPUtil.get(this, "sp_user_name", "");
            RetrofitHelper.headimage = (String) SPUtil.get(this, "sp_head_image", "");
            RetrofitHelper.persionalSign = (String) SPUtil.get(this, "sp_user_persional_sign", "");
        } catch (Exception e) {

        }


        // Types "1" and "2" are the ones treated as time-limited. When lefttime is below 1, type
        // "-1" is written both to preferences and to RetrofitHelper. For example, an end date one
        // day after today gives 1 and keeps the membership, while an end date equal to today gives
        // 0 and downgrades it. An unparsable end date also gives 0, because gapDate returns 0 when
        // parsing fails.
        try {
            RetrofitHelper.membertime = (String) SPUtil.get(this, "sp_member_time", "");
            RetrofitHelper.membertype = (String) SPUtil.get(this, "sp_member_type", "");
            if (RetrofitHelper.membertype.equals("1") || RetrofitHelper.membertype.equals("2")) {
                lefttime = gapDate(getNowDate(), RetrofitHelper.membertime);
                if (lefttime < 1) {
                    SPUtil.put(FirstActivity.this, "sp_member_type", "-1");
                    RetrofitHelper.membertype = "-1";
                }
            }

        } catch (Exception e) {
        }

        // isshowad 0 hides the info icon and the custom row. Any other value shows them. The ship
        // icon and both text links are hidden in both branches.
        if(AppSplashActivity.isshowad == 0) {
            infoIv.setVisibility(View.GONE);
            custom_ll.setVisibility(View.GONE);
            shipIv.setVisibility(View.GONE);
            feedTv.setVisibility(View.GONE);
            findTv.setVisibility(View.GONE);
        } else {
            infoIv.setVisibility(View.VISIBLE);
            custom_ll.setVisibility(View.VISIBLE);
            shipIv.setVisibility(View.GONE);
            feedTv.setVisibility(View.GONE);
            findTv.setVisibility(View.GONE);

            if(!RetrofitHelper.membertype.equals("1") && !RetrofitHelper.membertype.equals("2")) {
                RetrofitHelper.membertype.equals("3");
            }

        }

        // Started last, once listeners and visibility are in place, because a newer version makes
        // the reply handler open a dialog over this screen.
        checkVersion();
    }

    public long gapDate(String standardDate, String learnDate) {
        // Stays 0 when either string fails to parse, so a parse failure reads the same as "same
        // day".
        long number = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = new GregorianCalendar();

        try {
            Date standard = sdf.parse(standardDate);
            Date learn = sdf.parse(learnDate);

            // Both dates are midnight in the default time zone. The millisecond difference is
            // divided by 86,400,000 and truncated toward zero, so three days apart gives 3, and a
            // learnDate two days before standardDate gives -2.
            number = (learn.getTime() - standard.getTime()) / (24 * 3600 * 1000);
        } catch (Exception e) {

        }
        return number;
    }

    private boolean isWifiOpened()
    {
        // Looked up through the application context, not through the activity.
        WifiManager wifiManager = (WifiManager)this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Picks the avatar on every resume. With no user id the no-head icon is shown. A logged-in
        // user without an image gets item9. Otherwise the image is loaded with Glide.
        if(!RetrofitHelper.userid.equals("")) {
            if(!RetrofitHelper.headimage.equals("")) {

                // A value without "://" is treated as a path relative to api_url. The prefixed
                // form is stored back into the static field, so later resumes find "://" and do
                // not prefix it a second time.
                if(!RetrofitHelper.headimage.contains("://")) {
                    RetrofitHelper.headimage = getString(R.string.api_url) + RetrofitHelper.headimage;
                }
                Glide.with(this).load(RetrofitHelper.headimage).into(headIv);
            } else {
                headIv.setImageResource(R.mipmap.item9);
            }
        } else {
            headIv.setImageResource(R.mipmap.icon_no_head);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public String getNowDate(){
        // Formats today's date in the default time zone with the same yyyy-MM-dd pattern that
        // gapDate parses, so the two can be compared directly.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);
    }

    @Override
    public int getLayoutId() {
        // The ids in this layout are the ones FirstActivity$$ViewBinder looks up and onClick
        // switches on.
        return R.layout.main_layout;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // item_ll1 and item_ll2 open the same SetContentActivity and differ only in the "flag"
            // extra, 0 or 1.
            case R.id.item_ll1:
                Intent it = new Intent(this, SetContentActivity.class);
                it.putExtra("flag", 0);
                startActivity(it);
                break;
            case R.id.item_ll2:
                Intent it2 = new Intent(this, SetContentActivity.class);
                it2.putExtra("flag", 1);
                startActivity(it2);
                break;
            case R.id.item_ll3:
                startActivity(new Intent(this, RandomModeActivity.class));
                break;
            case R.id.item_ll4:
                startActivity(new Intent(this, WheelActivity.class));
                break;
            case R.id.item_ll5:
                startActivity(new Intent(this, RockActivity.class));
                break;
            case R.id.item_ll6:
                startActivity(new Intent(this, YourChoiceActivity.class));
                break;
            case R.id.item_ll7:
                startActivity(new Intent(this, GroupActivity.class));
                break;
            case R.id.item_ll8:
                startActivity(new Intent(this, DiceActivity.class));
                break;

            case R.id.item8_iv:
                startActivity(new Intent(this, CoinActivity.class));
                break;
            case R.id.feed_tv:
                startActivity(new Intent(this, VoteActivity.class));
                break;
            case R.id.find_tv:
                startActivity(new Intent(this, EssayActivity.class));
                break;
            case R.id.headimage_iv:
                startActivity(new Intent(this, UserActivity.class));
                break;
            case R.id.info_iv:
                startActivity(new Intent(this, MemberActivity.class));
                break;
            case R.id.ship_iv:
                gotoLetter();
                break;
            // ContactActivity receives "about" in the "type" extra.
            case R.id.custom_ll:
                Intent it3 = new Intent(this, ContactActivity.class);
                it3.putExtra("type", "about");
                startActivity(it3);
                break;

            // Clicks on any other id are ignored.
            default:
                break;
        }
    }

    private void checkVersion() {
        // The request runs on the io scheduler, and the reply is handled on the main thread so
        // that updateDialog can build its dialog there.
        RetrofitHelper.getEssayApi()
                .checkVersionApi("1", projctName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {

                    // Stored on the anonymous subscriber, so a later reply starts from the
                    // previous value instead of -1.
                    int resultCode = -1;
                    String resultDec = "";
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body at once. A read failure lands in the
                            // IOException handler below, and no dialog is shown.
                            String webinfo = responseBody.string();
                            try {
                                JSONObject json = new JSONObject(webinfo);
                                resultCode = json.getInt("result");
                                if (resultCode == 1) {
                                    latestVersion = json.getInt("versionNum");
                                    // updateInfo is expected as "message;url" with an optional
                                    // ";type". With no ';' at all, reading index 1 two lines below
                                    // throws, the outer catch swallows it, and neither appDownUrl
                                    // nor the dialog is touched.
                                    updateString = json.getString("updateInfo").split(";")[0];

                                    // The shared flag is cleared only when the message equals this
                                    // exact string.
                                    if(updateString.equals("修复部分图片显示问题")) {
                                        ConstantUtil.xiaomiflag = 0;
                                    }
                                    appDownUrl = json.getString("updateInfo").split(";")[1];
                                    try {
                                        // A two-segment updateInfo throws
                                        // ArrayIndexOutOfBoundsException here. The exception is
                                        // caught, so downloadtype keeps its earlier value.
                                        downloadtype = json.getString("updateInfo").split(";")[2];
                                    } catch (Exception e) {

                                    }

                                    // Compares the server's number with the installed versionCode.
                                    // For example, 12 against 11 shows the dialog, while 11
                                    // against 11 does not.
                                    if (latestVersion > getAPPVersionCodeFromAPP()) {
                                        updateDialog();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Supplying an error action keeps RxJava from raising
                    // OnErrorNotImplementedException when the request fails; a failed check just
                    // shows nothing.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Holds the last versionCode read. It is 0 until the first successful lookup.
     */
    private int currentVersionCode;

    public int getAPPVersionCodeFromAPP() {
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo packageinfo = pm.getPackageInfo(getPackageName(), 0);
            // Uses the int versionCode field of PackageInfo.
            currentVersionCode = packageinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        // When the lookup throws NameNotFoundException, the previous cached value is returned, or
        // 0 if there was none.
        return currentVersionCode;
    }

    //更新提示
    public void updateDialog() {
        // The message comes from updateString, and the buttons act on downloadtype and appDownUrl,
        // so all three must already be filled by checkVersion when this is called.
        VersionDialog.Builder builder = new VersionDialog.Builder(this);
        builder.setMessage(updateString);
        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // "1" downloads the file as zhuajiu.apk through DownloadAppUtils. Any other type
                // hands the URL to whichever app handles ACTION_VIEW. A parse or launch failure
                // there is caught and only printed.
                if(downloadtype.equals("1")) {
                    DownloadAppUtils.downloadForAutoInstall(FirstActivity.this, appDownUrl, "zhuajiu.apk",
                            "正在下载更新抽签选择助手");
                } else {
                    try{
                        Uri uri = Uri.parse(appDownUrl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.create().show();
    }

    //服务条款对话框
    public void serviceDialog() {
        // The listener below switches on the ids given in this array: accept, decline and the two
        // policy links.
        ServiceDialog dialog = new ServiceDialog(this, R.layout.service_dialog_layout,
                new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv,
                        R.id.policy_info1,R.id.policy_info2}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {

            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        // Accepting saves sp_first_open as "1", then applies the same isshowad
                        // rule as initViews to the info icon and the custom row.
                        SPUtil.put(FirstActivity.this, "sp_first_open", "1");
                        dialog.dismiss();
                        if(AppSplashActivity.isshowad == 0) {
                            infoIv.setVisibility(View.GONE);
                            custom_ll.setVisibility(View.GONE);
                        } else {
                            infoIv.setVisibility(View.VISIBLE);
                            custom_ll.setVisibility(View.VISIBLE);
                        }

                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        // Declining closes this screen as well as the dialog.
                        finish();
                        break;

                    case R.id.policy_info1:
                        // Each policy link opens WebActivity, passing the page title and its URL
                        // as the "title" and "url" extras.
                        Intent it = new Intent(FirstActivity.this, WebActivity.class);
                        it.putExtra("title", "用户协议");
                        it.putExtra("url", "http://203.0.113.9/mscxy.html");
                        startActivity(it);
                        break;

                    case R.id.policy_info2:
                        Intent it2 = new Intent(FirstActivity.this, WebActivity.class);
                        it2.putExtra("title", "隐私政策");
                        it2.putExtra("url", "http://203.0.113.9/msccqzc.html");
                        startActivity(it2);
                        break;
                }
            }
        });
        dialog.show();
    }

    public void shipDialog() {
        // Only two buttons are handled here. Both dismiss the dialog, and only the cancel button
        // also sets latter to 1.
        ServiceDialog dialog = new ServiceDialog(this, R.layout.ship_dialog_layout,
                new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {

            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        latter = 1;
                        break;
                }
            }
        });
        dialog.show();
    }

    //会员弹窗
    public void memberDialog(int type) {
        // The next button dismisses the dialog and opens MemberActivity. The ad and cancel buttons
        // only dismiss it.
        ServiceDialog dialog = new ServiceDialog(this, R.layout.member_dialog_layout,
                new int[]{R.id.dialog_next_tv, R.id.dialog_ad_tv, R.id.dialog_cancel_tv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {

            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        Intent it = new Intent(FirstActivity.this, MemberActivity.class);
                        startActivity(it);
                        break;
                    case R.id.dialog_ad_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and returns true, so the superclass never handles it. Leaving
        // depends on logoutApp. All other keys fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                logoutApp();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void logoutApp() {
        // A press more than 2000 ms after exitTime shows the hint and restarts the window; a press
        // within it finishes the activity. For example, after a hint at time T, a press at T+1500
        // closes the screen, while a press at T+2500 shows the hint again and moves exitTime to
        // T+2500.
        if (System.currentTimeMillis() - exitTime > 2000) {
            SnackbarUtil.showMessage(findTv, getString(R.string.back_message));
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    public void gotoLetter() {
        // Reached from the ship icon's case in onClick.
        startActivity(new Intent(FirstActivity.this, LetterActivity.class));
    }
}

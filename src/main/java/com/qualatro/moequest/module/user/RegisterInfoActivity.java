/*
 * Collects a nickname and an optional avatar on the second registration step, then submits them
 * with the phone number and password handed over by the previous screen. A tap on the avatar
 * builds the picker configuration. It then opens the single-select, cropping gallery picker at
 * once, or first asks for storage permission and opens it from onRequestPermissionsResult if that
 * is granted. The picked image is shown in ivHeadImg, and its encoded string is kept in headStr
 * for register to send. On a success code the returned user fields are saved through SPUtil and
 * FirstActivity replaces this screen.
 */
package com.qualatro.moequest.module.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualatro.moequest.MyGlideImage.MyGlideImageLoader;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.commonality.FirstActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.FileUtils;
import com.qualatro.moequest.utils.SPUtil;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zhuajiu.licc.com.zhuajiu.R;

public class RegisterInfoActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * The phone number and password are read from the launching intent in initViews and passed
     * unchanged to register; they stay null if the extras are absent.
     */
    private String mTelNum;
    private String mPassword;
    private String mUserName;
    private String mHeadimage;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.ivRightTv)
    TextView rightTv;

    @Bind(R.id.etNickname)
    EditText userNameEt;

    @Bind(R.id.ivHeadImg)
    CircleImageView ivHeadImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The back icon, the done text and the avatar all use this activity as their click listener,
     * and onClick tells them apart by view id.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("注册（2/2）");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        rightTv.setText("完成");
        rightTv.setOnClickListener(this);
        ivHeadImg.setOnClickListener(this);
        Intent intent = getIntent();
        mTelNum = intent.getStringExtra("telNum");
        mPassword = intent.getStringExtra("password");

    }

    @Override
    public void initToolBar() {
    }


    /**
     * Starts empty, so register sends an empty string when no avatar was picked. It is replaced
     * only when Glide delivers the picked bitmap.
     */
    private String headStr = "";

    /**
     * The configuration must be built before the permission check, because both the direct open
     * and the later open in onRequestPermissionsResult read mGalleryConfig.
     */
    private void changeHeader() {
        initGalleryConfig();
        initPermissions();

    }


    private GalleryConfig mGalleryConfig;

    /**
     * Passed to the picker as the list of already-selected paths; nothing in this class adds to
     * it.
     */
    private List<String> mNavHeaderImgPaths = new ArrayList<>();

    /**
     * 初始化功能参数配置
     */
    private void initGalleryConfig() {
        mGalleryConfig = new GalleryConfig.Builder()
                .imageLoader(new MyGlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(imgTakeListener)        // 监听接口（必填）
                .pathList(mNavHeaderImgPaths)             // 记录已选的图片
                .multiSelect(false)                       // 是否多选   默认：false
                .crop(true)                               // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .isShowCamera(false)                      // 是否显示相机   默认：false
                .filePath("/WanAn")
                .build();
    }

    /**
     * Set up when the activity is constructed, so it is non-null by the time initGalleryConfig
     * passes it to the builder. Only onSuccess does any work.
     */
    IHandlerCallBack imgTakeListener = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> photoList) {


            // Only the first path is used, since the picker is configured for single selection. An
            // empty list would make get(0) throw.
            SPUtil.put(RegisterInfoActivity.this, "header_img_path", photoList.get(0));

            // asBitmap makes Glide hand a Bitmap to the SimpleTarget below rather than a drawable.
            Glide.with(RegisterInfoActivity.this)
                    .load(photoList.get(0))
                    .asBitmap() //必须
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                            // This runs asynchronously after the pick. If done is tapped before it
                            // fires, register sends the earlier headStr value, which is empty on a
                            // first pick.
                            ivHeadImg.setImageBitmap(resource);
                            headStr = FileUtils.getBase64ToBitmap(resource);

                        }
                    });

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }
    };


    /*
    6.0权限问题
     */
    private void initPermissions() {
        // With the permission already granted, no request is made and the picker opens directly.
        if (ContextCompat.checkSelfPermission(RegisterInfoActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // After an earlier denial a toast points to settings, and the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(RegisterInfoActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(RegisterInfoActivity.this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(RegisterInfoActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x08);
            } else {
                ActivityCompat.requestPermissions(RegisterInfoActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x08);
            }
        } else {
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(RegisterInfoActivity.this);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 0x08) {
            // The request code matches the one used in initPermissions. On denial, or on an empty
            // result array, nothing opens and no message is shown.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 允许了
                GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(RegisterInfoActivity.this);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_info;
    }

    public void register() {

        // The dialog is dismissed after a parsed result code is handled, and on every failure.
        CircleProgress.showRoundProcessDialog(this);

        // The field was already checked as non-blank in onClick, so the trimmed name sent here is
        // never empty.
        mUserName = userNameEt.getText().toString().trim();

        // The request runs on an IO thread and both callbacks run on the main thread, which the
        // toasts, the dialog and startActivity below require.
        RetrofitHelper.getEssayApi().register(mTelNum, mPassword, "1325", mUserName, headStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {

                    // Holds -1 until a response is parsed; each parse overwrites it with the
                    // server's "result" value.
                    int resultCode = -1;

                    String resultDec = "";


                    @Override
                    public void call(ResponseBody responseBody) {

                        String json = null;
                        try {
                            // Reading the body can throw IOException, which skips JSON parsing and
                            // is handled by the outer catch.
                            json = responseBody.string();

                            try {

                                JSONObject obj = new JSONObject(json);
                                // getInt throws if "result" is missing or not numeric, and the
                                // inner catch then reports a failure.
                                resultCode = obj.getInt("result");

                                // Both 1 and 2 count as success, and 0 means the phone number is
                                // taken. Any other code, for example 3, gets the generic failure
                                // toast.
                                if (resultCode == 1 || resultCode == 2) {

                                    // Every key read here must be present. A missing one throws
                                    // JSONException, which skips the remaining writes and the
                                    // navigation and is shown as a failure.
                                    JSONObject user = obj.getJSONObject("user");
                                    // A JSONException partway through leaves the keys already
                                    // written in SPUtil in place.
                                    SPUtil.put(RegisterInfoActivity.this, "sp_user_name", user.getString("username"));
                                    SPUtil.put(RegisterInfoActivity.this, "sp_head_image", user.getString("headimage"));
                                    SPUtil.put(RegisterInfoActivity.this, "sp_user_persional_sign", user.getString("position"));
                                    SPUtil.put(RegisterInfoActivity.this, "sp_user_id", user.getString("id"));

                                    // The member type and time are kept in static RetrofitHelper
                                    // fields for the running process, as well as in SPUtil below.
                                    RetrofitHelper.membertype = user.getString("salerid");
                                    RetrofitHelper.membertime = user.getString("dinner_seat_number");

                                    SPUtil.put(RegisterInfoActivity.this, "sp_member_type", user.getString("salerid"));
                                    SPUtil.put(RegisterInfoActivity.this, "sp_member_time", user.getString("dinner_seat_number"));

                                    Toast.makeText(RegisterInfoActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(RegisterInfoActivity.this, FirstActivity.class);
                                    // 将启动的Activity实例加入栈顶，防止叠加
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    // Finishing removes this step from the back stack, so back
                                    // from FirstActivity does not return here.
                                    finish();
                                } else if (resultCode == 0) {

                                    Toast.makeText(RegisterInfoActivity.this, "手机号已存在,请更换手机号", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(RegisterInfoActivity.this, "注册失败,请检查网络", Toast.LENGTH_SHORT).show();
                                }

                                // Reached after every branch of the result-code check, including
                                // success, so the dialog is closed in all three cases.
                                CircleProgress.cancelRoundProcessDialog(RegisterInfoActivity.this);

                            } catch (Exception e) {
                                // Catches JSONException and any other exception from parsing or
                                // saving, so a malformed body ends in a toast rather than a crash.
                                Toast.makeText(RegisterInfoActivity.this, "注册失败,请检查网络", Toast.LENGTH_SHORT).show();
                                CircleProgress.cancelRoundProcessDialog(RegisterInfoActivity.this);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(RegisterInfoActivity.this, "注册失败,请检查网络", Toast.LENGTH_SHORT).show();
                            CircleProgress.cancelRoundProcessDialog(RegisterInfoActivity.this);
                        }

                    }
                }, new Action1<Throwable>() {
                    // Called when the request itself fails, for example on a network error. The
                    // dialog is closed here too, since no response arrives.
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(RegisterInfoActivity.this, "注册失败，请检查网络", Toast.LENGTH_SHORT).show();
                        CircleProgress.cancelRoundProcessDialog(RegisterInfoActivity.this);
                    }
                });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivRightTv:

                // A name of only spaces trims to "", so "   " shows the prompt and sends no
                // request.
                if (userNameEt.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
                break;

            case R.id.ivLeftIv:
                finish();
                break;

            case R.id.ivHeadImg:
                // changeHeader builds the picker configuration and then checks the permission, in
                // that order.
                changeHeader();
                break;
        }

    }

}

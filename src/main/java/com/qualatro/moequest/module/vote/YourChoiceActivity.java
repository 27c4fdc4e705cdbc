/*
 * Shows two covered panels and lets the user reveal one of them per day, keeping the choice in
 * storage under today's date. initViews wires the clicks, starts getData and reads the stored
 * choice into status. getData fetches items into list off the main thread and then, on the main
 * thread, calls finishTask, which replays a stored choice by flipping that panel again. Tapping an
 * unchosen panel calls setRotate, which sets status, animates the flip and, 400 ms later, saves
 * the choice and paints list item 0 or 1 onto the panel. status is the shared gate: "0" means
 * open, and "1" or "2" names the chosen panel.
 */
package com.qualatro.moequest.module.vote;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.view.RotateAnimation;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zhuajiu.licc.com.zhuajiu.R;

public class YourChoiceActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Passed as the second and third request arguments, converted to the strings "1" and "2".
     */
    private int page = 1;
    private int pageNum = 2;
    /**
     * Filled only by getData. setRotate reads index 0 for the first panel and index 1 for the
     * second, so the list's size decides whether a remote image or the fallback drawable is shown.
     */
    List<MeiziTu> list = new ArrayList<>();
    /**
     * Today's choice: "0" means none, "1" the first panel, "2" the second. setRotate sets it at
     * once, and it is read back from storage after each save.
     */
    private String status = "0";
    /**
     * Held so that onDestroy can cancel the request if it is still pending.
     */
    private Subscription subscription;


    RelativeLayout choice_rl1;

    RelativeLayout choice_rl2;

    TextView choice_iv1;
    TextView choice_iv2;
    TextView choice_iv3;
    TextView choice_iv4;

    TextView titleTv;

    ImageView leftTv;

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_your_choice;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        leftTv.setBackgroundResource(R.mipmap.icon_close);
        leftTv.setOnClickListener(this);
        titleTv.setText("你的选择");
        choice_rl1.setOnClickListener(this);
        choice_rl2.setOnClickListener(this);
        // getData only subscribes here. Its callback is delivered through the main-thread
        // scheduler after initViews returns, so status has already been loaded from storage by the
        // time finishTask reads it.
        getData();
        status = (String) SPUtil.get(this, getNowDate(), "0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.choice_rl1:
                // A panel turns only while status is neither "1" nor "2". Once a choice is made,
                // both panels just show a message until the date key changes.
                if (status.equals("1")) {
                    Toast.makeText(this, "你已选择", Toast.LENGTH_SHORT).show();
                } else if (status.equals("2")) {
                    Toast.makeText(this, "选择了另一条路，就不会再知道这条路上的风景", Toast.LENGTH_SHORT).show();
                } else {
                    setRotate(choice_rl1, 1);
                }
                break;
            case R.id.choice_rl2:
                if (status.equals("1")) {
                    Toast.makeText(this, "选择了另一条路，就不会再知道这条路上的风景", Toast.LENGTH_SHORT).show();
                } else if (status.equals("2")) {
                    Toast.makeText(this, "你已选择", Toast.LENGTH_SHORT).show();
                } else {
                    setRotate(choice_rl2, 2);
                }
                break;

        }
    }

    /**
     * Flips the panel around its own centre. status takes the choice at once, so the other panel
     * refuses a tap; the saved value and content are applied 400 ms after the animation starts,
     * not when it ends. `which` must be 1 or 2; any other value is treated as 2.
     */
    private void setRotate(final View layout, final int which) {
        // Set before the animation starts, so a tap on either panel during the 400 ms delay is
        // already refused by onClick.
        status = which == 1 ? "1" : "2";
        // 以自己为中心旋转

        final float centerX = layout.getWidth() / 2.0f;
        // The pivot is the panel's centre in its own coordinates; a 300×120 panel pivots at (150,
        // 60).
        final float centerY = layout.getHeight() / 2.0f;

        final RotateAnimation rotateAnimation = new RotateAnimation(centerX, centerY, true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The Handler binds to the current thread's looper. Animation callbacks run on the
                // main thread, so the runnable updates the views there.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // 保存当天的选择并显示对应的内容

                        if (which == 1) {

                            // Written and then read back under the same key, so status mirrors
                            // storage and becomes "1" here.
                            SPUtil.put(YourChoiceActivity.this, getNowDate(), "1");
                            status = (String) SPUtil.get(YourChoiceActivity.this, getNowDate(), "0");

                            // Needs at least one fetched item. If the request failed or returned
                            // nothing, only the fallback drawable is set and the captions are left
                            // as they were.
                            if (list.size() > 0) {
                                // RESULT keeps the decoded bitmap in the disk cache. The same
                                // drawable serves as placeholder, as error image and as the
                                // fallback in onLoadFailed.
                                Glide.with(YourChoiceActivity.this).load(list.get(0).getImageurl())
                                        .asBitmap().error(R.drawable.choice_11).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.choice_11).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        Drawable drawable = new BitmapDrawable(resource);
                                        layout.setBackground(drawable);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        //设置加载失败的默认背景
                                        layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.choice_11));
                                    }
                                });
                                // Hides both cover captions and puts the item's text in
                                // choice_iv3; the second branch uses choice_iv4 instead.
                                choice_iv1.setVisibility(View.INVISIBLE);
                                choice_iv2.setVisibility(View.INVISIBLE);
                                choice_iv3.setText(list.get(0).getTitle());
                            } else {
                                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.choice_11));
                            }
                        } else {
                            SPUtil.put(YourChoiceActivity.this, getNowDate(), "2");
                            status = (String) SPUtil.get(YourChoiceActivity.this, getNowDate(), "0");
                            // Index 1 needs two items. For example, with a one-item response the
                            // second panel gets only its fallback drawable, even though the choice
                            // is still saved.
                            if (list.size() > 1) {

                                Glide.with(YourChoiceActivity.this).load(list.get(1).getImageurl())
                                        .asBitmap().error(R.drawable.choice_22).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.choice_22).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        Drawable drawable = new BitmapDrawable(resource);
                                        layout.setBackground(drawable);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        //设置加载失败的默认背景
                                        layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.choice_22));
                                    }
                                });
                                choice_iv1.setVisibility(View.INVISIBLE);
                                choice_iv2.setVisibility(View.INVISIBLE);
                                choice_iv4.setText(list.get(1).getTitle());
                            } else {
                                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.choice_22));
                            }
                        }
                    }
                };

                // The delay is counted from the start of the animation; onAnimationEnd does
                // nothing.
                handler.postDelayed(runnable, 400);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 在结束动画调用
            }
        });
        // Keeps the final rotated transform once the animation ends instead of snapping back.
        rotateAnimation.setFillAfter(true);
        layout.startAnimation(rotateAnimation);
    }

    /**
     * Appends each entry of "reportlist" to list. Success, a JSON error, a read error or an Rx
     * error all end by calling finishTask, so a saved choice is replayed whether or not data
     * arrived.
     */
    public void getData() {
        subscription = RetrofitHelper.getMeiziTuApi()
                .getWanAnApi("1325", page + "", pageNum + "", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                JSONArray array = jsonObject.getJSONArray("reportlist");
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        MeiziTu meiziTu = new MeiziTu();
                                        // getString throws when a key is missing. The catch below
                                        // then drops that entry and every later one, while keeping
                                        // those already added.
                                        String img = obj.getString("headimage");
                                        String content = obj.getString("text");
                                        String id = obj.getString("id");
                                        String createTime = obj.getString("createTime");

                                        meiziTu.setId(id);
                                        meiziTu.setCollectflag("");
                                        meiziTu.setTitle(content);
                                        meiziTu.setTime(createTime);
                                        meiziTu.setType("8");
                                        // Relative image paths get a fixed host prefix, so "a.jpg"
                                        // becomes the prefix plus "a.jpg". An empty string or a
                                        // value containing "://" passes through unchanged.
                                        if (!img.equals("") && !img.contains("://")) {
                                            img = "http://pic.images.example/" + img;
                                        }
                                        meiziTu.setImageurl(img);
                                        list.add(meiziTu);

                                    }
                                }
                            } catch (Exception e) {
                            }
                            // This runs even when parsing failed, so a choice saved earlier today
                            // is still replayed. A read or network error replays it too.
                            finishTask();
                        } catch (IOException e) {
                            e.printStackTrace();
                            finishTask();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        finishTask();
                    }
                });
    }

    /**
     * Replays a choice already saved for today. With "0" nothing moves, and both panels stay
     * tappable.
     */
    private void finishTask() {
        if (status.equals("1")) {
            setRotate(choice_rl1, 1);
        } else if (status.equals("2")) {
            setRotate(choice_rl2, 2);
        }
    }

    /**
     * Storage key for the choice: the current day in the default time zone and locale, so a new
     * calendar day starts with no stored choice.
     */
    public String getNowDate() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancels the pending request so its callback doesn't run against a destroyed
            // activity. Any exception thrown here is ignored.
            subscription.unsubscribe();
        } catch (Exception e) {

        }
    }
}

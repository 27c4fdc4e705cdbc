/*
 * Runs a random-number draw inside a fragment. The start button toggles a java.util.Timer that
 * posts rnb to a Handler every 50 ms, so the shown value keeps changing until the button is
 * pressed again. onResume reloads the count, range and repeat setting from SPUtil. initViews
 * builds rnb and the click gating, and play starts or stops the timer. When more than one value is
 * wanted, randomCommon builds the list, and play treats a null timer as "no draw running".
 */
package com.qualatro.moequest.module.vote;

import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import zhuajiu.licc.com.zhuajiu.R;

public class NumberFragment extends RxBaseFragment {

    private ImageView random_mode_iv;
    private ImageView backIv;
    private ImageView settingIv;

    //定时器
    private Handler handler;
    private Timer timer;
    private TimerTask task;

    private int mode;//设置模式
    private boolean isrepeat;//是否允许重复
    private int num = 1;//每次抽取个数
    private int max_num;//设置最大值
    private int min_num;//设置最小值

    private List<String> list;

    /**
     * These fields are package-visible so the generated ViewBinder in this package can assign
     * them.
     */
    TextView mainText;
    Button startButton;
    Runnable rnb;




    public static NumberFragment newInstance() {
        return new NumberFragment();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Defaults apply when nothing is stored: mode 0, no repeats, one number, range 1 to 100.
        // Settings are reloaded on every resume, so changes made in RandomSettingActivity take
        // effect when the fragment comes back.
        mode = (int) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_MODE, 0);
        isrepeat = (boolean) SPUtil.get(getActivity(),RandomSettingActivity.RANDOM_REPEAT_VALUE,false);
        num = (int) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_NUM_VALUE,1);
            max_num = (int) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_MAX_VALUE, 100);
            min_num = (int) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_MIN_VALUE, 1);

        // Each resume resets the display to the ready text at the single-number size.
        mainText.setTextSize(50f);
        mainText.setText("准备");

    }
    /**
     * 更新View
     *
     */
    @Override
    public void initViews() {
        mainText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The Handler is tied to the thread that runs initViews, and rnb is posted to it so view
        // updates don't run on the Timer's background thread.
        handler = new Handler();
        timer = null;
        task = null;
        list = new ArrayList<>();

        rnb = new Runnable() {
            @Override
            public void run() {
                try {

                    // With num 1 the value is min_num plus nextInt of the range size. For min 1
                    // and max 100, nextInt(100) yields 0 to 99, which is shifted to 1 to 100.
                    if (num == 1) {
                        mainText.setTextSize(50f);
                        mainText.setText(String.valueOf(new Random().nextInt(max_num - min_num + 1) + min_num));
                    } else {
                        // 如果每次生成不止一个
                        mainText.setTextSize(25f);
                        // The smaller text size leaves room for the bracketed list that
                        // randomCommon returns.
                        mainText.setText(randomCommon(min_num, max_num, num, isrepeat));
                    }
                } catch (Exception e) {
                }
            }

        };



        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isshowad is 0, every click plays. Otherwise membertype "1", "2" or "3"
                // plays without limit, and other members are counted through sp_use_num. Stored
                // values 0 to 20 are incremented and play, so 21 counted clicks pass before
                // Utils.remaind is shown instead. A click that stops a draw is counted too, since
                // play toggles.
                if (AppSplashActivity.isshowad != 0){
                    int use_num = (int) SPUtil.get(getActivity(),"sp_use_num",0);
                    if (RetrofitHelper.membertype.equals("1") || RetrofitHelper.membertype.equals("2") || RetrofitHelper.membertype.equals("3")) {
                        play();
                    }else if (use_num>20){
                        Utils.remaind(getActivity());
                    }else {
                        SPUtil.put(getActivity(), "sp_use_num", use_num + 1);
                        play();
                    }
                }else {
                    play();
                }

            }
        });
    }
    public void play(){
        // Both checks must pass before the timer starts, because rnb and randomCommon draw from a
        // range of max_num - min_num + 1 values. A maximum equal to the minimum is rejected as
        // well. A running draw can always be stopped.
        if (timer == null && max_num <= min_num) {
            Toast.makeText(getActivity(), "最大或者最小值错误，请重新设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // For min 1 and max 5 the range holds 5 values, so num 6 is refused. Without this check,
        // randomCommon's no-repeat loop could never collect enough distinct values.
        if (timer == null && num > (max_num - min_num + 1)) {
            Toast.makeText(getActivity(), "随机数个数错误，请重新设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // A null timer means no draw is running, so this press starts one; otherwise the press
        // stops the current draw.
        if (timer == null) {
            timer = new Timer();
            startButton.setBackgroundResource(R.drawable.stop_btn);
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.post(rnb);
                }
            };
            // The first tick fires at once, then one every 50 ms. Each tick only posts rnb, so the
            // drawing itself happens on the handler's thread.
            timer.schedule(task, 0, 50);
        } else {
            // The Timer and its task are both cancelled and dropped, because a cancelled Timer
            // cannot be scheduled again; the next start builds fresh ones.
            timer.cancel();
            task.cancel();
            startButton.setBackgroundResource(R.drawable.content_start_btn_on);
            task = null;
            timer = null;
        }
    }



    // 生成随机数，repeat为false时不重复
    private String randomCommon(int min, int max, int n, boolean repeat) {
        // Holds n values, and the result is built fresh on each call, which rnb makes on every
        // tick.
        int[] result = new int[n];
        if (!repeat) {
            // Without repeats, each candidate is compared with the i values already kept and
            // redrawn on a match, so i advances only on a new value. The local num shadows the
            // field of the same name here. The loop ends only because play keeps n at most max -
            // min + 1.
            for (int i = 0; i < n; ) {

                int num = new Random().nextInt(max - min + 1) + min;
                boolean flag = true;
                // 只与已生成的数比较
                for (int j = 0; j < i; j++) {
                    if (num == result[j]) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    // 说明没有重复
                    result[i] = num;
                    i++;
                }
            }
        } else {
            // 可以重复的随机数
            for (int i = 0; i < n; i++) {
                result[i] = new Random().nextInt(max - min + 1) + min;
            }
        }
        // Arrays.toString yields text such as "[4, 1, 5]" for min 1, max 5, n 3, and rnb shows
        // that text directly.
        return Arrays.toString(result);
    }
    @Override
    public int getLayoutId() {
        return R.layout.frament_number;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer from scheduling further ticks once the fragment's view is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

}

/*
 * Shows a draw that picks either a number in a stored range (mode 0) or a name from a stored list
 * (mode 1). The start button toggles a Timer that posts rnb to the Handler made in onCreate every
 * 50 ms. rnb reads mode, the range and the list. onResume reloads these each time the activity
 * returns, including after the settings screen opened from the settings icon. onDestroy cancels a
 * draw that is still running.
 */
package com.qualatro.moequest.module.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import zhuajiu.licc.com.zhuajiu.R;

public class RandomActivity extends Activity {


    private ImageView random_mode_iv;
    private ImageView backIv;
    private ImageView settingIv;

    //定时器
    private Handler handler = null;
    private Timer timer = null;
    private TimerTask task = null;

    private int mode;//设置模式
    private int max_num;//设置最大值
    private int min_num;//设置最小值

    private int option;
    private int font_size;

    /**
     * Starts empty and is replaced by the database list on each onResume; rnb picks from it in
     * mode 1.
     */
    private List<String> list = new ArrayList<>();
    private TextView mainText;
    private Button startButton;
    Runnable rnb = new Runnable() {
        @Override
        public void run() {
        // Only modes 0 and 1 change the text, and any other stored mode leaves it as it is. Mode 1
        // picks a uniform index from 0 to list.size() - 1.
        switch(mode){
            case 0:
                mainText.setText(String.valueOf(new Random().nextInt(max_num - min_num + 1) + min_num));
                break;
            case 1:
                mainText.setText(list.get(new Random().nextInt(list.size())));
                break;
        }
            }

};


    @Override
    protected void onResume(){
        super.onResume();
        // onResume runs after onCreate, so random_mode_iv and mainText are already found. The icon
        // and the text colour follow the mode, and every nonzero mode is styled like mode 1.
        mode = (int) SPUtil.get(this, RandomSettingActivity.RANDOM_MODE, 0);
        if (mode ==0 ){
            random_mode_iv.setBackgroundResource(R.drawable.random_mode0);
            mainText.setTextColor(getResources().getColor(R.color.red));
        }else {
            random_mode_iv.setBackgroundResource(R.drawable.random_mode1);
            mainText.setTextColor(getResources().getColor(R.color.blue_90_alpha));
        }
        max_num = (int) SPUtil.get(this, RandomSettingActivity.RANDOM_MAX_VALUE, 100);
        min_num = (int) SPUtil.get(this, RandomSettingActivity.RANDOM_MIN_VALUE, 1);
        // The name list is read afresh from DBManager.dbnamelist, so edits made on the settings
        // screen show up on return.
        list = DBManager.queryAll(this, DBManager.dbnamelist);
        // This warns here; the start button refuses a number draw with these values.
        if (max_num <= min_num) {
            Toast.makeText(this, "最大最小值错误，请重新设置", Toast.LENGTH_SHORT).show();
        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random);
        handler = new Handler();

        startButton = findViewById(R.id.button);
        mainText = findViewById(R.id.textView);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 1 an empty list is refused, because rnb's nextInt(list.size()) needs a
                // positive bound.
                if (mode == 1 && list.size()==0){
                    Toast.makeText(RandomActivity.this,"您的名单为空，请设置后再抽签",Toast.LENGTH_SHORT).show();
                }else if (timer == null && mode == 0 && max_num < min_num) {
                    Toast.makeText(RandomActivity.this, "最大最小值错误，请重新设置", Toast.LENGTH_SHORT).show();
                }else {
                    // A null timer starts a 50 ms draw loop. Otherwise the Timer and task are
                    // cancelled and nulled, since a cancelled Timer cannot be rescheduled.
                    if (timer == null) {
                        timer = new Timer();
                        startButton.setBackgroundResource(R.drawable.stop_btn);
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(rnb);
                            }
                        };
                        timer.schedule(task, 0, 50);
                    } else {
                        timer.cancel();
                        task.cancel();
                        startButton.setBackgroundResource(R.drawable.content_start_btn_on);
                        task = null;
                        timer = null;
                    }
                }


            }
        });

        settingIv = findViewById(R.id.setting_iv);

        /**
         * 开启设置项
         */
        settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen opens on top, and the text is reset to the ready label. On
                // return, onResume reloads the mode, range and list.
                startActivity(new Intent(RandomActivity.this, RandomSettingActivity.class));
                mainText.setText("准备");
            }
        });
        backIv = findViewById(R.id.back_iv);

        /**
         * 关闭
         */
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        random_mode_iv = findViewById(R.id.random_mode_iv);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a draw still running at destruction, so no more ticks are scheduled.
        if (timer != null) {
            timer.cancel();
        }
    }

}

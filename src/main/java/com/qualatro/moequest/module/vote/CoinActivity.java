/*
 * Random draw screen: initToolBar titles it from getTitleText, and the draw button shows one of
 * getOutcomes, picked uniformly with a shared Random. Subclasses in the same package override
 * those two methods; getOutcomes runs on each tap, so a subclass may return outcomes that change
 * between taps.
 */
package com.qualatro.moequest.module.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;

import java.util.Random;

import zhuajiu.licc.com.zhuajiu.R;

/**
 * Coin toss. DiceActivity, RockActivity and SetContentActivity reuse this screen with their own
 * title and outcomes.
 */
public class CoinActivity extends RxBaseActivity {

    private Random random = new Random();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tool;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        final TextView resultTv = findViewById(R.id.result_tv);
        findViewById(R.id.draw_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] outcomes = getOutcomes();
                // An empty array would make nextInt throw, so the draw is refused with a prompt
                // instead.
                if (outcomes.length == 0) {
                    Toast.makeText(CoinActivity.this, "请先输入内容，每行一个", Toast.LENGTH_SHORT).show();
                    return;
                }
                // nextInt(n) gives 0 to n-1, so for the coin's two outcomes index 0 or 1 comes up
                // with even chance.
                resultTv.setText(outcomes[random.nextInt(outcomes.length)]);
            }
        });
    }

    @Override
    public void initToolBar() {
        TextView titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText(getTitleText());
        ImageView leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    String getTitleText() {
        return "抛硬币";
    }

    String[] getOutcomes() {
        return new String[]{"正面", "反面"};
    }
}

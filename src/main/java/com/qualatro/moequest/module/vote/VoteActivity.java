/*
 * Counts votes by tap. The vote button turns each non-blank line of the text box into a trimmed
 * option with a count of zero. Tapping a row adds one to that option's count. options and counts
 * run in parallel, so they are replaced together, and showCounts rebuilds every row from both.
 */
package com.qualatro.moequest.module.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;

import java.util.ArrayList;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

public class VoteActivity extends RxBaseActivity {

    private List<String> options = new ArrayList<String>();

    /**
     * Kept the same length as options; it starts empty, matching the empty list before the first
     * vote button press.
     */
    private int[] counts = new int[0];

    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        final EditText optionsEt = findViewById(R.id.multi_editext);
        optionsEt.setHint("每行输入一个选项");
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView voteLv = findViewById(R.id.vote_lv);
        voteLv.setAdapter(adapter);
        voteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes counts directly because showCounts adds the rows in option
                // order.
                counts[position]++;
                showCounts();
            }
        });
        findViewById(R.id.vote_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                options.clear();
                // Blank and space-only lines are dropped, so "A\n\n B " gives options A and B.
                for (String line : optionsEt.getText().toString().split("\n")) {
                    if (!line.trim().equals("")) {
                        options.add(line.trim());
                    }
                }
                // A fresh array resets every count to zero, even for options that were there
                // before.
                counts = new int[options.size()];
                showCounts();
            }
        });
    }

    /**
     * Clears and refills the adapter, so each call redraws all rows, each one the option text
     * followed by its count.
     */
    private void showCounts() {
        adapter.clear();
        for (int i = 0; i < options.size(); i++) {
            adapter.add(options.get(i) + "：" + counts[i] + "票");
        }
    }

    @Override
    public void initToolBar() {
        TextView titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("投票");
        ImageView leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

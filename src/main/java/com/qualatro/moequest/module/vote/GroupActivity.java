/*
 * Groups stored names on a tap: group reads the name list from DBManager and the group count and
 * title through SPUtil, checks them, records the run, shuffles a copy and deals the names into
 * groups, then writes the text to group_tv. The settings icon opens GroupSettingActivity; values
 * are read fresh on each tap, so changes made there apply to the next draw.
 */
package com.qualatro.moequest.module.vote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

/**
 * Splits the dbgrouplist names at random into sp_group_num groups under sp_group_title; each run
 * is kept in randomrecords as title#json, as the name draw keeps its records.
 */
public class GroupActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView leftTv;
    ImageView rightIv;
    TextView groupTv;
    Button groupBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.tool_title_tv);
        leftTv = findViewById(R.id.ivLeftIv);
        rightIv = findViewById(R.id.ivRightIv);
        groupTv = findViewById(R.id.group_tv);
        groupBtn = findViewById(R.id.group_btn);
        titleTv.setText("分组");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        rightIv.setBackgroundResource(R.mipmap.icon_setting);
        rightIv.setOnClickListener(this);
        groupBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightIv:
                startActivity(new Intent(this, GroupSettingActivity.class));
                break;
            case R.id.group_btn:
                group();
                break;
            default:
                break;
        }
    }

    private void group() {
        List<String> names = DBManager.queryAll(this, DBManager.dbgrouplist);
        // The count defaults to 2 when unset and is cast to Integer, so it must be stored as an
        // int.
        int num = (Integer) SPUtil.get(this, "sp_group_num", 2);
        if (names.size() < 1) {
            Toast.makeText(this, "分组名单不能为空，请在设置中添加", Toast.LENGTH_SHORT).show();
        } else if (num < 1 || num > names.size()) {
            Toast.makeText(this, "分组数量有误，请在设置中修改", Toast.LENGTH_SHORT).show();
        } else {
            String title = (String) SPUtil.get(this, "sp_group_title", "");
            String temp = title + "#" + new Gson().toJson(names);
            // A record is added only if the same title and name list is not already stored, so
            // repeating a draw adds no duplicate.
            if (DBManager.query(this, temp, DBManager.randomrecords).size() < 1) {
                DBManager.insert(this, temp, DBManager.randomrecords);
            }
            // Shuffling a copy leaves the list as DBManager returned it.
            List<String> shuffled = new ArrayList<>(names);
            Collections.shuffle(shuffled);
            StringBuilder text = new StringBuilder(title);
            for (int g = 0; g < num; g++) {
                text.append("\n\n第").append(g + 1).append("组：");
                // Deals round-robin: group g takes shuffled indexes g, g+num, g+2num and so on;
                // with 7 names and 3 groups, group 1 gets 0, 3, 6, group 2 gets 1, 4 and group 3
                // gets 2, 5, so sizes differ by at most one.
                for (int i = g; i < shuffled.size(); i += num) {
                    // The first name of a group gets no separator; later ones are joined with the
                    // list mark.
                    text.append(i == g ? "" : "、").append(shuffled.get(i));
                }
            }
            // trim drops the leading blank lines when the title is empty.
            groupTv.setText(text.toString().trim());
        }
    }
}

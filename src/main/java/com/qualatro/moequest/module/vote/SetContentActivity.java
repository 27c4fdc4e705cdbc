/*
 * Draws from options the user writes. It is a CoinActivity whose outcomes are the non-blank,
 * trimmed lines of a text box. The text is kept in preferences under a key per flag extra, so each
 * flag value keeps its own list.
 */
package com.qualatro.moequest.module.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.qualatro.moequest.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

public class SetContentActivity extends CoinActivity {

    private EditText contentEt;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.tool_edit).setVisibility(View.VISIBLE);
        contentEt = findViewById(R.id.multi_editext);
        contentEt.setHint("每行输入一个选项");
        // The key includes the flag, so flag 1 reads sp_set_content_1; a missing extra gives 0.
        contentEt.setText((String) SPUtil.get(this, getContentKey(), ""));
    }

    private String getContentKey() {
        return "sp_set_content_" + getIntent().getIntExtra("flag", 0);
    }

    @Override
    String getTitleText() {
        return getIntent().getIntExtra("flag", 0) == 1 ? "抓阄" : "抽签";
    }

    @Override
    String[] getOutcomes() {
        String content = contentEt.getText().toString();
        // Saves the text each time the outcomes are read, so the box reopens with the options last
        // drawn from.
        SPUtil.put(this, getContentKey(), content);
        List<String> choices = new ArrayList<String>();
        for (String line : content.split("\n")) {
            if (!line.trim().equals("")) {
                choices.add(line.trim());
            }
        }
        return choices.toArray(new String[choices.size()]);
    }
}

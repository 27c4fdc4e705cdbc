/*
 * Keeps a single draft letter: initViews fills the editor from the sp_letter key, and onPause
 * writes the current text back, so the draft survives leaving the screen.
 */
package com.qualatro.moequest.module.letter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.SPUtil;

import zhuajiu.licc.com.zhuajiu.R;

public class LetterActivity extends RxBaseActivity {

    private EditText letterEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        letterEt = findViewById(R.id.multi_editext);
        letterEt.setHint("给未来的自己写一封信吧。");
        letterEt.setText((String) SPUtil.get(this, "sp_letter", ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause, not only on back, also keeps text typed before the app goes to
        // the background; an empty editor overwrites the saved letter with empty text.
        SPUtil.put(this, "sp_letter", letterEt.getText().toString());
    }

    @Override
    public void initToolBar() {
        TextView titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("写信");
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

/*
 * Lets the user set the range, count and repeat flag for number draws, with each control bound to
 * a preference key. saveOnChange is also used by NameListActivity. It loads a control's stored
 * value and then saves every later edit. The type of the default decides how the value is read and
 * how it is stored.
 */
package com.qualatro.moequest.module.vote;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.SPUtil;

import zhuajiu.licc.com.zhuajiu.R;

public class RandomSettingActivity extends RxBaseActivity {

    public static final String RANDOM_MODE = "random_mode";
    public static final String RANDOM_REPEAT_VALUE = "random_repeat_value";
    public static final String RANDOM_NUM_VALUE = "random_num_value";
    public static final String RANDOM_MAX_VALUE = "random_max_value";
    public static final String RANDOM_MIN_VALUE = "random_min_value";

    TextView titleTv;
    ImageView leftTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_random_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("数字设置");
        leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The range defaults to 1 to 100 and the count to 1; all are Integers, so these fields
        // store ints.
        saveOnChange(this, R.id.random_min_et, RANDOM_MIN_VALUE, 1);
        saveOnChange(this, R.id.random_max_et, RANDOM_MAX_VALUE, 100);
        saveOnChange(this, R.id.random_num_et, RANDOM_NUM_VALUE, 1);
        saveOnChange(this, R.id.random_repeat_cb, RANDOM_REPEAT_VALUE, false);
    }

    /**
     * Shows the stored value of key in the view and stores every change: a CheckBox as a boolean,
     * an EditText as an int when def is one (text that is no number keeps the last stored value),
     * else as text.
     */
    static void saveOnChange(final Activity activity, int id, final String key, final Object def) {
        // The view must be a CheckBox or an EditText; any other view fails the EditText cast
        // below.
        View view = activity.findViewById(id);
        // def supplies the fallback and also picks the SPUtil getter, so it must match the type
        // already stored under key. The stored value is shown before any listener is attached, so
        // loading it does not save it again.
        Object value = SPUtil.get(activity, key, def);
        // The stored value is cast to boolean, so a CheckBox needs a Boolean def.
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked((boolean) value);
            ((CheckBox) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SPUtil.put(activity, key, isChecked);
                }
            });
            // Returning here keeps the text watcher off checkboxes.
            return;
        }
        ((EditText) view).setText(value.toString());
        ((EditText) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires after every single edit, so typing "12" stores 1 and then 12.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An Integer def stores parsed ints; any other def stores the raw text, which
                    // never throws.
                    SPUtil.put(activity, key, def instanceof Integer ? Integer.parseInt(s.toString()) : s.toString());
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void initToolBar() {

    }
}

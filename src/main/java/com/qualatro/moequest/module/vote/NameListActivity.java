package com.qualatro.moequest.module.vote;

import androidx.appcompat.app.AppCompatActivity;

public class NameListActivity extends AppCompatActivity {

    public static final String RANDOM_NAME_REPEAT_VALUE = "random_name_repeat_value";
    public static final String RANDOM_NAME_NUM_VALUE = "random_name_num_value";
}

package com.qualatro.moequest.module.vote;

import androidx.appcompat.app.AppCompatActivity;

public class RandomSettingActivity extends AppCompatActivity {

    public static final String RANDOM_MODE = "random_mode";
    public static final String RANDOM_REPEAT_VALUE = "random_repeat_value";
    public static final String RANDOM_NUM_VALUE = "random_num_value";
    public static final String RANDOM_MAX_VALUE = "random_max_value";
    public static final String RANDOM_MIN_VALUE = "random_min_value";
}

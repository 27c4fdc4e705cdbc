package com.qualatro.moequest.module.commonality;

import androidx.appcompat.app.AppCompatActivity;

public class MemberActivity extends AppCompatActivity {
}

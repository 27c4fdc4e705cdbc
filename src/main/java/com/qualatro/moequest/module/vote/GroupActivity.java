package com.qualatro.moequest.module.vote;

import androidx.appcompat.app.AppCompatActivity;

public class GroupActivity extends AppCompatActivity {
}

package com.qualatro.moequest.module.essay;

import androidx.appcompat.app.AppCompatActivity;

public class EssayActivity extends AppCompatActivity {
}

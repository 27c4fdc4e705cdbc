package com.qualatro.moequest.module.vote;

import androidx.appcompat.app.AppCompatActivity;

public class CoinActivity extends AppCompatActivity {
}

package com.qualatro.moequest.module.letter;

import androidx.appcompat.app.AppCompatActivity;

public class LetterActivity extends AppCompatActivity {
}

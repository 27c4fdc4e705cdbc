package com.qualatro.moequest.module.vote;

import androidx.fragment.app.Fragment;

public class LoveAliFragment extends Fragment {

    public static LoveAliFragment newInstance() {
        return new LoveAliFragment();
    }
}

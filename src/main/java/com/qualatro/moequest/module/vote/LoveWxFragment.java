package com.qualatro.moequest.module.vote;

import androidx.fragment.app.Fragment;

public class LoveWxFragment extends Fragment {

    public static LoveWxFragment newInstance() {
        return new LoveWxFragment();
    }
}

package com.qualatro.moequest.module.vote;

import androidx.fragment.app.Fragment;

public class Nnframent extends Fragment {

    public static Nnframent newInstance() {
        return new Nnframent();
    }
}

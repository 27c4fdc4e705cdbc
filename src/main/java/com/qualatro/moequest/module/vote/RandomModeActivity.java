/*
 * Activity whose content area R.id.content is filled with the fragment from Nnframent.newInstance
 * when initViews runs, using the layout from getLayoutId. mExpressContainer is package-visible so
 * its generated ViewBinder can set it.
 */
package com.qualatro.moequest.module.vote;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.network.RetrofitHelper;

import zhuajiu.licc.com.zhuajiu.R;

public class RandomModeActivity extends RxBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_random_mode;
    }

    FrameLayout mExpressContainer;


    @Override
    public void initViews(Bundle savedInstanceState) {
        Nnframent dataframent = Nnframent.newInstance();
        // replace removes any fragment already in R.id.content before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, dataframent).commit();
        if (RetrofitHelper.membertype.equals("1") || RetrofitHelper.membertype.equals("2") || RetrofitHelper.membertype.equals("3")) {

        }else if (AppSplashActivity.isshowad == 0){

        }else {


        }

    }

    @Override
    public void initToolBar() {

    }

}

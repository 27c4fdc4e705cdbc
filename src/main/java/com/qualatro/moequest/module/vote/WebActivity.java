/*
 * Shows the page named by the "url" extra in a WebView. The toolbar shows the "title" extra, and
 * its back icon closes the screen.
 */
package com.qualatro.moequest.module.vote;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;

import zhuajiu.licc.com.zhuajiu.R;

public class WebActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initToolBar() {
        TextView titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText(getIntent().getStringExtra("title"));
        ImageView leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

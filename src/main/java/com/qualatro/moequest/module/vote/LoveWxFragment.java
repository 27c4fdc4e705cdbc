/*
 * Same page as LoveAliFragment, with the love_wx_qr drawable and its own caption; only the image
 * and the text differ between the two.
 */
package com.qualatro.moequest.module.vote;

import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseFragment;

import zhuajiu.licc.com.zhuajiu.R;

public class LoveWxFragment extends RxBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_love_page;
    }

    /**
     * Uses getView(), so the layout must already be inflated when this runs.
     */
    @Override
    public void initViews() {
        ((ImageView) getView().findViewById(R.id.love_qr_iv)).setImageResource(R.drawable.love_wx_qr);
        ((TextView) getView().findViewById(R.id.love_tv)).setText("微信扫一扫，赞赏作者");
    }

    public static LoveWxFragment newInstance() {
        return new LoveWxFragment();
    }
}

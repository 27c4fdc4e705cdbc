/*
 * Shows one donation page: initViews puts the love_ali_qr drawable and its caption into the shared
 * fragment_love_page layout, which LoveWxFragment fills the same way.
 */
package com.qualatro.moequest.module.vote;

import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseFragment;

import zhuajiu.licc.com.zhuajiu.R;

public class LoveAliFragment extends RxBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_love_page;
    }

    /**
     * Reads its views through getView(), so it must run only after the layout has been inflated.
     */
    @Override
    public void initViews() {
        ((ImageView) getView().findViewById(R.id.love_qr_iv)).setImageResource(R.drawable.love_ali_qr);
        ((TextView) getView().findViewById(R.id.love_tv)).setText("支付宝扫一扫，赞赏作者");
    }

    public static LoveAliFragment newInstance() {
        return new LoveAliFragment();
    }
}

/*
 * Wraps ServiceDialog to show the member prompt with three buttons wired. The dialog cannot be
 * cancelled by back or by an outside touch, so one of its buttons must close it.
 */
package com.qualatro.moequest.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qualatro.moequest.module.commonality.MemberActivity;

import zhuajiu.licc.com.zhuajiu.R;

public class Utils {

    /**
     * Tells a non-member that the free uses are spent; the next button opens MemberActivity.
     */
    public static void remaind(final Context context) {
        ServiceDialog dialog = new ServiceDialog(context, R.layout.member_dialog_layout,
                new int[]{R.id.dialog_next_tv, R.id.dialog_ad_tv, R.id.dialog_cancel_tv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                // Each listed button closes the dialog first; only the next button goes further,
                // so the ad and cancel buttons just close it.
                dialog.dismiss();
                if (view.getId() == R.id.dialog_next_tv) {
                    context.startActivity(new Intent(context, MemberActivity.class));
                }
            }
        });
        dialog.show();
    }
}

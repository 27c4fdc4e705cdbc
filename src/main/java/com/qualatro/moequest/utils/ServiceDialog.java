/*
 * onCreate inflates the layout and wires the listed view ids, so they take effect when the dialog
 * is first shown. isDismiss controls both back-button and outside-touch cancelling. The listener
 * can be set before or after showing, since onClick reads it at click time.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A dialog shown from a layout; a click on any of the listed views goes to the listener.
 */
public class ServiceDialog extends Dialog implements View.OnClickListener {

    private final int layoutResID;
    private final int[] listenedItems;
    private final boolean isDismiss;
    private OnCenterItemClickListener listener;

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(ServiceDialog dialog, View view);
    }

    public ServiceDialog(Context context, int layoutResID, int[] listenedItems, boolean isDismiss) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.isDismiss = isDismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(isDismiss);
        setCancelable(isDismiss);
        // Each id must exist in the layout, or findViewById returns null here.
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clicks are ignored while no listener is set; the dialog never dismisses itself on a click.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}

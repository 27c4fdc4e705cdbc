/*
 * Base adapter that wires row clicks for any subclass: onBindViewHolder attaches fresh click and
 * long-click listeners to each row's itemView, and these pass the bound position and holder to
 * whichever listener was set, if any. A subclass that overrides onBindViewHolder must call super
 * to keep this wiring. getContext returns only what bindContext stored, so it is null until
 * bindContext is called.
 */
package com.qualatro.moequest.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {

    private Context context;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
    }

    public void bindContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, holder);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no long-click listener is set leaves the touch unconsumed,
                // so a normal click can still follow on release.
                return itemLongClickListener != null && itemLongClickListener.onItemLongClick(position, holder);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ClickableViewHolder holder);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, ClickableViewHolder holder);
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Finds a child of the row by id, typed by what the caller assigns it to; the cast is
         * unchecked, so a wrong type fails where the result is used.
         */
        public <T extends View> T $(int id) {
            return itemView.findViewById(id);
        }
    }
}

/*
 * Connects YourChoiceActivity's eight view fields to the views in its layout and releases them
 * again. bind looks up each id in source and casts the view to the field's declared type, so a
 * missing id or a view of the wrong type fails right away, with the quoted field name in the
 * error. unbind nulls the same eight fields, so the target no longer keeps those views reachable.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class YourChoiceActivity$$ViewBinder<T extends YourChoiceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so the layout must contain all eight ids. The cast follows the
     * field's type, which means a TextView field needs a TextView under that id.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
        view = finder.findRequiredView(source, R.id.choice_rl1, "field 'choice_rl1'");
        target.choice_rl1 = finder.castView(view, R.id.choice_rl1, "field 'choice_rl1'");
        view = finder.findRequiredView(source, R.id.choice_rl2, "field 'choice_rl2'");
        target.choice_rl2 = finder.castView(view, R.id.choice_rl2, "field 'choice_rl2'");
        view = finder.findRequiredView(source, R.id.choice_iv1, "field 'choice_iv1'");
        target.choice_iv1 = finder.castView(view, R.id.choice_iv1, "field 'choice_iv1'");
        view = finder.findRequiredView(source, R.id.choice_iv2, "field 'choice_iv2'");
        target.choice_iv2 = finder.castView(view, R.id.choice_iv2, "field 'choice_iv2'");
        view = finder.findRequiredView(source, R.id.choice_iv3, "field 'choice_iv3'");
        target.choice_iv3 = finder.castView(view, R.id.choice_iv3, "field 'choice_iv3'");
        view = finder.findRequiredView(source, R.id.choice_iv4, "field 'choice_iv4'");
        target.choice_iv4 = finder.castView(view, R.id.choice_iv4, "field 'choice_iv4'");
    }

    /**
     * Call only after bind. Afterwards any activity code that dereferences one of these fields
     * gets a NullPointerException.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.leftTv = null;
        target.choice_rl1 = null;
        target.choice_rl2 = null;
        target.choice_iv1 = null;
        target.choice_iv2 = null;
        target.choice_iv3 = null;
        target.choice_iv4 = null;
    }
}

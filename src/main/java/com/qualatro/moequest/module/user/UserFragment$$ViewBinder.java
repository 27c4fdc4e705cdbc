/*
 * Binds the user tab's views from the layout into UserFragment's package-private fields, and
 * clears them on unbind. bind takes each view by resource id from the source through the
 * ButterKnife Finder and casts it to the field's type. unbind nulls the same ten fields. Unlike
 * the activity's binder, it binds no toolbar or membership views, so the fragment cannot reach
 * them through fields.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all ten ids or binding fails, naming the
   * field in the description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.iv_head, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.relative_feed, "field 'feedRl'");
    target.feedRl = finder.castView(view, R.id.relative_feed, "field 'feedRl'");
    view = finder.findRequiredView(source, R.id.relative_collect, "field 'collectRl'");
    target.collectRl = finder.castView(view, R.id.relative_collect, "field 'collectRl'");
    view = finder.findRequiredView(source, R.id.relative_message, "field 'messageRl'");
    target.messageRl = finder.castView(view, R.id.relative_message, "field 'messageRl'");
    view = finder.findRequiredView(source, R.id.relative_feedback, "field 'feedbackRl'");
    target.feedbackRl = finder.castView(view, R.id.relative_feedback, "field 'feedbackRl'");
    view = finder.findRequiredView(source, R.id.relative_contact, "field 'contactRl'");
    target.contactRl = finder.castView(view, R.id.relative_contact, "field 'contactRl'");
    view = finder.findRequiredView(source, R.id.relative_setting, "field 'settingRl'");
    target.settingRl = finder.castView(view, R.id.relative_setting, "field 'settingRl'");
      // The agreement and privacy rows are bound so that UserFragment.initViews can attach click
      // listeners to them.
      view = finder.findRequiredView(source, R.id.relative_xy, "field 'relativexy'");
      target.relativexy = finder.castView(view, R.id.relative_xy, "field 'relativexy'");
      view = finder.findRequiredView(source, R.id.relative_zc, "field 'relativezc'");
      target.relativezc = finder.castView(view, R.id.relative_zc, "field 'relativezc'");
  }

  /**
   * Nulling the fields releases the view references; the fragment must not touch them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mHeaderImg = null;
    target.mNameTv = null;
    target.feedRl = null;
    target.collectRl = null;
    target.messageRl = null;
    target.feedbackRl = null;
    target.contactRl = null;
    target.settingRl = null;
      target.relativexy = null;
      target.relativezc = null;
  }
}

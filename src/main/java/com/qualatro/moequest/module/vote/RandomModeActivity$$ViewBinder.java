/*
 * Binds the activity's mExpressContainer field to the view with id banner_container in the given
 * source, failing with the quoted field description if that view is absent, and clears the field
 * on unbind.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class RandomModeActivity$$ViewBinder<T extends RandomModeActivity> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_container, "field 'mExpressContainer'");
    target.mExpressContainer = finder.castView(view, R.id.banner_container, "field 'mExpressContainer'");
  }

  @Override public void unbind(T target) {
    target.mExpressContainer = null;
  }
}

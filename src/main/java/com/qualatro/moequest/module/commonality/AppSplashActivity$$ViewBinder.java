/*
 * Binds the splash activity's image and container views from the layout into its fields, and
 * clears both on unbind; findRequiredView throws when either id is absent from the source.
 */
package com.qualatro.moequest.module.commonality;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class AppSplashActivity$$ViewBinder<T extends AppSplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_image, "field 'mSplashImage'");
    target.mSplashImage = finder.castView(view, R.id.splash_image, "field 'mSplashImage'");
    view = finder.findRequiredView(source, R.id.splash_container, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.splash_container, "field 'adLayout'");
  }

  /**
   * Nulling the fields stops the activity holding views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.mSplashImage = null;
    target.adLayout = null;
  }
}

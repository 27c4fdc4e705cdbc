/*
 * Connects the fragment's mainText and startButton fields to the views with ids textView and
 * button in the given source, and nulls both on unbind. findRequiredView fails with the quoted
 * field description when a view is absent.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class NumberFragment$$ViewBinder<T extends NumberFragment> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mainText'");
    target.mainText = finder.castView(view, R.id.textView, "field 'mainText'");
    view = finder.findRequiredView(source, R.id.button, "field 'startButton'");
    target.startButton = finder.castView(view, R.id.button, "field 'startButton'");
  }

  @Override public void unbind(T target) {
    target.mainText = null;
    target.startButton = null;
  }
}

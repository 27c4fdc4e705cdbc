/*
 * Binds the activity's titleTv, leftTv and mRecyclerView fields to the views with ids
 * tool_title_tv, ivLeftIv and recordslist in the given source, and nulls all three on unbind. A
 * missing view makes binding fail with the quoted field description.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class RandomRecordsActivity$$ViewBinder<T extends RandomRecordsActivity> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.recordslist, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recordslist, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.mRecyclerView = null;
  }
}

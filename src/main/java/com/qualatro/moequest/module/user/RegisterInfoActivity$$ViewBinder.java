/*
 * Binds the five view fields of the registration-info screen to views in the layout by id, and
 * clears them again on unbind. Each lookup uses findRequiredView, so a missing id fails the bind
 * with a message naming the field; castView then turns the found view into the field's declared
 * type.
 */
package com.qualatro.moequest.module.user;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class RegisterInfoActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.RegisterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
    target.leftTv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
    target.rightTv = finder.castView(finder.findRequiredView(source, R.id.ivRightTv, "field 'rightTv'"), R.id.ivRightTv, "field 'rightTv'");
    target.userNameEt = finder.castView(finder.findRequiredView(source, R.id.etNickname, "field 'userNameEt'"), R.id.etNickname, "field 'userNameEt'");
    target.ivHeadImg = finder.castView(finder.findRequiredView(source, R.id.ivHeadImg, "field 'ivHeadImg'"), R.id.ivHeadImg, "field 'ivHeadImg'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity no longer holds views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.userNameEt = null;
    target.ivHeadImg = null;
  }
}

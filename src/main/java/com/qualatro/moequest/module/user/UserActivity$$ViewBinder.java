/*
 * Binds the user screen's views from the layout into UserActivity's package-private fields, and
 * clears them again. bind looks up each view by resource id in the given source through the
 * ButterKnife Finder, then casts it to the field's declared type before assigning it. unbind sets
 * the same fifteen fields back to null, so each field added to bind needs a matching line there.
 * Because this class writes the fields directly, they must stay non-private and in the same
 * package as UserActivity.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the layout, findRequiredView fails and names
   * the field from the description string, so the layout must contain all fifteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast target comes from the field's type, here CircleImageView, so the view with this id
    // must be of that type.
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
      // These views come from the toolbar area of the same layout; initViews sets the title and
      // back button through them.
      view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
      target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
      view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
      target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
      // The field leftTv is an ImageView bound to ivLeftIv, and it is used as the back button.
      view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
      target.leftTv= finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
      view = finder.findRequiredView(source, R.id.relative_xy, "field 'relativexy'");
      target.relativexy = finder.castView(view, R.id.relative_xy, "field 'relativexy'");
      view = finder.findRequiredView(source, R.id.relative_zc, "field 'relativezc'");
      target.relativezc = finder.castView(view, R.id.relative_zc, "field 'relativezc'");
      // The membership label and row are bound so that onResume can show or hide them and set the
      // label text.
      view = finder.findRequiredView(source, R.id.tv_member, "field 'mMemberTv'");
      target.mMemberTv = finder.castView(view, R.id.tv_member, "field 'mMemberTv'");
      view = finder.findRequiredView(source, R.id.relative_member, "field 'relativeMember'");
      target.relativeMember = finder.castView(view, R.id.relative_member, "field 'relativeMember'");

  }

  /**
   * Nulling the fields releases the view references after unbinding; any access to these fields
   * afterwards would throw a NullPointerException.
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
      target.titleTv = null;
      target.rightIv = null;
      target.leftTv=null;
      target.relativexy = null;
      target.relativezc = null;
      target.mMemberTv = null;
      target.relativeMember = null;
  }
}

package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import zhuajiu.licc.com.zhuajiu.R;

/**
 * ButterKnife binder for UserActivity. It assigns the activity's fields directly, so those fields
 * must stay non-private and keep these names.
 */
public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent from the layout, so a missing view
    // surfaces here rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeaderImg'");
    target.mHeaderImg = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = (TextView) finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.relative_feed, "field 'feedRl'");
    target.feedRl = (RelativeLayout) finder.castView(view, R.id.relative_feed, "field 'feedRl'");
    view = finder.findRequiredView(source, R.id.relative_collect, "field 'collectRl'");
    target.collectRl = (RelativeLayout) finder.castView(view, R.id.relative_collect, "field 'collectRl'");
    view = finder.findRequiredView(source, R.id.relative_message, "field 'messageRl'");
    target.messageRl = (RelativeLayout) finder.castView(view, R.id.relative_message, "field 'messageRl'");
    view = finder.findRequiredView(source, R.id.relative_feedback, "field 'feedbackRl'");
    target.feedbackRl = (RelativeLayout) finder.castView(view, R.id.relative_feedback, "field 'feedbackRl'");
    view = finder.findRequiredView(source, R.id.relative_contact, "field 'contactRl'");
    target.contactRl = (RelativeLayout) finder.castView(view, R.id.relative_contact, "field 'contactRl'");
    view = finder.findRequiredView(source, R.id.relative_setting, "field 'settingRl'");
    target.settingRl = (RelativeLayout) finder.castView(view, R.id.relative_setting, "field 'settingRl'");
      // The activity inflates fragment_user, so that layout must also hold these toolbar ids and
      // the member ids below. UserFragment's binder never looks them up.
      view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
      target.titleTv = (TextView) finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
      view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
      target.rightIv = (ImageView) finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
      view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
      // This ImageView goes into the field named leftTv, and the activity registers it as its back
      // button.
      target.leftTv= (ImageView) finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
      view = finder.findRequiredView(source, R.id.relative_xy, "field 'relativexy'");
      target.relativexy = (RelativeLayout) finder.castView(view, R.id.relative_xy, "field 'relativexy'");
      view = finder.findRequiredView(source, R.id.relative_zc, "field 'relativezc'");
      target.relativezc = (RelativeLayout) finder.castView(view, R.id.relative_zc, "field 'relativezc'");
      view = finder.findRequiredView(source, R.id.tv_member, "field 'mMemberTv'");
      target.mMemberTv = (TextView) finder.castView(view, R.id.tv_member, "field 'mMemberTv'");
      view = finder.findRequiredView(source, R.id.relative_member, "field 'relativeMember'");
      target.relativeMember = (RelativeLayout) finder.castView(view, R.id.relative_member, "field 'relativeMember'");

  }

  /**
   * Clears every field bound above so the activity keeps no view references afterwards. A field
   * added to bind must also be nulled here.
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

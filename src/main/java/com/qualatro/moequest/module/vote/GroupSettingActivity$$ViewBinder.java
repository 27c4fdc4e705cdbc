/*
 * Copies views from the layout into the eight view fields of GroupSettingActivity, and clears them
 * again on unbind. bind must run before the activity reads any of these fields. Each lookup passes
 * a description naming the field, which the finder uses in its error report. A field is matched to
 * its view by resource id, not by its name: leftTv, for example, is filled from R.id.ivLeftIv.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class GroupSettingActivity$$ViewBinder<T extends GroupSettingActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");

		view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
		target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");

		view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
		target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");

		view = finder.findRequiredView(source, R.id.add_more_btn, "field 'addMoreBtn'");
		target.addMoreBtn = finder.castView(view, R.id.add_more_btn, "field 'addMoreBtn'");

		view = finder.findRequiredView(source, R.id.ivRightTv, "field 'ivRightTv'");
		target.ivRightTv = finder.castView(view, R.id.ivRightTv, "field 'ivRightTv'");

		view = finder.findRequiredView(source, R.id.groupsetlist, "field 'listView'");
		target.listView = finder.castView(view, R.id.groupsetlist, "field 'listView'");

		view = finder.findRequiredView(source, R.id.groupname_value_et, "field 'groupname_value_et'");
		target.groupname_value_et = finder.castView(view, R.id.groupname_value_et, "field 'groupname_value_et'");

		view = finder.findRequiredView(source, R.id.groupnum_value_et, "field 'groupnum_value_et'");
		target.groupnum_value_et = finder.castView(view, R.id.groupnum_value_et, "field 'groupnum_value_et'");

	}

	/**
	 * Nulls every field that bind sets, so the target stops holding views after unbinding; a field
	 * added to bind needs a matching line here.
	 */
	@Override
	public void unbind(T target)
	{
		target.titleTv = null;
		target.leftTv = null;
		target.addBtn = null;
		target.addMoreBtn = null;
		target.ivRightTv = null;
		target.listView = null;
		target.groupname_value_et = null;
		target.groupnum_value_et = null;
	}
}

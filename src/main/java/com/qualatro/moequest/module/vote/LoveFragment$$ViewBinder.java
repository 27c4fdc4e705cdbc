/*
 * Fills LoveFragment's tab layout, pager and back icon from the source view by resource id, and
 * unbind nulls the same three fields. bind must run before initViews uses them, and a field added
 * to one method needs a line in the other.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class LoveFragment$$ViewBinder<T extends LoveFragment> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
		target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
		view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'ivLeftIv'");
		target.ivLeftIv = finder.castView(view, R.id.ivLeftIv, "field 'ivLeftIv'");

	}

	@Override
	public void unbind(T target)
	{
		target.mSlidingTabLayout = null;
		target.mViewPager = null;
		target.ivLeftIv = null;

	}
}

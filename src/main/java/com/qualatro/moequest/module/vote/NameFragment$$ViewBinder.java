/*
 * Fills NameFragment's result text, theme text and start button from the source view by resource
 * id, and unbind nulls the same three fields. bind must precede initViews, which attaches the
 * button's listener, and both methods must list the same fields.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

public class NameFragment$$ViewBinder<T extends NameFragment> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.textView, "field 'mainText'");
		target.mainText = finder.castView(view, R.id.textView, "field 'mainText'");
		view = finder.findRequiredView(source, R.id.random_theme_tv, "field 'random_theme_tv'");
		target.random_theme_tv = finder.castView(view, R.id.random_theme_tv, "field 'random_theme_tv'");
		view = finder.findRequiredView(source, R.id.button, "field 'startButton'");
		target.startButton = finder.castView(view, R.id.button, "field 'startButton'");

	}

	@Override
	public void unbind(T target)
	{
		target.mainText = null;
		target.random_theme_tv = null;
		target.startButton = null;

	}
}

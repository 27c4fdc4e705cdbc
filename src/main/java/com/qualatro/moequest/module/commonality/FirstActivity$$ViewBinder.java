/*
 * Copies fifteen views from FirstActivity's layout into the activity's package-visible fields, and
 * clears them again. bind looks up each id in the source through the Finder, which fails with the
 * quoted field description when the id is absent, and then casts the view to the field's declared
 * type. unbind nulls the same fields. FirstActivity.initViews dereferences every one of these
 * fields, so bind has to run before it.
 */
package com.qualatro.moequest.module.commonality;

import android.view.View;

import butterknife.ButterKnife;

import zhuajiu.licc.com.zhuajiu.R;

/**
 * Generic over T so it can bind FirstActivity or any subclass of it; it keeps no state of its own
 * between bind and unbind.
 */
public class FirstActivity$$ViewBinder<T extends FirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is cast and stored in its field before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.feed_tv, "field 'feedTv'");
    target.feedTv = finder.castView(view, R.id.feed_tv, "field 'feedTv'");
    view = finder.findRequiredView(source, R.id.find_tv, "field 'findTv'");
    target.findTv = finder.castView(view, R.id.find_tv, "field 'findTv'");
    // The coin image is bound from item8_iv rather than from an id named after the field, which is
    // why FirstActivity.onClick handles it under R.id.item8_iv.
    view = finder.findRequiredView(source, R.id.item8_iv, "field 'coinIv'");
    target.coinIv = finder.castView(view, R.id.item8_iv, "field 'coinIv'");
    view = finder.findRequiredView(source, R.id.headimage_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.headimage_iv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.info_iv, "field 'infoIv'");
    target.infoIv = finder.castView(view, R.id.info_iv, "field 'infoIv'");
    view = finder.findRequiredView(source, R.id.ship_iv, "field 'shipIv'");
    target.shipIv = finder.castView(view, R.id.ship_iv, "field 'shipIv'");
    view = finder.findRequiredView(source, R.id.item_ll1, "field 'itemll1'");
    target.itemll1 = finder.castView(view, R.id.item_ll1, "field 'itemll1'");
    view = finder.findRequiredView(source, R.id.item_ll2, "field 'itemll2'");
    target.itemll2 = finder.castView(view, R.id.item_ll2, "field 'itemll2'");
    view = finder.findRequiredView(source, R.id.item_ll3, "field 'itemll3'");
    target.itemll3 = finder.castView(view, R.id.item_ll3, "field 'itemll3'");
    view = finder.findRequiredView(source, R.id.item_ll4, "field 'itemll4'");
    target.itemll4 = finder.castView(view, R.id.item_ll4, "field 'itemll4'");
    view = finder.findRequiredView(source, R.id.item_ll5, "field 'itemll5'");
    target.itemll5 = finder.castView(view, R.id.item_ll5, "field 'itemll5'");
    view = finder.findRequiredView(source, R.id.item_ll6, "field 'itemll6'");
    target.itemll6 = finder.castView(view, R.id.item_ll6, "field 'itemll6'");
    view = finder.findRequiredView(source, R.id.item_ll7, "field 'itemll7'");
    target.itemll7 = finder.castView(view, R.id.item_ll7, "field 'itemll7'");
    view = finder.findRequiredView(source, R.id.item_ll8, "field 'itemll8'");
    target.itemll8 = finder.castView(view, R.id.item_ll8, "field 'itemll8'");
    view = finder.findRequiredView(source, R.id.custom_ll, "field 'custom_ll'");
    target.custom_ll = finder.castView(view, R.id.custom_ll, "field 'custom_ll'");
  }

  /**
   * Only the fields are cleared, so the activity stops referencing its views; listeners that
   * initViews attached stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.feedTv = null;
    target.findTv = null;
    target.coinIv = null;
    target.headIv = null;
    target.infoIv = null;
    target.shipIv = null;
    target.itemll1 = null;
    target.itemll2 = null;
    target.itemll3 = null;
    target.itemll4 = null;
    target.itemll5 = null;
    target.itemll6 = null;
    target.itemll7 = null;
    target.itemll8 = null;
    target.custom_ll = null;
  }
}

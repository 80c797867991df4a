/*
 * Binds YitingFragment's seventeen widgets. bind looks up each widget in the inflated view by
 * resource id and stores it in the matching package-visible field, and unbind clears those same
 * fields. bind must run after the layout exists and before YitingFragment.init reads any field,
 * because init dereferences the fields directly.
 */
package com.allarel.cn.fragment;

import android.view.View;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class YitingFragment$$ViewBinder<T extends YitingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is absent from source, and castView throws when the view
    // found is not of the field's type. A layout edit that drops or retypes any of these ids
    // therefore fails here, with the quoted field name, rather than later as a null dereference.
    View view;
    view = finder.findRequiredView(source, R.id.ll_tab1, "field 'llTab1'");
    target.llTab1 = finder.castView(view, R.id.ll_tab1, "field 'llTab1'");
    view = finder.findRequiredView(source, R.id.ll_tab2, "field 'llTab2'");
    target.llTab2 = finder.castView(view, R.id.ll_tab2, "field 'llTab2'");
    view = finder.findRequiredView(source, R.id.ll_tab3, "field 'llTab3'");
    target.llTab3 = finder.castView(view, R.id.ll_tab3, "field 'llTab3'");
    view = finder.findRequiredView(source, R.id.ll_tab4, "field 'llTab4'");
    target.llTab4 = finder.castView(view, R.id.ll_tab4, "field 'llTab4'");
    view = finder.findRequiredView(source, R.id.ll_tab5, "field 'llTab5'");
    target.llTab5 = finder.castView(view, R.id.ll_tab5, "field 'llTab5'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    // The five icons are bound in the order shouye, imag_mytask, imag_danyou, imag_geren,
    // imag_geren5. init adds them to iv_list in the same order, so index i there belongs to tab i.
    view = finder.findRequiredView(source, R.id.shouye, "field 'shouye'");
    target.shouye = finder.castView(view, R.id.shouye, "field 'shouye'");
    view = finder.findRequiredView(source, R.id.imag_mytask, "field 'imag_mytask'");
    target.imag_mytask = finder.castView(view, R.id.imag_mytask, "field 'imag_mytask'");
    view = finder.findRequiredView(source, R.id.imag_danyou, "field 'imag_danyou'");
    target.imag_danyou = finder.castView(view, R.id.imag_danyou, "field 'imag_danyou'");
    view = finder.findRequiredView(source, R.id.imag_geren, "field 'imag_geren'");
    target.imag_geren = finder.castView(view, R.id.imag_geren, "field 'imag_geren'");
    view = finder.findRequiredView(source, R.id.imag_geren5, "field 'imag_geren5'");
    target.imag_geren5 = finder.castView(view, R.id.imag_geren5, "field 'imag_geren5'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the destroyed view hierarchy be collected. From here until the
    // next bind, all widget fields are null.
    target.llTab1 = null;
    target.llTab2 = null;
    target.llTab3 = null;
    target.llTab4 = null;
    target.llTab5 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.shouye = null;
    target.imag_mytask = null;
    target.imag_danyou = null;
    target.imag_geren = null;
    target.imag_geren5 = null;
    target.tabs = null;
    target.viewPager = null;
  }
}

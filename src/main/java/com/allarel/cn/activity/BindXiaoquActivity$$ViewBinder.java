/*
 * Wires BindXiaoquActivity's province, city, district and court spinners, and its next and back
 * buttons, to views found by id. unbind clears those six fields again.
 */
package com.allarel.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import app.allarel.cn.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BindXiaoquActivity$$ViewBinder<T extends BindXiaoquActivity> implements ViewBinder<T> {
  /**
   * Every view is required, so a layout without one of these ids makes bind fail; castView checks
   * that each view fits the type of its field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sprovinces, "field 'sprovines'");
    target.sprovines = finder.castView(view, R.id.sprovinces, "field 'sprovines'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.xiaoqu, "field 'xiaoqu'");
    target.xiaoqu = finder.castView(view, R.id.xiaoqu, "field 'xiaoqu'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Nulling all six fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.sprovines = null;
    target.city = null;
    target.area = null;
    target.xiaoqu = null;
    target.next = null;
    target.back = null;
  }
}

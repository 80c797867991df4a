/*
 * Binds the four views of the information list screen. bind finds each required view in source by
 * id and casts it into the same-named field of the target activity; unbind sets all four fields
 * back to null. A missing or wrongly typed view fails its lookup, and the error names the quoted
 * field.
 */
package com.allarel.cn.activity;

import android.view.View;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class MoreZixunActivity$$ViewBinder<T extends MoreZixunActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
    view = finder.findRequiredView(source, R.id.zanwu, "field 'zanwu'");
    target.zanwu = finder.castView(view, R.id.zanwu, "field 'zanwu'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swiperefresh = null;
    target.zanwu = null;
    target.back = null;
  }
}

/*
 * ButterKnife binder for HomeFragment. bind looks up the views with ids recyclerView and
 * swiperefresh in the source, casts them and stores them in the fragment's recyclerView1 and
 * swiperefresh fields. unbind sets both fields back to null.
 */
package com.allarel.cn.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description if the id is absent, so a layout
    // without either view stops binding here.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView1'");
    target.recyclerView1 = finder.castView(view, R.id.recyclerView, "field 'recyclerView1'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView1 = null;
    target.swiperefresh = null;
  }
}

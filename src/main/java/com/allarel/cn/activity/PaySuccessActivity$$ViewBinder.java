/*
 * Binds PaySuccessActivity's web_back field to the required view with that id, and sets it back to
 * null on unbind.
 */
package com.allarel.cn.activity;

import android.view.View;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_back, "field 'web_back'");
    target.web_back = finder.castView(view, R.id.web_back, "field 'web_back'");
  }

  @Override public void unbind(T target) {
    target.web_back = null;
  }
}

/*
 * Binds PaymentActivity's payment and web_back fields to the required views with those ids,
 * casting each to its field type. unbind nulls both so the activity drops its view references.
 */
package com.allarel.cn.activity;

import android.view.View;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payment, "field 'payment'");
    target.payment = finder.castView(view, R.id.payment, "field 'payment'");
    view = finder.findRequiredView(source, R.id.web_back, "field 'web_back'");
    target.web_back = finder.castView(view, R.id.web_back, "field 'web_back'");
  }

  @Override public void unbind(T target) {
    target.payment = null;
    target.web_back = null;
  }
}

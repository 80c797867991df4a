/*
 * Binds oneFragment's web view, layout and progress bar by id in bind, and clears them in unbind.
 * A missing or wrongly typed view throws during bind with the quoted field name, so init can use
 * all three without null checks.
 */
package com.allarel.cn.fragment;

import android.view.View;

import app.allarel.cn.R;

import butterknife.ButterKnife;

public class oneFragment$$ViewBinder<T extends oneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
    target.rl_layout = finder.castView(view, R.id.rl_layout, "field 'rl_layout'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.rl_layout = null;
    target.progress = null;
  }
}

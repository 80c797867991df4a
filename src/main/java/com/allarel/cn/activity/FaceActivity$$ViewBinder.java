/*
 * Copies the four views FaceActivity needs out of the inflated layout into its fields, and clears
 * them again. bind looks up each view by id, casts it to the field's type and assigns it. The
 * quoted description names the field in the error ButterKnife reports if the view is missing.
 * unbind sets the same four fields back to null.
 */
package com.allarel.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FaceActivity$$ViewBinder<T extends FaceActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id below must exist in the layout
    // being bound.
    view = finder.findRequiredView(source, app.allarel.cn.R.id.goback, "field 'goback'");
    target.goback = finder.castView(view, app.allarel.cn.R.id.goback, "field 'goback'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.start, "field 'start'");
    target.start = finder.castView(view, app.allarel.cn.R.id.start, "field 'start'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.img_face, "field 'img_face'");
    target.img_face = finder.castView(view, app.allarel.cn.R.id.img_face, "field 'img_face'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.web_back, "field 'web_back'");
    target.web_back = finder.castView(view, app.allarel.cn.R.id.web_back, "field 'web_back'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view references so the activity no longer holds views from a layout that has
    // been torn down.
    target.goback = null;
    target.start = null;
    target.img_face = null;
    target.web_back = null;
  }
}

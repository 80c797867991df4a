/*
 * Copies FaceCollectionActivity's four views out of the inflated layout into its fields, and
 * clears them again. bind finds each required view by id and casts it to the field's type. The
 * quoted description names the field in the error reported if a view is missing. unbind nulls the
 * same four fields.
 */
package com.allarel.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FaceCollectionActivity$$ViewBinder<T extends FaceCollectionActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so each of these ids must be present in
    // the bound layout.
    view = finder.findRequiredView(source, app.allarel.cn.R.id.name, "field 'name'");
    target.name = finder.castView(view, app.allarel.cn.R.id.name, "field 'name'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.start, "field 'start'");
    target.start = finder.castView(view, app.allarel.cn.R.id.start, "field 'start'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.back, "field 'back'");
    target.back = finder.castView(view, app.allarel.cn.R.id.back, "field 'back'");
    view = finder.findRequiredView(source, app.allarel.cn.R.id.img_face, "field 'img_face'");
    target.img_face = finder.castView(view, app.allarel.cn.R.id.img_face, "field 'img_face'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references once the views are no longer in use.
    target.name = null;
    target.start = null;
    target.back = null;
    target.img_face = null;
  }
}

/*
 * ButterKnife binding for ImageActivity. It fills the activity's eight view fields from the layout
 * by id and type, and unbind sets them back to null so the activity stops holding its views.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.photoview.chrisbanes.photoview.PhotoView;
import com.ralsatec.yeweihui.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  public ImageActivity_ViewBinding(ImageActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view is not of
    // the expected type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // img must be a PhotoView, so the layout has to declare that view class under this id.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // target is nulled before the fields are cleared, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.img = null;
  }
}

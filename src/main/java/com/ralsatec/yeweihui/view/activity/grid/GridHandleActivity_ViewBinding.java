/*
 * Binds the views of a GridHandleActivity screen into that activity's fields and clears them
 * again. Construction looks up each view by resource id under a root view and assigns it, cast to
 * its declared type. unbind sets the same fields to null, so the activity no longer holds the
 * views. One binding instance serves one target, and unbind may run only once per instance.
 */
package com.ralsatec.yeweihui.view.activity.grid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GridHandleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind call is detected.
   */
  private GridHandleActivity target;

  /**
   * Searches from the window's decor view, so every id below must exist somewhere in the whole
   * window; call only after the content view is set, or the required lookups fail.
   */
  public GridHandleActivity_ViewBinding(GridHandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GridHandleActivity_ViewBinding(GridHandleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.uname = Utils.findRequiredViewAsType(source, R.id.uname, "field 'uname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.uIco = Utils.findRequiredViewAsType(source, R.id.u_ico, "field 'uIco'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    GridHandleActivity target = this.target;
    // A second unbind fails loudly here instead of quietly nulling fields of an activity already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its own reference to the activity.
    this.target = null;

    // Nulling every field lets the views be collected once the activity ends; any later use of
    // them sees null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.uname = null;
    target.time = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
    target.uIco = null;
  }
}

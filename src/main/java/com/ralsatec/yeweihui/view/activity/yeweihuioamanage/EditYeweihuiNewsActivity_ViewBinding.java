/*
 * Binds the views of the news-editing activity's layout to that activity's fields, and later
 * clears them. The constructor looks up each view by resource id inside a source view and assigns
 * it to the target. unbind nulls the same fields and drops the target reference, so each binding
 * can be unbound only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class EditYeweihuiNewsActivity_ViewBinding implements Unbinder {
  private EditYeweihuiNewsActivity target;

  public EditYeweihuiNewsActivity_ViewBinding(EditYeweihuiNewsActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditYeweihuiNewsActivity_ViewBinding(EditYeweihuiNewsActivity target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the field if the id is absent from source or the
    // view is not of the requested class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    // The field name time differs from its id time_edit, so renaming either must keep this pairing
    // in step.
    target.time = Utils.findRequiredViewAsType(source, R.id.time_edit, "field 'time'", EditText.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    EditYeweihuiNewsActivity target = this.target;
    // A second unbind call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls mirror the constructor's assignments one for one, so any field added there must
    // also be cleared here.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.nameEdit = null;
    target.picGridview = null;
    target.time = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
  }
}

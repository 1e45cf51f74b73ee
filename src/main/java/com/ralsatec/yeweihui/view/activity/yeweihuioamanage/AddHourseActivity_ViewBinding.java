/*
 * Binds the views of an AddHourseActivity layout to that activity's fields and clears them again,
 * in the ButterKnife Unbinder style. The constructor looks up each field's view by resource id
 * under a source view, which defaults to the window's decor view, and fails if a view is missing
 * or has another type. Unbind nulls the same fields and may run only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class AddHourseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AddHourseActivity target;

  public AddHourseActivity_ViewBinding(AddHourseActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddHourseActivity_ViewBinding(AddHourseActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // is not of the requested class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ll_qihao = Utils.findRequiredViewAsType(source, R.id.ll_qihao, "field 'll_qihao'", LinearLayout.class);
    target.tv_qihao = Utils.findRequiredViewAsType(source, R.id.tv_qihao, "field 'tv_qihao'", TextView.class);
    target.et_building = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'et_building'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    target.et_no = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'et_no'", EditText.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    AddHourseActivity target = this.target;
    // Reading and clearing target before nulling the fields makes a repeated unbind throw instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.ll_qihao = null;
    target.tv_qihao = null;
    target.et_building = null;
    target.et_unit = null;
    target.et_no = null;
    target.et_area = null;
    target.okBtn = null;
  }
}

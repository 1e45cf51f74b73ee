/*
 * Connects MapNavigationActivity's annotated view fields to the views in its layout and clears
 * them again. The constructor looks up each view by id in a source view and assigns it to the
 * target's field, and unbind sets the same fields to null. The target is kept only between binding
 * and unbinding, so unbind can run once.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MapNavigationActivity_ViewBinding implements Unbinder {
  private MapNavigationActivity target;

  public MapNavigationActivity_ViewBinding(MapNavigationActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MapNavigationActivity_ViewBinding(MapNavigationActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type; the text names the field in the failure
    // message.
    target.juTypeTv = Utils.findRequiredViewAsType(source, R.id.ju_type_tv, "field 'juTypeTv'", TextView.class);
    target.liContentEt = Utils.findRequiredViewAsType(source, R.id.li_content_et, "field 'liContentEt'", EditText.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.doBtn, "field 'doBtn'", Button.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.genderNan = Utils.findRequiredViewAsType(source, R.id.gender_nan, "field 'genderNan'", RadioButton.class);
    target.genderNv = Utils.findRequiredViewAsType(source, R.id.gender_nv, "field 'genderNv'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapNavigationActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.juTypeTv = null;
    target.liContentEt = null;
    target.doBtn = null;
    target.ll_type = null;
    target.backBtn = null;
    target.topTitle = null;
    target.etName = null;
    target.genderNan = null;
    target.genderNv = null;
    target.rgGender = null;
    target.etPhone = null;
    target.ivDelete = null;
  }
}

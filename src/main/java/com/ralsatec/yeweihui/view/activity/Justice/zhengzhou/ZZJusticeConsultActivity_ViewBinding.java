/*
 * Fills each annotated view field of ZZJusticeConsultActivity by looking up its id in a source
 * view, and clears those fields again in unbind.
 */
package com.ralsatec.yeweihui.view.activity.Justice.zhengzhou;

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

public class ZZJusticeConsultActivity_ViewBinding implements Unbinder {
  private ZZJusticeConsultActivity target;

  /**
   * Uses the activity window's decor view as the source, so the content view must already be set.
   */
  public ZZJusticeConsultActivity_ViewBinding(ZZJusticeConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZZJusticeConsultActivity_ViewBinding(ZZJusticeConsultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the quoted field name
    // appears in that error.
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
    ZZJusticeConsultActivity target = this.target;
    // The target is cleared at the start, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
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

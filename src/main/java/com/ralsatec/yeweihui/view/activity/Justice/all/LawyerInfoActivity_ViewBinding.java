/*
 * Wires eighteen view fields of LawyerInfoActivity to views found by id in a root view, and sets
 * them to null on unbind; no click handlers are attached here. The activity's content view must
 * already be set when this is constructed, because every lookup is required and throws when an id
 * is missing or the view has another class.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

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

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LawyerInfoActivity_ViewBinding implements Unbinder {
  private LawyerInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's current layout
   * can be found.
   */
  public LawyerInfoActivity_ViewBinding(LawyerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps target so unbind can clear it; the quoted field descriptions appear only in exception
   * messages.
   */
  public LawyerInfoActivity_ViewBinding(LawyerInfoActivity target, View source) {
    this.target = target;

    // Lookups run in declaration order, and the first id absent from the layout stops the rest
    // with an exception.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.genderNan = Utils.findRequiredViewAsType(source, R.id.gender_nan, "field 'genderNan'", RadioButton.class);
    target.genderNv = Utils.findRequiredViewAsType(source, R.id.gender_nv, "field 'genderNv'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.tvNianxian = Utils.findRequiredViewAsType(source, R.id.tv_nianxian, "field 'tvNianxian'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // Several ids map to custom or library view classes, so the layout must declare those classes
    // or subclasses for the cast to pass.
    target.mgvShanchang = Utils.findRequiredViewAsType(source, R.id.mgv_shanchang, "field 'mgvShanchang'", MyGridView.class);
    target.etJianjie = Utils.findRequiredViewAsType(source, R.id.et_jianjie, "field 'etJianjie'", EditText.class);
    target.ivJianjie = Utils.findRequiredViewAsType(source, R.id.iv_jianjie, "field 'ivJianjie'", YLCircleImageView.class);
    target.etRongyu = Utils.findRequiredViewAsType(source, R.id.et_rongyu, "field 'etRongyu'", EditText.class);
    target.picRongyu = Utils.findRequiredViewAsType(source, R.id.pic_rongyu, "field 'picRongyu'", MyGridView.class);
    target.ll_lingyu = Utils.findRequiredViewAsType(source, R.id.ll_lingyu, "field 'll_lingyu'", LinearLayout.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.iv_village_into = Utils.findRequiredViewAsType(source, R.id.iv_village_into, "field 'iv_village_into'", ImageView.class);
    target.tv_village_into = Utils.findRequiredViewAsType(source, R.id.tv_village_into, "field 'tv_village_into'", TextView.class);
  }

  @Override
  public void unbind() {
    LawyerInfoActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, every one of the eighteen fields is null, so code running after unbind must
    // not use them.
    target.backBtn = null;
    target.topTitle = null;
    target.addVillageyeweihui = null;
    target.tvName = null;
    target.genderNan = null;
    target.genderNv = null;
    target.rgGender = null;
    target.tvNianxian = null;
    target.tvCity = null;
    target.mgvShanchang = null;
    target.etJianjie = null;
    target.ivJianjie = null;
    target.etRongyu = null;
    target.picRongyu = null;
    target.ll_lingyu = null;
    target.idFlowlayout = null;
    target.iv_village_into = null;
    target.tv_village_into = null;
  }
}

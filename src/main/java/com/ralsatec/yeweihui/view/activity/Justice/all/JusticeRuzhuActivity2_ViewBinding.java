/*
 * The constructor looks up each view in source and stores it in a field of the activity, then puts
 * a click listener on the three rows. unbind reverses both steps and may run only once. The
 * activity's fields stay null until the constructor has run.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;

/**
 * Binds the fields of JusticeRuzhuActivity2 and sends clicks on the rows for city, field of
 * practice and years to target.onClick(View).
 */
public class JusticeRuzhuActivity2_ViewBinding implements Unbinder {
  private JusticeRuzhuActivity2 target;

  private View viewLlLingyu;
  private View viewLlNianxian;
  private View viewLlCity;

  public JusticeRuzhuActivity2_ViewBinding(JusticeRuzhuActivity2 target) {
    // The activity form uses the window's decor view, so every view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public JusticeRuzhuActivity2_ViewBinding(final JusticeRuzhuActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has a different type; the quoted field
    // name makes that error message point at the field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.genderNan = Utils.findRequiredViewAsType(source, R.id.gender_nan, "field 'genderNan'", RadioButton.class);
    target.genderNv = Utils.findRequiredViewAsType(source, R.id.gender_nv, "field 'genderNv'", RadioButton.class);
    target.etZhicheng = Utils.findRequiredViewAsType(source, R.id.et_zhicheng, "field 'etZhicheng'", EditText.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    target.tvLingyu = Utils.findRequiredViewAsType(source, R.id.tv_lingyu, "field 'tvLingyu'", TextView.class);
    target.tvNianxian = Utils.findRequiredViewAsType(source, R.id.tv_nianxian, "field 'tvNianxian'", TextView.class);
    target.ivJianjie = Utils.findRequiredViewAsType(source, R.id.iv_jianjie, "field 'ivJianjie'", YLCircleImageView.class);
    target.erJianjie = Utils.findRequiredViewAsType(source, R.id.er_jianjie, "field 'erJianjie'", EditText.class);
    target.erRongyu = Utils.findRequiredViewAsType(source, R.id.er_rongyu, "field 'erRongyu'", EditText.class);
    target.mgvShanchang = Utils.findRequiredViewAsType(source, R.id.mgv_shanchang, "field 'mgvShanchang'", MyGridView.class);
    target.pic_rongyu = Utils.findRequiredViewAsType(source, R.id.pic_rongyu, "field 'pic_rongyu'", MyGridView.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.doBtn, "field 'doBtn'", Button.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'vPhone'", View.class);
    target.llPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'llPhoneCode'", LinearLayout.class);
    target.vPhoneCode = Utils.findRequiredViewAsType(source, R.id.v_phone_code, "field 'vPhoneCode'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_lingyu, "method 'onClick'");
    // The row is kept so that unbind can take its listener off again.
    viewLlLingyu = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // moved on, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share one onClick, which receives the clicked row and can tell them apart
        // by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nianxian, "method 'onClick'");
    viewLlNianxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    viewLlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JusticeRuzhuActivity2 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so even a partly finished unbind counts as
    // done.
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.etName = null;
    target.rgGender = null;
    target.genderNan = null;
    target.genderNv = null;
    target.etZhicheng = null;
    target.tv_city = null;
    target.et_phone = null;
    target.etCode = null;
    target.btn_getcode = null;
    target.tvLingyu = null;
    target.tvNianxian = null;
    target.ivJianjie = null;
    target.erJianjie = null;
    target.erRongyu = null;
    target.mgvShanchang = null;
    target.pic_rongyu = null;
    target.doBtn = null;
    target.llPhone = null;
    target.vPhone = null;
    target.llPhoneCode = null;
    target.vPhoneCode = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the rows no
    // longer keep the activity reachable.
    viewLlLingyu.setOnClickListener(null);
    viewLlLingyu = null;
    viewLlNianxian.setOnClickListener(null);
    viewLlNianxian = null;
    viewLlCity.setOnClickListener(null);
    viewLlCity = null;
  }
}

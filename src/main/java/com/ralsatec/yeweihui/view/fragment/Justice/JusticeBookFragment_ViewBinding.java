/*
 * Finds each view of a JusticeBookFragment layout by resource id, checks its type and stores it in
 * the matching fragment field. unbind later sets those fields to null so the fragment stops
 * holding the views. The constructor must run against the inflated view before any field is used,
 * and each binding can be unbound only once.
 */
package com.ralsatec.yeweihui.view.fragment.Justice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyGridView;

public class JusticeBookFragment_ViewBinding implements Unbinder {
  private JusticeBookFragment target;

  public JusticeBookFragment_ViewBinding(JusticeBookFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the given field, if the id is missing or the view has
    // another class, so the layout must contain all nine ids below.
    target.juTypeTv = Utils.findRequiredViewAsType(source, R.id.ju_type_tv, "field 'juTypeTv'", TextView.class);
    target.lcIdSp = Utils.findRequiredViewAsType(source, R.id.lc_id_sp, "field 'lcIdSp'", Spinner.class);
    target.liContentEt = Utils.findRequiredViewAsType(source, R.id.li_content_et, "field 'liContentEt'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.ssTv = Utils.findRequiredViewAsType(source, R.id.ss_tv, "field 'ssTv'", TextView.class);
    target.ssOpen1 = Utils.findRequiredViewAsType(source, R.id.ss_open1, "field 'ssOpen1'", RadioButton.class);
    target.ssOpen2 = Utils.findRequiredViewAsType(source, R.id.ss_open2, "field 'ssOpen2'", RadioButton.class);
    target.rgSsclass = Utils.findRequiredViewAsType(source, R.id.rg_ssclass, "field 'rgSsclass'", RadioGroup.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.doBtn, "field 'doBtn'", Button.class);
  }

  @Override
  public void unbind() {
    JusticeBookFragment target = this.target;
    // A second call finds target already null and throws, which makes the binding single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.juTypeTv = null;
    target.lcIdSp = null;
    target.liContentEt = null;
    target.picGridview = null;
    target.ssTv = null;
    target.ssOpen1 = null;
    target.ssOpen2 = null;
    target.rgSsclass = null;
    target.doBtn = null;
  }
}

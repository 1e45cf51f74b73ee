/*
 * Connects each view field of AdiActivity to the view with the matching id under a root view, and
 * clears those fields again. The one-argument constructor uses the activity window's decor view as
 * the root and passes it to the two-argument constructor, which does the lookups. unbind reverses
 * the binding field by field. The target reference is the only state, and it doubles as the marker
 * that binding is still active.
 */
package com.ralsatec.yeweihui.view.activity.ad;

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
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyScrollView;

public class AdiActivity_ViewBinding implements Unbinder {
  private AdiActivity target;

  /**
   * Uses the decor view, so every id in the activity's current content can be found. The content
   * view must therefore be set before this runs.
   */
  public AdiActivity_ViewBinding(AdiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed: a missing id, or a view of another class, makes the call
   * fail. This means any layout bound here must contain all 29 ids with the declared view types.
   */
  public AdiActivity_ViewBinding(AdiActivity target, View source) {
    this.target = target;

    // The string passed with each lookup names the target field, so a failure points to the field
    // that could not be bound.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.adiTitle = Utils.findRequiredViewAsType(source, R.id.adi_title, "field 'adiTitle'", TextView.class);
    target.titleD1 = Utils.findRequiredViewAsType(source, R.id.title_d1, "field 'titleD1'", TextView.class);
    target.titleD2 = Utils.findRequiredViewAsType(source, R.id.title_d2, "field 'titleD2'", TextView.class);
    target.adiContent = Utils.findRequiredViewAsType(source, R.id.adi_content, "field 'adiContent'", EditText.class);
    target.titleD3 = Utils.findRequiredViewAsType(source, R.id.title_d3, "field 'titleD3'", TextView.class);
    target.titleD4 = Utils.findRequiredViewAsType(source, R.id.title_d4, "field 'titleD4'", TextView.class);
    target.shareBtnAdi = Utils.findRequiredViewAsType(source, R.id.share_btn_adi, "field 'shareBtnAdi'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.adiLinear01 = Utils.findRequiredViewAsType(source, R.id.adi_linear01, "field 'adiLinear01'", LinearLayout.class);
    target.adiVillageTitle = Utils.findRequiredViewAsType(source, R.id.adi_village_title, "field 'adiVillageTitle'", TextView.class);
    target.adiInstr = Utils.findRequiredViewAsType(source, R.id.adi_instr, "field 'adiInstr'", EditText.class);
    target.adiDateTitle = Utils.findRequiredViewAsType(source, R.id.adi_date_title, "field 'adiDateTitle'", TextView.class);
    target.adiVillageTitle2 = Utils.findRequiredViewAsType(source, R.id.adi_village_title2, "field 'adiVillageTitle2'", TextView.class);
    target.adiLinear02 = Utils.findRequiredViewAsType(source, R.id.adi_linear02, "field 'adiLinear02'", LinearLayout.class);
    target.pointBtn = Utils.findRequiredViewAsType(source, R.id.pointBtn, "field 'pointBtn'", ImageView.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", MyScrollView.class);
    target.radioa = Utils.findRequiredViewAsType(source, R.id.radioa, "field 'radioa'", RadioButton.class);
    target.radiob = Utils.findRequiredViewAsType(source, R.id.radiob, "field 'radiob'", RadioButton.class);
    target.radioc = Utils.findRequiredViewAsType(source, R.id.radioc, "field 'radioc'", RadioButton.class);
    target.radiod = Utils.findRequiredViewAsType(source, R.id.radiod, "field 'radiod'", RadioButton.class);
    target.rGroup = Utils.findRequiredViewAsType(source, R.id.r_group, "field 'rGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing it, so the fields can still be reached after
    // the reference is gone.
    AdiActivity target = this.target;
    // A second call finds the reference already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null, so the activity holds no views after
    // unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.logo = null;
    target.adiTitle = null;
    target.titleD1 = null;
    target.titleD2 = null;
    target.adiContent = null;
    target.titleD3 = null;
    target.titleD4 = null;
    target.shareBtnAdi = null;
    target.emptyLayout = null;
    target.adiLinear01 = null;
    target.adiVillageTitle = null;
    target.adiInstr = null;
    target.adiDateTitle = null;
    target.adiVillageTitle2 = null;
    target.adiLinear02 = null;
    target.pointBtn = null;
    target.myScrollview = null;
    target.radioa = null;
    target.radiob = null;
    target.radioc = null;
    target.radiod = null;
    target.rGroup = null;
  }
}

/*
 * Connects the annotated view fields of Village_detail_fragment_view_linear to views found by id,
 * and clears them again later. The two-argument constructor does every lookup against source,
 * which ButterKnife.bind(this, view) supplies as the inflated layout. The one-argument form
 * searches the target itself, so its children must already be attached. unbind nulls each bound
 * field and refuses a second call. Fields that the panel fills with findViewById, such as
 * centerFragment3 and bannerPa, are not touched here.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class Village_detail_fragment_view_linear_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private Village_detail_fragment_view_linear target;

  /**
   * Uses the target as both the owner of the fields and the root of the search.
   */
  public Village_detail_fragment_view_linear_ViewBinding(Village_detail_fragment_view_linear target) {
    this(target, target);
  }

  /**
   * Each lookup throws at once if its id is absent under source or the view is not of the given
   * class. The description string supplies the field name for the error message, so a layout
   * change that drops or retypes one of these views fails here rather than as a later null.
   */
  public Village_detail_fragment_view_linear_ViewBinding(Village_detail_fragment_view_linear target,
      View source) {
    this.target = target;

    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    target.rightAmountTitle = Utils.findRequiredViewAsType(source, R.id.right_amount_title, "field 'rightAmountTitle'", TextView.class);
    target.leftFrame = Utils.findRequiredViewAsType(source, R.id.leftFrame, "field 'leftFrame'", LinearLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rightFrame = Utils.findRequiredViewAsType(source, R.id.rightFrame, "field 'rightFrame'", LinearLayout.class);
    // This field is assigned again by the panel's own findViewById with the same id.
    target.centerFrame = Utils.findRequiredViewAsType(source, R.id.centerFrame, "field 'centerFrame'", PercentLinearLayout.class);
    target.leftFrameBa = Utils.findRequiredViewAsType(source, R.id.leftFrame_ba, "field 'leftFrameBa'", LinearLayout.class);
    target.rightFrameBa = Utils.findRequiredViewAsType(source, R.id.rightFrame_ba, "field 'rightFrameBa'", LinearLayout.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    target.leftNum = Utils.findRequiredViewAsType(source, R.id.left_num, "field 'leftNum'", GridView.class);
    target.rightNum = Utils.findRequiredViewAsType(source, R.id.right_num, "field 'rightNum'", GridView.class);
    target.leftFrameContent = Utils.findRequiredViewAsType(source, R.id.leftFrame_content, "field 'leftFrameContent'", LinearLayout.class);
    target.newBtn01 = Utils.findRequiredViewAsType(source, R.id.new_btn_01, "field 'newBtn01'", ImageButton.class);
    target.newBtn02 = Utils.findRequiredViewAsType(source, R.id.new_btn_02, "field 'newBtn02'", ImageButton.class);
    target.rightAmountTitle1 = Utils.findRequiredViewAsType(source, R.id.right_amount_title1, "field 'rightAmountTitle1'", TextView.class);
    target.leftTitle3 = Utils.findRequiredViewAsType(source, R.id.left_title3, "field 'leftTitle3'", TextView.class);
    target.leftNum3 = Utils.findRequiredViewAsType(source, R.id.left_num3, "field 'leftNum3'", GridView.class);
    target.rightAmountTitle2 = Utils.findRequiredViewAsType(source, R.id.right_amount_title2, "field 'rightAmountTitle2'", TextView.class);
    target.leftBtn3 = Utils.findRequiredViewAsType(source, R.id.left_btn3, "field 'leftBtn3'", Button.class);
    target.leftFrameContent3 = Utils.findRequiredViewAsType(source, R.id.leftFrame_content3, "field 'leftFrameContent3'", LinearLayout.class);
    target.leftFrame3 = Utils.findRequiredViewAsType(source, R.id.leftFrame3, "field 'leftFrame3'", LinearLayout.class);
    target.rightTitle3 = Utils.findRequiredViewAsType(source, R.id.right_title3, "field 'rightTitle3'", TextView.class);
    target.rightNum3 = Utils.findRequiredViewAsType(source, R.id.right_num3, "field 'rightNum3'", GridView.class);
    target.rightAmountTitle3 = Utils.findRequiredViewAsType(source, R.id.right_amount_title3, "field 'rightAmountTitle3'", TextView.class);
    target.rightBtn3 = Utils.findRequiredViewAsType(source, R.id.right_btn3, "field 'rightBtn3'", Button.class);
    target.rightFrame3 = Utils.findRequiredViewAsType(source, R.id.rightFrame3, "field 'rightFrame3'", LinearLayout.class);
    target.centerFrame4 = Utils.findRequiredViewAsType(source, R.id.centerFrame4, "field 'centerFrame4'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target lets the following lines still clear fields on
    // the object after the binding has let go of it.
    Village_detail_fragment_view_linear target = this.target;
    // A second call throws instead of silently doing nothing, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any code in the panel that reads these fields sees null.
    target.leftTitle = null;
    target.rightAmountTitle = null;
    target.leftFrame = null;
    target.rightTitle = null;
    target.rightFrame = null;
    target.centerFrame = null;
    target.leftFrameBa = null;
    target.rightFrameBa = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.leftNum = null;
    target.rightNum = null;
    target.leftFrameContent = null;
    target.newBtn01 = null;
    target.newBtn02 = null;
    target.rightAmountTitle1 = null;
    target.leftTitle3 = null;
    target.leftNum3 = null;
    target.rightAmountTitle2 = null;
    target.leftBtn3 = null;
    target.leftFrameContent3 = null;
    target.leftFrame3 = null;
    target.rightTitle3 = null;
    target.rightNum3 = null;
    target.rightAmountTitle3 = null;
    target.rightBtn3 = null;
    target.rightFrame3 = null;
    target.centerFrame4 = null;
  }
}

/*
 * Connects the views of the member-position layout to the fields of
 * AddYeweihuiOkManageMemberActivity and later clears them again. The one-argument constructor
 * takes the window's decor view as the search root and passes it to the two-argument constructor.
 * That constructor looks up each id under the root with a class check and assigns it to the
 * matching field. This covers the labels, the member text views, the three edit fields, the three
 * radio pairs, the OK button and the empty layout. unbind sets the same fields to null and works
 * only once per binding object.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class AddYeweihuiOkManageMemberActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null so that a second call can be detected.
   */
  private AddYeweihuiOkManageMemberActivity target;

  public AddYeweihuiOkManageMemberActivity_ViewBinding(AddYeweihuiOkManageMemberActivity target) {
    // The decor view covers the whole window, so views anywhere in the activity's content can be
    // found; the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddYeweihuiOkManageMemberActivity_ViewBinding(AddYeweihuiOkManageMemberActivity target,
      View source) {
    this.target = target;

    // Every lookup must succeed with the stated class, or construction stops with an error that
    // names the quoted field. The layout ids and these classes must stay in step with the
    // activity's field types.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.vmName = Utils.findRequiredViewAsType(source, R.id.vm_name, "field 'vmName'", TextView.class);
    target.leftTv1 = Utils.findRequiredViewAsType(source, R.id.left_tv1, "field 'leftTv1'", TextView.class);
    target.vmBuilding = Utils.findRequiredViewAsType(source, R.id.vm_building, "field 'vmBuilding'", TextView.class);
    target.leftTv2 = Utils.findRequiredViewAsType(source, R.id.left_tv2, "field 'leftTv2'", TextView.class);
    target.vmNo = Utils.findRequiredViewAsType(source, R.id.vm_no, "field 'vmNo'", TextView.class);
    target.leftTv3 = Utils.findRequiredViewAsType(source, R.id.left_tv3, "field 'leftTv3'", TextView.class);
    target.vmTel = Utils.findRequiredViewAsType(source, R.id.vm_tel, "field 'vmTel'", TextView.class);
    target.leftTv4 = Utils.findRequiredViewAsType(source, R.id.left_tv4, "field 'leftTv4'", TextView.class);
    target.vomName = Utils.findRequiredViewAsType(source, R.id.vom_name, "field 'vomName'", EditText.class);
    target.leftTv5 = Utils.findRequiredViewAsType(source, R.id.left_tv5, "field 'leftTv5'", TextView.class);
    target.vomContent = Utils.findRequiredViewAsType(source, R.id.vom_content, "field 'vomContent'", EditText.class);
    target.leftTv6 = Utils.findRequiredViewAsType(source, R.id.left_tv6, "field 'leftTv6'", TextView.class);
    target.vomOrder = Utils.findRequiredViewAsType(source, R.id.vom_order, "field 'vomOrder'", EditText.class);
    target.leftTv7 = Utils.findRequiredViewAsType(source, R.id.left_tv7, "field 'leftTv7'", TextView.class);
    // The activity's listeners rely on each radio pair being bound here; without them the choice
    // values would never be set.
    target.vomLook0 = Utils.findRequiredViewAsType(source, R.id.vom_look0, "field 'vomLook0'", RadioButton.class);
    target.vomLook1 = Utils.findRequiredViewAsType(source, R.id.vom_look1, "field 'vomLook1'", RadioButton.class);
    target.leftTv8 = Utils.findRequiredViewAsType(source, R.id.left_tv8, "field 'leftTv8'", TextView.class);
    target.vomOk0 = Utils.findRequiredViewAsType(source, R.id.vom_ok0, "field 'vomOk0'", RadioButton.class);
    target.vomOk1 = Utils.findRequiredViewAsType(source, R.id.vom_ok1, "field 'vomOk1'", RadioButton.class);
    target.leftTv9 = Utils.findRequiredViewAsType(source, R.id.left_tv9, "field 'leftTv9'", TextView.class);
    target.vomManage0 = Utils.findRequiredViewAsType(source, R.id.vom_manage0, "field 'vomManage0'", RadioButton.class);
    target.vomManage1 = Utils.findRequiredViewAsType(source, R.id.vom_manage1, "field 'vomManage1'", RadioButton.class);
    // The assignment order here does not matter, because each lookup is independent of the others.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    AddYeweihuiOkManageMemberActivity target = this.target;
    // After the first unbind target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field releases the view references, so the activity no longer holds
    // views after unbinding. Any field added to the constructor needs a matching null here.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.leftTv = null;
    target.vmName = null;
    target.leftTv1 = null;
    target.vmBuilding = null;
    target.leftTv2 = null;
    target.vmNo = null;
    target.leftTv3 = null;
    target.vmTel = null;
    target.leftTv4 = null;
    target.vomName = null;
    target.leftTv5 = null;
    target.vomContent = null;
    target.leftTv6 = null;
    target.vomOrder = null;
    target.leftTv7 = null;
    target.vomLook0 = null;
    target.vomLook1 = null;
    target.leftTv8 = null;
    target.vomOk0 = null;
    target.vomOk1 = null;
    target.leftTv9 = null;
    target.vomManage0 = null;
    target.vomManage1 = null;
    target.okBtn = null;
    target.emptyLayout = null;
  }
}

/*
 * Attaches each view field of MyEditMemberActivity to the widget with the matching resource id,
 * and clears those fields again on unbind. The constructor looks up every field under one root
 * view and casts it to the field's widget type. unbind sets the same fields back to null and may
 * run only once. The one-argument form searches from the activity window's decor view, so the
 * activity's content view must already be set when it runs.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MyEditMemberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here means the bindings have already been
   * cleared, and that is how a second unbind call is detected.
   */
  private MyEditMemberActivity target;

  public MyEditMemberActivity_ViewBinding(MyEditMemberActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  public MyEditMemberActivity_ViewBinding(MyEditMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the requested
    // class, and its error message includes the quoted field name; for example, a layout without
    // R.id.backBtn stops construction with a message naming field 'backBtn'.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    // top_title must be a Button here, and top_add below must be one too, so the layout has to
    // declare matching widget types or the cast check fails.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.statusBtn = Utils.findRequiredViewAsType(source, R.id.status_btn, "field 'statusBtn'", Button.class);
    target.usersIcoLabelTv = Utils.findRequiredViewAsType(source, R.id.users_ico_label_tv, "field 'usersIcoLabelTv'", TextView.class);
    target.vmUsersIcoImg = Utils.findRequiredViewAsType(source, R.id.vm_users_ico_img, "field 'vmUsersIcoImg'", ImageButton.class);
    target.vmNameLabelTv = Utils.findRequiredViewAsType(source, R.id.vm_name_label_tv, "field 'vmNameLabelTv'", TextView.class);
    target.vmNameEt = Utils.findRequiredViewAsType(source, R.id.vm_name_et, "field 'vmNameEt'", EditText.class);
    target.vmBuildingLabelTv = Utils.findRequiredViewAsType(source, R.id.vm_building_label_tv, "field 'vmBuildingLabelTv'", TextView.class);
    target.vmBuildingEt = Utils.findRequiredViewAsType(source, R.id.vm_building_et, "field 'vmBuildingEt'", EditText.class);
    target.vmNoLabelTv = Utils.findRequiredViewAsType(source, R.id.vm_no_label_tv, "field 'vmNoLabelTv'", TextView.class);
    target.vmNoEt = Utils.findRequiredViewAsType(source, R.id.vm_no_et, "field 'vmNoEt'", EditText.class);
    target.vmAreaLabelTv = Utils.findRequiredViewAsType(source, R.id.vm_area_label_tv, "field 'vmAreaLabelTv'", TextView.class);
    target.vmAreaEt = Utils.findRequiredViewAsType(source, R.id.vm_area_et, "field 'vmAreaEt'", EditText.class);
    target.vmCertpicLabelTv = Utils.findRequiredViewAsType(source, R.id.vm_certpic_label_tv, "field 'vmCertpicLabelTv'", TextView.class);
    target.vmCertpicImg = Utils.findRequiredViewAsType(source, R.id.vm_certpic_img, "field 'vmCertpicImg'", ImageButton.class);
    target.vmPicLabelTv = Utils.findRequiredViewAsType(source, R.id.vm_pic_label_tv, "field 'vmPicLabelTv'", TextView.class);
    target.vmPicImg = Utils.findRequiredViewAsType(source, R.id.vm_pic_img, "field 'vmPicImg'", ImageButton.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.do_btn, "field 'doBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // The activity is copied into a local variable before the field is cleared, so the lines below
    // can still reach it.
    MyEditMemberActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing, which makes double teardown
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops this activity's references to its widgets after teardown; any
    // later access through these fields hits null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.statusBtn = null;
    target.usersIcoLabelTv = null;
    target.vmUsersIcoImg = null;
    target.vmNameLabelTv = null;
    target.vmNameEt = null;
    target.vmBuildingLabelTv = null;
    target.vmBuildingEt = null;
    target.vmNoLabelTv = null;
    target.vmNoEt = null;
    target.vmAreaLabelTv = null;
    target.vmAreaEt = null;
    target.vmCertpicLabelTv = null;
    target.vmCertpicImg = null;
    target.vmPicLabelTv = null;
    target.vmPicImg = null;
    target.doBtn = null;
  }
}

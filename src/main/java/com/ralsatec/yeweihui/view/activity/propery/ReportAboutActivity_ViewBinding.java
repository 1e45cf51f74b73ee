/*
 * Binds the report form's header, input fields, picture grid, confirm button and empty-state
 * layout from a view tree into fields of ReportAboutActivity, and later clears them. The
 * constructor resolves every view by resource id under a root view. unbind() nulls those fields
 * and drops the activity reference, so each instance can be unbound only once.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class ReportAboutActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null means the bindings were already cleared.
   */
  private ReportAboutActivity target;

  public ReportAboutActivity_ViewBinding(ReportAboutActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches the whole tree under source; a missing id or a view of another type
   * throws, and the quoted field name appears in the error message.
   */
  public ReportAboutActivity_ViewBinding(ReportAboutActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.pepoleEdit = Utils.findRequiredViewAsType(source, R.id.pepole_edit, "field 'pepoleEdit'", EditText.class);
    target.companyEdit = Utils.findRequiredViewAsType(source, R.id.company_edit, "field 'companyEdit'", EditText.class);
    target.villageEdit = Utils.findRequiredViewAsType(source, R.id.village_edit, "field 'villageEdit'", EditText.class);
    target.houseEdit = Utils.findRequiredViewAsType(source, R.id.house_edit, "field 'houseEdit'", EditText.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // Copying and then clearing the reference first makes a second unbind() hit the null check and
    // throw rather than run again.
    ReportAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views once the bindings are
    // cleared.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.pepoleEdit = null;
    target.companyEdit = null;
    target.villageEdit = null;
    target.houseEdit = null;
    target.telEdit = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
  }
}

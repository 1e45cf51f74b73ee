/*
 * Binds the views of the repair-detail handling screen into fields of the activity, and releases
 * them again. One of the two constructors looks up each view under a root view and stores it in
 * the matching field of the target activity. unbind later clears those fields, so the activity no
 * longer holds the view tree through them. Every lookup is required, so the activity's layout must
 * be set before a constructor runs.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.ui.SlideSwitch;

public class ProperyReportRepairDetailHandleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind call; a null value here means the
   * bindings were already released.
   */
  private ProperyReportRepairDetailHandleActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window
   * content, including the activity's own layout.
   */
  public ProperyReportRepairDetailHandleActivity_ViewBinding(
      ProperyReportRepairDetailHandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below goes through Utils.findRequiredViewAsType. It throws an
   * IllegalStateException naming the field when the id is absent under source, and a cast error
   * when the view has another class. A layout change that drops or retypes a view therefore fails
   * here, not later as a null field.
   */
  public ProperyReportRepairDetailHandleActivity_ViewBinding(
      ProperyReportRepairDetailHandleActivity target, View source) {
    this.target = target;

    // The quoted text only appears in that exception message; the field name and the view id can
    // differ, as the emptyLayout line shows.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'titleLabel'", TextView.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", Button.class);
    target.companyTitleLabel = Utils.findRequiredViewAsType(source, R.id.company_title_label, "field 'companyTitleLabel'", TextView.class);
    target.companyTitleBtn = Utils.findRequiredViewAsType(source, R.id.company_title_btn, "field 'companyTitleBtn'", Button.class);
    target.villageTitleLabel = Utils.findRequiredViewAsType(source, R.id.village_title_label, "field 'villageTitleLabel'", TextView.class);
    target.villageTitleBtn = Utils.findRequiredViewAsType(source, R.id.village_title_btn, "field 'villageTitleBtn'", Button.class);
    target.houseNoTitleLabel = Utils.findRequiredViewAsType(source, R.id.house_no_title_label, "field 'houseNoTitleLabel'", TextView.class);
    target.houseNoTitleBtn = Utils.findRequiredViewAsType(source, R.id.house_no_title_btn, "field 'houseNoTitleBtn'", Button.class);
    target.telTitleLabel = Utils.findRequiredViewAsType(source, R.id.tel_title_label, "field 'telTitleLabel'", TextView.class);
    target.telTitleBtn = Utils.findRequiredViewAsType(source, R.id.tel_title_btn, "field 'telTitleBtn'", Button.class);
    target.contentTitleLabel = Utils.findRequiredViewAsType(source, R.id.content_title_label, "field 'contentTitleLabel'", TextView.class);
    target.repairContent = Utils.findRequiredViewAsType(source, R.id.repair_content, "field 'repairContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAcceptTv = Utils.findRequiredViewAsType(source, R.id.tv_accept_tv, "field 'tvAcceptTv'", TextView.class);
    target.tvAcceptTime = Utils.findRequiredViewAsType(source, R.id.tv_accept_time, "field 'tvAcceptTime'", TextView.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.pshAcceptcontentT = Utils.findRequiredViewAsType(source, R.id.psh_acceptcontent_t, "field 'pshAcceptcontentT'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_btn, "field 'acceptBtn'", Button.class);
    // The id here is emptyLayoutHandle while the field is emptyLayout; renaming either side needs
    // this line changed to match.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayoutHandle, "field 'emptyLayout'", EmptyLayout.class);
    target.switchm = Utils.findRequiredViewAsType(source, R.id.switchm, "field 'switchm'", SlideSwitch.class);
    target.acceptContentLinear = Utils.findRequiredViewAsType(source, R.id.accept_content_linear, "field 'acceptContentLinear'", LinearLayout.class);
    target.contentLinear = Utils.findRequiredViewAsType(source, R.id.content_linear, "field 'contentLinear'", LinearLayout.class);
    target.okLinear = Utils.findRequiredViewAsType(source, R.id.ok_linear, "field 'okLinear'", LinearLayout.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", MyListView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has a
    // reference while the binding already reports itself as released.
    ProperyReportRepairDetailHandleActivity target = this.target;
    // A second unbind call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is reset here; a field added there needs a matching line
    // here, or the activity keeps that view after unbinding.
    target.listView = null;
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleLabel = null;
    target.titleBtn = null;
    target.companyTitleLabel = null;
    target.companyTitleBtn = null;
    target.villageTitleLabel = null;
    target.villageTitleBtn = null;
    target.houseNoTitleLabel = null;
    target.houseNoTitleBtn = null;
    target.telTitleLabel = null;
    target.telTitleBtn = null;
    target.contentTitleLabel = null;
    target.repairContent = null;
    target.tvTime = null;
    target.tvAcceptTv = null;
    target.tvAcceptTime = null;
    target.tvtitle = null;
    target.pshAcceptcontentT = null;
    target.contentEdit = null;
    target.acceptBtn = null;
    target.emptyLayout = null;
    target.switchm = null;
    target.acceptContentLinear = null;
    target.contentLinear = null;
    target.okLinear = null;
    target.picGridview = null;
    target.listView2 = null;
  }
}

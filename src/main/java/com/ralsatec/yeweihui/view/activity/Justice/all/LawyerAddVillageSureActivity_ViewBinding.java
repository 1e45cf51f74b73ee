/*
 * Connects the eight views of LawyerAddVillageSureActivity to its fields with ButterKnife and
 * clears them again on unbind. None of these bindings attach listeners, because the activity sets
 * its own click handlers in initEvent, so only the field references need releasing. The fields are
 * null until binding runs.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LawyerAddVillageSureActivity_ViewBinding implements Unbinder {
  private LawyerAddVillageSureActivity target;

  /**
   * Binds against the window's decor view, which contains the activity's content layout.
   */
  public LawyerAddVillageSureActivity_ViewBinding(LawyerAddVillageSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view is of a different type.
   */
  public LawyerAddVillageSureActivity_ViewBinding(LawyerAddVillageSureActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
    target.centerLiner = Utils.findRequiredViewAsType(source, R.id.centerLiner, "field 'centerLiner'", LinearLayout.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  /**
   * This releases only the field references, since this class attached no listeners; a second call
   * throws because target is already null.
   */
  @Override
  public void unbind() {
    LawyerAddVillageSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.tvAddress = null;
    target.idFlowlayout = null;
    target.btBottom = null;
    target.centerLiner = null;
    target.tv_select_num = null;
    target.tv_desc = null;
  }
}

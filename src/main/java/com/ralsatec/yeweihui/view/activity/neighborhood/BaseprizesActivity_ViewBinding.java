/*
 * Finds the views of BaseprizesActivity's layout by resource id and writes them into that
 * activity's fields, then clears those fields again when unbind runs. The one-argument constructor
 * hands the window's decor view to the two-argument constructor, and that constructor fills twenty
 * fields in one pass. Each lookup is required, so a missing id or a view of the wrong class stops
 * construction with an exception that names the field. The activity's fields are the only shared
 * state: the constructor sets them and unbind nulls them, and unbind may run only once per
 * binding.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;

public class BaseprizesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; unbind sets it to null, which marks the binding as
   * spent.
   */
  private BaseprizesActivity target;

  /**
   * Searches the whole window, so the activity must already have set its content view; otherwise
   * every required lookup fails at once.
   */
  public BaseprizesActivity_ViewBinding(BaseprizesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order and stop at the first failure, which leaves any earlier fields
   * already assigned on the activity.
   */
  public BaseprizesActivity_ViewBinding(BaseprizesActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The banner must be a BGABanner or a subclass of it; a plain view under this id fails the
    // type check even though the id is found.
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.bpSponsorTv = Utils.findRequiredViewAsType(source, R.id.bp_sponsor_tv, "field 'bpSponsorTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.doBaseprizezBtn = Utils.findRequiredViewAsType(source, R.id.do_baseprizez_btn, "field 'doBaseprizezBtn'", Button.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", Button.class);
    target.memberGv = Utils.findRequiredViewAsType(source, R.id.member_gv, "field 'memberGv'", GridView.class);
    target.successGv = Utils.findRequiredViewAsType(source, R.id.success_gv, "field 'successGv'", GridView.class);
    target.successLiner = Utils.findRequiredViewAsType(source, R.id.success_liner, "field 'successLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local first lets the guard and the clearing work on the same
    // reference.
    BaseprizesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views makes a second unbind call throw instead of
    // clearing the activity again.
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity keeps no reference to the
    // views after unbinding; a field added to the constructor needs a matching line in this list.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.titleTv = null;
    target.timeTv = null;
    target.bpSponsorTv = null;
    target.contentTv = null;
    target.listView = null;
    target.doBaseprizezBtn = null;
    target.moreTv = null;
    target.memberGv = null;
    target.successGv = null;
    target.successLiner = null;
  }
}

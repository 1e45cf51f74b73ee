/*
 * Finds eleven views by resource id within a root view, stores them in the matching fields of a
 * ShowPartyOnlineApplicationActivity, and sets them back to null in unbind. The one-argument
 * constructor searches the window's decor view, so it must run after setContentView. target keeps
 * the activity until unbind, which may run only once.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class ShowPartyOnlineApplicationActivity_ViewBinding implements Unbinder {
  private ShowPartyOnlineApplicationActivity target;

  public ShowPartyOnlineApplicationActivity_ViewBinding(ShowPartyOnlineApplicationActivity target) {
    // The decor view is the root that holds the content tree set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPartyOnlineApplicationActivity_ViewBinding(ShowPartyOnlineApplicationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The layout must supply gridview_view as a GridViewWithHeaderAndFooter and bga_refresh as a
    // BGARefreshLayout, or binding throws here.
    target.gridviewView = Utils.findRequiredViewAsType(source, R.id.gridview_view, "field 'gridviewView'", GridViewWithHeaderAndFooter.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowPartyOnlineApplicationActivity target = this.target;
    // A null target means the fields were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.gridviewView = null;
    target.bgaRefresh = null;
    target.countTv = null;
  }
}

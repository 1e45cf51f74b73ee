/*
 * Connects CityLinkageActivity's five annotated fields to the views of its layout and clears them
 * again in unbind. Each view is looked up by id under the root and its type is checked. No click
 * handlers are set here; the activity attaches its own.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class CityLinkageActivity_ViewBinding implements Unbinder {
  private CityLinkageActivity target;

  /**
   * Searches from the window's decor view, so it must run after setContentView.
   */
  public CityLinkageActivity_ViewBinding(CityLinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityLinkageActivity_ViewBinding(CityLinkageActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    CityLinkageActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.layoutHeader = null;
    target.listView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
  }
}

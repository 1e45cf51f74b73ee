/*
 * Connects KnowledgepartyActivity's annotated fields to views from its layout and later releases
 * them. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each id in the given source and assigns the cast view to the matching
 * field. unbind clears the target and every field, so the activity no longer references those
 * views.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class KnowledgepartyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as released.
   */
  private KnowledgepartyActivity target;

  public KnowledgepartyActivity_ViewBinding(KnowledgepartyActivity target) {
    // The window's decor view holds the whole content hierarchy, so every id in the activity's
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgepartyActivity_ViewBinding(KnowledgepartyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class. The quoted field name is used in that error message, so a layout
    // change that drops one of these ids fails here at bind time.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.bgaKnowledgepartyRefresh = Utils.findRequiredViewAsType(source, R.id.bga_knowledgeparty_refresh, "field 'bgaKnowledgepartyRefresh'", BGARefreshLayout.class);
    target.titleColumuTv = Utils.findRequiredViewAsType(source, R.id.title_columu_tv, "field 'titleColumuTv'", TextView.class);
    target.btnColumuMore = Utils.findRequiredViewAsType(source, R.id.btn_columu_more, "field 'btnColumuMore'", Button.class);
    target.columuGridview = Utils.findRequiredViewAsType(source, R.id.columu_gridview, "field 'columuGridview'", GridView.class);
    target.titlePointsTv = Utils.findRequiredViewAsType(source, R.id.title_points_tv, "field 'titlePointsTv'", TextView.class);
    target.btnPointsMore = Utils.findRequiredViewAsType(source, R.id.btn_points_more, "field 'btnPointsMore'", Button.class);
    target.recyclerKnowledgepartyhotRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_knowledgepartyhot_recycler, "field 'recyclerKnowledgepartyhotRecycler'", RecyclerView.class);
    target.pointsKnowledgepartyRecycler = Utils.findRequiredViewAsType(source, R.id.pointsKnowledgeparty_Recycler, "field 'pointsKnowledgepartyRecycler'", RecyclerView.class);
    target.pointsKnowledgepartyReftesh = Utils.findRequiredViewAsType(source, R.id.pointsKnowledgepartyReftesh, "field 'pointsKnowledgepartyReftesh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    KnowledgepartyActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so even a partly finished
    // unbind leaves the binding marked as released.
    this.target = null;

    // Each field is set back to null, so the views can be collected once the activity lets them
    // go.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.titleTv = null;
    target.btnMore = null;
    target.bgaKnowledgepartyRefresh = null;
    target.titleColumuTv = null;
    target.btnColumuMore = null;
    target.columuGridview = null;
    target.titlePointsTv = null;
    target.btnPointsMore = null;
    target.recyclerKnowledgepartyhotRecycler = null;
    target.pointsKnowledgepartyRecycler = null;
    target.pointsKnowledgepartyReftesh = null;
  }
}

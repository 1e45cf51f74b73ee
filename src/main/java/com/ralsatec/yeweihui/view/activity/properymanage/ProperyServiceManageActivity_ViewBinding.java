/*
 * Fills the thirty view fields of the service-management activity from its layout and releases
 * them again, under Butterknife's Unbinder contract. These cover the title bar, a banner, several
 * list, grid and recycler views, a refresh layout and an empty-state layout. The constructor
 * resolves each resource id inside the given root view and casts the result to the field's
 * declared class. unbind() nulls exactly the fields the constructor set, and it may run only once
 * per binding.
 */
package com.ralsatec.yeweihui.view.activity.properymanage;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class ProperyServiceManageActivity_ViewBinding implements Unbinder {
  private ProperyServiceManageActivity target;

  /**
   * Uses the decor view of the activity's window as the search root, which works only once the
   * activity's layout has been set on that window.
   */
  public ProperyServiceManageActivity_ViewBinding(ProperyServiceManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment looks its id up under source and checks the view's class. If a view is absent
   * or has a different class, binding stops with an exception that names the field, and the fields
   * after it stay unset.
   */
  public ProperyServiceManageActivity_ViewBinding(ProperyServiceManageActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    // Unlike the member screen's binding, top_add must be a Button here, so this activity's layout
    // has to declare it with that class.
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.moreProperyMemberBtn = Utils.findRequiredViewAsType(source, R.id.more_propery_member_btn, "field 'moreProperyMemberBtn'", TextView.class);
    // The field name differs from its id, gridview_manage_member_propery, and the view must be the
    // app's MyGridView class.
    target.gridviewManage = Utils.findRequiredViewAsType(source, R.id.gridview_manage_member_propery, "field 'gridviewManage'", MyGridView.class);
    target.applyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyBtn'", Button.class);
    target.villageSueListView = Utils.findRequiredViewAsType(source, R.id.village_sue_listView, "field 'villageSueListView'", ListView.class);
    target.villageSue = Utils.findRequiredViewAsType(source, R.id.village_sue, "field 'villageSue'", LinearLayout.class);
    target.moreLackBtn = Utils.findRequiredViewAsType(source, R.id.more_lack_btn, "field 'moreLackBtn'", TextView.class);
    target.mRecyclerViewLackPublic = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_lack_public, "field 'mRecyclerViewLackPublic'", RecyclerView.class);
    target.moreRepairBtn = Utils.findRequiredViewAsType(source, R.id.more_repair_btn, "field 'moreRepairBtn'", TextView.class);
    target.mRecyclerViewRepairAdd = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewRepairAdd, "field 'mRecyclerViewRepairAdd'", RecyclerView.class);
    // This is the only refresh layout bound for this screen, and it belongs to the repair list
    // above it.
    target.bgaRefreshRepairadd = Utils.findRequiredViewAsType(source, R.id.bga_refresh_Repairadd, "field 'bgaRefreshRepairadd'", BGARefreshLayout.class);
    target.moreServiceaddBtn = Utils.findRequiredViewAsType(source, R.id.more_serviceadd_btn, "field 'moreServiceaddBtn'", TextView.class);
    target.mRecyclerViewValueAdd = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewValueAdd, "field 'mRecyclerViewValueAdd'", RecyclerView.class);
    target.moreWorkBtn = Utils.findRequiredViewAsType(source, R.id.more_work_btn, "field 'moreWorkBtn'", TextView.class);
    target.mRecyclerViewWork = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewWork, "field 'mRecyclerViewWork'", RecyclerView.class);
    target.moreConvenienceServiceBtn = Utils.findRequiredViewAsType(source, R.id.more_convenience_service_btn, "field 'moreConvenienceServiceBtn'", TextView.class);
    target.mRecyclerViewConvenienceService = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewConvenienceService, "field 'mRecyclerViewConvenienceService'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // A second grid, bound as a plain GridView, unlike gridviewManage above.
    target.gridviewAmountProperyCount = Utils.findRequiredViewAsType(source, R.id.gridview_amount_propery_count, "field 'gridviewAmountProperyCount'", GridView.class);
    target.titleContentTv = Utils.findRequiredViewAsType(source, R.id.title_content_tv, "field 'titleContentTv'", TextView.class);
    target.scoreBtn = Utils.findRequiredViewAsType(source, R.id.score_btn, "field 'scoreBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ProperyServiceManageActivity target = this.target;
    // Throws on a repeated call because the first call cleared target; the local copy lets the
    // fields below still be nulled after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirty fields the constructor bound, which releases the activity's references
    // to the views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.titleTv = null;
    target.moreProperyMemberBtn = null;
    target.gridviewManage = null;
    target.applyBtn = null;
    target.villageSueListView = null;
    target.villageSue = null;
    target.moreLackBtn = null;
    target.mRecyclerViewLackPublic = null;
    target.moreRepairBtn = null;
    target.mRecyclerViewRepairAdd = null;
    target.bgaRefreshRepairadd = null;
    target.moreServiceaddBtn = null;
    target.mRecyclerViewValueAdd = null;
    target.moreWorkBtn = null;
    target.mRecyclerViewWork = null;
    target.moreConvenienceServiceBtn = null;
    target.mRecyclerViewConvenienceService = null;
    target.emptyLayout = null;
    target.gridviewAmountProperyCount = null;
    target.titleContentTv = null;
    target.scoreBtn = null;
  }
}

/*
 * Binds the views of ProperyServiceManageFragment's layout to that fragment's fields and later
 * releases them. The constructor resolves thirty-four view ids against the inflated root and
 * stores each view in a field of the target. These include the top bar, a banner, grid, list and
 * recycler views with their "more" text views, one refresh layout, an empty layout and title
 * texts. unbind() nulls the same fields in the same order and drops the target, so the fragment
 * must not use these fields after that call and must not call it twice.
 */
package com.ralsatec.yeweihui.view.fragment.properyoamanage;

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

public class ProperyServiceManageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind() sets it to null and uses that null to detect a
   * repeated call.
   */
  private ProperyServiceManageFragment target;

  public ProperyServiceManageFragment_ViewBinding(ProperyServiceManageFragment target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the field. Any layout used with this fragment must therefore
    // contain all thirty-four views with exactly these classes.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    // Here top_add is read as a Button, while POaManageMemberFragment's binding reads the same id
    // as an ImageButton. Each fragment's layout must supply the class its own binding asks for.
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The banner is read as a BGABanner, so the view with id bannerAd must be that class or a
    // subclass of it.
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.moreProperyMemberBtn = Utils.findRequiredViewAsType(source, R.id.more_propery_member_btn, "field 'moreProperyMemberBtn'", TextView.class);
    // The field name does not follow the id, so search for R.id.gridview_manage_member_propery
    // when tracing this grid in the layout.
    target.gridviewManage = Utils.findRequiredViewAsType(source, R.id.gridview_manage_member_propery, "field 'gridviewManage'", GridView.class);
    target.applyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyBtn'", Button.class);
    target.villageSueListView = Utils.findRequiredViewAsType(source, R.id.village_sue_listView, "field 'villageSueListView'", ListView.class);
    target.villageListSueLinear = Utils.findRequiredViewAsType(source, R.id.village_list_sue_linear, "field 'villageListSueLinear'", LinearLayout.class);
    target.villageSue = Utils.findRequiredViewAsType(source, R.id.village_sue, "field 'villageSue'", LinearLayout.class);
    target.moreLackBtn = Utils.findRequiredViewAsType(source, R.id.more_lack_btn, "field 'moreLackBtn'", TextView.class);
    target.mRecyclerViewLackPublic = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_lack_public, "field 'mRecyclerViewLackPublic'", RecyclerView.class);
    target.moreRepairBtn = Utils.findRequiredViewAsType(source, R.id.more_repair_btn, "field 'moreRepairBtn'", TextView.class);
    target.mRecyclerViewRepairAdd = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewRepairAdd, "field 'mRecyclerViewRepairAdd'", RecyclerView.class);
    // Only one BGARefreshLayout is bound here, the one with id bga_refresh_Repairadd. The other
    // recycler views get no refresh layout from this binding.
    target.bgaRefreshRepairadd = Utils.findRequiredViewAsType(source, R.id.bga_refresh_Repairadd, "field 'bgaRefreshRepairadd'", BGARefreshLayout.class);
    target.moreServiceaddBtn = Utils.findRequiredViewAsType(source, R.id.more_serviceadd_btn, "field 'moreServiceaddBtn'", TextView.class);
    target.mRecyclerViewValueAdd = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewValueAdd, "field 'mRecyclerViewValueAdd'", RecyclerView.class);
    target.moreWorkBtn = Utils.findRequiredViewAsType(source, R.id.more_work_btn, "field 'moreWorkBtn'", TextView.class);
    target.mRecyclerViewWork = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewWork, "field 'mRecyclerViewWork'", RecyclerView.class);
    target.moreConvenienceServiceBtn = Utils.findRequiredViewAsType(source, R.id.more_convenience_service_btn, "field 'moreConvenienceServiceBtn'", TextView.class);
    target.mRecyclerViewConvenienceService = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewConvenienceService, "field 'mRecyclerViewConvenienceService'", RecyclerView.class);
    // The EmptyLayout comes from the project's custom package, so that widget class must be the
    // one placed in the layout under this id.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.gridviewAmountProperyCount = Utils.findRequiredViewAsType(source, R.id.gridview_amount_propery_count, "field 'gridviewAmountProperyCount'", GridView.class);
    target.titleContentTv = Utils.findRequiredViewAsType(source, R.id.title_content_tv, "field 'titleContentTv'", TextView.class);
    target.tvTitleV2 = Utils.findRequiredViewAsType(source, R.id.tv_title_v2, "field 'tvTitleV2'", TextView.class);
    target.tvTitleV1 = Utils.findRequiredViewAsType(source, R.id.tv_title_v1, "field 'tvTitleV1'", TextView.class);
    target.villageIcoSueLinear = Utils.findRequiredViewAsType(source, R.id.village_ico_sue_linear, "field 'villageIcoSueLinear'", LinearLayout.class);
    // The last lookup. If any earlier lookup threw, the fields after it stay unassigned and the
    // fragment gets no Unbinder.
    target.scoreBtn = Utils.findRequiredViewAsType(source, R.id.score_btn, "field 'scoreBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ProperyServiceManageFragment target = this.target;
    // A second unbind() throws here instead of running the clear again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the fragment from holding views after its view is destroyed.
    // The list mirrors the constructor, so a field added there must be added here as well.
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
    target.villageListSueLinear = null;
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
    target.tvTitleV2 = null;
    target.tvTitleV1 = null;
    target.villageIcoSueLinear = null;
    target.scoreBtn = null;
  }
}

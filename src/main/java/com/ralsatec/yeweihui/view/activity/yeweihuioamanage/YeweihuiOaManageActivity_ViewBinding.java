/*
 * Connects YeweihuiOaManageActivity to the views of its layout. The constructor looks up a fixed
 * list of view ids in a source view, casts each view to the type of its field, and stores it in
 * that field of the activity. unbind later sets those same fields back to null. Every lookup goes
 * through ButterKnife's Utils.findRequiredViewAsType, which throws an IllegalStateException naming
 * the field when an id is absent from the layout or the view has another type. The activity's
 * layout must therefore already be set when binding runs. The target reference is the only state
 * kept between binding and unbinding.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class YeweihuiOaManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how unbind detects that it
   * was already called.
   */
  private YeweihuiOaManageActivity target;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * view, or every lookup below fails.
   */
  public YeweihuiOaManageActivity_ViewBinding(YeweihuiOaManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field of the target must match a view of the stated class in source; the quoted text is
   * used only in the exception message when a lookup fails. The assignments write straight into
   * the activity's fields, so those fields cannot be private.
   */
  public YeweihuiOaManageActivity_ViewBinding(YeweihuiOaManageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.moreMemberBtn = Utils.findRequiredViewAsType(source, R.id.more_member_btn, "field 'moreMemberBtn'", TextView.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recycler_view, "field 'memberRecyclerView'", RecyclerView.class);
    // incentive_num is bound as a plain GridView while gridview below uses MyGridView; the class
    // given in each lookup must be the view's own class or a superclass of it, or the cast fails.
    target.incentive_num = Utils.findRequiredViewAsType(source, R.id.incentive_num, "field 'incentive_num'", GridView.class);
    target.properyFundBtn = Utils.findRequiredViewAsType(source, R.id.propery_fund_btn, "field 'properyFundBtn'", Button.class);
    target.mainMemberBtn = Utils.findRequiredViewAsType(source, R.id.main_member_btn, "field 'mainMemberBtn'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.moreFinanceBtn = Utils.findRequiredViewAsType(source, R.id.more_finance_btn, "field 'moreFinanceBtn'", TextView.class);
    target.financeRecyclerView = Utils.findRequiredViewAsType(source, R.id.finance_recycler_view, "field 'financeRecyclerView'", RecyclerView.class);
    target.yeweihuiNum = Utils.findRequiredViewAsType(source, R.id.yeweihui_num, "field 'yeweihuiNum'", GridView.class);
    target.yeweihuiFundBtn = Utils.findRequiredViewAsType(source, R.id.yeweihui_fund_btn, "field 'yeweihuiFundBtn'", Button.class);
    target.applyYeweihuiBtn = Utils.findRequiredViewAsType(source, R.id.apply_yeweihui_btn, "field 'applyYeweihuiBtn'", Button.class);
    target.moreChapterBtn = Utils.findRequiredViewAsType(source, R.id.more_chapter_btn, "field 'moreChapterBtn'", TextView.class);
    target.chapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_recycler_view, "field 'chapterRecyclerView'", RecyclerView.class);
    target.activityAddBtn = Utils.findRequiredViewAsType(source, R.id.activity_add_btn, "field 'activityAddBtn'", TextView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", RecyclerView.class);
    target.disussAddBtn = Utils.findRequiredViewAsType(source, R.id.disuss_add_btn, "field 'disussAddBtn'", TextView.class);
    target.discussRecyclerView = Utils.findRequiredViewAsType(source, R.id.discuss_recycler_view, "field 'discussRecyclerView'", RecyclerView.class);
    target.buildingAddBtn = Utils.findRequiredViewAsType(source, R.id.building_add_btn, "field 'buildingAddBtn'", TextView.class);
    target.buildingRecyclerView = Utils.findRequiredViewAsType(source, R.id.building_recycler_view, "field 'buildingRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.properyStimulateBtn = Utils.findRequiredViewAsType(source, R.id.propery_stimulate_btn, "field 'properyStimulateBtn'", Button.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    // Each field bound in the constructor is set back to null here; a view added to one list must
    // also be added to the other.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.moreMemberBtn = null;
    target.memberRecyclerView = null;
    target.incentive_num = null;
    target.properyFundBtn = null;
    target.mainMemberBtn = null;
    target.gridview = null;
    target.moreFinanceBtn = null;
    target.financeRecyclerView = null;
    target.yeweihuiNum = null;
    target.yeweihuiFundBtn = null;
    target.applyYeweihuiBtn = null;
    target.moreChapterBtn = null;
    target.chapterRecyclerView = null;
    target.activityAddBtn = null;
    target.activityRecyclerView = null;
    target.disussAddBtn = null;
    target.discussRecyclerView = null;
    target.buildingAddBtn = null;
    target.buildingRecyclerView = null;
    target.emptyLayout = null;
    target.bgaRefresh = null;
    target.properyStimulateBtn = null;
  }
}

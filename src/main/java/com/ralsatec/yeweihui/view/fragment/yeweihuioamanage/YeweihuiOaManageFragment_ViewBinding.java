/*
 * Connects the main management fragment's thirty view fields to views in its inflated layout, then
 * releases them. The constructor looks up every id under the given root view, casts it to the
 * field's declared class and assigns it to the fragment. unbind reverses this field by field and
 * forgets the fragment. Any added or renamed field has to be changed both in the constructor and
 * in unbind, or it will be missing or keep its view after unbind. Binding must come before the
 * fragment touches these fields, and unbind can run only once per binding.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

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

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaManageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null once unbind has run, and unbind checks this to refuse a second
   * call.
   */
  private YeweihuiOaManageFragment target;

  /**
   * source has to contain every id listed here; ButterKnife's lookup throws IllegalStateException
   * with the quoted field description, for example "field 'bannerAd'", if an id is absent or its
   * view cannot be cast.
   */
  public YeweihuiOaManageFragment_ViewBinding(YeweihuiOaManageFragment target, View source) {
    this.target = target;

    // The first seven lookups cover the same top-bar ids and classes used by the chapter
    // fragment's binding, so both layouts must define them identically.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.moreMemberBtn = Utils.findRequiredViewAsType(source, R.id.more_member_btn, "field 'moreMemberBtn'", Button.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recycler_view, "field 'memberRecyclerView'", RecyclerView.class);
    // incentive_num, gridview and yeweihuiNum are bound as GridView, so the views at those ids
    // must be GridView instances, not plain containers.
    target.incentive_num = Utils.findRequiredViewAsType(source, R.id.incentive_num, "field 'incentive_num'", GridView.class);
    target.mainMemberBtn = Utils.findRequiredViewAsType(source, R.id.main_member_btn, "field 'mainMemberBtn'", Button.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.moreFinanceBtn = Utils.findRequiredViewAsType(source, R.id.more_finance_btn, "field 'moreFinanceBtn'", Button.class);
    target.financeRecyclerView = Utils.findRequiredViewAsType(source, R.id.finance_recycler_view, "field 'financeRecyclerView'", RecyclerView.class);
    target.yeweihuiNum = Utils.findRequiredViewAsType(source, R.id.yeweihui_num, "field 'yeweihuiNum'", GridView.class);
    target.yeweihuiFundBtn = Utils.findRequiredViewAsType(source, R.id.yeweihui_fund_btn, "field 'yeweihuiFundBtn'", Button.class);
    // applyYeweihuiBtn, moreChapterBtn and activityAddBtn are typed as TextView; a Button in the
    // layout would still cast, since Button extends TextView, but the field only exposes TextView
    // methods.
    target.applyYeweihuiBtn = Utils.findRequiredViewAsType(source, R.id.apply_yeweihui_btn, "field 'applyYeweihuiBtn'", TextView.class);
    target.moreChapterBtn = Utils.findRequiredViewAsType(source, R.id.more_chapter_btn, "field 'moreChapterBtn'", TextView.class);
    target.chapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_recycler_view, "field 'chapterRecyclerView'", RecyclerView.class);
    target.activityAddBtn = Utils.findRequiredViewAsType(source, R.id.activity_add_btn, "field 'activityAddBtn'", TextView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", RecyclerView.class);
    // The field name disussAddBtn matches the id disuss_add_btn exactly, so renaming either side
    // breaks the lookup at run time rather than at compile time.
    target.disussAddBtn = Utils.findRequiredViewAsType(source, R.id.disuss_add_btn, "field 'disussAddBtn'", Button.class);
    target.discussRecyclerView = Utils.findRequiredViewAsType(source, R.id.discuss_recycler_view, "field 'discussRecyclerView'", RecyclerView.class);
    target.buildingBtn = Utils.findRequiredViewAsType(source, R.id.building_btn, "field 'buildingBtn'", Button.class);
    target.buildingAddBtn = Utils.findRequiredViewAsType(source, R.id.building_add_btn, "field 'buildingAddBtn'", Button.class);
    target.buildingRecyclerView = Utils.findRequiredViewAsType(source, R.id.building_recycler_view, "field 'buildingRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.properyStimulateBtn = Utils.findRequiredViewAsType(source, R.id.propery_stimulate_btn, "field 'properyStimulateBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local keeps the fragment reachable for nulling its fields after
    // this.target has been cleared.
    YeweihuiOaManageFragment target = this.target;
    // Thrown when unbind is called again after a successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here in the same order; after this the
    // fragment's view fields read as null and must not be dereferenced.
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
    target.buildingBtn = null;
    target.buildingAddBtn = null;
    target.buildingRecyclerView = null;
    target.emptyLayout = null;
    target.properyStimulateBtn = null;
  }
}

/*
 * Connects a home-screen fragment to the widgets in its inflated layout and later disconnects
 * them. The constructor looks up each widget by resource id inside the given root view and stores
 * it in a field of the fragment. unbind reverses this once by setting every one of those fields
 * back to null. The fragment must be constructed with its layout already inflated, and unbind may
 * be called only once per binding instance.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyScrollView;

public class YeweihuiHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null here means the bindings have been
   * cleared, which is how unbind detects a repeated call.
   */
  private YeweihuiHomeFragment target;

  /**
   * source is the root view searched for every id. A missing id or a widget of the wrong class
   * makes the lookup throw. Fields assigned before the failing lookup stay set, so a failed
   * constructor can leave the fragment partly bound.
   */
  public YeweihuiHomeFragment_ViewBinding(YeweihuiHomeFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails. It
    // lets a missing view be traced to the fragment field that needed it.
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    // The banner is checked against the banner widget class from the banner library, so the layout
    // must declare that exact widget type or a subclass of it.
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // The scroll container and its height-holding child are both bound here. They are separate
    // lookups, so either one can fail on its own.
    target.mainScrollHeight = Utils.findRequiredViewAsType(source, R.id.mainScrollHeight, "field 'mainScrollHeight'", LinearLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
    target.financialImg01 = Utils.findRequiredViewAsType(source, R.id.financial_img01, "field 'financialImg01'", LinearLayout.class);
    target.financeBtnNum1 = Utils.findRequiredViewAsType(source, R.id.finance_btn_num1, "field 'financeBtnNum1'", Button.class);
    target.financialImg02 = Utils.findRequiredViewAsType(source, R.id.financial_img02, "field 'financialImg02'", LinearLayout.class);
    target.financeBtnNum2 = Utils.findRequiredViewAsType(source, R.id.finance_btn_num2, "field 'financeBtnNum2'", Button.class);
    target.financeListview = Utils.findRequiredViewAsType(source, R.id.finance_listview, "field 'financeListview'", ListView.class);
    target.chaterImg01 = Utils.findRequiredViewAsType(source, R.id.chater_img01, "field 'chaterImg01'", LinearLayout.class);
    target.chapterBtnNum1 = Utils.findRequiredViewAsType(source, R.id.chapter_btn_num1, "field 'chapterBtnNum1'", Button.class);
    target.chaterImg02 = Utils.findRequiredViewAsType(source, R.id.chater_img02, "field 'chaterImg02'", LinearLayout.class);
    target.chapterBtnNum2 = Utils.findRequiredViewAsType(source, R.id.chapter_btn_num2, "field 'chapterBtnNum2'", Button.class);
    target.chapterListview = Utils.findRequiredViewAsType(source, R.id.chapter_listview, "field 'chapterListview'", ListView.class);
    target.villageMemberMoreBtn = Utils.findRequiredViewAsType(source, R.id.village_member_more_btn, "field 'villageMemberMoreBtn'", Button.class);
    target.gridviewMemberList = Utils.findRequiredViewAsType(source, R.id.gridview_member_list, "field 'gridviewMemberList'", GridView.class);
    target.villagenewsMoreBtn = Utils.findRequiredViewAsType(source, R.id.villagenews_more_btn, "field 'villagenewsMoreBtn'", Button.class);
    target.villageNewsListview = Utils.findRequiredViewAsType(source, R.id.village_news_listview, "field 'villageNewsListview'", ListView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the widget fields are cleared. A second
    // call therefore finds null and throws instead of silently running twice.
    YeweihuiHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer keeps its view hierarchy reachable. Any
    // fragment code that reads these fields after unbind will see null.
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.rightBar = null;
    target.leftBtn = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.emptyLayout = null;
    target.mainScrollHeight = null;
    target.mainScroll = null;
    target.financialImg01 = null;
    target.financeBtnNum1 = null;
    target.financialImg02 = null;
    target.financeBtnNum2 = null;
    target.financeListview = null;
    target.chaterImg01 = null;
    target.chapterBtnNum1 = null;
    target.chaterImg02 = null;
    target.chapterBtnNum2 = null;
    target.chapterListview = null;
    target.villageMemberMoreBtn = null;
    target.gridviewMemberList = null;
    target.villagenewsMoreBtn = null;
    target.villageNewsListview = null;
  }
}

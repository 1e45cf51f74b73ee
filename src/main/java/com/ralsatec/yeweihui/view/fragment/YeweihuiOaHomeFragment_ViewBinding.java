/*
 * Binds the widgets of the committee office home screen to fields of its fragment and releases
 * them again. The constructor finds each widget by resource id under the supplied root view and
 * assigns it, checking it against the expected class. It covers header bars, counters, list and
 * grid views, text-based "more" links and a recycler list. unbind clears the same set of fields in
 * one pass and marks the binding as spent so it cannot be undone twice.
 */
package com.ralsatec.yeweihui.view.fragment;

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

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyScrollView;

public class YeweihuiOaHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind relies on this to reject a
   * second call.
   */
  private YeweihuiOaHomeFragment target;

  /**
   * Every lookup is required: if the layout under source lacks an id, or the widget there is not
   * of the listed class, the lookup throws. Assignments made before that point remain on the
   * fragment.
   */
  public YeweihuiOaHomeFragment_ViewBinding(YeweihuiOaHomeFragment target, View source) {
    this.target = target;

    // Several ids here, such as the left, title, content and right bars, are the same ones looked
    // up by the other home fragment's binding. A layout change to those ids affects both screens.
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.lineConstiute = Utils.findRequiredViewAsType(source, R.id.lineConstiute, "field 'lineConstiute'", LinearLayout.class);
    target.gridviewCenter = Utils.findRequiredViewAsType(source, R.id.gridview_center, "field 'gridviewCenter'", GridView.class);
    target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rankBtn, "field 'rankBtn'", Button.class);
    target.mainScrollHeight = Utils.findRequiredViewAsType(source, R.id.mainScrollHeight, "field 'mainScrollHeight'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
    target.financialImg01 = Utils.findRequiredViewAsType(source, R.id.financial_img01, "field 'financialImg01'", LinearLayout.class);
    target.financialImg02 = Utils.findRequiredViewAsType(source, R.id.financial_img02, "field 'financialImg02'", LinearLayout.class);
    target.chaterImg01 = Utils.findRequiredViewAsType(source, R.id.chater_img01, "field 'chaterImg01'", LinearLayout.class);
    target.chaterImg02 = Utils.findRequiredViewAsType(source, R.id.chater_img02, "field 'chaterImg02'", LinearLayout.class);
    // The lookup checks this id against ListView, so the layout must use a ListView or a subclass
    // of it here.
    target.orderThe = Utils.findRequiredViewAsType(source, R.id.orderThe, "field 'orderThe'", ListView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.manageBtn = Utils.findRequiredViewAsType(source, R.id.manage_btn, "field 'manageBtn'", Button.class);
    target.financeBtnNum1 = Utils.findRequiredViewAsType(source, R.id.finance_btn_num1, "field 'financeBtnNum1'", Button.class);
    target.financeBtnNum2 = Utils.findRequiredViewAsType(source, R.id.finance_btn_num2, "field 'financeBtnNum2'", Button.class);
    target.chapterBtnNum1 = Utils.findRequiredViewAsType(source, R.id.chapter_btn_num1, "field 'chapterBtnNum1'", Button.class);
    target.chapterBtnNum2 = Utils.findRequiredViewAsType(source, R.id.chapter_btn_num2, "field 'chapterBtnNum2'", Button.class);
    target.moveBtnOkMemberConstiute = Utils.findRequiredViewAsType(source, R.id.moveBtnOkMemberConstiute, "field 'moveBtnOkMemberConstiute'", Button.class);
    target.comeFinancailLinear = Utils.findRequiredViewAsType(source, R.id.come_financail_linear, "field 'comeFinancailLinear'", LinearLayout.class);
    target.outFinancailLinear = Utils.findRequiredViewAsType(source, R.id.out_financail_linear, "field 'outFinancailLinear'", LinearLayout.class);
    target.outChaterLinear = Utils.findRequiredViewAsType(source, R.id.out_chater_linear, "field 'outChaterLinear'", LinearLayout.class);
    target.inChaterLinear = Utils.findRequiredViewAsType(source, R.id.in_chater_linear, "field 'inChaterLinear'", LinearLayout.class);
    // These "more" and action entries are bound as TextView, unlike the counters above, which are
    // bound as Button. Changing a widget's tag in the layout means changing the class named here
    // as well.
    target.financeMoreHomeBtn = Utils.findRequiredViewAsType(source, R.id.finance_more_home_btn, "field 'financeMoreHomeBtn'", TextView.class);
    target.chapterMoreHomeBtn = Utils.findRequiredViewAsType(source, R.id.chapter_more_home_btn, "field 'chapterMoreHomeBtn'", TextView.class);
    target.ordertheMoreBtn = Utils.findRequiredViewAsType(source, R.id.orderthe_moreBtn, "field 'ordertheMoreBtn'", TextView.class);
    target.yeweihuiBtn = Utils.findRequiredViewAsType(source, R.id.yeweihui_btn, "field 'yeweihuiBtn'", TextView.class);
    target.activityAddBtn = Utils.findRequiredViewAsType(source, R.id.activity_add_btn, "field 'activityAddBtn'", TextView.class);
    // The recycler list comes from the androidx RecyclerView. A layout that still declares an
    // older support-library class under this id would fail the type check.
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it first makes unbind one-shot. A repeated call
    // reaches the throw instead of clearing fields again.
    YeweihuiOaHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the fragment's references to its widgets. Every binding made in
    // the constructor is mirrored here, so a field added to the constructor needs a matching line
    // in this list.
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.rightBar = null;
    target.topBar = null;
    target.lineConstiute = null;
    target.gridviewCenter = null;
    target.rankBtn = null;
    target.mainScrollHeight = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.financialImg01 = null;
    target.financialImg02 = null;
    target.chaterImg01 = null;
    target.chaterImg02 = null;
    target.orderThe = null;
    target.backBtn = null;
    target.manageBtn = null;
    target.financeBtnNum1 = null;
    target.financeBtnNum2 = null;
    target.chapterBtnNum1 = null;
    target.chapterBtnNum2 = null;
    target.moveBtnOkMemberConstiute = null;
    target.comeFinancailLinear = null;
    target.outFinancailLinear = null;
    target.outChaterLinear = null;
    target.inChaterLinear = null;
    target.financeMoreHomeBtn = null;
    target.chapterMoreHomeBtn = null;
    target.ordertheMoreBtn = null;
    target.yeweihuiBtn = null;
    target.activityAddBtn = null;
    target.activityRecyclerView = null;
  }
}

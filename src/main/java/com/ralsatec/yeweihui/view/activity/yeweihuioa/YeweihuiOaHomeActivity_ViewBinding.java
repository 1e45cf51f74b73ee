/*
 * Binds the views of the OA home activity's layout into that activity's fields, and later clears
 * them. The constructor looks up each view by id under a root view, casts it to the field's
 * declared type, and stores it on the target activity. unbind() releases the target and sets every
 * bound field back to null. The view lookups only succeed once the activity's content view has
 * been set, and unbind can run only once per binding.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.ui.MyScrollView;

public class YeweihuiOaHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays set from construction until unbind(), and
   * null here marks a binding that has already been cleared.
   */
  private YeweihuiOaHomeActivity target;

  /**
   * Uses the window's decor view as the search root so the lookups cover the whole activity
   * layout. This expects setContentView to have run already; otherwise the required views are
   * absent and the first lookup throws.
   */
  public YeweihuiOaHomeActivity_ViewBinding(YeweihuiOaHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the view by id under source and casts it to the given
   * class. If the view is missing or has an incompatible type, it throws with the quoted field
   * name in the message. A failure partway through leaves the fields assigned before it set on the
   * target.
   */
  public YeweihuiOaHomeActivity_ViewBinding(YeweihuiOaHomeActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.lineConstiute = Utils.findRequiredViewAsType(source, R.id.lineConstiute, "field 'lineConstiute'", LinearLayout.class);
    target.gridviewCenter = Utils.findRequiredViewAsType(source, R.id.gridview_center, "field 'gridviewCenter'", GridView.class);
    target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rankBtn, "field 'rankBtn'", Button.class);
    target.mainScrollHeight = Utils.findRequiredViewAsType(source, R.id.mainScrollHeight, "field 'mainScrollHeight'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // Custom widget types such as this scroll view must match the class used in the layout XML, or
    // the cast inside the lookup fails.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
    target.hoursemanager_moreBtn = Utils.findRequiredViewAsType(source, R.id.hoursemanager_moreBtn, "field 'hoursemanager_moreBtn'", TextView.class);
    target.rcv_hourse = Utils.findRequiredViewAsType(source, R.id.rcv_hourse, "field 'rcv_hourse'", RecyclerView.class);
    target.orderThe = Utils.findRequiredViewAsType(source, R.id.orderThe, "field 'orderThe'", MyListView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.manageBtn = Utils.findRequiredViewAsType(source, R.id.manage_btn, "field 'manageBtn'", TextView.class);
    target.financeBtnNum1 = Utils.findRequiredViewAsType(source, R.id.finance_btn_num1, "field 'financeBtnNum1'", TextView.class);
    target.financeBtnNum2 = Utils.findRequiredViewAsType(source, R.id.finance_btn_num2, "field 'financeBtnNum2'", TextView.class);
    target.chapterBtnNum1 = Utils.findRequiredViewAsType(source, R.id.chapter_btn_num1, "field 'chapterBtnNum1'", TextView.class);
    target.chapterBtnNum2 = Utils.findRequiredViewAsType(source, R.id.chapter_btn_num2, "field 'chapterBtnNum2'", TextView.class);
    target.moveBtnOkMemberConstiute = Utils.findRequiredViewAsType(source, R.id.moveBtnOkMemberConstiute, "field 'moveBtnOkMemberConstiute'", TextView.class);
    target.comeFinancailLinear = Utils.findRequiredViewAsType(source, R.id.come_financail_linear, "field 'comeFinancailLinear'", LinearLayout.class);
    target.outFinancailLinear = Utils.findRequiredViewAsType(source, R.id.out_financail_linear, "field 'outFinancailLinear'", LinearLayout.class);
    target.outChaterLinear = Utils.findRequiredViewAsType(source, R.id.out_chater_linear, "field 'outChaterLinear'", LinearLayout.class);
    target.inChaterLinear = Utils.findRequiredViewAsType(source, R.id.in_chater_linear, "field 'inChaterLinear'", LinearLayout.class);
    target.financeMoreHomeBtn = Utils.findRequiredViewAsType(source, R.id.finance_more_home_btn, "field 'financeMoreHomeBtn'", TextView.class);
    target.chapterMoreHomeBtn = Utils.findRequiredViewAsType(source, R.id.chapter_more_home_btn, "field 'chapterMoreHomeBtn'", TextView.class);
    target.ordertheMoreBtn = Utils.findRequiredViewAsType(source, R.id.orderthe_moreBtn, "field 'ordertheMoreBtn'", TextView.class);
    // The custom grid type is checked the same way as the platform widgets, so the layout must
    // actually declare that grid class for this id.
    target.mgv_yeweihui_member = Utils.findRequiredViewAsType(source, R.id.mgv_yeweihui_member, "field 'mgv_yeweihui_member'", MyGridView.class);
    target.yeweihuiBtn = Utils.findRequiredViewAsType(source, R.id.yeweihui_btn, "field 'yeweihuiBtn'", TextView.class);
    target.activityAddBtn = Utils.findRequiredViewAsType(source, R.id.activity_add_btn, "field 'activityAddBtn'", TextView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", RecyclerView.class);
    // This is the last binding. Any new bound field needs a matching line here and a line that
    // nulls it in unbind().
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local before clearing this.target lets the method still reach the
    // activity to null its fields after the binding is marked cleared.
    YeweihuiOaHomeActivity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The 29 fields assigned in the constructor are all reset, so the activity no longer holds
    // references to its views once the binding is released.
    target.topTitle = null;
    target.lineConstiute = null;
    target.gridviewCenter = null;
    target.rankBtn = null;
    target.mainScrollHeight = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.hoursemanager_moreBtn = null;
    target.rcv_hourse = null;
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
    target.mgv_yeweihui_member = null;
    target.yeweihuiBtn = null;
    target.activityAddBtn = null;
    target.activityRecyclerView = null;
    target.bgaRefresh = null;
  }
}

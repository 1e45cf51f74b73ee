/*
 * Binds the view fields of a HomeInstructionsActivity to views in its layout by resource id, and
 * later releases them. The constructor searches a root view for each id, checks the view's type
 * and stores it in the activity field of that name. unbind sets every one of those fields back to
 * null. The binding keeps only the activity reference, and unbind clears it first, so the object
 * goes from bound to cleared once and cannot be reused.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class HomeInstructionsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind uses it to tell a first call from a repeated
   * one.
   */
  private HomeInstructionsActivity target;

  /**
   * Searches the window's decor view, so each id must exist somewhere in the activity's window.
   * The content view must already be set when this runs, or the lookups throw.
   */
  public HomeInstructionsActivity_ViewBinding(HomeInstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Use this form to search a chosen root instead of the whole window. Each label string only
   * names the field in the error raised when its id is absent or points to a view of another
   * class.
   */
  public HomeInstructionsActivity_ViewBinding(HomeInstructionsActivity target, View source) {
    this.target = target;

    // Each lookup throws rather than storing null, so once the constructor returns every field
    // below holds a view of the stated class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    // topTitle is cast to Button, not TextView, so the layout element with this id must be a
    // Button or a subclass of it.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.gridviewCount01 = Utils.findRequiredViewAsType(source, R.id.gridview_count_01, "field 'gridviewCount01'", GridView.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", Button.class);
    target.loveBtn = Utils.findRequiredViewAsType(source, R.id.love_btn, "field 'loveBtn'", Button.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.useGoodAmountEt = Utils.findRequiredViewAsType(source, R.id.use_good_Amount_et, "field 'useGoodAmountEt'", EditText.class);
    target.addTv1 = Utils.findRequiredViewAsType(source, R.id.add_tv1, "field 'addTv1'", TextView.class);
    target.taxationGoodEt = Utils.findRequiredViewAsType(source, R.id.taxation_good_et, "field 'taxationGoodEt'", EditText.class);
    target.addTv2 = Utils.findRequiredViewAsType(source, R.id.add_tv2, "field 'addTv2'", TextView.class);
    target.tcostGoodEt = Utils.findRequiredViewAsType(source, R.id.tcost_good_et, "field 'tcostGoodEt'", EditText.class);
    target.equalTv2 = Utils.findRequiredViewAsType(source, R.id.equal_tv2, "field 'equalTv2'", TextView.class);
    target.amountGoodEt = Utils.findRequiredViewAsType(source, R.id.amount_good_et, "field 'amountGoodEt'", EditText.class);
    target.useAmountTt = Utils.findRequiredViewAsType(source, R.id.use_Amount_tt, "field 'useAmountTt'", TextView.class);
    target.addTvt1 = Utils.findRequiredViewAsType(source, R.id.add_tvt1, "field 'addTvt1'", TextView.class);
    target.taxationTt = Utils.findRequiredViewAsType(source, R.id.taxation_tt, "field 'taxationTt'", TextView.class);
    target.addTvt2 = Utils.findRequiredViewAsType(source, R.id.add_tvt2, "field 'addTvt2'", TextView.class);
    target.tcostTt = Utils.findRequiredViewAsType(source, R.id.tcost_tt, "field 'tcostTt'", TextView.class);
    target.equalTvt2 = Utils.findRequiredViewAsType(source, R.id.equal_tvt2, "field 'equalTvt2'", TextView.class);
    target.amountTt = Utils.findRequiredViewAsType(source, R.id.amount_tt, "field 'amountTt'", TextView.class);
    target.acTitleTv = Utils.findRequiredViewAsType(source, R.id.ac_title_tv, "field 'acTitleTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.ioTitleTv = Utils.findRequiredViewAsType(source, R.id.io_title_tv, "field 'ioTitleTv'", TextView.class);
    target.ioTitleEt = Utils.findRequiredViewAsType(source, R.id.io_title_et, "field 'ioTitleEt'", EditText.class);
    target.ioNameTv = Utils.findRequiredViewAsType(source, R.id.io_name_tv, "field 'ioNameTv'", TextView.class);
    target.ioNameEt = Utils.findRequiredViewAsType(source, R.id.io_name_et, "field 'ioNameEt'", EditText.class);
    target.ioCardTv = Utils.findRequiredViewAsType(source, R.id.io_card_tv, "field 'ioCardTv'", TextView.class);
    target.ioCardEt = Utils.findRequiredViewAsType(source, R.id.io_card_et, "field 'ioCardEt'", EditText.class);
    target.ioBtnTv = Utils.findRequiredViewAsType(source, R.id.io_btn_tv, "field 'ioBtnTv'", TextView.class);
    // ioBtnEt is looked up as a Button even though its name follows the EditText fields, so its
    // declared type in the activity must accept a Button.
    target.ioBtnEt = Utils.findRequiredViewAsType(source, R.id.io_btn_et, "field 'ioBtnEt'", Button.class);
    // The element with this id must be the app's own EmptyLayout class, or the cast check fails.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.doInstr = Utils.findRequiredViewAsType(source, R.id.do_instr, "field 'doInstr'", TextView.class);
  }

  /**
   * Releases the views so they are not kept alive through the activity's fields after the layout
   * is gone.
   */
  @Override
  public void unbind() {
    HomeInstructionsActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared; the local copy is used for the
    // clears, and the binding holds nothing afterward.
    this.target = null;

    // After this point any code in the activity that reads these fields gets null, so it must not
    // touch them once unbind has run.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.gridviewCount01 = null;
    target.titleBtn = null;
    target.loveBtn = null;
    target.moreBtn = null;
    target.listView = null;
    target.useGoodAmountEt = null;
    target.addTv1 = null;
    target.taxationGoodEt = null;
    target.addTv2 = null;
    target.tcostGoodEt = null;
    target.equalTv2 = null;
    target.amountGoodEt = null;
    target.useAmountTt = null;
    target.addTvt1 = null;
    target.taxationTt = null;
    target.addTvt2 = null;
    target.tcostTt = null;
    target.equalTvt2 = null;
    target.amountTt = null;
    target.acTitleTv = null;
    target.contentEt = null;
    target.ioTitleTv = null;
    target.ioTitleEt = null;
    target.ioNameTv = null;
    target.ioNameEt = null;
    target.ioCardTv = null;
    target.ioCardEt = null;
    target.ioBtnTv = null;
    target.ioBtnEt = null;
    target.emptyLayout = null;
    // This list must stay in step with the constructor's assignments; a field bound there but left
    // out here keeps its view referenced after unbind.
    target.doInstr = null;
  }
}

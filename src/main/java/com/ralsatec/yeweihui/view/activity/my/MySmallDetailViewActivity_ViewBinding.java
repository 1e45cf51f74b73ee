/*
 * Fills all seventeen @BindView fields of MySmallDetailViewActivity, the title-bar views and the
 * label and value TextViews, with the views that have the matching ids. unbind sets the same
 * fields back to null. ButterKnife.bind finds this class by the activity's name plus
 * "_ViewBinding".
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MySmallDetailViewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from bind until unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private MySmallDetailViewActivity target;

  public MySmallDetailViewActivity_ViewBinding(MySmallDetailViewActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MySmallDetailViewActivity_ViewBinding(MySmallDetailViewActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The five tv_ labels and their value views are looked up in pairs. Each lookup throws
    // IllegalStateException with the field name if its id is missing or the view is not a
    // TextView.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.ordernoTv = Utils.findRequiredViewAsType(source, R.id.orderno_tv, "field 'ordernoTv'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MySmallDetailViewActivity target = this.target;
    // A repeat unbind throws here; target is cleared before the fields, so this check also holds
    // on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting all seventeen fields to null drops the activity's references to the views, so any
    // later use of them throws NullPointerException.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.tv1 = null;
    target.typeTv = null;
    target.tv2 = null;
    target.timeTv = null;
    target.tv3 = null;
    target.ordernoTv = null;
    target.tv4 = null;
    target.amountTv = null;
    target.tv5 = null;
    target.contentTv = null;
  }
}

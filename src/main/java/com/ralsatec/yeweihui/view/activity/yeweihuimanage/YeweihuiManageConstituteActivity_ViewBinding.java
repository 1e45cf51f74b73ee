/*
 * Connects YeweihuiManageConstituteActivity's ten view fields, including the member RecyclerView,
 * the BGARefreshLayout and the EmptyLayout, to its layout and releases them again. The constructor
 * searches the source view for each id, casts the match to the field's type and assigns it. unbind
 * nulls the target and then every field, so the activity no longer holds its views.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiManageConstituteActivity_ViewBinding implements Unbinder {
  private YeweihuiManageConstituteActivity target;

  public YeweihuiManageConstituteActivity_ViewBinding(YeweihuiManageConstituteActivity target) {
    // Without a source view the activity's decor view is searched. That view contains the layout
    // only once setContentView has run, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiManageConstituteActivity_ViewBinding(YeweihuiManageConstituteActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a missing id or a wrong type is
    // reported for that field. Every one of these views is required.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ymemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.ymember_recycler_view, "field 'ymemberRecyclerView'", RecyclerView.class);
    target.ymemberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.ymember_bga_refresh, "field 'ymemberBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiManageConstituteActivity target = this.target;
    // Unbinding twice throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.ymemberRecyclerView = null;
    target.ymemberBgaRefresh = null;
    target.emptyLayout = null;
  }
}

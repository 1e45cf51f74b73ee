/*
 * Fills the activity's bound view fields from its layout and clears them again. The one-argument
 * constructor searches the activity's decor view; the two-argument one looks up each id under the
 * given root and fails if a view is missing or of the wrong type. unbind nulls every field and
 * works only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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

public class YeweihuiOaManageGonggaoActivity_ViewBinding implements Unbinder {
  private YeweihuiOaManageGonggaoActivity target;

  public YeweihuiOaManageGonggaoActivity_ViewBinding(YeweihuiOaManageGonggaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiOaManageGonggaoActivity_ViewBinding(YeweihuiOaManageGonggaoActivity target,
      View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a layout missing one of these ids
    // fails at bind time rather than later with a null.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.chapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_recycler_view, "field 'chapterRecyclerView'", RecyclerView.class);
    target.chapterBgaRefresh = Utils.findRequiredViewAsType(source, R.id.chapter_bga_refresh, "field 'chapterBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaManageGonggaoActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of the views in the activity, such as a late network
    // reply touching emptyLayout, meets null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.chapterRecyclerView = null;
    target.chapterBgaRefresh = null;
    target.emptyLayout = null;
  }
}

/*
 * Binds the fragment's view fields by resource id and clears them again. The fragment triggers the
 * constructor through ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so its
 * view fields are non-null only between those two calls. The constructor looks up each id in the
 * inflated source and casts the result to the field's type. unbind nulls the same ten fields, plus
 * the stored target.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaManageYeweihuiNewsFragment_ViewBinding implements Unbinder {
  private YeweihuiOaManageYeweihuiNewsFragment target;

  @UiThread
  public YeweihuiOaManageYeweihuiNewsFragment_ViewBinding(YeweihuiOaManageYeweihuiNewsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type, and the quoted field
    // name goes into that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.yewihuinewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.yewihuinews_recycler_view, "field 'yewihuinewsRecyclerView'", RecyclerView.class);
    target.yewihuinewsBgaRefresh = Utils.findRequiredViewAsType(source, R.id.yewihuinews_bga_refresh, "field 'yewihuinewsBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YeweihuiOaManageYeweihuiNewsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.yewihuinewsRecyclerView = null;
    target.yewihuinewsBgaRefresh = null;
    target.emptyLayout = null;
  }
}

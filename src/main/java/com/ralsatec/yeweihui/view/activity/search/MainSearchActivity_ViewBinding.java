/*
 * Connects the nine view fields of MainSearchActivity to the views with matching ids under one
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root and passes it to the two-argument constructor, which does the lookups. The
 * binding keeps its own reference to the activity, and unbind drops that reference before nulling
 * the fields, so a second unbind throws instead of running again.
 */
package com.ralsatec.yeweihui.view.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class MainSearchActivity_ViewBinding implements Unbinder {
  private MainSearchActivity target;

  /**
   * Searches the window's decor view, so the layout must already be set with setContentView, or
   * each lookup below fails.
   */
  public MainSearchActivity_ViewBinding(MainSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if no view has the id or the view is not of the given
   * class, and the quoted field name goes into that error message.
   */
  public MainSearchActivity_ViewBinding(MainSearchActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.add_village_btn = Utils.findRequiredViewAsType(source, R.id.add_village_btn, "field 'add_village_btn'", TextView.class);
    target.tv_my_search = Utils.findRequiredViewAsType(source, R.id.tv_my_search, "field 'tv_my_search'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local and the field is cleared first, so a repeated call
    // finds null and throws.
    MainSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.etContent = null;
    target.iv_delete = null;
    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.ll_nodata = null;
    target.add_village_btn = null;
    target.tv_my_search = null;
  }
}

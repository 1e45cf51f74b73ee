/*
 * Binds the five view fields of MemberTagFragment from the inflated layout by id. unbind later
 * sets the same fields to null.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class MemberTagFragment_ViewBinding implements Unbinder {
  private MemberTagFragment target;

  /**
   * Each lookup throws when its id is missing or the view has a different class, so a layout
   * mismatch shows up at bind time.
   */
  public MemberTagFragment_ViewBinding(MemberTagFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.textEdit, "field 'textEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    MemberTagFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.tv_search = null;
    target.textEdit = null;
  }
}

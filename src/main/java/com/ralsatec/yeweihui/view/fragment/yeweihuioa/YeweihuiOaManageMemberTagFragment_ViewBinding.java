/*
 * Binds five views of the member tag fragment's layout (a RecyclerView, a BGARefreshLayout, an
 * EmptyLayout, an EditText and a TextView) into the fragment's fields, and clears them again. The
 * constructor finds each view by id under the source view through Utils.findRequiredViewAsType,
 * which fails at once if an id is absent or its view has another type. unbind then sets each of
 * those fields to null, so the fragment must not touch them after unbinding.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaManageMemberTagFragment_ViewBinding implements Unbinder {
  private YeweihuiOaManageMemberTagFragment target;

  public YeweihuiOaManageMemberTagFragment_ViewBinding(YeweihuiOaManageMemberTagFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.textEdit, "field 'textEdit'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaManageMemberTagFragment target = this.target;
    // Clearing target first makes the binding single-use: a second unbind finds null and throws
    // instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.textEdit = null;
    target.tv_search = null;
  }
}

/*
 * Binds the specialty list screen's views to the fields of a NeighborhoodSpecialtyFragment and
 * releases them again. The constructor finds each view by id in the inflated root, and unbind
 * nulls those same fields and drops the target, so unbind may be called only once.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodSpecialtyFragment_ViewBinding implements Unbinder {
  private NeighborhoodSpecialtyFragment target;

  /**
   * Every id here must exist in the layout with a matching type, or ButterKnife's lookup throws
   * IllegalStateException naming the quoted field. mDefineBAGRefreshWithLoadView is not among
   * them; the fragment sets it itself.
   */
  public NeighborhoodSpecialtyFragment_ViewBinding(NeighborhoodSpecialtyFragment target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.recyclerSpecialtyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_specialty_recycler, "field 'recyclerSpecialtyRecycler'", RecyclerView.class);
    target.bgaSpecialtyRefresh = Utils.findRequiredViewAsType(source, R.id.bga_specialty_refresh, "field 'bgaSpecialtyRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword_edit, "field 'keywordEdit'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
  }

  @Override
  public void unbind() {
    NeighborhoodSpecialtyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment sees null view fields, which its reply handler checks before it
    // updates the screen.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.recyclerSpecialtyRecycler = null;
    target.bgaSpecialtyRefresh = null;
    target.emptyLayout = null;
    target.keywordEdit = null;
    target.searchBtn = null;
  }
}

/*
 * Copies twelve views from a view tree into the add-member activity's fields, then clears them in
 * unbind. The one-argument constructor passes the window's decor view to the two-argument one,
 * which does every lookup. unbind may run only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaAddMemberActivity_ViewBinding implements Unbinder {
  private YeweihuiOaAddMemberActivity target;

  public YeweihuiOaAddMemberActivity_ViewBinding(YeweihuiOaAddMemberActivity target) {
    // The decor view is the window's root, so ids are searched across the whole content the
    // activity has set; the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiOaAddMemberActivity_ViewBinding(YeweihuiOaAddMemberActivity target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the given class. The quoted text names the
    // field in the error ButterKnife raises when the id is absent or the view has another type, so
    // the layout must hold all twelve ids.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword_edit, "field 'keywordEdit'", EditText.class);
    target.ymemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.ymember_recycler_view, "field 'ymemberRecyclerView'", RecyclerView.class);
    target.ymemberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.ymember_bga_refresh, "field 'ymemberBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaAddMemberActivity target = this.target;
    // target is copied to a local and the field nulled first, so a second unbind fails here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the old view tree through these bindings.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.keywordEdit = null;
    target.ymemberRecyclerView = null;
    target.ymemberBgaRefresh = null;
    target.emptyLayout = null;
    target.tv_search = null;
  }
}

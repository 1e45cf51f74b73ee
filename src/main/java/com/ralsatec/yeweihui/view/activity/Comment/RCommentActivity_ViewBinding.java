/*
 * Assigns RCommentActivity's bound view fields from a view tree and clears them again on unbind.
 * ButterKnife.bind(this) in onCreate runs this binding after setContentView, so all fifteen views
 * must exist in that layout by then, or binding throws.
 */
package com.ralsatec.yeweihui.view.activity.Comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * Keeps the activity until unbind so the same fields can be set to null later.
 */
public class RCommentActivity_ViewBinding implements Unbinder {
  private RCommentActivity target;

  /**
   * Binds against the window's decor view, so lookups search the whole content set by
   * setContentView.
   */
  public RCommentActivity_ViewBinding(RCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the given class, and the quoted
   * field name appears in that error.
   */
  public RCommentActivity_ViewBinding(RCommentActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCommentRecyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.bgacommentRefresh = Utils.findRequiredViewAsType(source, R.id.bgacomment_refresh, "field 'bgacommentRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentBtn'", Button.class);
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RCommentActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the activity no longer holds its views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.mCommentRecyclerView = null;
    target.bgacommentRefresh = null;
    target.emptyLayout = null;
    target.commentContent = null;
    target.commentBtn = null;
    target.bottomLinear = null;
  }
}

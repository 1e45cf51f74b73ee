/*
 * Fills the view fields of ProperyServiceLackPublicActivity from a view tree, and clears them
 * again. The one-argument constructor uses the window's decor view as the source and passes on to
 * the two-argument one. That constructor looks up eleven ids, and unbind nulls the same eleven
 * fields, once per binding.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ProperyServiceLackPublicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null so that a second unbind can be detected.
   */
  private ProperyServiceLackPublicActivity target;

  public ProperyServiceLackPublicActivity_ViewBinding(ProperyServiceLackPublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProperyServiceLackPublicActivity_ViewBinding(ProperyServiceLackPublicActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the source or its view is not of
    // the given class, and names the quoted field in the error. For example, topAdd is looked up
    // as a Button to match its field type in the activity.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // titleContentTv is the text view that init makes visible when the intent marks the user as a
    // manager.
    target.titleContentTv = Utils.findRequiredViewAsType(source, R.id.title_content_tv, "field 'titleContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProperyServiceLackPublicActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.titleContentTv = null;
  }
}

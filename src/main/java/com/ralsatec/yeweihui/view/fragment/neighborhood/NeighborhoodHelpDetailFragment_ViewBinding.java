/*
 * Binds views for NeighborhoodHelpDetailFragment in the form ButterKnife generates. The
 * constructor looks up seventeen views by id in the inflated layout and assigns each to the
 * matching field of the fragment. unbind later sets those same fields back to null and forgets the
 * fragment.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class NeighborhoodHelpDetailFragment_ViewBinding implements Unbinder {
  private NeighborhoodHelpDetailFragment target;

  /**
   * findRequiredViewAsType fails with an exception naming the field if an id is missing from the
   * layout or has the wrong view type, so every id listed here must exist in the fragment's
   * layout.
   */
  public NeighborhoodHelpDetailFragment_ViewBinding(NeighborhoodHelpDetailFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", TextView.class);
    target.authorBtn = Utils.findRequiredViewAsType(source, R.id.author_btn, "field 'authorBtn'", TextView.class);
    target.authorTitleBtn = Utils.findRequiredViewAsType(source, R.id.author_title_btn, "field 'authorTitleBtn'", TextView.class);
    target.timeTitleBtn = Utils.findRequiredViewAsType(source, R.id.time_title_btn, "field 'timeTitleBtn'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.do_btn, "field 'doBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.listViewHelp = Utils.findRequiredViewAsType(source, R.id.listViewHelp, "field 'listViewHelp'", MyListView.class);
  }

  @Override
  public void unbind() {
    NeighborhoodHelpDetailFragment target = this.target;
    // target is cleared right after the check, so a second unbind call throws
    // IllegalStateException instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, leaving the fragment no references to
    // the destroyed view hierarchy.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleBtn = null;
    target.authorBtn = null;
    target.authorTitleBtn = null;
    target.timeTitleBtn = null;
    target.contentTv = null;
    target.listView = null;
    target.doBtn = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.listViewHelp = null;
  }
}

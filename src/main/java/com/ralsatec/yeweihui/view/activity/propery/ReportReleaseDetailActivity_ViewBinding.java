/*
 * Looks up thirteen views of a ReportReleaseDetailActivity by resource id, assigns them to the
 * activity's fields, and clears them on unbind. The top-bar ids and types are the same as those
 * bound for ReportReleaseActivity. title_tv, time_btn, content_btn, listView and emptyLayout are
 * the views the detail screen fills from the server reply.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class ReportReleaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses a null value to reject a repeat call.
   */
  private ReportReleaseDetailActivity target;

  public ReportReleaseDetailActivity_ViewBinding(ReportReleaseDetailActivity target) {
    // Searching the decor view requires the content layout to be set already, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ReportReleaseDetailActivity_ViewBinding(ReportReleaseDetailActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // Each declared type must match the layout: listView has to be a MyListView and emptyLayout an
    // EmptyLayout, or the lookup throws and names the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeLabelBtn = Utils.findRequiredViewAsType(source, R.id.time_label_btn, "field 'timeLabelBtn'", TextView.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", TextView.class);
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.content_btn, "field 'contentBtn'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ReportReleaseDetailActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are cleared, callbacks the activity still has queued, such as its Handler
    // reply or the delayed list refresh, would see null fields.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.timeLabelBtn = null;
    target.timeBtn = null;
    target.contentBtn = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}

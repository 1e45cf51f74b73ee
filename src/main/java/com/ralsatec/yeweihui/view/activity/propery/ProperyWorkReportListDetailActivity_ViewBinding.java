/*
 * Connects the detail screen's view fields to views in its layout by id, and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as the root. Every
 * lookup is required and typed, so a missing id or a type mismatch throws an exception while
 * binding. For example, binding fails if top_add is not an ImageButton. The activity must bind
 * before it touches any field, as onCreate does right after setContentView.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ProperyWorkReportListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which lets a second call be detected.
   */
  private ProperyWorkReportListDetailActivity target;

  public ProperyWorkReportListDetailActivity_ViewBinding(
      ProperyWorkReportListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProperyWorkReportListDetailActivity_ViewBinding(ProperyWorkReportListDetailActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'imgBtn'", CircleImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'authorTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    // Every field the activity reads in init and mainLoyout is set by the time this constructor
    // returns.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ProperyWorkReportListDetailActivity target = this.target;
    // Calling unbind twice throws instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared, so view references do not outlive the
    // binding; a reply that arrives afterwards would find these fields null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.title = null;
    target.imgBtn = null;
    target.authorTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}

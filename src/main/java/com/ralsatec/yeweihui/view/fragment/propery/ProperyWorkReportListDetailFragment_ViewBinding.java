/*
 * Binds the detail fragment's header bar, report text views, list and empty-state layout from an
 * inflated view into that fragment's fields, and clears them again. The constructor must run
 * before those fields are read. unbind may run only once per instance, and afterwards the
 * fragment's view fields are null.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.view.View;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class ProperyWorkReportListDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. A null value marks the bindings as already cleared.
   */
  private ProperyWorkReportListDetailFragment target;

  @UiThread
  public ProperyWorkReportListDetailFragment_ViewBinding(ProperyWorkReportListDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup searches the given view tree by id and casts the result to the requested type.
    // ButterKnife throws an IllegalStateException naming the quoted field if the id is absent or
    // the view has another type, so the layout must contain all fourteen ids.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'imgBtn'", ImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'authorTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ProperyWorkReportListDetailFragment target = this.target;
    // A second call throws rather than silently doing nothing, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released while the fragment object lives on. Any
    // code that reads these fields after unbind sees null.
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

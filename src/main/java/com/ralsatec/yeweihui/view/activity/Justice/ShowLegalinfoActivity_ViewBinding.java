/*
 * Binds the views of ShowLegalinfoActivity's layout onto its package-visible fields and clears
 * them again through the Unbinder contract. Construction looks up each id under the given root
 * view and stores the cast result on the target, so the activity's layout must already be set.
 * unbind then drops every reference and may be called only once.
 */
package com.ralsatec.yeweihui.view.activity.Justice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class ShowLegalinfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs, and is null afterwards; that null is how a second
   * unbind is detected.
   */
  private ShowLegalinfoActivity target;

  @UiThread
  public ShowLegalinfoActivity_ViewBinding(ShowLegalinfoActivity target) {
    // Uses the window's decor view as the lookup root, so any id inside the content set by
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLegalinfoActivity_ViewBinding(ShowLegalinfoActivity target, View source) {
    this.target = target;

    // Each lookup is a required binding: ButterKnife throws an IllegalStateException naming the
    // field if the id is absent or the view has another type, so a layout change shows up at bind
    // time rather than later.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // Both picture lists are bound as MyListView, so the layout must declare that exact class for
    // these ids or the cast check fails.
    target.listViewPic = Utils.findRequiredViewAsType(source, R.id.listViewPic, "field 'listViewPic'", MyListView.class);
    target.titleLabelRTv = Utils.findRequiredViewAsType(source, R.id.title_label_r_tv, "field 'titleLabelRTv'", TextView.class);
    target.contentRTv = Utils.findRequiredViewAsType(source, R.id.content_r_tv, "field 'contentRTv'", TextView.class);
    target.rListViewPic = Utils.findRequiredViewAsType(source, R.id.rListViewPic, "field 'rListViewPic'", MyListView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLegalinfoActivity target = this.target;
    // A target that is already null means unbind already ran, and the call fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The back-reference is cleared before the fields so that even a partly failed unbind counts
    // as done.
    this.target = null;

    // Nulling the fields lets the views be collected with the layout; the activity must not touch
    // them after unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.contentTv = null;
    target.listViewPic = null;
    target.titleLabelRTv = null;
    target.contentRTv = null;
    target.rListViewPic = null;
    target.time_tv = null;
  }
}

/*
 * Connects the activity's annotated view fields to views found by id in a root view, and clears
 * them again later. The one-argument constructor uses the window's decor view as that root. unbind
 * drops the target and sets each bound field to null.
 */
package com.ralsatec.yeweihui.view.activity.village;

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

public class VillageNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a null value marks the bindings as cleared.
   */
  private VillageNewsDetailActivity target;

  public VillageNewsDetailActivity_ViewBinding(VillageNewsDetailActivity target) {
    // The decor view is the window's top view and holds what setContentView set, so this must run
    // after that call.
    this(target, target.getWindow().getDecorView());
  }

  public VillageNewsDetailActivity_ViewBinding(VillageNewsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, naming
    // the field in the message, so a layout without one of these views fails here.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    // topTitle is declared as android.widget.Button in the activity, which matches the type
    // checked here.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.villagenewsPic = Utils.findRequiredViewAsType(source, R.id.villagenews_pic, "field 'villagenewsPic'", MyListView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    VillageNewsDetailActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound field is null, so activity code that reads them must not run
    // after unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.editTv = null;
    target.timeTv = null;
    target.villagenewsPic = null;
    target.contentTv = null;
    target.emptyLayout = null;
    target.mainScroll = null;
  }
}

/*
 * Fills ArticlesDetailActivity's view fields from its layout and clears them on unbind. The
 * one-argument constructor hands the window's decor view to the two-argument one, which performs
 * every lookup. unbind reverses that once and refuses a second call. No listeners are attached
 * here, so the back button's click handling stays with the activity.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ArticlesDetailActivity_ViewBinding implements Unbinder {
  private ArticlesDetailActivity target;

  /**
   * Used when ButterKnife.bind is given the activity itself; the decor view covers everything that
   * setContentView installed.
   */
  public ArticlesDetailActivity_ViewBinding(ArticlesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if the layout has no view with the id, or the view is not of the
   * named class, the call throws and names the field. In that case the activity's onCreate fails
   * right after setContentView.
   */
  public ArticlesDetailActivity_ViewBinding(ArticlesDetailActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.signFor = Utils.findRequiredViewAsType(source, R.id.sign_for, "field 'signFor'", Button.class);
    // The id must resolve to the project's EmptyLayout class, not just any layout, or the cast
    // check throws.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.linear01 = Utils.findRequiredViewAsType(source, R.id.linear_01, "field 'linear01'", LinearLayout.class);
    target.villagenewsPic = Utils.findRequiredViewAsType(source, R.id.villagenews_pic, "field 'villagenewsPic'", ListView.class);
    target.linear02 = Utils.findRequiredViewAsType(source, R.id.linear_02, "field 'linear02'", LinearLayout.class);
    target.linear03 = Utils.findRequiredViewAsType(source, R.id.linear_03, "field 'linear03'", LinearLayout.class);
    target.linear04 = Utils.findRequiredViewAsType(source, R.id.linear_04, "field 'linear04'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing steps that follow this.target
    // being set to null.
    ArticlesDetailActivity target = this.target;
    // Guards against a double unbind, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every field is null, so the activity must not touch these views again.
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
    target.contentTv = null;
    target.signFor = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.linear01 = null;
    target.villagenewsPic = null;
    target.linear02 = null;
    target.linear03 = null;
    target.linear04 = null;
  }
}

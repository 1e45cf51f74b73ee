/*
 * Binds the views of ShowVillagerepairActivity to its fields. The constructor finds each required
 * view by id under a root view and stores it in a package-visible field of the activity. The root
 * is either a given view or the activity window's decor view. unbind() clears those fields and the
 * stored activity, so it can succeed only once per binding. It must run after binding and before
 * the activity's views are discarded.
 */
package com.ralsatec.yeweihui.view.activity.Villagerepair;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class ShowVillagerepairActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null once unbind() has run, and unbind() uses that
   * to detect a second call.
   */
  private ShowVillagerepairActivity target;

  public ShowVillagerepairActivity_ViewBinding(ShowVillagerepairActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source. If a required id is missing, Butter Knife throws an exception
   * whose message includes the quoted field description, so a layout that lacks any of these ids
   * fails at bind time rather than later.
   */
  public ShowVillagerepairActivity_ViewBinding(ShowVillagerepairActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", TextView.class);
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.content_btn, "field 'contentBtn'", TextView.class);
    // listView is the app's own MyListView type, so the view with this id in the layout must be
    // that class for the type check to pass.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.clickBtn = Utils.findRequiredViewAsType(source, R.id.click_btn, "field 'clickBtn'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", RelativeLayout.class);
    target.rl_pinglun = Utils.findRequiredViewAsType(source, R.id.rl_pinglun, "field 'rl_pinglun'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowVillagerepairActivity target = this.target;
    // A second unbind() on the same binding lands here because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views, so nothing can use them
    // after unbind().
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.timeBtn = null;
    target.contentBtn = null;
    target.listView = null;
    target.clickBtn = null;
    target.emptyLayout = null;
    target.commentLayout = null;
    target.rl_pinglun = null;
  }
}

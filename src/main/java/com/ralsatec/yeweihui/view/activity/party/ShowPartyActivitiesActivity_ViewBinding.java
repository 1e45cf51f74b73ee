/*
 * Finds sixteen views by resource id inside a root view, assigns each to the field of the same
 * name on a ShowPartyActivitiesActivity, and nulls them all again in unbind. The ids cover the
 * header bar, the text views, the picture list, the grid and the two sign-up buttons that the
 * activity wires and fills. The one-argument form searches the window's decor view, so the
 * activity's content view must be set first. target holds the activity between binding and unbind.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class ShowPartyActivitiesActivity_ViewBinding implements Unbinder {
  private ShowPartyActivitiesActivity target;

  public ShowPartyActivitiesActivity_ViewBinding(ShowPartyActivitiesActivity target) {
    // Searching the decor view reaches the whole content tree set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPartyActivitiesActivity_ViewBinding(ShowPartyActivitiesActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw an exception naming the
    // quoted field, so binding stops at the first such id.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleShowTv = Utils.findRequiredViewAsType(source, R.id.title_show_tv, "field 'titleShowTv'", TextView.class);
    target.timeShowTv = Utils.findRequiredViewAsType(source, R.id.time_show_tv, "field 'timeShowTv'", TextView.class);
    target.contentShowTv = Utils.findRequiredViewAsType(source, R.id.content_show_tv, "field 'contentShowTv'", TextView.class);
    target.picListVideoView = Utils.findRequiredViewAsType(source, R.id.picListVideoView, "field 'picListVideoView'", MyListView.class);
    // The layout needs these four ids beyond the header and text views shared with the knowledge
    // screen: the date text, the grid and both online buttons. If any of them is absent, binding
    // throws.
    target.dateShowTv = Utils.findRequiredViewAsType(source, R.id.date_show_tv, "field 'dateShowTv'", TextView.class);
    target.listPmGv = Utils.findRequiredViewAsType(source, R.id.listPm_gv, "field 'listPmGv'", GridView.class);
    target.onlineDoBtn = Utils.findRequiredViewAsType(source, R.id.online_do_btn, "field 'onlineDoBtn'", Button.class);
    target.onlineMoreBtn = Utils.findRequiredViewAsType(source, R.id.online_more_btn, "field 'onlineMoreBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ShowPartyActivitiesActivity target = this.target;
    // target is cleared below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, which releases the activity's hold on the
    // view tree.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleShowTv = null;
    target.timeShowTv = null;
    target.contentShowTv = null;
    target.picListVideoView = null;
    target.dateShowTv = null;
    target.listPmGv = null;
    target.onlineDoBtn = null;
    target.onlineMoreBtn = null;
  }
}

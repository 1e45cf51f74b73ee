/*
 * Connects each view field of ContentShowPartyActivitiesActivity to the view with the matching id,
 * and clears those fields again on unbind. ButterKnife.bind reaches these constructors, and the
 * activity runs it after setContentView so that the ids can be found. unbind may run once, after
 * which the binding holds no activity.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class ContentShowPartyActivitiesActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ContentShowPartyActivitiesActivity target;

  public ContentShowPartyActivitiesActivity_ViewBinding(ContentShowPartyActivitiesActivity target) {
    // Looks views up in the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContentShowPartyActivitiesActivity_ViewBinding(ContentShowPartyActivitiesActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view is not of the given class. A layout change therefore surfaces here at bind time
    // rather than as a null later.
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
    // The view at this id must be a MyListView, the app's own list class.
    target.picListVideoView = Utils.findRequiredViewAsType(source, R.id.picListVideoView, "field 'picListVideoView'", MyListView.class);
    target.dateShowTv = Utils.findRequiredViewAsType(source, R.id.date_show_tv, "field 'dateShowTv'", TextView.class);
    target.listPmGv = Utils.findRequiredViewAsType(source, R.id.listPm_gv, "field 'listPmGv'", GridView.class);
    target.onlineDoBtn = Utils.findRequiredViewAsType(source, R.id.online_do_btn, "field 'onlineDoBtn'", Button.class);
    target.onlineMoreBtn = Utils.findRequiredViewAsType(source, R.id.online_more_btn, "field 'onlineMoreBtn'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentWebview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'contentWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    ContentShowPartyActivitiesActivity target = this.target;
    // A second call throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any repeat call.
    this.target = null;

    // Dropping every view reference lets the views be collected even if the activity object lives
    // on.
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
    target.payto = null;
    target.contentWebview = null;
  }
}

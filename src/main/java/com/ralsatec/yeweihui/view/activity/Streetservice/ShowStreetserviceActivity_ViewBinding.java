/*
 * Connects the street-service detail screen's annotated fields to views in its layout and clears
 * them on unbind. Each lookup searches under the given root by id and throws an
 * IllegalStateException naming the field if the view is missing or of another type, so the layout
 * must contain every id listed. The activity's separate top_pic field is left alone here; it is
 * found in eventView and survives unbind.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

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

public class ShowStreetserviceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null to detect a repeated call.
   */
  private ShowStreetserviceActivity target;

  public ShowStreetserviceActivity_ViewBinding(ShowStreetserviceActivity target) {
    // Uses the window's decor view as root, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShowStreetserviceActivity_ViewBinding(ShowStreetserviceActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ssTitle = Utils.findRequiredViewAsType(source, R.id.ss_title, "field 'ssTitle'", TextView.class);
    // topPic and the activity's top_pic point at the same R.id.top_pic view; only topPic is
    // cleared below.
    target.topPic = Utils.findRequiredViewAsType(source, R.id.top_pic, "field 'topPic'", CircleImageView.class);
    target.imgLiner01 = Utils.findRequiredViewAsType(source, R.id.img_liner01, "field 'imgLiner01'", LinearLayout.class);
    target.ssAuthor = Utils.findRequiredViewAsType(source, R.id.ss_author, "field 'ssAuthor'", TextView.class);
    target.ssTime = Utils.findRequiredViewAsType(source, R.id.ss_time, "field 'ssTime'", TextView.class);
    target.ssContent = Utils.findRequiredViewAsType(source, R.id.ss_content, "field 'ssContent'", TextView.class);
    target.listSSpic = Utils.findRequiredViewAsType(source, R.id.listSSpic, "field 'listSSpic'", MyListView.class);
    target.ssreplayListView = Utils.findRequiredViewAsType(source, R.id.ssreplayListView, "field 'ssreplayListView'", MyListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ShowStreetserviceActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each bound view so the activity no longer keeps the old hierarchy reachable.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.ssTitle = null;
    target.topPic = null;
    target.imgLiner01 = null;
    target.ssAuthor = null;
    target.ssTime = null;
    target.ssContent = null;
    target.listSSpic = null;
    target.ssreplayListView = null;
    target.emptyLayout = null;
  }
}

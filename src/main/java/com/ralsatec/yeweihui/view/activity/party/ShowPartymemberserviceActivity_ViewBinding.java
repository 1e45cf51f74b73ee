/*
 * Connects each @BindView field of ShowPartymemberserviceActivity to its view in the layout, and
 * clears those fields again on unbind. The one-argument constructor looks views up in the
 * activity's window decor view, so it must run after setContentView. The two-argument constructor
 * does the same lookups against any given root view. unbind drops the target reference before the
 * fields, so a second call throws instead of clearing twice.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class ShowPartymemberserviceActivity_ViewBinding implements Unbinder {
  private ShowPartymemberserviceActivity target;

  /**
   * Uses the whole window as the search root; calling this before setContentView leaves the
   * required views missing.
   */
  public ShowPartymemberserviceActivity_ViewBinding(ShowPartymemberserviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field by id and type. Utils.findRequiredViewAsType throws when an id is absent
   * from source, and the description string names the field in that error.
   */
  public ShowPartymemberserviceActivity_ViewBinding(ShowPartymemberserviceActivity target,
      View source) {
    this.target = target;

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
    target.nameShowTv = Utils.findRequiredViewAsType(source, R.id.name_show_tv, "field 'nameShowTv'", TextView.class);
    target.telShowTv = Utils.findRequiredViewAsType(source, R.id.tel_show_tv, "field 'telShowTv'", TextView.class);
    target.rContentShowTv = Utils.findRequiredViewAsType(source, R.id.r_content_show_tv, "field 'rContentShowTv'", TextView.class);
    target.rTimeShowTv = Utils.findRequiredViewAsType(source, R.id.r_time_show_tv, "field 'rTimeShowTv'", TextView.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.psrContentEt = Utils.findRequiredViewAsType(source, R.id.psr_content_et, "field 'psrContentEt'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.replyR = Utils.findRequiredViewAsType(source, R.id.reply_r, "field 'replyR'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowPartymemberserviceActivity target = this.target;
    // Guards against a second unbind: target is nulled before the fields, so any repeat call ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view references the activity holds.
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
    target.nameShowTv = null;
    target.telShowTv = null;
    target.rContentShowTv = null;
    target.rTimeShowTv = null;
    target.payto = null;
    target.psrContentEt = null;
    target.submitBtn = null;
    target.replyR = null;
  }
}

/*
 * Looks up the header views of PartyInfoTabActivity by id and stores them in the activity's
 * fields, then clears them on unbind. topTitle, tabLayout and viewPager are absent here because
 * the activity finds those itself. Each lookup is required, so a missing id or a wrong type fails
 * with an exception naming the field. The one-argument constructor searches the window decor view.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class PartyInfoTabActivity_ViewBinding implements Unbinder {
  private PartyInfoTabActivity target;

  @UiThread
  public PartyInfoTabActivity_ViewBinding(PartyInfoTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyInfoTabActivity_ViewBinding(PartyInfoTabActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyInfoTabActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields bound above are cleared; the views the activity found itself keep
    // their references.
    target.backBtn = null;
    target.leftBar = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
  }
}

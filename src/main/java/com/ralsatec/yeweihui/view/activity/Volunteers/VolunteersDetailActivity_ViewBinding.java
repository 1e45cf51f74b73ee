/*
 * Assigns each of the activity's @BindView fields by looking up its id in a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that source. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws,
 * naming the field, when the view is missing or of another type. The dialog widgets are not set
 * here; eventView looks them up in the inflated dialog layout.
 */
package com.ralsatec.yeweihui.view.activity.Volunteers;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class VolunteersDetailActivity_ViewBinding implements Unbinder {
  private VolunteersDetailActivity target;

  public VolunteersDetailActivity_ViewBinding(VolunteersDetailActivity target) {
    // The decor view holds the whole layout set by setContentView, so every bound id can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public VolunteersDetailActivity_ViewBinding(VolunteersDetailActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the id is absent.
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
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.listpic = Utils.findRequiredViewAsType(source, R.id.listpic, "field 'listpic'", ListView.class);
    target.volunteerPic = Utils.findRequiredViewAsType(source, R.id.volunteer_pic, "field 'volunteerPic'", GridView.class);
    target.sTv = Utils.findRequiredViewAsType(source, R.id.s_tv, "field 'sTv'", TextView.class);
    target.eTv = Utils.findRequiredViewAsType(source, R.id.e_tv, "field 'eTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VolunteersDetailActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields so the binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.listpic = null;
    target.volunteerPic = null;
    target.sTv = null;
    target.eTv = null;
  }
}

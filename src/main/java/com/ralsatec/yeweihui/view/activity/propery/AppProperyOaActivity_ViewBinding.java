/*
 * Binds the views of AppProperyOaActivity's layout to the activity's fields and clears them again,
 * using ButterKnife's helper utilities. A constructor looks up each view by its resource id in a
 * source view tree and assigns it, typed, to the matching field on the target. unbind() later
 * nulls every one of those fields and forgets the target. The expected order is one construction
 * after the layout exists, then at most one unbind() call.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class AppProperyOaActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; set to null by unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private AppProperyOaActivity target;

  public AppProperyOaActivity_ViewBinding(AppProperyOaActivity target) {
    // Searches the window's decor view, so it must run after the activity has set its content
    // view, or the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public AppProperyOaActivity_ViewBinding(AppProperyOaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent, and the quoted field
    // description goes into that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.yeweihuiPic0 = Utils.findRequiredViewAsType(source, R.id.yeweihui_pic0, "field 'yeweihuiPic0'", ImageView.class);
    target.yeweihuiPic1 = Utils.findRequiredViewAsType(source, R.id.yeweihui_pic1, "field 'yeweihuiPic1'", ImageView.class);
    target.yeweihuiPic2 = Utils.findRequiredViewAsType(source, R.id.yeweihui_pic2, "field 'yeweihuiPic2'", ImageView.class);
    target.paTitleEdit = Utils.findRequiredViewAsType(source, R.id.pa_title_edit, "field 'paTitleEdit'", EditText.class);
    target.paNameEdit = Utils.findRequiredViewAsType(source, R.id.pa_name_edit, "field 'paNameEdit'", EditText.class);
    target.paPvtelEdit = Utils.findRequiredViewAsType(source, R.id.pa_pvtel_edit, "field 'paPvtelEdit'", EditText.class);
    target.paEmailEdit = Utils.findRequiredViewAsType(source, R.id.pa_email_edit, "field 'paEmailEdit'", EditText.class);
    target.paContentEdit = Utils.findRequiredViewAsType(source, R.id.pa_content_edit, "field 'paContentEdit'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.paMembertelEdit = Utils.findRequiredViewAsType(source, R.id.pa_membertel_edit, "field 'paMembertelEdit'", EditText.class);
    target.down_doc = Utils.findRequiredViewAsType(source, R.id.down_doc, "field 'down_doc'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppProperyOaActivity target = this.target;
    // A second unbind() throws here instead of quietly repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding object no
    // longer points at the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.yeweihuiPic0 = null;
    target.yeweihuiPic1 = null;
    target.yeweihuiPic2 = null;
    target.paTitleEdit = null;
    target.paNameEdit = null;
    target.paPvtelEdit = null;
    target.paEmailEdit = null;
    target.paContentEdit = null;
    target.okBtn = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.paMembertelEdit = null;
    target.down_doc = null;
  }
}

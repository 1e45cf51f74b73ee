/*
 * Fills the view fields of WantRunActivity from a root view and clears them on unbind, following
 * the pattern of ButterKnife's binding classes. The constructor looks up every field by its layout
 * id. unbind sets each field back to null and drops the activity reference. Both lists must hold
 * the same fields, so a view field added to the activity needs a line in each.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyScrollView;

/**
 * Binds the fields of WantRunActivity to the views of its layout.
 */
public class WantRunActivity_ViewBinding implements Unbinder {
  private WantRunActivity target;

  public WantRunActivity_ViewBinding(WantRunActivity target) {
    // The decor view is the window's root, so lookups cover all the content set by setContentView,
    // which has to run before this.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same fields can be bound against a view other than the window.
   */
  public WantRunActivity_ViewBinding(WantRunActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the layout or the view is not of the given
    // class. A layout change that drops or retypes a view therefore fails here, at bind time,
    // instead of later through a null field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.formatShool = Utils.findRequiredViewAsType(source, R.id.formatShool, "field 'formatShool'", EditText.class);
    target.professional = Utils.findRequiredViewAsType(source, R.id.professional, "field 'professional'", EditText.class);
    // Field names drop the underscore of the id, so tv_01 binds to tv01.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.doOk = Utils.findRequiredViewAsType(source, R.id.doOk, "field 'doOk'", Button.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    // The custom scroll and image view classes are checked like platform ones, so the layout must
    // declare these exact classes or their subclasses.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", YLCircleImageView.class);
    target.uname = Utils.findRequiredViewAsType(source, R.id.uname, "field 'uname'", EditText.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", EditText.class);
    target.canRadio = Utils.findRequiredViewAsType(source, R.id.canRadio, "field 'canRadio'", RadioButton.class);
    target.cantRadio1 = Utils.findRequiredViewAsType(source, R.id.cantRadio1, "field 'cantRadio1'", RadioButton.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    WantRunActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, even while the activity object itself lives on.
    target.backBtn = null;
    target.content = null;
    target.formatShool = null;
    target.professional = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv05 = null;
    target.doOk = null;
    target.leftBar = null;
    target.topTitle = null;
    target.rightBar = null;
    target.topBar = null;
    target.contentBar = null;
    target.mainScroll = null;
    target.imgPhoto = null;
    target.uname = null;
    target.age = null;
    target.canRadio = null;
    target.cantRadio1 = null;
    target.topAdd = null;
    target.emptyLayout = null;
  }
}

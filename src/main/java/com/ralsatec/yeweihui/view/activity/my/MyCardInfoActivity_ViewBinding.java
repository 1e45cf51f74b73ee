/*
 * Connects MyCardInfoActivity's annotated view fields to the views in its layout and detaches them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any given root view. unbind then nulls every field.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class MyCardInfoActivity_ViewBinding implements Unbinder {
  private MyCardInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public MyCardInfoActivity_ViewBinding(MyCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type. A missing view or a wrong
   * type stops binding with an exception that names the field.
   */
  public MyCardInfoActivity_ViewBinding(MyCardInfoActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.cardEt = Utils.findRequiredViewAsType(source, R.id.card_et, "field 'cardEt'", EditText.class);
    target.cardusersEt = Utils.findRequiredViewAsType(source, R.id.cardusers_et, "field 'cardusersEt'", EditText.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // Taking target and clearing it first makes a second unbind call fail with "Bindings already
    // cleared." instead of nulling fields twice.
    MyCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleEt = null;
    target.cardEt = null;
    target.cardusersEt = null;
    target.addBtn = null;
    target.emptyLayout = null;
  }
}

/*
 * Assigns the activity's nine header and radio views by id and nulls them again on unbind. The
 * one-argument constructor uses the window's decor view as the root, so the lookup covers
 * everything shown by setContentView. Each lookup fails at bind time if its id is missing or the
 * view has a different type, so ButterKnife.bind(this) must run after setContentView in onCreate.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class EditConstituteMemberActivity_ViewBinding implements Unbinder {
  private EditConstituteMemberActivity target;

  @UiThread
  public EditConstituteMemberActivity_ViewBinding(EditConstituteMemberActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditConstituteMemberActivity_ViewBinding(EditConstituteMemberActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rbXianshi = Utils.findRequiredViewAsType(source, R.id.rb_xianshi, "field 'rbXianshi'", RadioButton.class);
    target.rbPutong = Utils.findRequiredViewAsType(source, R.id.rb_putong, "field 'rbPutong'", RadioButton.class);
  }

  @Override
  public void unbind() {
    EditConstituteMemberActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.rbXianshi = null;
    target.rbPutong = null;
  }
}

/*
 * Fills LawyerGoodAtActivity's five view fields by finding each id in a root view and casting it
 * to the field's type, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that root. A missing id or a wrong view class fails with an exception
 * that names the field.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class LawyerGoodAtActivity_ViewBinding implements Unbinder {
  private LawyerGoodAtActivity target;

  public LawyerGoodAtActivity_ViewBinding(LawyerGoodAtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawyerGoodAtActivity_ViewBinding(LawyerGoodAtActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'btnBack'", ImageButton.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", Button.class);
    target.top_add = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'top_add'", Button.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'myListView'", MyListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    LawyerGoodAtActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so later code must not touch them.
    target.btnBack = null;
    target.top_title = null;
    target.top_add = null;
    target.myListView = null;
    target.emptyLayout = null;
  }
}

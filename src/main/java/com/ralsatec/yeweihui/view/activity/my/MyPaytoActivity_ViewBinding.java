/*
 * Connects MyPaytoActivity's view fields, including the current village button, list and add
 * button, to the views in its layout and releases them again. The one-argument constructor roots
 * the lookups at the window's decor view. The two-argument constructor finds each id under source,
 * checks its type and stores it in the matching field. unbind clears every one of those fields and
 * throws if it is called a second time.
 */
package com.ralsatec.yeweihui.view.activity.my;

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

public class MyPaytoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the views have been released.
   */
  private MyPaytoActivity target;

  public MyPaytoActivity_ViewBinding(MyPaytoActivity target) {
    // Requires setContentView to have run, since the views are found under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyPaytoActivity_ViewBinding(MyPaytoActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails with an error naming the quoted field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.currentBtn = Utils.findRequiredViewAsType(source, R.id.current_btn, "field 'currentBtn'", Button.class);
    target.okTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", TextView.class);
    // listView is looked up as the app's MyListView type, so the layout must use that class for
    // this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MyPaytoActivity target = this.target;
    // Guards against unbinding twice for the same activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, so the activity drops every view
    // reference.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.currentBtn = null;
    target.okTv = null;
    target.listView = null;
    target.emptyLayout = null;
    target.addBtn = null;
  }
}

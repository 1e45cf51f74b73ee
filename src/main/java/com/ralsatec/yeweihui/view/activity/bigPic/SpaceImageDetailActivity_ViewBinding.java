/*
 * Binds SpaceImageDetailActivity's eleven view fields by resource id from a source view, checking
 * the class of each, and nulls them all on unbind. A null target marks bindings that have already
 * been cleared.
 */
package com.ralsatec.yeweihui.view.activity.bigPic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.CustiomViewPager;

public class SpaceImageDetailActivity_ViewBinding implements Unbinder {
  /**
   * It is non-null only between construction and the first unbind.
   */
  private SpaceImageDetailActivity target;

  public SpaceImageDetailActivity_ViewBinding(SpaceImageDetailActivity target) {
    // Binding from the decor view lets lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceImageDetailActivity_ViewBinding(SpaceImageDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, naming
    // the quoted field in its message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The pager view must be a CustiomViewPager; the activity sets its adapter and page listener
    // through this field.
    target.ViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'ViewPager'", CustiomViewPager.class);
    target.pageTv = Utils.findRequiredViewAsType(source, R.id.page_tv, "field 'pageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SpaceImageDetailActivity target = this.target;
    // Calling unbind twice throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what lets the guard above reject any later
    // call.
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.ViewPager = null;
    target.pageTv = null;
  }
}

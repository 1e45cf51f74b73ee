/*
 * Connects each annotated view field of AnliDetailActivity to its view in the layout, and releases
 * them again. The constructors look up every id under a source view and assign the cast result to
 * the matching field. unbind nulls the same fields and clears the stored target, so this binder no
 * longer references the activity or its views.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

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

public class AnliDetailActivity_ViewBinding implements Unbinder {
  private AnliDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public AnliDetailActivity_ViewBinding(AnliDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnliDetailActivity_ViewBinding(AnliDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name is what that error reports.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    AnliDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder drops its reference to the activity.
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.tvType = null;
    target.timeBtn = null;
    target.tvContent = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}

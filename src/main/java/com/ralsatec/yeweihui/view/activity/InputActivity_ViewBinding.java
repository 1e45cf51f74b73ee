/*
 * Binds the views of an InputActivity layout to the activity's fields and later clears them. The
 * one-argument constructor searches from the window's decor view, so it only finds views once the
 * activity has set its content view. The two-argument constructor looks up each id under the given
 * root and assigns the typed view to the matching field. unbind() nulls every field and drops the
 * held activity, so a second call throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.MyScrollView;

public class InputActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null here means the bindings are already cleared.
   */
  private InputActivity target;

  /**
   * Uses the decor view as the search root, which covers the whole window content.
   */
  public InputActivity_ViewBinding(InputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputActivity_ViewBinding(InputActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under the root or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainheight = Utils.findRequiredViewAsType(source, R.id.mainheight, "field 'mainheight'", MyScrollView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", Button.class);
    target.gridview1 = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'gridview1'", MyGridView.class);
    target.tv1Title = Utils.findRequiredViewAsType(source, R.id.tv_1_title, "field 'tv1Title'", TextView.class);
    target.tv2Title = Utils.findRequiredViewAsType(source, R.id.tv_2_title, "field 'tv2Title'", TextView.class);
    target.gridview2 = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'gridview2'", MyGridView.class);
    target.tv3Title = Utils.findRequiredViewAsType(source, R.id.tv_3_title, "field 'tv3Title'", TextView.class);
    target.gridview3 = Utils.findRequiredViewAsType(source, R.id.gridview3, "field 'gridview3'", MyGridView.class);
    target.tv5Title = Utils.findRequiredViewAsType(source, R.id.tv_5_title, "field 'tv5Title'", TextView.class);
    // Unlike the other three grids, this field is typed as a plain GridView, so the layout view
    // only has to be a GridView.
    target.gridview5 = Utils.findRequiredViewAsType(source, R.id.gridview5, "field 'gridview5'", GridView.class);
    target.closeInput = Utils.findRequiredViewAsType(source, R.id.closeInput, "field 'closeInput'", Button.class);
    target.inputOne01 = Utils.findRequiredViewAsType(source, R.id.inputOne_01, "field 'inputOne01'", LinearLayout.class);
    target.inputOne02 = Utils.findRequiredViewAsType(source, R.id.inputOne_02, "field 'inputOne02'", LinearLayout.class);
    target.inputOne03 = Utils.findRequiredViewAsType(source, R.id.inputOne_03, "field 'inputOne03'", LinearLayout.class);
    target.inputOne05 = Utils.findRequiredViewAsType(source, R.id.inputOne_05, "field 'inputOne05'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first means any later unbind() call
    // fails fast instead of touching the activity again.
    InputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference stops the activity fields from pointing at the destroyed view tree.
    target.topTitle = null;
    target.leftBar = null;
    target.contentBar = null;
    target.rightBar = null;
    target.emptyLayout = null;
    target.mainheight = null;
    target.closeBtn = null;
    target.gridview1 = null;
    target.tv1Title = null;
    target.tv2Title = null;
    target.gridview2 = null;
    target.tv3Title = null;
    target.gridview3 = null;
    target.tv5Title = null;
    target.gridview5 = null;
    target.closeInput = null;
    target.inputOne01 = null;
    target.inputOne02 = null;
    target.inputOne03 = null;
    target.inputOne05 = null;
  }
}

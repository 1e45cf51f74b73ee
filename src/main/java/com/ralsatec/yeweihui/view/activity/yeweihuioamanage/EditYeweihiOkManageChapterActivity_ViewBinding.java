/*
 * Looks up each view of the edit screen under a root view and stores it in the matching field of
 * the activity, then clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so it should run after the activity's content view is set. The
 * expected order is to construct once and then unbind at most once. The target reference is the
 * only state the constructor and unbind share.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class EditYeweihiOkManageChapterActivity_ViewBinding implements Unbinder {
  private EditYeweihiOkManageChapterActivity target;

  /**
   * Searching from the decor view means the whole window is the search root, which covers every
   * view in the content layout.
   */
  public EditYeweihiOkManageChapterActivity_ViewBinding(EditYeweihiOkManageChapterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditYeweihiOkManageChapterActivity_ViewBinding(EditYeweihiOkManageChapterActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException quoting the field string if the id is absent
    // from the layout or the view has another type, so a layout change that drops an id fails here
    // at bind time.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.pepoleEdit = Utils.findRequiredViewAsType(source, R.id.pepole_edit, "field 'pepoleEdit'", EditText.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RadioButton.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", GridView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", EditText.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    // Reading and nulling the target before clearing the fields makes a second unbind throw
    // instead of passing silently.
    EditYeweihiOkManageChapterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity no longer holds them after unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.pepoleEdit = null;
    target.type1 = null;
    target.type2 = null;
    target.radioGroup = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.time = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
    target.titleEdit = null;
  }
}

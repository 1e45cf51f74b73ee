/*
 * Binds the views of PublishedChapterActivity's layout into the activity's fields: a title bar,
 * title, people and content edit boxes, a two-choice radio group, a picture grid, a time field, a
 * confirm button and an empty-state layout. Construction looks each view up by id and assigns it.
 * unbind() later nulls every field so the activity no longer holds its views, and it may run only
 * once per binding.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class PublishedChapterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private PublishedChapterActivity target;

  /**
   * Uses the window's decor view as the root, so this constructor only works once the activity has
   * set its content view; otherwise the required lookups fail.
   */
  public PublishedChapterActivity_ViewBinding(PublishedChapterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife throws an exception naming the field (the quoted text) if
   * the id is not found under source or the view is not of the given class. A layout change
   * therefore fails here at bind time rather than later.
   */
  public PublishedChapterActivity_ViewBinding(PublishedChapterActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.pepoleEdit = Utils.findRequiredViewAsType(source, R.id.pepole_edit, "field 'pepoleEdit'", EditText.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RadioButton.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", EditText.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    PublishedChapterActivity target = this.target;
    // Guards against a double unbind; the target reference is cleared first so any later call hits
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleEdit = null;
    target.pepoleEdit = null;
    target.type1 = null;
    target.type2 = null;
    target.radioGroup = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.time = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
  }
}

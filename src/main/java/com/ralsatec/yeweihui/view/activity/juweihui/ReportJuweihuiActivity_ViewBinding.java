/*
 * Connects the views of a ReportJuweihuiActivity to its fields and later releases them. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * layout is set; the two-argument form accepts any root view. Each lookup goes through the
 * ButterKnife helper, which throws when an id is absent or its view is of another type, and names
 * the field in the message. unbind nulls every bound field and refuses a second call.
 */
package com.ralsatec.yeweihui.view.activity.juweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportJuweihuiActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private ReportJuweihuiActivity target;

  public ReportJuweihuiActivity_ViewBinding(ReportJuweihuiActivity target) {
    // Uses the whole window as the search root, so every id below must be present in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportJuweihuiActivity_ViewBinding(ReportJuweihuiActivity target, View source) {
    this.target = target;

    // Declared types must match the layout: here top_add is an ImageButton and top_title a Button,
    // and a mismatch makes the lookup throw.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.uname = Utils.findRequiredViewAsType(source, R.id.uname, "field 'uname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.uIco = Utils.findRequiredViewAsType(source, R.id.u_ico, "field 'uIco'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ReportJuweihuiActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from holding on to the view tree after
    // unbinding.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.uname = null;
    target.time = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
    target.uIco = null;
  }
}

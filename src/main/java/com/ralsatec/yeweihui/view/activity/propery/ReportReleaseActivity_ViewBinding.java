/*
 * Looks up fifteen views of a ReportReleaseActivity's layout by resource id and stores each in the
 * matching field of that activity, and unbind clears them again. The one-argument constructor
 * searches the window's decor view and the two-argument one searches any given root, so binding
 * has to run after the activity's content view exists. unbind may be called once per binding, and
 * the stored target is what records whether the fields are still bound.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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

public class ReportReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards signals that the bindings are already cleared.
   */
  private ReportReleaseActivity target;

  public ReportReleaseActivity_ViewBinding(ReportReleaseActivity target) {
    // Uses the whole window's view tree as the search root, which only contains the layout once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ReportReleaseActivity_ViewBinding(ReportReleaseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field, through the quoted description,
    // when the id is not found under source or the view is not of the given class. A layout that
    // lacks any one of these fifteen ids stops the whole binding.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.uIco = Utils.findRequiredViewAsType(source, R.id.u_ico, "field 'uIco'", ImageButton.class);
    target.uname = Utils.findRequiredViewAsType(source, R.id.uname, "field 'uname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportReleaseActivity target = this.target;
    // A second unbind call throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // From here on the activity's view fields are null, and a later use of them, such as from a
    // pending callback, would hit a NullPointerException.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.uIco = null;
    target.uname = null;
    target.time = null;
    target.picGridview = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
    target.titleEdit = null;
    target.contentEdit = null;
  }
}

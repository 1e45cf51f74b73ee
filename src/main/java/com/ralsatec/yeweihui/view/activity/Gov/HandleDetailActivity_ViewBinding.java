/*
 * Connects HandleDetailActivity's @BindView fields to the views in its layout and later releases
 * them. ButterKnife.bind(this) in the activity finds this class by name and calls the
 * single-argument constructor, which searches the window's decor view; the two-argument form
 * searches any given view. Each lookup goes through Utils.findRequiredViewAsType, which throws an
 * exception naming the field when an ID is absent or the view has another type. unbind sets every
 * field back to null and can run only once.
 */
package com.ralsatec.yeweihui.view.activity.Gov;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class HandleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null to mark the binding as cleared.
   */
  private HandleDetailActivity target;

  public HandleDetailActivity_ViewBinding(HandleDetailActivity target) {
    // The decor view is the window's root, so it contains every view set by setContentView;
    // binding must therefore come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HandleDetailActivity_ViewBinding(HandleDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message if this lookup fails.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.authorLabelBtn = Utils.findRequiredViewAsType(source, R.id.author_label_btn, "field 'authorLabelBtn'", Button.class);
    target.authorBtn = Utils.findRequiredViewAsType(source, R.id.author_btn, "field 'authorBtn'", Button.class);
    target.timeLabelBtn = Utils.findRequiredViewAsType(source, R.id.time_label_btn, "field 'timeLabelBtn'", Button.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", Button.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chatBtn'", Button.class);
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.content_btn, "field 'contentBtn'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.content1Btn = Utils.findRequiredViewAsType(source, R.id.content1_btn, "field 'content1Btn'", TextView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    HandleDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.authorLabelBtn = null;
    target.authorBtn = null;
    target.timeLabelBtn = null;
    target.timeBtn = null;
    target.chatBtn = null;
    target.contentBtn = null;
    target.listView = null;
    target.content1Btn = null;
    target.listView1 = null;
    target.emptyLayout = null;
  }
}

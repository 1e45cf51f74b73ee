/*
 * Binds the notice-detail activity's views, including the header bar, notice text, time, click
 * count, WebView and empty/loading layout, to its annotated fields. The constructor looks up each
 * id under a root view and assigns it with its declared type. unbind() releases the activity and
 * nulls the same fields. That list must match the @BindView fields in
 * ContentProperySueViewActivity, which calls ButterKnife.bind(this) right after setContentView.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class ContentProperySueViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is what makes a repeated unbind throw.
   */
  private ContentProperySueViewActivity target;

  public ContentProperySueViewActivity_ViewBinding(ContentProperySueViewActivity target) {
    // Looks views up from the window's decor view, so the layout must be set first, as onCreate
    // does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist under source with a compatible view class; a missing or mismatched
   * view fails binding at once rather than leaving a null field.
   */
  public ContentProperySueViewActivity_ViewBinding(ContentProperySueViewActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the failure message; the assignment itself is made
    // directly to the field with the same name.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeLabelBtn = Utils.findRequiredViewAsType(source, R.id.time_label_btn, "field 'timeLabelBtn'", Button.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", TextView.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chatBtn'", Button.class);
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.content_btn, "field 'contentBtn'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.clickBtn = Utils.findRequiredViewAsType(source, R.id.click_btn, "field 'clickBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.contentWebview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'contentWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    ContentProperySueViewActivity target = this.target;
    // Guards against a second unbind, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor so the activity stops holding its
    // views, including the WebView; keep the two lists in step.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.timeLabelBtn = null;
    target.timeBtn = null;
    target.chatBtn = null;
    target.contentBtn = null;
    target.listView = null;
    target.clickBtn = null;
    target.emptyLayout = null;
    target.payto = null;
    target.addVillageyeweihui = null;
    target.contentWebview = null;
  }
}

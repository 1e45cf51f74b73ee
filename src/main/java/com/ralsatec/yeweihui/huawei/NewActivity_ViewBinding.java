/*
 * ButterKnife binding for NewActivity: the constructor looks up every annotated view by id and
 * assigns it to the activity's fields, and unbind later clears them. ButterKnife.bind in
 * NewActivity.onCreate creates it, so the layout must already be set by then. Each lookup is
 * required, so a missing id or a view of another class fails the whole bind, and the quoted field
 * name is used in the error message.
 */
package com.ralsatec.yeweihui.huawei;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class NewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private NewActivity target;

  public NewActivity_ViewBinding(NewActivity target) {
    // Uses the window's decor view as the search root, which contains the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public NewActivity_ViewBinding(NewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, so a layout
    // change that drops or retypes any of these ids throws here rather than leaving a null field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", Button.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chatBtn'", Button.class);
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.content_btn, "field 'contentBtn'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.contentWebview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'contentWebview'", WebView.class);
    target.clickBtn = Utils.findRequiredViewAsType(source, R.id.click_btn, "field 'clickBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentBtn'", Button.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    NewActivity target = this.target;
    // Must be called at most once; clearing the target first makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the view tree can be
    // freed while the activity object lives on.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.timeBtn = null;
    target.chatBtn = null;
    target.contentBtn = null;
    target.listView = null;
    target.contentWebview = null;
    target.clickBtn = null;
    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.commentContent = null;
    target.commentBtn = null;
    target.commentCount = null;
    target.emptyLayout = null;
  }
}

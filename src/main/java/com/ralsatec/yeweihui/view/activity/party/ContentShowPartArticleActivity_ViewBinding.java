/*
 * Attaches the article screen's views to its fields and detaches them again. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor searches any
 * given root view and keeps the target for unbind. Each field receives the view with the matching
 * id, cast to the field's declared type, and unbind sets every field back to null.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class ContentShowPartArticleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null marks the bindings as cleared.
   */
  private ContentShowPartArticleActivity target;

  public ContentShowPartArticleActivity_ViewBinding(ContentShowPartArticleActivity target) {
    // Uses the whole window as the search root, so setContentView must have run before this call.
    this(target, target.getWindow().getDecorView());
  }

  public ContentShowPartArticleActivity_ViewBinding(ContentShowPartArticleActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout and the field types must agree.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleShowTv = Utils.findRequiredViewAsType(source, R.id.title_show_tv, "field 'titleShowTv'", TextView.class);
    target.timeShowTv = Utils.findRequiredViewAsType(source, R.id.time_show_tv, "field 'timeShowTv'", TextView.class);
    target.contentShowTv = Utils.findRequiredViewAsType(source, R.id.content_show_tv, "field 'contentShowTv'", TextView.class);
    target.picListVideoView = Utils.findRequiredViewAsType(source, R.id.picListVideoView, "field 'picListVideoView'", MyListView.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentWebview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'contentWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    ContentShowPartArticleActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a newly bound field needs a line in
    // both places.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleShowTv = null;
    target.timeShowTv = null;
    target.contentShowTv = null;
    target.picListVideoView = null;
    target.payto = null;
    target.contentWebview = null;
  }
}

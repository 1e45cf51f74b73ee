/*
 * Wires GroupArticlesDetailActivity's @BindView fields to views in its layout and clears them
 * again. The one-argument constructor takes the window's decor view as the search root and
 * delegates to the two-argument one. That constructor looks up each id and casts it to the field's
 * type. unbind nulls every bound field, and only the first call succeeds, because it clears
 * target.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

import im.delight.android.webview.AdvancedWebView;

public class GroupArticlesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; non-null from construction until unbind, and unbind uses null here to detect a
   * repeated call.
   */
  private GroupArticlesDetailActivity target;

  public GroupArticlesDetailActivity_ViewBinding(GroupArticlesDetailActivity target) {
    // The decor view only contains the layout after setContentView, so this binding must be
    // created after it, as the activity does by calling ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GroupArticlesDetailActivity_ViewBinding(GroupArticlesDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name identifies the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class
);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.time_btn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'time_btn'", TextView.class);
    // The webview_word view in the layout must itself be an AdvancedWebView for this cast to pass.
    target.webviewWord = Utils.findRequiredViewAsType(source, R.id.webview_word, "field 'webviewWord'", AdvancedWebView
.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable so its fields can be nulled after this.target is
    // cleared.
    GroupArticlesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so any later access to them from the
    // activity would throw a NullPointerException.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.title_tv = null;
    target.time_btn = null;
    target.webviewWord = null;
  }
}

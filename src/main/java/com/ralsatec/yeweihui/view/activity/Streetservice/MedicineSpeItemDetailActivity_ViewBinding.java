/*
 * Binds the medicine item detail activity's header bar, title and time labels and its
 * AdvancedWebView to the activity's fields by looking up each id in a root view, and clears those
 * fields again in unbind. The one-argument constructor uses the window's decor view as that root,
 * so it has to run after the activity has set its content view. The two-argument form accepts any
 * view that contains the ids. unbind works once: it clears the stored target first, so a second
 * call throws.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

import im.delight.android.webview.AdvancedWebView;

public class MedicineSpeItemDetailActivity_ViewBinding implements Unbinder {
  private MedicineSpeItemDetailActivity target;

  /**
   * Taking the decor view lets ids anywhere in the window be found; if this runs before
   * setContentView, the required lookups find nothing.
   */
  public MedicineSpeItemDetailActivity_ViewBinding(MedicineSpeItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicineSpeItemDetailActivity_ViewBinding(MedicineSpeItemDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup needs the id to be present under source and its view to be of the given class;
    // the quoted field name goes into the library's error when it is not.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.webviewWord = Utils.findRequiredViewAsType(source, R.id.webview_word, "field 'webviewWord'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any view is cleared, so a
    // repeated unbind reaches the null check and throws instead of running again.
    MedicineSpeItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.title_tv = null;
    target.tv_time = null;
    target.webviewWord = null;
  }
}

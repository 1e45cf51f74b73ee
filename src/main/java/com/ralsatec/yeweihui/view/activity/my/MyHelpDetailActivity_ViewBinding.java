/*
 * Assigns the help-detail activity's view fields from views looked up by id, and later clears
 * them. The one-argument constructor searches the activity window's decor view and hands it to the
 * two-argument constructor, which does the lookups. unbind nulls the same five fields and keeps no
 * reference to the activity afterwards.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

import im.delight.android.webview.AdvancedWebView;

public class MyHelpDetailActivity_ViewBinding implements Unbinder {
  private MyHelpDetailActivity target;

  public MyHelpDetailActivity_ViewBinding(MyHelpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHelpDetailActivity_ViewBinding(MyHelpDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class, so each id must exist in the activity's layout.
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.rl_titletop = Utils.findRequiredViewAsType(source, R.id.rl_titletop, "field 'rl_titletop'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.webviewWord = Utils.findRequiredViewAsType(source, R.id.webview_word, "field 'webviewWord'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    MyHelpDetailActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws; unbind must run exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBar = null;
    target.backBtn = null;
    target.rl_titletop = null;
    target.titleTv = null;
    target.webviewWord = null;
  }
}

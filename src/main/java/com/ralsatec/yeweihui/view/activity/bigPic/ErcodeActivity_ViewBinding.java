/*
 * Binds ErcodeActivity's eleven view fields by resource id from a source view, checking each one's
 * type, and nulls all of them on unbind. The one-argument constructor searches the whole window,
 * and the target reference also serves as the marker for whether unbind has already run.
 */
package com.ralsatec.yeweihui.view.activity.bigPic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ErcodeActivity_ViewBinding implements Unbinder {
  /**
   * It is non-null from construction until unbind; null means the bindings are already cleared.
   */
  private ErcodeActivity target;

  public ErcodeActivity_ViewBinding(ErcodeActivity target) {
    // The decor view is the window root, so every id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public ErcodeActivity_ViewBinding(ErcodeActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws; the quoted field name identifies the
    // failing field in the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    // qrcodeBtn must be an ImageView; the activity attaches its share click listener to it.
    target.qrcodeBtn = Utils.findRequiredViewAsType(source, R.id.qrcode_btn, "field 'qrcodeBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ErcodeActivity target = this.target;
    // A second unbind fails fast here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above rejects any later call even though the
    // fields are nulled after it.
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.qrcodeBtn = null;
  }
}

/*
 * Connects each view field of OldJusticeActivity to its view in the layout and later releases
 * them. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor does the work, looking up each id and casting it to the field's type. unbind nulls
 * every field and the stored target, so a second call fails.
 */
package com.ralsatec.yeweihui.view.activity.Justice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class OldJusticeActivity_ViewBinding implements Unbinder {
  private OldJusticeActivity target;

  /**
   * Uses the decor view, so every view in the activity's content can be found by id.
   */
  public OldJusticeActivity_ViewBinding(OldJusticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldJusticeActivity_ViewBinding(OldJusticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted field name goes into that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.jtitleTv = Utils.findRequiredViewAsType(source, R.id.jtitle_tv, "field 'jtitleTv'", TextView.class);
    target.jcontentTv = Utils.findRequiredViewAsType(source, R.id.jcontent_tv, "field 'jcontentTv'", TextView.class);
    target.juTitleTv = Utils.findRequiredViewAsType(source, R.id.juTitleTv, "field 'juTitleTv'", TextView.class);
    target.juMoveTv = Utils.findRequiredViewAsType(source, R.id.ju_move_tv, "field 'juMoveTv'", Button.class);
    target.picJuGv = Utils.findRequiredViewAsType(source, R.id.picJuGv, "field 'picJuGv'", MyGridView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.jPicImg = Utils.findRequiredViewAsType(source, R.id.j_pic_img, "field 'jPicImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    OldJusticeActivity target = this.target;
    // Guards against unbinding twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be garbage-collected even while the activity object
    // itself lives on.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.jtitleTv = null;
    target.jcontentTv = null;
    target.juTitleTv = null;
    target.juMoveTv = null;
    target.picJuGv = null;
    target.emptyLayout = null;
    target.jPicImg = null;
  }
}

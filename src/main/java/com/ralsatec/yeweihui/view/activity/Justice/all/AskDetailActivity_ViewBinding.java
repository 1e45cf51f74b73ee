/*
 * Attaches AskDetailActivity's annotated view fields to the views of its layout and later detaches
 * them. The one-argument constructor delegates to the two-argument one, which looks up each id
 * under the source view. unbind reverses every one of those assignments.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class AskDetailActivity_ViewBinding implements Unbinder {
  private AskDetailActivity target;

  public AskDetailActivity_ViewBinding(AskDetailActivity target) {
    // Searches from the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AskDetailActivity_ViewBinding(AskDetailActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", TextView.class);
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    target.tvMyDesc = Utils.findRequiredViewAsType(source, R.id.tv_my_desc, "field 'tvMyDesc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // ll_reply is bound like the TextViews so mainLayout can toggle its visibility; a missing or
    // differently typed view makes the lookup fail with this field name.
    target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AskDetailActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first drops this binder's reference to the activity before the view fields
    // are cleared.
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvVillage = null;
    target.tvHuifu = null;
    target.tvMyDesc = null;
    target.tvDesc = null;
    target.ll_reply = null;
  }
}

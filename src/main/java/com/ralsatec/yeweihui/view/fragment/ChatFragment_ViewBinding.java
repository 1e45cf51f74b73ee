/*
 * Binds the views of a ChatFragment's layout to that fragment's fields, and later clears them. The
 * constructor looks up each view in the given source view by resource id, checks its type and
 * writes it into the matching field of the target. unbind is the counterpart: it sets every one of
 * those fields back to null. It can be called only once per binding object.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value here marks the bindings as already cleared.
   */
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Each lookup is required. Butter Knife's findRequiredViewAsType fails with an exception when
    // the id is absent from source or the view is of another class. The quoted field name goes
    // into that error message.
    target.mainheight = Utils.findRequiredViewAsType(source, R.id.mainheight, "field 'mainheight'", LinearLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_listView, "field 'chatListView'", GridView.class);
    // The view with id problem_tv is bound as a LinearLayout, so the fragment's field must accept
    // that type.
    target.problemTv = Utils.findRequiredViewAsType(source, R.id.problem_tv, "field 'problemTv'", LinearLayout.class);
    target.chatLinear = Utils.findRequiredViewAsType(source, R.id.chat_linear, "field 'chatLinear'", LinearLayout.class);
    target.problemIco = Utils.findRequiredViewAsType(source, R.id.problem_ico, "field 'problemIco'", CircleImageView.class);
    target.problemTitle = Utils.findRequiredViewAsType(source, R.id.problem_title, "field 'problemTitle'", TextView.class);
    target.notReadTv = Utils.findRequiredViewAsType(source, R.id.not_read_tv, "field 'notReadTv'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", PercentLinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared.
    // Because of that order, a second unbind call hits the null check and throws.
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer keeps the old view tree reachable
    // through its fields.
    target.mainheight = null;
    target.mainScroll = null;
    target.chatListView = null;
    target.problemTv = null;
    target.chatLinear = null;
    target.problemIco = null;
    target.problemTitle = null;
    target.notReadTv = null;
    target.leftBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.rightBar = null;
    target.topBar = null;
    target.emptyLayout = null;
  }
}

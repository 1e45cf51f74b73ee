/*
 * Binds the view fields of DiscussConferActivity to its layout and clears them again on unbind.
 * The two-argument constructor resolves each field from the given root view. The one-argument form
 * passes the window's decor view as that root, so the layout must be inflated first. Lookups run
 * in the order written and stop at the first missing or mistyped view, which leaves every later
 * field unset. unbind() nulls each field the constructor set and refuses to run twice.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscussConferActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind() checks and clears it to detect a repeated call.
   */
  private DiscussConferActivity target;

  public DiscussConferActivity_ViewBinding(DiscussConferActivity target) {
    // getWindow().getDecorView() is the root of the whole window tree, so ids are found anywhere
    // in the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DiscussConferActivity_ViewBinding(DiscussConferActivity target, View source) {
    this.target = target;

    // These assignments go straight to the target's fields, so each field must be visible from
    // this package and cannot be private.
    target.statusNumBtn = Utils.findRequiredViewAsType(source, R.id.statusNumBtn, "field 'statusNumBtn'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.icoTop = Utils.findRequiredViewAsType(source, R.id.ico_top, "field 'icoTop'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.commentTitleTv0 = Utils.findRequiredViewAsType(source, R.id.comment_title_tv0, "field 'commentTitleTv0'", TextView.class);
    target.moreCommentBtn = Utils.findRequiredViewAsType(source, R.id.more_comment_btn, "field 'moreCommentBtn'", TextView.class);
    // The cast is to the AndroidX RecyclerView class, so the layout must declare that class for
    // the lookup to succeed.
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_comment_RecyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.replyBtn = Utils.findRequiredViewAsType(source, R.id.reply_btn, "field 'replyBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // The four vmC image views are looked up in the order 1, 5, 3, 7. If several are missing, the
    // first one in that order is the one reported.
    target.vmC1 = Utils.findRequiredViewAsType(source, R.id.vm_c1, "field 'vmC1'", ImageView.class);
    target.vmC5 = Utils.findRequiredViewAsType(source, R.id.vm_c5, "field 'vmC5'", ImageView.class);
    target.vmC3 = Utils.findRequiredViewAsType(source, R.id.vm_c3, "field 'vmC3'", ImageView.class);
    target.vmC7 = Utils.findRequiredViewAsType(source, R.id.vm_c7, "field 'vmC7'", ImageView.class);
    target.ll_pinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", RelativeLayout.class);
    target.ll_pinglun_edit = Utils.findRequiredViewAsType(source, R.id.ll_pinglun_edit, "field 'll_pinglun_edit'", LinearLayout.class);
    target.ll_pinglun_click = Utils.findRequiredViewAsType(source, R.id.ll_pinglun_click, "field 'll_pinglun_click'", LinearLayout.class);
    target.content_to = Utils.findRequiredViewAsType(source, R.id.content_to, "field 'content_to'", EditText.class);
    target.rl_totop = Utils.findRequiredViewAsType(source, R.id.rl_totop, "field 'rl_totop'", RelativeLayout.class);
    target.tv_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tv_pinglun_num'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.scrolview = Utils.findRequiredViewAsType(source, R.id.scrolview, "field 'scrolview'", ScrollView.class);
    // view_top is looked up without a class, so any View type in the layout satisfies it and no
    // cast is checked.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.rl_nopinglun = Utils.findRequiredViewAsType(source, R.id.rl_nopinglun, "field 'rl_nopinglun'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DiscussConferActivity target = this.target;
    // Throwing here, instead of returning quietly, makes a double unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so this binding stops pointing at the activity even
    // though the fields are reset afterwards.
    this.target = null;

    // Every field set in the constructor is nulled here, view_top included, so any use of these
    // views after unbind() meets null.
    target.statusNumBtn = null;
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.icoTop = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.listView = null;
    target.commentTitleTv0 = null;
    target.moreCommentBtn = null;
    target.mCommentRecyclerView = null;
    target.contentEdit = null;
    target.replyBtn = null;
    target.emptyLayout = null;
    target.vmC1 = null;
    target.vmC5 = null;
    target.vmC3 = null;
    target.vmC7 = null;
    target.ll_pinglun = null;
    target.ll_pinglun_edit = null;
    target.ll_pinglun_click = null;
    target.content_to = null;
    target.rl_totop = null;
    target.tv_pinglun_num = null;
    target.endTimeTv = null;
    target.startTimeTv = null;
    target.scrolview = null;
    target.view_top = null;
    target.rl_nopinglun = null;
  }
}

/*
 * Populates thirty-five view fields of the activity from its layout, including a CircleImageView,
 * three MyListView fields, a RecyclerView with an EditText and a Button, an EmptyLayout, a
 * MyScrollView and several RelativeLayout and LinearLayout containers. Each id is resolved beneath
 * one root view and cast to the class named in the call, and the result is written directly into
 * the activity's field. unbind nulls all thirty-five fields and the stored target. The layout must
 * be inflated before construction, and unbind may run only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.ui.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImportMultipleOrderActivity_ViewBinding implements Unbinder {
  private ImportMultipleOrderActivity target;

  public ImportMultipleOrderActivity_ViewBinding(ImportMultipleOrderActivity target) {
    // Searches the whole window decor view, which contains the content layout, so this form works
    // only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched only beneath source, so the same ids, such as backBtn or top_title, used
   * in other layouts cannot interfere with these lookups.
   */
  public ImportMultipleOrderActivity_ViewBinding(ImportMultipleOrderActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.icoTop = Utils.findRequiredViewAsType(source, R.id.ico_top, "field 'icoTop'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.chartPic = Utils.findRequiredViewAsType(source, R.id.chartPic, "field 'chartPic'", ImageView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.commentTitleTv0 = Utils.findRequiredViewAsType(source, R.id.comment_title_tv0, "field 'commentTitleTv0'", TextView.class);
    // moreCommentBtn is checked only as a TextView, so a TextView or a Button (a TextView
    // subclass) under this id both pass the type check.
    target.moreCommentBtn = Utils.findRequiredViewAsType(source, R.id.more_comment_btn, "field 'moreCommentBtn'", TextView.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_comment_RecyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.replyBtn = Utils.findRequiredViewAsType(source, R.id.reply_btn, "field 'replyBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // Three fields require the custom MyListView class. A plain ListView under these ids would
    // fail the type check and abort binding with an IllegalStateException.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.firstRoundListView = Utils.findRequiredViewAsType(source, R.id.firstRoundListView, "field 'firstRoundListView'", MyListView.class);
    target.secondRoundListView = Utils.findRequiredViewAsType(source, R.id.secondRoundListView, "field 'secondRoundListView'", MyListView.class);
    target.voteStatusNumBtn = Utils.findRequiredViewAsType(source, R.id.voteStatusNumBtn, "field 'voteStatusNumBtn'", ImageView.class);
    target.llSecondRound = Utils.findRequiredViewAsType(source, R.id.llSecondRound, "field 'llSecondRound'", LinearLayout.class);
    // ll_pinglun is checked as a RelativeLayout, while ll_pinglun_edit and ll_pinglun_click are
    // checked as LinearLayout. Changing any of these containers in the layout requires changing
    // both the class here and the field type in the activity.
    target.rl_nopinglun = Utils.findRequiredViewAsType(source, R.id.rl_nopinglun, "field 'rl_nopinglun'", RelativeLayout.class);
    target.ll_pinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", RelativeLayout.class);
    target.ll_pinglun_edit = Utils.findRequiredViewAsType(source, R.id.ll_pinglun_edit, "field 'll_pinglun_edit'", LinearLayout.class);
    target.ll_pinglun_click = Utils.findRequiredViewAsType(source, R.id.ll_pinglun_click, "field 'll_pinglun_click'", LinearLayout.class);
    target.content_to = Utils.findRequiredViewAsType(source, R.id.content_to, "field 'content_to'", EditText.class);
    target.rl_totop = Utils.findRequiredViewAsType(source, R.id.rl_totop, "field 'rl_totop'", RelativeLayout.class);
    target.tv_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tv_pinglun_num'", TextView.class);
    // The scroll container is checked as MyScrollView, so the layout element under scrolview must
    // be that custom class and not a plain ScrollView.
    target.scrolview = Utils.findRequiredViewAsType(source, R.id.scrolview, "field 'scrolview'", MyScrollView.class);
    // view_top is fetched without a type argument, so any View under this id is accepted and no
    // cast can fail; only a missing id throws.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
  }

  @Override
  public void unbind() {
    ImportMultipleOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first turns any second unbind into the exception above instead of
    // a silent repeat.
    this.target = null;

    // The fields are cleared in the same order as the constructor assigns them, and each of the
    // thirty-five is included. A field added to the constructor must also be nulled here, or the
    // activity keeps referencing that view after unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.icoTop = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.chartPic = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.commentTitleTv0 = null;
    target.moreCommentBtn = null;
    target.mCommentRecyclerView = null;
    target.contentEdit = null;
    target.replyBtn = null;
    target.emptyLayout = null;
    target.listView = null;
    target.firstRoundListView = null;
    target.secondRoundListView = null;
    target.voteStatusNumBtn = null;
    target.llSecondRound = null;
    target.rl_nopinglun = null;
    target.ll_pinglun = null;
    target.ll_pinglun_edit = null;
    target.ll_pinglun_click = null;
    target.content_to = null;
    target.rl_totop = null;
    target.tv_pinglun_num = null;
    target.scrolview = null;
    target.view_top = null;
  }
}

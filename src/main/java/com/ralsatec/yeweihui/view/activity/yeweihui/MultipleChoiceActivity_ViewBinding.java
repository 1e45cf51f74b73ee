/*
 * Fills the multiple-choice vote screen's view fields by finding each layout id under a root view
 * and casting it to the field's type, then clears them all again in unbind. The single-argument
 * constructor uses the window's decor view as that root, so it can only work once the activity has
 * set its content view. Between binding and unbinding, the binding holds the activity in target.
 * unbind may run only once, because the first call sets target to null and any later call throws.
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

public class MultipleChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as "already cleared" and
   * refuses to run twice.
   */
  private MultipleChoiceActivity target;

  /**
   * Searches the whole window, so every id below must already be inflated, which means
   * setContentView has to come first or the first lookup fails.
   */
  public MultipleChoiceActivity_ViewBinding(MultipleChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches the subtree under source; a missing id or a view of the wrong class stops
   * construction with an exception whose message includes the quoted field description.
   */
  public MultipleChoiceActivity_ViewBinding(MultipleChoiceActivity target, View source) {
    this.target = target;

    // The top bar group (back button, left, content and right bars, title button, add button) is
    // bound first; the order of these lookups has no effect, since each is independent.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.numBtn = Utils.findRequiredViewAsType(source, R.id.num_btn, "field 'numBtn'", TextView.class);
    target.icoTop = Utils.findRequiredViewAsType(source, R.id.ico_top, "field 'icoTop'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.countVoteTv = Utils.findRequiredViewAsType(source, R.id.count_vote_tv, "field 'countVoteTv'", TextView.class);
    // Two MyListView fields are bound here and at listView below; they come from different ids, so
    // they are two separate lists.
    target.multipleListView = Utils.findRequiredViewAsType(source, R.id.multiple_list_view, "field 'multipleListView'", MyListView.class);
    target.chartPic = Utils.findRequiredViewAsType(source, R.id.chartPic, "field 'chartPic'", ImageView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.commentTitleTv0 = Utils.findRequiredViewAsType(source, R.id.comment_title_tv0, "field 'commentTitleTv0'", TextView.class);
    target.moreCommentBtn = Utils.findRequiredViewAsType(source, R.id.more_comment_btn, "field 'moreCommentBtn'", TextView.class);
    // Bound as the androidx RecyclerView, so the layout must use that class or the cast fails.
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_comment_RecyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.replyBtn = Utils.findRequiredViewAsType(source, R.id.reply_btn, "field 'replyBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.voteStatusNumBtn = Utils.findRequiredViewAsType(source, R.id.voteStatusNumBtn, "field 'voteStatusNumBtn'", ImageView.class);
    target.rl_nopinglun = Utils.findRequiredViewAsType(source, R.id.rl_nopinglun, "field 'rl_nopinglun'", RelativeLayout.class);
    // The four vmC ImageViews are looked up in the order 1, 5, 3, 7; since the lookups are
    // independent, reordering them changes nothing.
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
    // Bound as a plain ScrollView, so any ScrollView subclass in the layout is accepted.
    target.scrolview = Utils.findRequiredViewAsType(source, R.id.scrolview, "field 'scrolview'", ScrollView.class);
    // Uses findRequiredView with no cast, so view_top may be any View subclass; only its presence
    // is checked.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    // The field name differs from its id, bt_vote_summit; a search for either name alone will not
    // find the other.
    target.btn_votes = Utils.findRequiredViewAsType(source, R.id.bt_vote_summit, "field 'btn_votes'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before nulling views, so a second call hits
    // the null check and throws instead of clearing twice.
    MultipleChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity stops referencing its views; any
    // field added to binding needs a matching line here.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.numBtn = null;
    target.icoTop = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.countVoteTv = null;
    target.multipleListView = null;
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
    target.voteStatusNumBtn = null;
    target.rl_nopinglun = null;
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
    target.scrolview = null;
    target.view_top = null;
    target.btn_votes = null;
  }
}

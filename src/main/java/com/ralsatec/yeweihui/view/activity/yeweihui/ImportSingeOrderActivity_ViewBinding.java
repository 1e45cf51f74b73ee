/*
 * Binds forty-eight view fields of the activity, among them a MyListView, a ProgressBar, a
 * CircleImageView, the ImageView fields agreed and against, four vmC ImageView fields, a
 * RecyclerView with an EditText and a Button, an EmptyLayout and a plain ScrollView. Lookups
 * resolve each id below a single root and cast the view to the named class before writing it into
 * the activity's field. unbind nulls the same forty-eight fields in the same order. The layout
 * must exist before construction, and unbind runs once per instance.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class ImportSingeOrderActivity_ViewBinding implements Unbinder {
  private ImportSingeOrderActivity target;

  public ImportSingeOrderActivity_ViewBinding(ImportSingeOrderActivity target) {
    // The decor view spans the whole window, so this form works only once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the search root, and a view with a given id outside it is not found. A missing
   * required id throws an IllegalStateException whose message includes the quoted field
   * description.
   */
  public ImportSingeOrderActivity_ViewBinding(ImportSingeOrderActivity target, View source) {
    this.target = target;

    // listView is bound first, so a layout lacking it fails before any other field is set. A
    // failure later in the sequence leaves earlier fields assigned, with no binding object left to
    // clear them.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.proLoad = Utils.findRequiredViewAsType(source, R.id.pro_load, "field 'proLoad'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // numBtn, like moreCommentBtn, is checked only as a TextView, so either a TextView or a Button
    // (a TextView subclass) under this id satisfies it.
    target.numBtn = Utils.findRequiredViewAsType(source, R.id.num_btn, "field 'numBtn'", TextView.class);
    target.icoTop = Utils.findRequiredViewAsType(source, R.id.ico_top, "field 'icoTop'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.linear04 = Utils.findRequiredViewAsType(source, R.id.linear_04, "field 'linear04'", LinearLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.countVoteTv = Utils.findRequiredViewAsType(source, R.id.count_vote_tv, "field 'countVoteTv'", TextView.class);
    // agreed and against are ImageView fields, while agentNum and againstNum are TextView fields.
    // Putting another kind of view under any of these ids in the layout makes the cast fail.
    target.agreed = Utils.findRequiredViewAsType(source, R.id.agreed, "field 'agreed'", ImageView.class);
    target.agentNum = Utils.findRequiredViewAsType(source, R.id.agent_num, "field 'agentNum'", TextView.class);
    target.againstNum = Utils.findRequiredViewAsType(source, R.id.against_num, "field 'againstNum'", TextView.class);
    target.against = Utils.findRequiredViewAsType(source, R.id.against, "field 'against'", ImageView.class);
    target.chartPic = Utils.findRequiredViewAsType(source, R.id.chartPic, "field 'chartPic'", ImageView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.commentTitleTv0 = Utils.findRequiredViewAsType(source, R.id.comment_title_tv0, "field 'commentTitleTv0'", TextView.class);
    target.moreCommentBtn = Utils.findRequiredViewAsType(source, R.id.more_comment_btn, "field 'moreCommentBtn'", TextView.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_comment_RecyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.replyBtn = Utils.findRequiredViewAsType(source, R.id.reply_btn, "field 'replyBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.iv_agreed_ico = Utils.findRequiredViewAsType(source, R.id.iv_agreed_ico, "field 'iv_agreed_ico'", ImageView.class);
    target.iv_against_ico = Utils.findRequiredViewAsType(source, R.id.iv_against_ico, "field 'iv_against_ico'", ImageView.class);
    target.voteStatusNumBtn = Utils.findRequiredViewAsType(source, R.id.voteStatusNumBtn, "field 'voteStatusNumBtn'", ImageView.class);
    // The four vmC fields are bound in the order 1, 5, 3, 7. The order does not change the result;
    // it only decides which missing id is reported first and which fields are already set when
    // that happens.
    target.vmC1 = Utils.findRequiredViewAsType(source, R.id.vm_c1, "field 'vmC1'", ImageView.class);
    target.vmC5 = Utils.findRequiredViewAsType(source, R.id.vm_c5, "field 'vmC5'", ImageView.class);
    target.vmC3 = Utils.findRequiredViewAsType(source, R.id.vm_c3, "field 'vmC3'", ImageView.class);
    target.vmC7 = Utils.findRequiredViewAsType(source, R.id.vm_c7, "field 'vmC7'", ImageView.class);
    // ll_pinglun is checked as a RelativeLayout, but ll_pinglun_edit and ll_pinglun_click are
    // checked as LinearLayout. A layout change to any of these containers needs the class here and
    // the field type in the activity changed together.
    target.ll_pinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", RelativeLayout.class);
    target.ll_pinglun_edit = Utils.findRequiredViewAsType(source, R.id.ll_pinglun_edit, "field 'll_pinglun_edit'", LinearLayout.class);
    target.ll_pinglun_click = Utils.findRequiredViewAsType(source, R.id.ll_pinglun_click, "field 'll_pinglun_click'", LinearLayout.class);
    target.content_to = Utils.findRequiredViewAsType(source, R.id.content_to, "field 'content_to'", EditText.class);
    target.rl_totop = Utils.findRequiredViewAsType(source, R.id.rl_totop, "field 'rl_totop'", RelativeLayout.class);
    target.tv_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tv_pinglun_num'", TextView.class);
    // Here scrolview is a plain ScrollView. A ScrollView subclass in the layout would also pass,
    // since the type check accepts subclasses.
    target.scrolview = Utils.findRequiredViewAsType(source, R.id.scrolview, "field 'scrolview'", ScrollView.class);
    target.llYitou = Utils.findRequiredViewAsType(source, R.id.ll_yitou, "field 'llYitou'", LinearLayout.class);
    target.llWeitou = Utils.findRequiredViewAsType(source, R.id.ll_weitou, "field 'llWeitou'", LinearLayout.class);
    // view_top is taken as a plain View without a cast, so only a missing id can make this lookup
    // fail.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.rl_nopinglun = Utils.findRequiredViewAsType(source, R.id.rl_nopinglun, "field 'rl_nopinglun'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImportSingeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means a repeated unbind hits the IllegalStateException
    // above rather than nulling the fields twice.
    this.target = null;

    // Each of the forty-eight fields set in the constructor is nulled here. A field added there
    // must also be added here, or the activity keeps a reference to its view after unbind.
    target.listView = null;
    target.proLoad = null;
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
    target.linear04 = null;
    target.contentTv = null;
    target.countVoteTv = null;
    target.agreed = null;
    target.agentNum = null;
    target.againstNum = null;
    target.against = null;
    target.chartPic = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.commentTitleTv0 = null;
    target.moreCommentBtn = null;
    target.mCommentRecyclerView = null;
    target.contentEdit = null;
    target.replyBtn = null;
    target.emptyLayout = null;
    target.iv_agreed_ico = null;
    target.iv_against_ico = null;
    target.voteStatusNumBtn = null;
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
    target.llYitou = null;
    target.llWeitou = null;
    target.view_top = null;
    target.rl_nopinglun = null;
  }
}

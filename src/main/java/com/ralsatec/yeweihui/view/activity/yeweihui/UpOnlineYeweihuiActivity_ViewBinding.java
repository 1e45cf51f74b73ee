/*
 * Binds the many widget fields of an UpOnlineYeweihuiActivity to views in its inflated layout, and
 * clears them again. The one-argument constructor searches the window's decor view and delegates
 * to the two-argument constructor. That constructor resolves each resource id in turn, casts the
 * view to the declared class and assigns it to the activity field. unbind must follow one
 * successful construction and may run only once: it drops the target, then nulls each field the
 * constructor set. Fields are assigned one at a time, and no field's lookup depends on another's.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.ui.view.DragFloatingImageView;

public class UpOnlineYeweihuiActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; setting it to null there is what makes a second unbind
     * call throw.
     */
    private UpOnlineYeweihuiActivity target;

    /**
     * Use only after the activity's content view is set; before that the decor view holds none of
     * these ids, and the first lookup throws.
     */
    public UpOnlineYeweihuiActivity_ViewBinding(UpOnlineYeweihuiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any lookup below throws, the fields assigned before it stay set on the activity and later
     * fields stay unassigned. No binding object is returned in that case, so unbind cannot be
     * called to undo the partial work.
     */
    public UpOnlineYeweihuiActivity_ViewBinding(UpOnlineYeweihuiActivity target, View view) {
        this.target = target;

        // Every call throws IllegalStateException if the id is not under view or the found view is
        // not an instance of the given class. The quoted description string only feeds that error
        // message.
        target.leftBar = Utils.findRequiredViewAsType(view, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(view, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(view, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(view, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(view, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        // BGABanner is a library view; the layout must declare this class or a subclass, or the
        // cast fails here.
        target.bannerAd = Utils.findRequiredViewAsType(view, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
        target.adLinear = Utils.findRequiredViewAsType(view, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(view, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        // MyScrollView, MyGridView and MyListView are custom subclasses. The layout must use these
        // exact classes, because an ordinary platform widget with the same id fails the cast.
        target.mainScroll = Utils.findRequiredViewAsType(view, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.gridTitle1 = Utils.findRequiredViewAsType(view, R.id.grid_title1, "field 'gridTitle1'", Button.class);
        target.gridMore1 = Utils.findRequiredViewAsType(view, R.id.grid_more1, "field 'gridMore1'", Button.class);
        target.more2 = Utils.findRequiredViewAsType(view, R.id.more2, "field 'more2'", Button.class);
        target.more3 = Utils.findRequiredViewAsType(view, R.id.more3, "field 'more3'", Button.class);
        target.gridview = Utils.findRequiredViewAsType(view, R.id.gridview, "field 'gridview'", MyGridView.class);
        target.articles = Utils.findRequiredViewAsType(view, R.id.articles, "field 'articles'", LinearLayout.class);
        // Two grid fields are bound with different classes: gridview as MyGridView and
        // gridviewCenter as GridView. Each activity field must be declared with the class passed
        // here or a supertype of it.
        target.gridviewCenter = Utils.findRequiredViewAsType(view, R.id.gridview_center, "field 'gridviewCenter'", GridView.class);
        target.rankBtn = Utils.findRequiredViewAsType(view, R.id.rankBtn, "field 'rankBtn'", Button.class);
        target.addOwners = Utils.findRequiredViewAsType(view, R.id.addOwners, "field 'addOwners'", Button.class);
        target.addFamily = Utils.findRequiredViewAsType(view, R.id.addFamily, "field 'addFamily'", Button.class);
        // A plain ListView, unlike the MyListView fields further down; swapping the class in
        // either place breaks this lookup.
        target.ownerList = Utils.findRequiredViewAsType(view, R.id.ownerList, "field 'ownerList'", ListView.class);
        target.linearLeftBtn = Utils.findRequiredViewAsType(view, R.id.linearLeftBtn, "field 'linearLeftBtn'", LinearLayout.class);
        target.rightLinear = Utils.findRequiredViewAsType(view, R.id.right_linear, "field 'rightLinear'", LinearLayout.class);
        target.moveBtn = Utils.findRequiredViewAsType(view, R.id.moveBtn, "field 'moveBtn'", Button.class);
        // RecyclerView comes from AndroidX, so the layout must use the AndroidX class rather than
        // an older support-library one.
        target.list_votes = Utils.findRequiredViewAsType(view, R.id.list_votes, "field 'list_votes'", RecyclerView.class);
        target.movePublicBtn = Utils.findRequiredViewAsType(view, R.id.movePublicBtn, "field 'movePublicBtn'", TextView.class);
        // moveOthherPublicBtn and moveOtherePublicBtn are separate ids with separate classes
        // (TextView and Button). Do not merge them or correct their spelling unless the layout and
        // the activity change with them.
        target.moveOthherPublicBtn = Utils.findRequiredViewAsType(view, R.id.moveOthherPublicBtn, "field 'moveOthherPublicBtn'", TextView.class);
        target.moveOtherePublicBtn = Utils.findRequiredViewAsType(view, R.id.moveOtherePublicBtn, "field 'moveOtherePublicBtn'", Button.class);
        target.moveBtnConstiute = Utils.findRequiredViewAsType(view, R.id.moveBtnConstiute, "field 'moveBtnConstiute'", TextView.class);
        target.gridViewAricles = Utils.findRequiredViewAsType(view, R.id.gridViewAricles, "field 'gridViewAricles'", GridView.class);
        target.invitationMore = Utils.findRequiredViewAsType(view, R.id.invitation_more, "field 'invitationMore'", Button.class);
        // backBtn is bound late in the list, which is harmless because each lookup is independent;
        // order only decides which fields are already set if a lookup fails.
        target.backBtn = Utils.findRequiredViewAsType(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.doForownerLinear = Utils.findRequiredViewAsType(view, R.id.do_forowner_linear, "field 'doForownerLinear'", LinearLayout.class);
        target.addLinear = Utils.findRequiredViewAsType(view, R.id.addLinear, "field 'addLinear'", LinearLayout.class);
        target.ll_my_vote = Utils.findRequiredViewAsType(view, R.id.ll_my_vote, "field 'll_my_vote'", LinearLayout.class);
        target.ll_my_canxuan = Utils.findRequiredViewAsType(view, R.id.ll_my_canxuan, "field 'll_my_canxuan'", LinearLayout.class);
        target.chatImg = Utils.findRequiredViewAsType(view, R.id.chat_img, "field 'chatImg'", ImageView.class);
        target.tv_vote_gongshi_state = Utils.findRequiredViewAsType(view, R.id.tv_vote_gongshi_state, "field 'tv_vote_gongshi_state'", TextView.class);
        target.tv_my_vote_mess1 = Utils.findRequiredViewAsType(view, R.id.tv_my_vote_mess1, "field 'tv_my_vote_mess1'", TextView.class);
        target.tv_my_vote_mess2 = Utils.findRequiredViewAsType(view, R.id.tv_my_vote_mess2, "field 'tv_my_vote_mess2'", TextView.class);
        target.tv_canxuan_mess1 = Utils.findRequiredViewAsType(view, R.id.tv_canxuan_mess1, "field 'tv_canxuan_mess1'", TextView.class);
        target.tv_canxuan_mess2 = Utils.findRequiredViewAsType(view, R.id.tv_canxuan_mess2, "field 'tv_canxuan_mess2'", TextView.class);
        // Bound as a TextView even though the name suggests a button. The layout view needs to be
        // a TextView or a subclass; Button is one.
        target.overCountBtn = Utils.findRequiredViewAsType(view, R.id.overCount_btn, "field 'overCountBtn'", TextView.class);
        target.notOverBtn = Utils.findRequiredViewAsType(view, R.id.notOverBtn, "field 'notOverBtn'", TextView.class);
        target.listArticles = Utils.findRequiredViewAsType(view, R.id.listArticles, "field 'listArticles'", RecyclerView.class);
        target.onlineUseBtn = Utils.findRequiredViewAsType(view, R.id.online_use_btn, "field 'onlineUseBtn'", Button.class);
        target.titlePaytoTv = Utils.findRequiredViewAsType(view, R.id.title_payto_tv, "field 'titlePaytoTv'", TextView.class);
        target.paytoTv = Utils.findRequiredViewAsType(view, R.id.payto_tv, "field 'paytoTv'", TextView.class);
        target.titleAddYeTv = Utils.findRequiredViewAsType(view, R.id.title_add_ye_tv, "field 'titleAddYeTv'", TextView.class);
        target.addYeTv = Utils.findRequiredViewAsType(view, R.id.add_ye_tv, "field 'addYeTv'", TextView.class);
        target.titleAddAreaTv = Utils.findRequiredViewAsType(view, R.id.title_add_area_tv, "field 'titleAddAreaTv'", TextView.class);
        target.addAreaTv = Utils.findRequiredViewAsType(view, R.id.add_area_tv, "field 'addAreaTv'", TextView.class);
        // The spelling groud_btn must match the layout id exactly.
        target.groudBtn = Utils.findRequiredViewAsType(view, R.id.groud_btn, "field 'groudBtn'", Button.class);
        target.inviterBtn = Utils.findRequiredViewAsType(view, R.id.inviter_btn, "field 'inviterBtn'", Button.class);
        // Three sibling layouts are bound to numbered fields, one id each; adding a fourth needs a
        // new id, a new field and a matching null in unbind.
        target.countLinear1 = Utils.findRequiredViewAsType(view, R.id.count_linear_1, "field 'countLinear1'", LinearLayout.class);
        target.countLinear2 = Utils.findRequiredViewAsType(view, R.id.count_linear_2, "field 'countLinear2'", LinearLayout.class);
        target.countLinear3 = Utils.findRequiredViewAsType(view, R.id.count_linear_3, "field 'countLinear3'", LinearLayout.class);
        target.ll_add_yezhu = Utils.findRequiredViewAsType(view, R.id.ll_add_yezhu, "field 'll_add_yezhu'", LinearLayout.class);
        target.addVillageyeweihui = Utils.findRequiredViewAsType(view, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
        target.morePutBtn = Utils.findRequiredViewAsType(view, R.id.more_put_btn, "field 'morePutBtn'", TextView.class);
        target.putvoteList = Utils.findRequiredViewAsType(view, R.id.putvote_list, "field 'putvoteList'", RecyclerView.class);
        target.grouparticlesMore = Utils.findRequiredViewAsType(view, R.id.grouparticles_more, "field 'grouparticlesMore'", TextView.class);
        target.moreGroupBtn = Utils.findRequiredViewAsType(view, R.id.more_group_btn, "field 'moreGroupBtn'", TextView.class);
        target.morePutrecordBtn = Utils.findRequiredViewAsType(view, R.id.more_putrecord_btn, "field 'morePutrecordBtn'", TextView.class);
        target.addAllnumTv = Utils.findRequiredViewAsType(view, R.id.add_allnum_tv, "field 'addAllnumTv'", TextView.class);
        target.addAllareaTv = Utils.findRequiredViewAsType(view, R.id.add_allarea_tv, "field 'addAllareaTv'", TextView.class);
        target.addVoteallnumTv = Utils.findRequiredViewAsType(view, R.id.add_voteallnum_tv, "field 'addVoteallnumTv'", TextView.class);
        target.addVotenumTv = Utils.findRequiredViewAsType(view, R.id.add_votenum_tv, "field 'addVotenumTv'", TextView.class);
        target.addVoteareaTv = Utils.findRequiredViewAsType(view, R.id.add_votearea_tv, "field 'addVoteareaTv'", TextView.class);
        // MyListView here and at owersOtherePublic, while the neighbouring public lists are
        // RecyclerView. Changing a list's widget class means updating the class here, the field
        // type and the layout together.
        target.groupArticlesLv = Utils.findRequiredViewAsType(view, R.id.group_articles_lv, "field 'groupArticlesLv'", MyListView.class);
        target.voteRecordLv = Utils.findRequiredViewAsType(view, R.id.vote_record_lv, "field 'voteRecordLv'", RecyclerView.class);
        target.owersPublic = Utils.findRequiredViewAsType(view, R.id.owers_public, "field 'owersPublic'", RecyclerView.class);
        target.owersOtherPublic = Utils.findRequiredViewAsType(view, R.id.owers_other_public, "field 'owersOtherPublic'", RecyclerView.class);
        target.owersOtherePublic = Utils.findRequiredViewAsType(view, R.id.owers_othere_public, "field 'owersOtherePublic'", MyListView.class);
        target.rl_service = Utils.findRequiredViewAsType(view, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
        target.ll_voteinfo = Utils.findRequiredViewAsType(view, R.id.ll_voteinfo, "field 'll_voteinfo'", LinearLayout.class);
        target.ll_vote_ing = Utils.findRequiredViewAsType(view, R.id.ll_vote_ing, "field 'll_vote_ing'", LinearLayout.class);
        target.bt_bottom_canxuan = Utils.findRequiredViewAsType(view, R.id.bt_bottom_canxuan, "field 'bt_bottom_canxuan'", Button.class);
        target.bt_bottom_vote = Utils.findRequiredViewAsType(view, R.id.bt_bottom_vote, "field 'bt_bottom_vote'", Button.class);
        // BGARefreshLayout is a library view found the same way; like every view here, it is only
        // looked up and assigned, with no listeners set.
        target.bgaRefresh = Utils.findRequiredViewAsType(view, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.ivIv111 = Utils.findRequiredViewAsType(view, R.id.iv_iv111, "field 'ivIv111'", ImageView.class);
        target.ivIv222 = Utils.findRequiredViewAsType(view, R.id.iv_iv222, "field 'ivIv222'", ImageView.class);
        // DragFloatingImageView is a custom view class; the cast succeeds only if the layout
        // declares this class or a subclass.
        target.dragBtn = Utils.findRequiredViewAsType(view, R.id.drag_btn, "field 'dragBtn'", DragFloatingImageView.class);
    }

    /**
     * Clears every view reference on the activity so it no longer holds the view tree.
     */
    @Override
    public void unbind() {
        // Reading the target into a local and nulling the field first makes a second call throw
        // IllegalStateException. Without this, the fields would be nulled again with no sign that
        // unbind ran twice.
        UpOnlineYeweihuiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, each field bound in the constructor is set to null. Code in the activity
        // that runs after unbind must check for null or not touch these fields.
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.bannerAd = null;
        target.adLinear = null;
        target.emptyLayout = null;
        target.mainScroll = null;
        target.topBar = null;
        target.gridTitle1 = null;
        target.gridMore1 = null;
        target.more2 = null;
        target.more3 = null;
        target.gridview = null;
        target.articles = null;
        target.gridviewCenter = null;
        target.rankBtn = null;
        target.addOwners = null;
        target.addFamily = null;
        target.ownerList = null;
        target.linearLeftBtn = null;
        target.rightLinear = null;
        target.moveBtn = null;
        target.list_votes = null;
        target.movePublicBtn = null;
        target.moveOthherPublicBtn = null;
        target.moveOtherePublicBtn = null;
        target.moveBtnConstiute = null;
        target.gridViewAricles = null;
        target.invitationMore = null;
        target.backBtn = null;
        target.doForownerLinear = null;
        target.addLinear = null;
        target.ll_my_vote = null;
        target.ll_my_canxuan = null;
        target.chatImg = null;
        target.tv_vote_gongshi_state = null;
        target.tv_my_vote_mess1 = null;
        target.tv_my_vote_mess2 = null;
        target.tv_canxuan_mess1 = null;
        target.tv_canxuan_mess2 = null;
        target.overCountBtn = null;
        target.notOverBtn = null;
        target.listArticles = null;
        target.onlineUseBtn = null;
        target.titlePaytoTv = null;
        target.paytoTv = null;
        target.titleAddYeTv = null;
        target.addYeTv = null;
        target.titleAddAreaTv = null;
        target.addAreaTv = null;
        target.groudBtn = null;
        target.inviterBtn = null;
        target.countLinear1 = null;
        target.countLinear2 = null;
        target.countLinear3 = null;
        target.ll_add_yezhu = null;
        target.addVillageyeweihui = null;
        target.morePutBtn = null;
        target.putvoteList = null;
        target.grouparticlesMore = null;
        target.moreGroupBtn = null;
        target.morePutrecordBtn = null;
        target.addAllnumTv = null;
        target.addAllareaTv = null;
        target.addVoteallnumTv = null;
        target.addVotenumTv = null;
        target.addVoteareaTv = null;
        target.groupArticlesLv = null;
        target.voteRecordLv = null;
        target.owersPublic = null;
        target.owersOtherPublic = null;
        target.owersOtherePublic = null;
        target.rl_service = null;
        target.ll_voteinfo = null;
        target.ll_vote_ing = null;
        target.bt_bottom_canxuan = null;
        target.bt_bottom_vote = null;
        target.bgaRefresh = null;
        target.ivIv111 = null;
        target.ivIv222 = null;
        // This list must match the constructor's assignments one for one; a field added above but
        // left out here would keep its view after unbind.
        target.dragBtn = null;
    }
}

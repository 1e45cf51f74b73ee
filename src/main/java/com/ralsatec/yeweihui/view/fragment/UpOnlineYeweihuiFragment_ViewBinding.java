/*
 * Binds and releases the view fields of a large scrolling fragment screen, as a Butter Knife
 * Unbinder. The constructor resolves seventy-one ids under one root view and writes each cast view
 * into a field of the fragment, covering title-bar buttons, a banner, several grid and list views,
 * buttons and count text views. unbind nulls the same seventy-one fields and drops the stored
 * fragment, so it can succeed only once per binding. The two methods share only the target
 * reference, and they must mirror each other: a field bound but not cleared stays reachable from
 * the fragment after unbind.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.ui.MyScrollView;

public class UpOnlineYeweihuiFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until the first unbind, and is null afterwards;
   * this null is what marks the binding as used.
   */
  private UpOnlineYeweihuiFragment target;

  /**
   * Lookups run top to bottom and the first id that is missing, or whose view is not the declared
   * type, throws an IllegalStateException naming that field. Because each assignment happens as
   * soon as its view is found, a failure partway leaves the fields above it already set on the
   * fragment, and no binding object is returned from the constructor.
   */
  public UpOnlineYeweihuiFragment_ViewBinding(UpOnlineYeweihuiFragment target, View source) {
    this.target = target;

    // The title-bar ids (left_bar, top_title, content_bar, top_add, right_bar, top_bar, backBtn)
    // are also bound by the list fragment binding, but each layout decides the widget type;
    // top_bar must be a LinearLayout here.
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    // The banner is cast to the library's BGABanner class, so the layout must declare that view
    // type under this id, not a plain View.
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.mainScrollHeight = Utils.findRequiredViewAsType(source, R.id.mainScrollHeight, "field 'mainScrollHeight'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // MyScrollView and MyListView are the app's own subclasses; the layout must use those exact
    // classes under these ids, because the cast checks the runtime type and a plain ScrollView or
    // ListView fails here.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.gridTitle1 = Utils.findRequiredViewAsType(source, R.id.grid_title1, "field 'gridTitle1'", Button.class);
    target.gridMore1 = Utils.findRequiredViewAsType(source, R.id.grid_more1, "field 'gridMore1'", Button.class);
    target.more2 = Utils.findRequiredViewAsType(source, R.id.more2, "field 'more2'", Button.class);
    target.more3 = Utils.findRequiredViewAsType(source, R.id.more3, "field 'more3'", Button.class);
    // Four ids here and below resolve to GridView: gridview, gridview_center, gridViewAricles,
    // listArticles, plus putvote_list further down; the field names do not tell which is a grid,
    // so the declared class in each call is the thing to match with the layout.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.articles = Utils.findRequiredViewAsType(source, R.id.articles, "field 'articles'", LinearLayout.class);
    target.gridviewCenter = Utils.findRequiredViewAsType(source, R.id.gridview_center, "field 'gridviewCenter'", GridView.class);
    target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rankBtn, "field 'rankBtn'", Button.class);
    target.addOwners = Utils.findRequiredViewAsType(source, R.id.addOwners, "field 'addOwners'", Button.class);
    target.addFamily = Utils.findRequiredViewAsType(source, R.id.addFamily, "field 'addFamily'", Button.class);
    // ownerList is a plain ListView, unlike the later list fields, which are MyListView.
    target.ownerList = Utils.findRequiredViewAsType(source, R.id.ownerList, "field 'ownerList'", ListView.class);
    target.linearLeftBtn = Utils.findRequiredViewAsType(source, R.id.linearLeftBtn, "field 'linearLeftBtn'", LinearLayout.class);
    target.rightLinear = Utils.findRequiredViewAsType(source, R.id.right_linear, "field 'rightLinear'", LinearLayout.class);
    target.moveBtn = Utils.findRequiredViewAsType(source, R.id.moveBtn, "field 'moveBtn'", Button.class);
    target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'feedbackBtn'", ImageButton.class);
    target.movePublicBtn = Utils.findRequiredViewAsType(source, R.id.movePublicBtn, "field 'movePublicBtn'", Button.class);
    // moveOthherPublicBtn and moveOtherePublicBtn are two separate buttons with separate ids;
    // renaming either in the layout needs the matching id changed here, or the lookup throws.
    target.moveOthherPublicBtn = Utils.findRequiredViewAsType(source, R.id.moveOthherPublicBtn, "field 'moveOthherPublicBtn'", Button.class);
    target.moveOtherePublicBtn = Utils.findRequiredViewAsType(source, R.id.moveOtherePublicBtn, "field 'moveOtherePublicBtn'", Button.class);
    target.moveBtnConstiute = Utils.findRequiredViewAsType(source, R.id.moveBtnConstiute, "field 'moveBtnConstiute'", Button.class);
    target.lineConstiute = Utils.findRequiredViewAsType(source, R.id.lineConstiute, "field 'lineConstiute'", LinearLayout.class);
    target.linearLeftBtn1 = Utils.findRequiredViewAsType(source, R.id.linearLeftBtn1, "field 'linearLeftBtn1'", LinearLayout.class);
    target.gridViewAricles = Utils.findRequiredViewAsType(source, R.id.gridViewAricles, "field 'gridViewAricles'", GridView.class);
    target.invitationMore = Utils.findRequiredViewAsType(source, R.id.invitation_more, "field 'invitationMore'", Button.class);
    // backBtn is bound after many body views; the order of lookups only matters for which field an
    // error names first, not for the result.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.doForownerLinear = Utils.findRequiredViewAsType(source, R.id.do_forowner_linear, "field 'doForownerLinear'", LinearLayout.class);
    target.addLinear = Utils.findRequiredViewAsType(source, R.id.addLinear, "field 'addLinear'", LinearLayout.class);
    target.chatImg = Utils.findRequiredViewAsType(source, R.id.chat_img, "field 'chatImg'", ImageView.class);
    target.overCountBtn = Utils.findRequiredViewAsType(source, R.id.overCount_btn, "field 'overCountBtn'", Button.class);
    target.notOverBtn = Utils.findRequiredViewAsType(source, R.id.notOverBtn, "field 'notOverBtn'", Button.class);
    // listArticles is declared as a GridView despite its name, so the layout must hold a GridView
    // under this id.
    target.listArticles = Utils.findRequiredViewAsType(source, R.id.listArticles, "field 'listArticles'", GridView.class);
    target.onlineUseBtn = Utils.findRequiredViewAsType(source, R.id.online_use_btn, "field 'onlineUseBtn'", Button.class);
    target.titlePaytoTv = Utils.findRequiredViewAsType(source, R.id.title_payto_tv, "field 'titlePaytoTv'", TextView.class);
    target.paytoTv = Utils.findRequiredViewAsType(source, R.id.payto_tv, "field 'paytoTv'", TextView.class);
    target.titleAddYeTv = Utils.findRequiredViewAsType(source, R.id.title_add_ye_tv, "field 'titleAddYeTv'", TextView.class);
    target.addYeTv = Utils.findRequiredViewAsType(source, R.id.add_ye_tv, "field 'addYeTv'", TextView.class);
    target.titleAddAreaTv = Utils.findRequiredViewAsType(source, R.id.title_add_area_tv, "field 'titleAddAreaTv'", TextView.class);
    target.addAreaTv = Utils.findRequiredViewAsType(source, R.id.add_area_tv, "field 'addAreaTv'", TextView.class);
    target.groudBtn = Utils.findRequiredViewAsType(source, R.id.groud_btn, "field 'groudBtn'", Button.class);
    target.inviterBtn = Utils.findRequiredViewAsType(source, R.id.inviter_btn, "field 'inviterBtn'", Button.class);
    target.countLinear1 = Utils.findRequiredViewAsType(source, R.id.count_linear_1, "field 'countLinear1'", LinearLayout.class);
    target.countLinear2 = Utils.findRequiredViewAsType(source, R.id.count_linear_2, "field 'countLinear2'", LinearLayout.class);
    target.countLinear3 = Utils.findRequiredViewAsType(source, R.id.count_linear_3, "field 'countLinear3'", LinearLayout.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    // putvoteMore and grouparticlesMore are TextViews, while morePutBtn, moreGroupBtn and
    // morePutrecordBtn beside them are Buttons; each cast must match its own layout element.
    target.putvoteMore = Utils.findRequiredViewAsType(source, R.id.putvote_more, "field 'putvoteMore'", TextView.class);
    target.morePutBtn = Utils.findRequiredViewAsType(source, R.id.more_put_btn, "field 'morePutBtn'", Button.class);
    target.putvoteList = Utils.findRequiredViewAsType(source, R.id.putvote_list, "field 'putvoteList'", GridView.class);
    target.grouparticlesMore = Utils.findRequiredViewAsType(source, R.id.grouparticles_more, "field 'grouparticlesMore'", TextView.class);
    target.moreGroupBtn = Utils.findRequiredViewAsType(source, R.id.more_group_btn, "field 'moreGroupBtn'", Button.class);
    target.morePutrecordBtn = Utils.findRequiredViewAsType(source, R.id.more_putrecord_btn, "field 'morePutrecordBtn'", Button.class);
    target.addAllnumTv = Utils.findRequiredViewAsType(source, R.id.add_allnum_tv, "field 'addAllnumTv'", TextView.class);
    target.addAllareaTv = Utils.findRequiredViewAsType(source, R.id.add_allarea_tv, "field 'addAllareaTv'", TextView.class);
    target.addVoteallnumTv = Utils.findRequiredViewAsType(source, R.id.add_voteallnum_tv, "field 'addVoteallnumTv'", TextView.class);
    target.addVotenumTv = Utils.findRequiredViewAsType(source, R.id.add_votenum_tv, "field 'addVotenumTv'", TextView.class);
    target.addVoteareaTv = Utils.findRequiredViewAsType(source, R.id.add_votearea_tv, "field 'addVoteareaTv'", TextView.class);
    // The five MyListView fields bound from here on each need the app's MyListView class in the
    // layout.
    target.groupArticlesLv = Utils.findRequiredViewAsType(source, R.id.group_articles_lv, "field 'groupArticlesLv'", MyListView.class);
    target.voteRecordLv = Utils.findRequiredViewAsType(source, R.id.vote_record_lv, "field 'voteRecordLv'", MyListView.class);
    target.owersPublic = Utils.findRequiredViewAsType(source, R.id.owers_public, "field 'owersPublic'", MyListView.class);
    target.owersOtherPublic = Utils.findRequiredViewAsType(source, R.id.owers_other_public, "field 'owersOtherPublic'", MyListView.class);
    target.owersOtherePublic = Utils.findRequiredViewAsType(source, R.id.owers_othere_public, "field 'owersOtherePublic'", MyListView.class);
    // ll_my_canxuan is the only field kept in underscore style, and its quoted name in errors
    // matches that spelling exactly.
    target.ll_my_canxuan = Utils.findRequiredViewAsType(source, R.id.ll_my_canxuan, "field 'll_my_canxuan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the fields can still be nulled after the shared reference
    // is cleared.
    UpOnlineYeweihuiFragment target = this.target;
    // A second unbind, or an unbind on a binding already cleared, stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer keeps the fragment reachable, even
    // while the fields are being reset.
    this.target = null;

    // Fields are reset in the same order they were bound, one for one, so the fragment keeps no
    // reference to any view from the released layout; leaving one out would keep that view, and
    // the layout it sits in, reachable from the fragment.
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.mainScrollHeight = null;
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
    target.feedbackBtn = null;
    target.movePublicBtn = null;
    target.moveOthherPublicBtn = null;
    target.moveOtherePublicBtn = null;
    target.moveBtnConstiute = null;
    target.lineConstiute = null;
    target.linearLeftBtn1 = null;
    target.gridViewAricles = null;
    target.invitationMore = null;
    target.backBtn = null;
    target.doForownerLinear = null;
    target.addLinear = null;
    target.chatImg = null;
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
    target.addVillageyeweihui = null;
    target.putvoteMore = null;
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
    // This is the last of the seventy-one fields; a field added to the constructor needs a
    // matching null assignment here as well.
    target.ll_my_canxuan = null;
  }
}

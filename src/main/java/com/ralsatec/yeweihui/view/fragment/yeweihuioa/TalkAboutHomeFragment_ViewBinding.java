/*
 * Connects a TalkAboutHomeFragment to the views of its inflated layout and releases them again.
 * The constructor resolves each view by resource id from the given root, checks its class and
 * stores it in a matching non-private field of the fragment; unbind later sets the same fields to
 * null. It binds the same ids and types as the binding for TalkAboutCopyHomeFragment plus four
 * more, so a layout used here must hold those extra ids as well. Binding runs once in the
 * constructor, and unbind can run only once afterwards.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * One instance is tied to one fragment and one inflated hierarchy; after unbind it cannot be
 * reused, so a recreated view needs a new instance.
 */
public class TalkAboutHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private TalkAboutHomeFragment target;

  /**
   * All lookups run immediately and in order, so source must already be inflated and contain every
   * id below; fields of target are only written here, never read.
   */
  public TalkAboutHomeFragment_ViewBinding(TalkAboutHomeFragment target, View source) {
    this.target = target;

    // Each call searches source for the id and casts the result to the given class; a missing id
    // or a view of another class raises IllegalStateException, with the quoted field name in its
    // message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.titleTheBtn = Utils.findRequiredViewAsType(source, R.id.title_the_btn, "field 'titleTheBtn'", Button.class);
    target.titleTheNameBtn = Utils.findRequiredViewAsType(source, R.id.title_the_name_btn, "field 'titleTheNameBtn'", Button.class);
    target.questionBtn = Utils.findRequiredViewAsType(source, R.id.question_btn, "field 'questionBtn'", Button.class);
    target.msgTelBtn = Utils.findRequiredViewAsType(source, R.id.msg_tel_btn, "field 'msgTelBtn'", Button.class);
    target.telBtn = Utils.findRequiredViewAsType(source, R.id.tel_btn, "field 'telBtn'", Button.class);
    target.loveBtn = Utils.findRequiredViewAsType(source, R.id.love_btn, "field 'loveBtn'", Button.class);
    target.soundIco = Utils.findRequiredViewAsType(source, R.id.sound_ico, "field 'soundIco'", ImageView.class);
    target.titleAnnouncementBtn = Utils.findRequiredViewAsType(source, R.id.title_announcement_btn, "field 'titleAnnouncementBtn'", Button.class);
    // EmptyLayout is a view class of this app, so the layout must declare that class or a subclass
    // at this id for the type check to pass.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.titleLabelBtn = Utils.findRequiredViewAsType(source, R.id.title_label_btn, "field 'titleLabelBtn'", Button.class);
    target.moreCurrentBtn = Utils.findRequiredViewAsType(source, R.id.more_current_btn, "field 'moreCurrentBtn'", Button.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", ImageButton.class);
    target.inputLabelBtn = Utils.findRequiredViewAsType(source, R.id.input_label_btn, "field 'inputLabelBtn'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", ImageButton.class);
    target.overLabelBtn = Utils.findRequiredViewAsType(source, R.id.over_label_btn, "field 'overLabelBtn'", Button.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.ariticleTitle = Utils.findRequiredViewAsType(source, R.id.ariticle_title, "field 'ariticleTitle'", Button.class);
    target.ariticleContent = Utils.findRequiredViewAsType(source, R.id.ariticle_content, "field 'ariticleContent'", Button.class);
    target.agreed = Utils.findRequiredViewAsType(source, R.id.agreed, "field 'agreed'", ImageButton.class);
    target.agentNum = Utils.findRequiredViewAsType(source, R.id.agent_num, "field 'agentNum'", TextView.class);
    target.abandonNum = Utils.findRequiredViewAsType(source, R.id.abandon_num, "field 'abandonNum'", TextView.class);
    target.againstNum = Utils.findRequiredViewAsType(source, R.id.against_num, "field 'againstNum'", TextView.class);
    target.against = Utils.findRequiredViewAsType(source, R.id.against, "field 'against'", ImageButton.class);
    target.titleListBtn = Utils.findRequiredViewAsType(source, R.id.title_list_btn, "field 'titleListBtn'", Button.class);
    target.moreListBtn = Utils.findRequiredViewAsType(source, R.id.more_list_btn, "field 'moreListBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.chartPic = Utils.findRequiredViewAsType(source, R.id.chartPic, "field 'chartPic'", ImageView.class);
    // The four lookups from here on have no counterpart in the copy fragment's binding; dropping
    // one of these ids from the layout makes this constructor throw even though every other view
    // would bind.
    target.nowLinear = Utils.findRequiredViewAsType(source, R.id.nowLinear, "field 'nowLinear'", LinearLayout.class);
    target.publicLinearLayout = Utils.findRequiredViewAsType(source, R.id.public_linear_layout, "field 'publicLinearLayout'", LinearLayout.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    // If any lookup throws, fields set before it remain assigned and the caller receives no
    // binding object, so nothing will clear those fields through unbind.
    target.oldLinerLayout = Utils.findRequiredViewAsType(source, R.id.old_liner_layout, "field 'oldLinerLayout'", LinearLayout.class);
  }

  /**
   * Call when the fragment's view is destroyed, so the fragment holds no views of the old
   * hierarchy afterwards.
   */
  @Override
  public void unbind() {
    TalkAboutHomeFragment target = this.target;
    // Throws on a second call; the field is cleared just below, which is what makes this check
    // trip.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets mirror the constructor's assignments one for one; any field bound above but not reset
    // here would keep its view reachable after unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.titleTheBtn = null;
    target.titleTheNameBtn = null;
    target.questionBtn = null;
    target.msgTelBtn = null;
    target.telBtn = null;
    target.loveBtn = null;
    target.soundIco = null;
    target.titleAnnouncementBtn = null;
    target.emptyLayout = null;
    target.titleLabelBtn = null;
    target.moreCurrentBtn = null;
    target.btn1 = null;
    target.inputLabelBtn = null;
    target.btn2 = null;
    target.overLabelBtn = null;
    target.button = null;
    target.ariticleTitle = null;
    target.ariticleContent = null;
    target.agreed = null;
    target.agentNum = null;
    target.abandonNum = null;
    target.againstNum = null;
    target.against = null;
    target.titleListBtn = null;
    target.moreListBtn = null;
    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.chartPic = null;
    // The four extra views bound at the end of the constructor are released here too.
    target.nowLinear = null;
    target.publicLinearLayout = null;
    target.payto = null;
    target.oldLinerLayout = null;
  }
}

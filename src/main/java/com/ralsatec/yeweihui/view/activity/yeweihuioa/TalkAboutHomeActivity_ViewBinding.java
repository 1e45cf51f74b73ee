/*
 * Connects the fields of TalkAboutHomeActivity to the views of its inflated layout, and later
 * releases them. A constructor looks up each view by its resource id, checks it against the
 * field's declared type and stores it straight into the activity's field. This means those fields
 * cannot be private. unbind reverses this by nulling the fields the constructor set. The two steps
 * are a pair: bind once after the layout is in place, and unbind at most once afterwards.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.btn.ButtonC1;

public class TalkAboutHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is held only from construction until unbind, and becomes null
   * afterwards, which is how a second unbind is detected.
   */
  private TalkAboutHomeActivity target;

  /**
   * Uses the window's decor view as the root to search, so the activity must already have called
   * setContentView or every lookup below fails.
   */
  public TalkAboutHomeActivity_ViewBinding(TalkAboutHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root passed here bounds the search: each id is looked for within source's tree, so this
   * can bind against any view tree that contains this layout.
   */
  public TalkAboutHomeActivity_ViewBinding(TalkAboutHomeActivity target, View source) {
    this.target = target;

    // Every lookup is required. If the id is absent from the tree, or the view found is not of the
    // class given, the ButterKnife helper throws and puts the quoted field description in its
    // message. A layout edit that drops or retypes one of these views therefore fails at bind time
    // rather than later through a null field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // Views from other libraries and the app's own classes (the banner, EmptyLayout, ButtonC1) are
    // cast the same way, so the layout must declare exactly these classes or subclasses of them.
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.titleTheBtn = Utils.findRequiredViewAsType(source, R.id.title_the_btn, "field 'titleTheBtn'", Button.class);
    target.titleTheNameBtn = Utils.findRequiredViewAsType(source, R.id.title_the_name_btn, "field 'titleTheNameBtn'", Button.class);
    target.questionBtn = Utils.findRequiredViewAsType(source, R.id.question_btn, "field 'questionBtn'", Button.class);
    target.msgTelBtn = Utils.findRequiredViewAsType(source, R.id.msg_tel_btn, "field 'msgTelBtn'", Button.class);
    target.telBtn = Utils.findRequiredViewAsType(source, R.id.tel_btn, "field 'telBtn'", Button.class);
    target.loveBtn = Utils.findRequiredViewAsType(source, R.id.love_btn, "field 'loveBtn'", Button.class);
    target.soundIco = Utils.findRequiredViewAsType(source, R.id.sound_ico, "field 'soundIco'", ImageView.class);
    target.titleAnnouncementBtn = Utils.findRequiredViewAsType(source, R.id.title_announcement_btn, "field 'titleAnnouncementBtn'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.titleLabelBtn = Utils.findRequiredViewAsType(source, R.id.title_label_btn, "field 'titleLabelBtn'", TextView.class);
    target.moreCurrentBtn = Utils.findRequiredViewAsType(source, R.id.more_current_btn, "field 'moreCurrentBtn'", TextView.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.currentInputBtn = Utils.findRequiredViewAsType(source, R.id.current_input_btn, "field 'currentInputBtn'", ButtonC1.class);
    target.currentPastBtn = Utils.findRequiredViewAsType(source, R.id.current_past_btn, "field 'currentPastBtn'", ButtonC1.class);
    target.titleListBtn = Utils.findRequiredViewAsType(source, R.id.title_list_btn, "field 'titleListBtn'", TextView.class);
    target.moreListBtn = Utils.findRequiredViewAsType(source, R.id.more_list_btn, "field 'moreListBtn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewNow = Utils.findRequiredViewAsType(source, R.id.mrecyclerview_now, "field 'mRecyclerViewNow'", RecyclerView.class);
    target.nowLinear = Utils.findRequiredViewAsType(source, R.id.nowLinear, "field 'nowLinear'", LinearLayout.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.oldLinerLayout = Utils.findRequiredViewAsType(source, R.id.old_liner_layout, "field 'oldLinerLayout'", LinearLayout.class);
    target.publicLinearLayout = Utils.findRequiredViewAsType(source, R.id.public_linear_layout, "field 'publicLinearLayout'", LinearLayout.class);
    target.ariticleTitle = Utils.findRequiredViewAsType(source, R.id.ariticle_title, "field 'ariticleTitle'", Button.class);
    target.ariticleContent = Utils.findRequiredViewAsType(source, R.id.ariticle_content, "field 'ariticleContent'", Button.class);
    target.agentNum = Utils.findRequiredViewAsType(source, R.id.agent_num, "field 'agentNum'", TextView.class);
    target.againstNum = Utils.findRequiredViewAsType(source, R.id.against_num, "field 'againstNum'", TextView.class);
    target.agreed = Utils.findRequiredViewAsType(source, R.id.agreed, "field 'agreed'", ImageButton.class);
    target.against = Utils.findRequiredViewAsType(source, R.id.against, "field 'against'", ImageButton.class);
    target.rl_service = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still has the
    // activity to work on.
    TalkAboutHomeActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view tree, and any code
    // reading these fields after unbind sees null. This list must match the constructor, or a
    // newly bound field stays attached.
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
    target.addVillageyeweihui = null;
    target.currentInputBtn = null;
    target.currentPastBtn = null;
    target.titleListBtn = null;
    target.moreListBtn = null;
    target.mRecyclerView = null;
    target.mRecyclerViewNow = null;
    target.nowLinear = null;
    target.payto = null;
    target.oldLinerLayout = null;
    target.publicLinearLayout = null;
    target.ariticleTitle = null;
    target.ariticleContent = null;
    target.agentNum = null;
    target.againstNum = null;
    target.agreed = null;
    target.against = null;
    target.rl_service = null;
  }
}

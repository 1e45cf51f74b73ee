/*
 * Connects each @BindView field of TalkAboutCopyHomeActivity to the view with the matching id
 * under a root view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as root, so it needs the content view to be set first. The
 * two-argument constructor does the lookups one by one. Each lookup fails with an exception if the
 * id is missing or the view is of another type. unbind nulls the same fields and may run only once
 * per binding.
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

public class TalkAboutCopyHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private TalkAboutCopyHomeActivity target;

  public TalkAboutCopyHomeActivity_ViewBinding(TalkAboutCopyHomeActivity target) {
    // Searching from the decor view reaches every view in the activity's window, which works only
    // after setContentView, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted "field '…'" text names the field in the exception raised when a required view is
   * missing or of the wrong type.
   */
  public TalkAboutCopyHomeActivity_ViewBinding(TalkAboutCopyHomeActivity target, View source) {
    this.target = target;

    // All 34 fields are required, so a layout lacking any one of these ids fails here, before the
    // activity's init runs.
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
    target.titleAnnouncementBtn = Utils.findRequiredViewAsType(source, R.id.title_announcement_btn, "field 'titleAnnouncementBtn'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.titleLabelBtn = Utils.findRequiredViewAsType(source, R.id.title_label_btn, "field 'titleLabelBtn'", TextView.class);
    target.moreCurrentBtn = Utils.findRequiredViewAsType(source, R.id.more_current_btn, "field 'moreCurrentBtn'", TextView.class);
    target.currentInputBtn = Utils.findRequiredViewAsType(source, R.id.current_input_btn, "field 'currentInputBtn'", ButtonC1.class);
    target.currentPastBtn = Utils.findRequiredViewAsType(source, R.id.current_past_btn, "field 'currentPastBtn'", ButtonC1.class);
    target.ariticleTitle = Utils.findRequiredViewAsType(source, R.id.ariticle_title, "field 'ariticleTitle'", TextView.class);
    target.ariticleContent = Utils.findRequiredViewAsType(source, R.id.ariticle_content, "field 'ariticleContent'", TextView.class);
    target.agreed = Utils.findRequiredViewAsType(source, R.id.agreed, "field 'agreed'", ImageButton.class);
    target.agentNum = Utils.findRequiredViewAsType(source, R.id.agent_num, "field 'agentNum'", TextView.class);
    target.abandonNum = Utils.findRequiredViewAsType(source, R.id.abandon_num, "field 'abandonNum'", TextView.class);
    target.againstNum = Utils.findRequiredViewAsType(source, R.id.against_num, "field 'againstNum'", TextView.class);
    target.against = Utils.findRequiredViewAsType(source, R.id.against, "field 'against'", ImageButton.class);
    target.titleListBtn = Utils.findRequiredViewAsType(source, R.id.title_list_btn, "field 'titleListBtn'", TextView.class);
    target.moreListBtn = Utils.findRequiredViewAsType(source, R.id.more_list_btn, "field 'moreListBtn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // rl_service and chartPic are bound like the rest; rl_service is hidden by init right after
    // binding.
    target.rl_service = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
    target.chartPic = Utils.findRequiredViewAsType(source, R.id.chartPic, "field 'chartPic'", ImageView.class);
  }

  /**
   * Releases the view references; a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    TalkAboutCopyHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the cleared state is recorded first.
    this.target = null;

    // From here on, the activity's view fields are null, so any of its code that runs after unbind
    // and touches them, such as a posted load or a network reply, meets null.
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
    target.currentInputBtn = null;
    target.currentPastBtn = null;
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
    target.rl_service = null;
    target.chartPic = null;
  }
}

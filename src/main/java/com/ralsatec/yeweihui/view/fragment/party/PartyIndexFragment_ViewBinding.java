/*
 * Connects each annotated view field of PartyIndexFragment to its view in the inflated layout by
 * resource id, and nulls those fields again on unbind. The fragment calls ButterKnife.bind in
 * onCreateView and unbind in onDestroyView, so the fields are only valid between those two calls.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;

public class PartyIndexFragment_ViewBinding implements Unbinder {
  private PartyIndexFragment target;

  /**
   * Each lookup fails with an error that names the field in the quoted text if the id is missing
   * from source or the view has another type, so the layout must contain every one of these ids.
   */
  public PartyIndexFragment_ViewBinding(PartyIndexFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.menuParty = Utils.findRequiredViewAsType(source, R.id.menu_party, "field 'menuParty'", GridView.class);
    target.partyArticlesList = Utils.findRequiredViewAsType(source, R.id.party_articles_list, "field 'partyArticlesList'", ListViewForScrollView.class);
    target.activitiesTitle = Utils.findRequiredViewAsType(source, R.id.activities_title, "field 'activitiesTitle'", TextView.class);
    target.baMore = Utils.findRequiredViewAsType(source, R.id.ba_more, "field 'baMore'", Button.class);
    target.partyBaList = Utils.findRequiredViewAsType(source, R.id.party_ba_list, "field 'partyBaList'", ListViewForScrollView.class);
    target.barKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.bar_knowledge_title, "field 'barKnowledgeTitle'", TextView.class);
    target.baKnowledgeMore = Utils.findRequiredViewAsType(source, R.id.ba_knowledge_more, "field 'baKnowledgeMore'", TextView.class);
    target.knowledgeGv = Utils.findRequiredViewAsType(source, R.id.knowledge_gv, "field 'knowledgeGv'", GridView.class);
    target.streetpartyarticlesTitle = Utils.findRequiredViewAsType(source, R.id.streetpartyarticles_title, "field 'streetpartyarticlesTitle'", TextView.class);
    target.baStreetpartyarticlesMore = Utils.findRequiredViewAsType(source, R.id.ba_streetpartyarticles_more, "field 'baStreetpartyarticlesMore'", TextView.class);
  }

  /**
   * Clearing target before nulling the fields makes a second unbind throw instead of silently
   * doing nothing. Nulling the fields lets the fragment drop its references to the destroyed
   * views.
   */
  @Override
  public void unbind() {
    PartyIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.menuParty = null;
    target.partyArticlesList = null;
    target.activitiesTitle = null;
    target.baMore = null;
    target.partyBaList = null;
    target.barKnowledgeTitle = null;
    target.baKnowledgeMore = null;
    target.knowledgeGv = null;
    target.streetpartyarticlesTitle = null;
    target.baStreetpartyarticlesMore = null;
  }
}

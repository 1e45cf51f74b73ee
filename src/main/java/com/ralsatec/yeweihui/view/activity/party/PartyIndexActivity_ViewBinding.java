/*
 * Looks up the header and content views of PartyIndexActivity by id and stores each one in the
 * activity's matching field, then clears them all on unbind. The one-argument constructor searches
 * the activity's window decor view, while the two-argument constructor accepts any root view that
 * contains the layout. unbind works once per binding: it drops its activity reference before
 * nulling the fields, so a second call throws instead of clearing again.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;

public class PartyIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private PartyIndexActivity target;

  @UiThread
  public PartyIndexActivity_ViewBinding(PartyIndexActivity target) {
    // The decor view is the window's root, so this form only finds the views after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyIndexActivity_ViewBinding(PartyIndexActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view has another type, the
    // call fails with an exception carrying the quoted field description, so the layout must
    // contain all 21 ids below.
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
    // The two article lists use the project's ListViewForScrollView type, so the layout must
    // declare that class for these ids rather than a plain ListView.
    target.partyArticlesList = Utils.findRequiredViewAsType(source, R.id.party_articles_list, "field 'partyArticlesList'", ListViewForScrollView.class);
    target.activitiesTitle = Utils.findRequiredViewAsType(source, R.id.activities_title, "field 'activitiesTitle'", TextView.class);
    target.baMore = Utils.findRequiredViewAsType(source, R.id.ba_more, "field 'baMore'", TextView.class);
    target.partyBaList = Utils.findRequiredViewAsType(source, R.id.party_ba_list, "field 'partyBaList'", ListViewForScrollView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.barKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.bar_knowledge_title, "field 'barKnowledgeTitle'", TextView.class);
    target.baKnowledgeMore = Utils.findRequiredViewAsType(source, R.id.ba_knowledge_more, "field 'baKnowledgeMore'", TextView.class);
    target.knowledgeGv = Utils.findRequiredViewAsType(source, R.id.knowledge_gv, "field 'knowledgeGv'", GridView.class);
    target.streetpartyarticlesTitle = Utils.findRequiredViewAsType(source, R.id.streetpartyarticles_title, "field 'streetpartyarticlesTitle'", TextView.class);
    target.baStreetpartyarticlesMore = Utils.findRequiredViewAsType(source, R.id.ba_streetpartyarticles_more, "field 'baStreetpartyarticlesMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyIndexActivity target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
    this.target = null;

    // From here on the activity's view fields read as null, so the activity must not use them
    // after unbind.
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
    target.emptyLayout = null;
    target.barKnowledgeTitle = null;
    target.baKnowledgeMore = null;
    target.knowledgeGv = null;
    target.streetpartyarticlesTitle = null;
    target.baStreetpartyarticlesMore = null;
  }
}

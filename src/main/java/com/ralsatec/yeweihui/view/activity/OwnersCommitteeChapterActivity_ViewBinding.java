/*
 * Connects each view field of OwnersCommitteeChapterActivity to its view in the layout, and clears
 * those fields again on unbind. Every lookup goes through findRequiredViewAsType, which fails when
 * an id is absent or the view has the wrong class. The text "field 'x'" names the failing field in
 * that error. The seventeen fields are set in the constructor and nulled in unbind.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class OwnersCommitteeChapterActivity_ViewBinding implements Unbinder {
  private OwnersCommitteeChapterActivity target;

  public OwnersCommitteeChapterActivity_ViewBinding(OwnersCommitteeChapterActivity target) {
    // Uses the window's decor view as the root for lookups, so it must be called after
    // setContentView; ButterKnife.bind(this) in onCreate follows that order.
    this(target, target.getWindow().getDecorView());
  }

  public OwnersCommitteeChapterActivity_ViewBinding(OwnersCommitteeChapterActivity target,
      View source) {
    // target is kept only so that unbind can clear the same object's fields later.
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.moreExternal = Utils.findRequiredViewAsType(source, R.id.more_external, "field 'moreExternal'", Button.class);
    target.externalListview = Utils.findRequiredViewAsType(source, R.id.external_listview, "field 'externalListview'", ListView.class);
    target.internalTitle = Utils.findRequiredViewAsType(source, R.id.internal_title, "field 'internalTitle'", TextView.class);
    target.moreInternal = Utils.findRequiredViewAsType(source, R.id.more_internal, "field 'moreInternal'", Button.class);
    target.internalListview = Utils.findRequiredViewAsType(source, R.id.internal_listview, "field 'internalListview'", ListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
  }

  /**
   * Can run once per binding; the target field is nulled first, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    OwnersCommitteeChapterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops this binding from holding views after unbind; any later use of them
    // in the activity would throw NullPointerException.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.title = null;
    target.moreExternal = null;
    target.externalListview = null;
    target.internalTitle = null;
    target.moreInternal = null;
    target.internalListview = null;
    target.emptyLayout = null;
    target.mainScroll = null;
  }
}

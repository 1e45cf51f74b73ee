/*
 * Attaches the sixteen views of the service detail screen to the fields of
 * ConvenienceServiceDetailActivity and detaches them again. The constructor looks up each id in
 * the source view and casts it to the field's type, and unbind() nulls the same fields and may be
 * called only once. The two lists match field for field, so a view added to the activity needs an
 * entry in both.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class ConvenienceServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, which is what makes a second unbind() throw.
   */
  private ConvenienceServiceDetailActivity target;

  /**
   * Uses the window's decor view, so the content view must be set first, as onCreate does before
   * calling ButterKnife.bind.
   */
  public ConvenienceServiceDetailActivity_ViewBinding(ConvenienceServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConvenienceServiceDetailActivity_ViewBinding(ConvenienceServiceDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, naming
    // the field in the message; bannerAd must be a BGABanner and listView a MyListView.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  @Override
  public void unbind() {
    ConvenienceServiceDetailActivity target = this.target;
    // A binding that has already been cleared rejects a second call instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity must not touch its view fields, including from mHandle when
    // a late reply fills the text views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.tv_title = null;
    target.tv_tel = null;
    target.address = null;
    target.iv_call = null;
    target.content_tv = null;
    target.contact = null;
    target.listView = null;
  }
}

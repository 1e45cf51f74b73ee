/*
 * Connects the view fields of NeighborhoodCharacteristicDetailActivity to its inflated layout, and
 * releases them again. The two-argument constructor looks up each required id under a source view,
 * casts it to the field's type and stores it in the activity. The one-argument form supplies the
 * window's decor view as that source. unbind clears the held activity and then nulls the same set
 * of fields the constructor filled, so both lists must be edited together when a binding is added
 * or removed.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodCharacteristicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind. A null value marks that the views were
   * already released.
   */
  private NeighborhoodCharacteristicDetailActivity target;

  /**
   * Uses the decor view, which holds the layout's views only after the activity has called
   * setContentView.
   */
  public NeighborhoodCharacteristicDetailActivity_ViewBinding(
      NeighborhoodCharacteristicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of an incompatible class, raises an IllegalStateException naming the
   * field. Lookups stop at the first failure, so later fields remain unset.
   */
  public NeighborhoodCharacteristicDetailActivity_ViewBinding(
      NeighborhoodCharacteristicDetailActivity target, View source) {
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
    // priceBtn is declared as a Button, so price_btn in the layout must be a Button or a subclass.
    // A plain TextView there would fail the cast.
    target.priceBtn = Utils.findRequiredViewAsType(source, R.id.price_btn, "field 'priceBtn'", Button.class);
    target.maketPriceTv = Utils.findRequiredViewAsType(source, R.id.maket_price_tv, "field 'maketPriceTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.labelTv1 = Utils.findRequiredViewAsType(source, R.id.label_tv1, "field 'labelTv1'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.labelTv21 = Utils.findRequiredViewAsType(source, R.id.label_tv2_1, "field 'labelTv21'", TextView.class);
    target.buyReduction = Utils.findRequiredViewAsType(source, R.id.buy_reduction, "field 'buyReduction'", Button.class);
    target.buyNumEdit = Utils.findRequiredViewAsType(source, R.id.buy_num_edit, "field 'buyNumEdit'", EditText.class);
    target.buyAdd = Utils.findRequiredViewAsType(source, R.id.buy_add, "field 'buyAdd'", Button.class);
    target.nationsTv = Utils.findRequiredViewAsType(source, R.id.nations_tv, "field 'nationsTv'", TextView.class);
    target.nationsNumTv = Utils.findRequiredViewAsType(source, R.id.nations_num_tv, "field 'nationsNumTv'", TextView.class);
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.content_btn, "field 'contentBtn'", TextView.class);
    // The list and its refresh container are looked up separately, so both ids must be present in
    // the layout even though the activity never reads these fields.
    target.recyclerCharacteristic = Utils.findRequiredViewAsType(source, R.id.recycler_characteristic, "field 'recyclerCharacteristic'", RecyclerView.class);
    target.bgaCharacteristicRefresh = Utils.findRequiredViewAsType(source, R.id.bga_characteristic_refresh, "field 'bgaCharacteristicRefresh'", BGARefreshLayout.class);
    target.priceTotalTv = Utils.findRequiredViewAsType(source, R.id.price_total_tv, "field 'priceTotalTv'", TextView.class);
    target.btnDo = Utils.findRequiredViewAsType(source, R.id.btn_do, "field 'btnDo'", Button.class);
    target.linear02 = Utils.findRequiredViewAsType(source, R.id.linear_02, "field 'linear02'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // Reading this.target into a local lets the method clear the shared reference first and still
    // reach the activity's fields.
    NeighborhoodCharacteristicDetailActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing, so each binding is
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field bound in the constructor so the activity stops referencing its views. Code
    // that reads these fields after unbind sees null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.bannerAd = null;
    target.adLinear = null;
    target.priceBtn = null;
    target.maketPriceTv = null;
    target.titleTv = null;
    target.labelTv1 = null;
    target.numTv = null;
    target.labelTv21 = null;
    target.buyReduction = null;
    target.buyNumEdit = null;
    target.buyAdd = null;
    target.nationsTv = null;
    target.nationsNumTv = null;
    target.contentBtn = null;
    target.recyclerCharacteristic = null;
    target.bgaCharacteristicRefresh = null;
    target.priceTotalTv = null;
    target.btnDo = null;
    target.linear02 = null;
    target.emptyLayout = null;
  }
}

/*
 * Connects a NeighborhoodUnusedDetailActivity to the views of its inflated layout, then later
 * releases them. The constructor finds each view by resource id under a root view, casts it to the
 * declared type, and writes it into the matching activity field. unbind clears those same fields
 * and drops the activity reference. The constructor must run after the activity's content view is
 * set, because every lookup is required. unbind can succeed only once per binding.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyScrollView;

public class NeighborhoodUnusedDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. A null value marks the binding as already
     * released, and unbind uses that to reject a second call.
     */
    private NeighborhoodUnusedDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set or the required lookups fail.
     */
    @UiThread
    public NeighborhoodUnusedDetailActivity_ViewBinding(NeighborhoodUnusedDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The two-argument form lets a caller pick a different root view; the lookups below search
     * only inside source.
     */
    @UiThread
    public NeighborhoodUnusedDetailActivity_ViewBinding(NeighborhoodUnusedDetailActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException when the id is absent
        // under source, and the quoted field text goes into that error message. No lookup is
        // optional, so one missing id stops the whole binding: fields assigned earlier stay set
        // and later ones stay untouched.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        // The banner and the two refresh layouts further down are third-party library classes. The
        // layout must declare these classes, or subclasses of them, under these ids for the casts
        // to succeed.
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
        target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
        target.priceBtn = Utils.findRequiredViewAsType(source, R.id.price_btn, "field 'priceBtn'", TextView.class);
        target.maketPriceBtn = Utils.findRequiredViewAsType(source, R.id.maket_price_btn, "field 'maketPriceBtn'", TextView.class);
        target.titleBtn = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleBtn'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.addressBtn = Utils.findRequiredViewAsType(source, R.id.address_btn, "field 'addressBtn'", TextView.class);
        target.donationsBtn = Utils.findRequiredViewAsType(source, R.id.donations_btn, "field 'donationsBtn'", Button.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_unused_tv, "field 'contentTv'", TextView.class);
        target.recyclerUnusedPicRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_unused_pic_recycler, "field 'recyclerUnusedPicRecycler'", RecyclerView.class);
        target.contentLine = Utils.findRequiredViewAsType(source, R.id.content_line, "field 'contentLine'", LinearLayout.class);
        target.listLine = Utils.findRequiredViewAsType(source, R.id.list_line, "field 'listLine'", LinearLayout.class);
        target.bgaUnusedProductRefresh = Utils.findRequiredViewAsType(source, R.id.bga_unused_product_refresh, "field 'bgaUnusedProductRefresh'", BGARefreshLayout.class);
        target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", TextView.class);
        target.replacementBtn = Utils.findRequiredViewAsType(source, R.id.replacement_btn, "field 'replacementBtn'", Button.class);
        target.productGridview = Utils.findRequiredViewAsType(source, R.id.product_gridview, "field 'productGridview'", GridView.class);
        target.bgaUnusedRefresh = Utils.findRequiredViewAsType(source, R.id.bga_unused_refresh, "field 'bgaUnusedRefresh'", BGARefreshLayout.class);
        // mainScroll must be the project's MyScrollView; any other view type under this id fails
        // the cast.
        target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
        // tv_name is bound here as a TextView, while the order screen binds the same id as an
        // EditText. Each activity's own layout decides the type.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
        target.state_btn = Utils.findRequiredViewAsType(source, R.id.state_btn, "field 'state_btn'", TextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    }

    /**
     * Reads and clears target before touching any field, so a second call fails at once with
     * IllegalStateException. Afterwards all of the activity's bound view fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        NeighborhoodUnusedDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is reset here, so the activity no longer holds
        // references into the view tree.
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
        target.maketPriceBtn = null;
        target.titleBtn = null;
        target.emptyLayout = null;
        target.addressBtn = null;
        target.donationsBtn = null;
        target.contentTv = null;
        target.recyclerUnusedPicRecycler = null;
        target.contentLine = null;
        target.listLine = null;
        target.bgaUnusedProductRefresh = null;
        target.buyBtn = null;
        target.replacementBtn = null;
        target.productGridview = null;
        target.bgaUnusedRefresh = null;
        target.mainScroll = null;
        target.tv_name = null;
        target.tv_tel = null;
        target.state_btn = null;
        target.contact = null;
    }
}

/*
 * Connects the fragment's view fields to views in its inflated layout and clears them again. The
 * constructor finds each id in source and casts it to the field's type, throwing when a view is
 * missing or has another type. unbind nulls the same fields and rejects a second call.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class NeighborhoodHelpCopyHomeFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind. The null value then marks the bindings as cleared.
     */
    private NeighborhoodHelpCopyHomeFragment target;

    public NeighborhoodHelpCopyHomeFragment_ViewBinding(NeighborhoodHelpCopyHomeFragment target, View source) {
        this.target = target;

        // Every id here must exist in the inflated layout, including the header bars and the ad
        // container. Removing any of them from the layout makes the fragment fail in onCreateView.
        target.backBtn = Utils.findRequiredViewAsType(source,  R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source,  R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source,  R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source,  R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source,  R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source,  R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source,  R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.bannerAd = Utils.findRequiredViewAsType(source,  R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
        target.adLinear = Utils.findRequiredViewAsType(source,  R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
        target.moreFamilyBtn = Utils.findRequiredViewAsType(source,  R.id.more_family_btn, "field 'moreFamilyBtn'", Button.class);
        target.recyclerFamilyRecycler = Utils.findRequiredViewAsType(source,  R.id.recycler_family_recycler, "field 'recyclerFamilyRecycler'", RecyclerView.class);
        target.bgaFamilyRefresh = Utils.findRequiredViewAsType(source,  R.id.bga_family_refresh, "field 'bgaFamilyRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source,  R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.recyclerHelpRecycler = Utils.findRequiredViewAsType(source,  R.id.recycler_help_recycler, "field 'recyclerHelpRecycler'", RecyclerView.class);
        target.bgaHelpRefresh = Utils.findRequiredViewAsType(source,  R.id.bga_help_refresh, "field 'bgaHelpRefresh'", BGARefreshLayout.class);
        target.moreHelpBtn = Utils.findRequiredViewAsType(source,  R.id.more_help_btn, "field 'moreHelpBtn'", Button.class);
    }

    @Override
    public void unbind() {
        NeighborhoodHelpCopyHomeFragment target = this.target;
        // A second unbind, for example from a repeated onDestroyView, throws here instead of
        // silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field bound in the constructor, so the fragment holds no view references
        // after onDestroyView calls unbind.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.bannerAd = null;
        target.adLinear = null;
        target.moreFamilyBtn = null;
        target.recyclerFamilyRecycler = null;
        target.bgaFamilyRefresh = null;
        target.emptyLayout = null;
        target.recyclerHelpRecycler = null;
        target.bgaHelpRefresh = null;
        target.moreHelpBtn = null;
    }
}

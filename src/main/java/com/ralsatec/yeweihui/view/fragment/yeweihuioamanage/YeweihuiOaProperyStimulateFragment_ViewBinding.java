/*
 * Binds the fragment's annotated view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each id in the source view and stores it in the matching
 * fragment field, cast to that field's type. unbind nulls the same fields and drops the target.
 * The fragment calls ButterKnife.bind in onCreateView and unbind in onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaProperyStimulateFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means unbind has already run.
     */
    private YeweihuiOaProperyStimulateFragment target;
    @UiThread
    public YeweihuiOaProperyStimulateFragment_ViewBinding(YeweihuiOaProperyStimulateFragment target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a wrong view type fails here, with the quoted
        // field name in the message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.properyStimulateRecyclerView = Utils.findRequiredViewAsType(source, R.id.propery_stimulate_recycler_view, "field 'properyStimulateRecyclerView'", RecyclerView.class);
        target.properyStimulateBgaRefresh = Utils.findRequiredViewAsType(source, R.id.propery_stimulate_bga_refresh, "field 'properyStimulateBgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        YeweihuiOaProperyStimulateFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The nulls set here are what mHandle's emptyLayout check detects.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.properyStimulateRecyclerView = null;
        target.properyStimulateBgaRefresh = null;
        target.emptyLayout = null;
    }
}

/*
 * Binds the activity's view fields to views under a given root and releases them again. The
 * one-argument constructor uses the activity window's decor view as that root. The two-argument
 * one looks up each id with Utils.findRequiredViewAsType, which fails if the view is missing or
 * has another type, and stores it in the matching field. unbind may run once: it drops the target
 * and nulls every bound field, and a second call throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaMamageFinanceActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    private YeweihuiOaMamageFinanceActivity target;

    public YeweihuiOaMamageFinanceActivity_ViewBinding(YeweihuiOaMamageFinanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YeweihuiOaMamageFinanceActivity_ViewBinding(YeweihuiOaMamageFinanceActivity target, View source) {
        this.target = target;

        // The quoted field name is what appears in the error when a lookup fails.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.financeRecyclerView = Utils.findRequiredViewAsType(source, R.id.finance_recycler_view, "field 'financeRecyclerView'", RecyclerView.class);
        target.financeBgaRefresh = Utils.findRequiredViewAsType(source, R.id.finance_bga_refresh, "field 'financeBgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        YeweihuiOaMamageFinanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.financeRecyclerView = null;
        target.financeBgaRefresh = null;
        target.emptyLayout = null;
    }
}

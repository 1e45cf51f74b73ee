/*
 * Fills the three view fields of a TabGovrnmentContentFragment from its inflated layout and nulls
 * them on unbind, in the form ButterKnife.bind returns as the Unbinder.
 */
package com.ralsatec.yeweihui.view.fragment.govrnment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class TabGovrnmentContentFragment_ViewBinding implements Unbinder {
    private TabGovrnmentContentFragment target;

    /**
     * Each lookup checks both the id and the type, and names the field in the exception it throws
     * on failure.
     */
    public TabGovrnmentContentFragment_ViewBinding(TabGovrnmentContentFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        TabGovrnmentContentFragment target = this.target;
        // Clears target first, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.bgaRefresh = null;
        target.emptyLayout = null;
    }
}

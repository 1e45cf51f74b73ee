/*
 * Binds the three list views of TabCopyProperyRepairFragment from its inflated layout and clears
 * them again on unbind.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class TabCopyProperyRepairFragment_ViewBinding implements Unbinder {
    private TabCopyProperyRepairFragment target;

    @UiThread
    public TabCopyProperyRepairFragment_ViewBinding(TabCopyProperyRepairFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the layout lacks the id, or the view there has another type,
        // the lookup throws instead of leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        TabCopyProperyRepairFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind finds null here and
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.bgaRefresh = null;
        target.emptyLayout = null;
    }
}

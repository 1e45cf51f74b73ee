/*
 * Binds a SueListTagFragment to its list, its refresh layout and its empty-state layout, and
 * undoes that in unbind. It follows the same pattern as the SueListTagFragment2 binding, without
 * the back button and title.
 */
package com.ralsatec.yeweihui.view.fragment.Sue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class SueListTagFragment_ViewBinding implements Unbinder {
    private SueListTagFragment target;

    public SueListTagFragment_ViewBinding(SueListTagFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        SueListTagFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw, and nulling the fragment's
        // fields stops it holding views that are gone.
        this.target = null;

        target.mRecyclerView = null;
        target.bgaRefresh = null;
        target.emptyLayout = null;
    }
}

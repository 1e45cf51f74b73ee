/*
 * Binds the list, refresh layout and empty layout of TabProperyConvenienceCopyServiceFragment, and
 * releases them on unbind.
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

public class TabProperyConvenienceCopyServiceFragment_ViewBinding implements Unbinder {
    private TabProperyConvenienceCopyServiceFragment target;

    @UiThread
    public TabProperyConvenienceCopyServiceFragment_ViewBinding(TabProperyConvenienceCopyServiceFragment target, View source) {
        this.target = target;

        // The three lookups are required: a missing id or a wrong view type throws here rather
        // than leaving a field null. The layout must therefore contain all three ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        TabProperyConvenienceCopyServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the check above and throw
        // IllegalStateException.
        this.target = null;

        target.mRecyclerView = null;
        target.bgaRefresh = null;
        target.emptyLayout = null;
    }
}

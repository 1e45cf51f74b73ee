/*
 * Connects a SueListTagFragment2 to five views in its inflated layout. The constructor looks each
 * view up by resource id and stores it in the matching field of the fragment. Later, unbind clears
 * those fields and the binding's own reference. The binding must be built before unbind is called,
 * and unbind works only once per binding.
 */
package com.ralsatec.yeweihui.view.fragment.Sue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class SueListTagFragment2_ViewBinding implements Unbinder {
    private SueListTagFragment2 target;

    public SueListTagFragment2_ViewBinding(SueListTagFragment2 target, View source) {
        this.target = target;

        // Each lookup is required: an id that is absent, or a view of another class, makes the
        // call fail instead of leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    }

    @Override
    public void unbind() {
        SueListTagFragment2 target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared just
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.bgaRefresh = null;
        target.emptyLayout = null;
        target.backBtn = null;
        target.topTitle = null;
    }
}

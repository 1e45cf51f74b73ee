/*
 * Binds the list and refresh layout of LearningknowledageTagFragment by id, and nulls them on
 * unbind so that late responses can see that the view is gone.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class LearningknowledageTagFragment_ViewBinding implements Unbinder {
    private LearningknowledageTagFragment target;

    @UiThread
    public LearningknowledageTagFragment_ViewBinding(LearningknowledageTagFragment target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is absent or the view is not of the given
        // class.
        target.partyRecyclerBranch = Utils.findRequiredViewAsType(source, R.id.partyRecyclerBranch, "field 'partyRecyclerBranch'", RecyclerView.class);
        target.partyRefteshBranch = Utils.findRequiredViewAsType(source, R.id.partyRefteshBranch, "field 'partyRefteshBranch'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        LearningknowledageTagFragment target = this.target;
        // Unbinding twice throws, so the fragment must call unbind exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.partyRecyclerBranch = null;
        target.partyRefteshBranch = null;
    }
}

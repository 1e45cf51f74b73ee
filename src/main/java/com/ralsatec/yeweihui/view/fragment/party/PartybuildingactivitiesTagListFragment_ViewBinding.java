/*
 * Binds the recycler and refresh layout of PartybuildingactivitiesTagListFragment when
 * ButterKnife.bind runs in onCreateView. unbind, which onDestroyView calls, sets both to null, and
 * the fragment's handler checks partyActivitiesRefteshList for that null before touching views.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class PartybuildingactivitiesTagListFragment_ViewBinding implements Unbinder {
    private PartybuildingactivitiesTagListFragment target;

    public PartybuildingactivitiesTagListFragment_ViewBinding(PartybuildingactivitiesTagListFragment target, View source) {
        this.target = target;

        target.partyActivitiesRecyclerList = Utils.findRequiredViewAsType(source, R.id.partyActivitiesRecyclerList, "field 'partyActivitiesRecyclerList'", RecyclerView.class);
        target.partyActivitiesRefteshList = Utils.findRequiredViewAsType(source, R.id.partyActivitiesRefteshList, "field 'partyActivitiesRefteshList'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        PartybuildingactivitiesTagListFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.partyActivitiesRecyclerList = null;
        target.partyActivitiesRefteshList = null;
    }
}

/*
 * Binds the article list and refresh layout of PartyArticlesFragment by id, and nulls them on
 * unbind; mainLoyout tests partyReftesh for null so that responses arriving after this clearing
 * are dropped.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class PartyArticlesFragment_ViewBinding implements Unbinder {
    private PartyArticlesFragment target;

    @UiThread
    public PartyArticlesFragment_ViewBinding(PartyArticlesFragment target, View source) {
        this.target = target;

        // Each lookup is required and type-checked, so a missing id or mismatched view class fails
        // when binding.
        target.partyRecycler = Utils.findRequiredViewAsType(source, R.id.partyRecycler, "field 'partyRecycler'", RecyclerView.class);
        target.partyReftesh = Utils.findRequiredViewAsType(source, R.id.partyReftesh, "field 'partyReftesh'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        PartyArticlesFragment target = this.target;
        // A second unbind throws, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.partyRecycler = null;
        target.partyReftesh = null;
    }
}

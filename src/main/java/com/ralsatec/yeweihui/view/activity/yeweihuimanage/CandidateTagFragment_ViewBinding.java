/*
 * Looks up each of the fragment's five views by id in the inflated layout and assigns it to the
 * matching field, then nulls them all on unbind. findRequiredViewAsType fails if a view is missing
 * or has a different type, so the layout has to contain all five ids with these types.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class CandidateTagFragment_ViewBinding implements Unbinder {
    private CandidateTagFragment target;

    @UiThread
    public CandidateTagFragment_ViewBinding(CandidateTagFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.textEdit = Utils.findRequiredViewAsType(source, R.id.textEdit, "field 'textEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        CandidateTagFragment target = this.target;
        // A second unbind throws, because the first one clears target. onDestroyView must
        // therefore unbind exactly once for each bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.bgaRefresh = null;
        target.emptyLayout = null;
        target.tv_search = null;
        target.textEdit = null;
    }
}

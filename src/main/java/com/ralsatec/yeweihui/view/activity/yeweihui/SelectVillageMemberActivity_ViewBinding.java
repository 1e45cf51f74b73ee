/*
 * Binds the twelve view fields of SelectVillageMemberActivity by resource id and clears them again
 * on unbind. Each lookup uses ButterKnife's required-view helper, which fails when the root lacks
 * the id or the view has another type, and names the field in its message. The one-argument
 * constructor searches the activity's window decor view. unbind nulls every field and can succeed
 * only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class SelectVillageMemberActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; the constructor sets it and unbind nulls it, and that null is what
     * marks the bindings as cleared.
     */
    private SelectVillageMemberActivity target;

    public SelectVillageMemberActivity_ViewBinding(SelectVillageMemberActivity target) {
        // Uses the decor view as root, so the content view must already be set, as onCreate does
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SelectVillageMemberActivity_ViewBinding(SelectVillageMemberActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword_edit, "field 'keywordEdit'", EditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectVillageMemberActivity target = this.target;
        // A second call finds target already null here and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means any later unbind hits the check above.
        this.target = null;

        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.mRecyclerView = null;
        target.bgaRefresh = null;
        target.emptyLayout = null;
        target.keywordEdit = null;
        target.tv_search = null;
    }
}

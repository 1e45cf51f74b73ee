/*
 * Binds the views of a JusticeAllActivity layout to its fields by resource id, and later releases
 * them. One constructor takes only the activity and searches its window's decor view. The other
 * searches a root view that the caller passes in, so the layout must already be in place before
 * either constructor runs. unbind sets the same nineteen fields back to null and works only once
 * per binding object.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class JusticeAllActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind; a null value here marks the binding as already
     * cleared.
     */
    private JusticeAllActivity target;

    @UiThread
    public JusticeAllActivity_ViewBinding(JusticeAllActivity target) {
        // Uses the decor view as the search root, so a view anywhere in the activity's window can
        // be matched; that is why setContentView must run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JusticeAllActivity_ViewBinding(JusticeAllActivity target, View source) {
        this.target = target;

        // Each lookup finds the view with the given id under source and casts it to the given
        // class. The quoted field text appears only in the error raised when the view is absent or
        // of another type, so a layout that lacks any of these ids fails here rather than later
        // through a null field.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.mlistls = Utils.findRequiredViewAsType(source, R.id.mlistls, "field 'mlistls'", MyListView.class);
        target.mlistcs = Utils.findRequiredViewAsType(source, R.id.mlistcs, "field 'mlistcs'", MyListView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
        target.bt_bottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'bt_bottom'", Button.class);
        target.iv_zx = Utils.findRequiredViewAsType(source, R.id.iv_zx, "field 'iv_zx'", ImageView.class);
        target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
        target.add_villageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'add_villageyeweihui'", Button.class);
        target.tv_more_cs = Utils.findRequiredViewAsType(source, R.id.tv_more_cs, "field 'tv_more_cs'", TextView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.ll_all_ls = Utils.findRequiredViewAsType(source, R.id.ll_all_ls, "field 'll_all_ls'", LinearLayout.class);
        target.ll_all_al = Utils.findRequiredViewAsType(source, R.id.ll_all_al, "field 'll_all_al'", LinearLayout.class);
        // The field name and the layout id differ here: bgaRefresh is bound to R.id.refreshlayout,
        // so renaming either side means editing this line.
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
    }

    @Override
    public void unbind() {
        JusticeAllActivity target = this.target;
        // A second call to unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call is caught by the check above.
        this.target = null;

        // Dropping these references lets the views be collected after unbinding; reading any of
        // these fields afterwards gives null.
        target.backBtn = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.mlistls = null;
        target.mlistcs = null;
        target.mRecyclerView = null;
        target.sv = null;
        target.bt_bottom = null;
        target.iv_zx = null;
        target.iv_cs = null;
        target.add_villageyeweihui = null;
        target.tv_more_cs = null;
        target.iv_share = null;
        target.iv_close = null;
        target.ll_all_ls = null;
        target.ll_all_al = null;
        target.bgaRefresh = null;
        target.bannerAd = null;
    }
}

/*
 * Binds the views of a SayUsersListAcitivity layout to that activity's fields, and clears them
 * again through ButterKnife's Unbinder contract. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root. unbind may run only once,
 * and afterwards every bound field is null.
 */
package com.ralsatec.yeweihui.view.activity.say;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class SayUsersListAcitivity_ViewBinding implements Unbinder {
    private SayUsersListAcitivity target;

    /**
     * The decor view is the search root, so the content view must already be set; otherwise the
     * required lookups below throw.
     */
    public SayUsersListAcitivity_ViewBinding(SayUsersListAcitivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SayUsersListAcitivity_ViewBinding(SayUsersListAcitivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under the root or the view is not of the stated
        // class, and the quoted field name goes into that error message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.closetn = Utils.findRequiredViewAsType(source, R.id.closetn, "field 'closetn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        // topLine is taken as a plain View, so no class check applies to it.
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        SayUsersListAcitivity target = this.target;
        // A second unbind fails fast here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target marks this binding as used, which is what the check above tests on
        // later calls.
        this.target = null;

        // After this point the activity must not use any of these fields, since each one is now
        // null.
        target.backBtn = null;
        target.closetn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.payto = null;
        target.contentBar = null;
        target.topAdd = null;
        target.addVillageyeweihui = null;
        target.rightBar = null;
        target.topBar = null;
        target.topLine = null;
        target.mRecyclerView = null;
        target.bgaRefresh = null;
        target.emptyLayout = null;
    }
}

/*
 * Looks up twenty-one views of a SayRelyViewActivity by resource id and assigns each to the field
 * of the same name, then nulls them all on unbind. The one-argument constructor searches from the
 * activity window's decor view, so it only works once the layout is set. The other constructor
 * takes any root view. Every lookup is required: a missing id or a view of the wrong class throws
 * during construction. unbind may run only once.
 */
package com.ralsatec.yeweihui.view.activity.say;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class SayRelyViewActivity_ViewBinding implements Unbinder {
    private SayRelyViewActivity target;

    /**
     * Delegates with the decor view as root; calling it before setContentView makes the first
     * required lookup throw.
     */
    public SayRelyViewActivity_ViewBinding(SayRelyViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SayRelyViewActivity_ViewBinding(SayRelyViewActivity target, View source) {
        this.target = target;

        // Each quoted field name only appears in the error message if that lookup fails.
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
        // Bound with findRequiredView and no class check, so topLine is a plain View and any view
        // class under this id is accepted.
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
        // The list, its pull-to-refresh container from the bingoogolapple library and the
        // project's EmptyLayout are bound separately, so each must be a real view of exactly the
        // declared class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        // The reply text box and the buttons after it are bound before the two bottom bars that
        // hold them, but the order has no effect because each lookup searches the whole source
        // tree.
        target.sayReplyEt = Utils.findRequiredViewAsType(source, R.id.say_reply_et, "field 'sayReplyEt'", EditText.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", Button.class);
        target.upBtn = Utils.findRequiredViewAsType(source, R.id.up_btn, "field 'upBtn'", Button.class);
        target.sayReplyBtn = Utils.findRequiredViewAsType(source, R.id.say_reply_btn, "field 'sayReplyBtn'", Button.class);
        // defaultBottomBar and upDefaultBottomBar are two separate RelativeLayouts, and both ids
        // must be present in the layout at once.
        target.defaultBottomBar = Utils.findRequiredViewAsType(source, R.id.default_bottom_bar, "field 'defaultBottomBar'", RelativeLayout.class);
        target.submitOkBtn = Utils.findRequiredViewAsType(source, R.id.submit_ok_btn, "field 'submitOkBtn'", Button.class);
        target.upDefaultBottomBar = Utils.findRequiredViewAsType(source, R.id.up_default_bottom_bar, "field 'upDefaultBottomBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Taking the target and setting this.target to null makes a second unbind throw "Bindings
        // already cleared."
        SayRelyViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so after unbind the activity no
        // longer references any of its views.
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
        target.sayReplyEt = null;
        target.shareBtn = null;
        target.upBtn = null;
        target.sayReplyBtn = null;
        target.defaultBottomBar = null;
        target.submitOkBtn = null;
        target.upDefaultBottomBar = null;
    }
}

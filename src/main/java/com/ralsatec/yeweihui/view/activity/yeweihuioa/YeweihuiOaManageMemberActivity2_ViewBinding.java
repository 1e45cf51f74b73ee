/*
 * Binds the fourteen view fields of YeweihuiOaManageMemberActivity2 from a root view and clears
 * them again in unbind. Each lookup goes through Utils.findRequiredViewAsType, which is given the
 * field name for its error message if the view is missing or has the wrong type. The activity can
 * use its fields only between construction of this binding and unbind.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaManageMemberActivity2_ViewBinding implements Unbinder {
    private YeweihuiOaManageMemberActivity2 target;

    public YeweihuiOaManageMemberActivity2_ViewBinding(YeweihuiOaManageMemberActivity2 target) {
        // Uses the window's decor view as the root, so the layout must already be set with
        // setContentView before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public YeweihuiOaManageMemberActivity2_ViewBinding(YeweihuiOaManageMemberActivity2 target, View source) {
        this.target = target;

        // Each id must exist in the layout with the stated class; otherwise the lookup fails while
        // the binding is being built.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recycler_view, "field 'memberRecyclerView'", RecyclerView.class);
        target.memberBgaRefresh = Utils.findRequiredViewAsType(source, R.id.member_bga_refresh, "field 'memberBgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.textEdit = Utils.findRequiredViewAsType(source, R.id.textEdit, "field 'textEdit'", EditText.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
        target.viewBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'viewBtn'", Button.class);
        target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    }

    @Override
    public void unbind() {
        YeweihuiOaManageMemberActivity2 target = this.target;
        // unbind works once: target is cleared before the fields, so a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbind.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.memberRecyclerView = null;
        target.memberBgaRefresh = null;
        target.emptyLayout = null;
        target.textEdit = null;
        target.searchBtn = null;
        target.viewBtn = null;
        target.addVillageyeweihui = null;
    }
}

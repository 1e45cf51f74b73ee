/*
 * Connects every view field of ProperyReportRepairDetailActivity to its view in the layout by
 * resource id, and releases those references again. ButterKnife.bind in the activity's onCreate
 * reaches this class through its name and uses the window's decor view as the root. The views must
 * therefore already exist, which is why bind is called after setContentView. unbind clears the
 * fields and marks the binding as used.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class ProperyReportRepairDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is what marks the binding as cleared.
     */
    private ProperyReportRepairDetailActivity target;

    /**
     * Uses the whole window's decor view as the root, so the activity's content must already be
     * set.
     */
    public ProperyReportRepairDetailActivity_ViewBinding(ProperyReportRepairDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks each id up under source and casts the result to the field's declared type.
     */
    public ProperyReportRepairDetailActivity_ViewBinding(ProperyReportRepairDetailActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view
        // has another type.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        // A custom type; the view for this id must be an EmptyLayout or the cast fails.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.titleLabel = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'titleLabel'", TextView.class);
        target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", Button.class);
        target.companyTitleLabel = Utils.findRequiredViewAsType(source, R.id.company_title_label, "field 'companyTitleLabel'", TextView.class);
        target.companyTitleBtn = Utils.findRequiredViewAsType(source, R.id.company_title_btn, "field 'companyTitleBtn'", Button.class);
        target.villageTitleLabel = Utils.findRequiredViewAsType(source, R.id.village_title_label, "field 'villageTitleLabel'", TextView.class);
        target.villageTitleBtn = Utils.findRequiredViewAsType(source, R.id.village_title_btn, "field 'villageTitleBtn'", Button.class);
        target.houseNoTitleLabel = Utils.findRequiredViewAsType(source, R.id.house_no_title_label, "field 'houseNoTitleLabel'", TextView.class);
        target.houseNoTitleBtn = Utils.findRequiredViewAsType(source, R.id.house_no_title_btn, "field 'houseNoTitleBtn'", Button.class);
        target.telTitleLabel = Utils.findRequiredViewAsType(source, R.id.tel_title_label, "field 'telTitleLabel'", TextView.class);
        target.telTitleBtn = Utils.findRequiredViewAsType(source, R.id.tel_title_btn, "field 'telTitleBtn'", Button.class);
        target.contentTitleLabel = Utils.findRequiredViewAsType(source, R.id.content_title_label, "field 'contentTitleLabel'", TextView.class);
        target.repairContent = Utils.findRequiredViewAsType(source, R.id.repair_content, "field 'repairContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_btn, "field 'acceptBtn'", Button.class);
        target.notAcceptBtn = Utils.findRequiredViewAsType(source, R.id.not_accept_btn, "field 'notAcceptBtn'", Button.class);
        // Both picture lists, listView here and listView2 below, must be MyListView instances in
        // the layout.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
        target.psAcceptcontentTv = Utils.findRequiredViewAsType(source, R.id.ps_acceptcontent_tv, "field 'psAcceptcontentTv'", TextView.class);
        target.titleDetail = Utils.findRequiredViewAsType(source, R.id.title_detail, "field 'titleDetail'", TextView.class);
        // The only editable view; the activity reads the responsible person from it.
        target.psAcceptcontentEt = Utils.findRequiredViewAsType(source, R.id.ps_acceptcontent_et, "field 'psAcceptcontentEt'", EditText.class);
        target.handleLayout = Utils.findRequiredViewAsType(source, R.id.handleLayout, "field 'handleLayout'", RelativeLayout.class);
        target.titleDetail0 = Utils.findRequiredViewAsType(source, R.id.title_detail_0, "field 'titleDetail0'", TextView.class);
        target.tvAcceptR = Utils.findRequiredViewAsType(source, R.id.tv_accept_r, "field 'tvAcceptR'", RelativeLayout.class);
        target.tvAcceptTime = Utils.findRequiredViewAsType(source, R.id.tv_accept_time, "field 'tvAcceptTime'", TextView.class);
        target.doReuslt0 = Utils.findRequiredViewAsType(source, R.id.doReuslt_0, "field 'doReuslt0'", LinearLayout.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        target.doResult1 = Utils.findRequiredViewAsType(source, R.id.doResult_1, "field 'doResult1'", RelativeLayout.class);
        target.pshAcceptcontentT = Utils.findRequiredViewAsType(source, R.id.psh_acceptcontent_t, "field 'pshAcceptcontentT'", TextView.class);
        target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", MyListView.class);
        target.acceptContentLinear = Utils.findRequiredViewAsType(source, R.id.accept_content_linear, "field 'acceptContentLinear'", LinearLayout.class);
        target.linearOver = Utils.findRequiredViewAsType(source, R.id.linear_over, "field 'linearOver'", LinearLayout.class);
    }

    /**
     * Can run only once per binding.
     */
    @Override
    public void unbind() {
        ProperyReportRepairDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails at the check above.
        this.target = null;

        // Each field is set to null so the activity no longer holds any of the views.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.emptyLayout = null;
        target.titleLabel = null;
        target.titleBtn = null;
        target.companyTitleLabel = null;
        target.companyTitleBtn = null;
        target.villageTitleLabel = null;
        target.villageTitleBtn = null;
        target.houseNoTitleLabel = null;
        target.houseNoTitleBtn = null;
        target.telTitleLabel = null;
        target.telTitleBtn = null;
        target.contentTitleLabel = null;
        target.repairContent = null;
        target.tvTime = null;
        target.acceptBtn = null;
        target.notAcceptBtn = null;
        target.listView = null;
        target.psAcceptcontentTv = null;
        target.titleDetail = null;
        target.psAcceptcontentEt = null;
        target.handleLayout = null;
        target.titleDetail0 = null;
        target.tvAcceptR = null;
        target.tvAcceptTime = null;
        target.doReuslt0 = null;
        target.tvtitle = null;
        target.doResult1 = null;
        target.pshAcceptcontentT = null;
        target.listView2 = null;
        target.acceptContentLinear = null;
        target.linearOver = null;
    }
}

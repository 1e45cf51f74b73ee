/*
 * Connects ApplyCommitteeOaActivity's view fields to the layout. The constructor looks up each
 * required view by id from a root view, checks its type and assigns it to the matching field.
 * unbind nulls the same fields and can run only once.
 */
package com.ralsatec.yeweihui.view.activity.committee;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class ApplyCommitteeOaActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private ApplyCommitteeOaActivity target;

    public ApplyCommitteeOaActivity_ViewBinding(ApplyCommitteeOaActivity target) {
        // Uses the activity window's decor view as the search root, so every id must exist in the
        // inflated content.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyCommitteeOaActivity_ViewBinding(ApplyCommitteeOaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // error names the field.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.gridLabel = Utils.findRequiredViewAsType(source, R.id.grid_label, "field 'gridLabel'", TextView.class);
        target.titleGrid = Utils.findRequiredViewAsType(source, R.id.title_grid, "field 'titleGrid'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.telEt = Utils.findRequiredViewAsType(source, R.id.tel_et, "field 'telEt'", EditText.class);
        target.tvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'tvCert'", TextView.class);
        target.gridPic1 = Utils.findRequiredViewAsType(source, R.id.grid_pic1, "field 'gridPic1'", ImageView.class);
        target.docDown = Utils.findRequiredViewAsType(source, R.id.doc_down, "field 'docDown'", ImageView.class);
        target.applyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyBtn'", Button.class);
        target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        ApplyCommitteeOaActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views; any use of a field
        // after this needs a new binding.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.gridLabel = null;
        target.titleGrid = null;
        target.tvName = null;
        target.nameEt = null;
        target.tvTel = null;
        target.telEt = null;
        target.tvCert = null;
        target.gridPic1 = null;
        target.docDown = null;
        target.applyBtn = null;
        target.mainScroll = null;
    }
}

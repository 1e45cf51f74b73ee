/*
 * Connects ApplyGridOaActivity's view fields to the views in its layout. The constructor looks up
 * each view by id, checks its type, and assigns it to the matching field. unbind clears those
 * fields again and may be called only once.
 */
package com.ralsatec.yeweihui.view.activity.grid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class ApplyGridOaActivity_ViewBinding implements Unbinder {
    private ApplyGridOaActivity target;

    public ApplyGridOaActivity_ViewBinding(ApplyGridOaActivity target) {
        // Uses the window's decor view as the search root so that every view in the inflated
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyGridOaActivity_ViewBinding(ApplyGridOaActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the id is missing or
        // the view has a different type.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.titleGrid = Utils.findRequiredViewAsType(source, R.id.title_grid, "field 'titleGrid'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.telEt = Utils.findRequiredViewAsType(source, R.id.tel_et, "field 'telEt'", EditText.class);
        target.tvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'tvCert'", TextView.class);
        target.gridPic1 = Utils.findRequiredViewAsType(source, R.id.grid_pic1, "field 'gridPic1'", ImageButton.class);
        target.docDown = Utils.findRequiredViewAsType(source, R.id.doc_down, "field 'docDown'", ImageButton.class);
        target.picBtn1 = Utils.findRequiredViewAsType(source, R.id.picBtn1, "field 'picBtn1'", ImageButton.class);
        target.applyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyBtn'", Button.class);
        target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        ApplyGridOaActivity target = this.target;
        // A second call finds target already null and throws, so repeated unbinding is reported
        // rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views after unbinding.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.titleGrid = null;
        target.tvName = null;
        target.nameEt = null;
        target.tvTel = null;
        target.telEt = null;
        target.tvCert = null;
        target.gridPic1 = null;
        target.docDown = null;
        target.picBtn1 = null;
        target.applyBtn = null;
        target.mainScroll = null;
    }
}

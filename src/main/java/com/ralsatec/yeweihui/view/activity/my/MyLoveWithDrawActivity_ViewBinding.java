/*
 * Connects MyLoveWithDrawActivity's fields, among them the amount input, its two buttons and the
 * text labels, to views found by id under a root view, and clears them in unbind. Given only the
 * activity, it searches the window's decor view, so the content layout must already be set.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MyLoveWithDrawActivity_ViewBinding implements Unbinder {
    private MyLoveWithDrawActivity target;

    public MyLoveWithDrawActivity_ViewBinding(MyLoveWithDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyLoveWithDrawActivity_ViewBinding(MyLoveWithDrawActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type throws at once, naming the field from the quoted
        // text, so no bound field is left null after construction.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.moenyEdit = Utils.findRequiredViewAsType(source, R.id.moeny_edit, "field 'moenyEdit'", EditText.class);
        target.getBtn = Utils.findRequiredViewAsType(source, R.id.get_btn, "field 'getBtn'", Button.class);
        target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
        target.procedureTv = Utils.findRequiredViewAsType(source, R.id.procedure_tv, "field 'procedureTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind works once per instance: it nulls target before clearing the fields, so a second
        // call fails the null check and throws.
        MyLoveWithDrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field is null, and any later use of one fails with a
        // NullPointerException.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.titleTv = null;
        target.moenyEdit = null;
        target.getBtn = null;
        target.okBtn = null;
        target.procedureTv = null;
        target.timeTv = null;
        target.moneyTv = null;
    }

}

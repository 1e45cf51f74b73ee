/*
 * Binds the withdraw-screen activity's view fields to views found by resource id under a root
 * view, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one accepts any root. Each lookup fails at bind time
 * if the id is absent or the view has a different type. A binding object can be unbound only once:
 * it drops its target reference and throws on a second call.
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

public class MySmallWithDrawActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills; it stays set until unbind, and null afterwards
     * marks the binding as cleared.
     */
    private MySmallWithDrawActivity target;

    public MySmallWithDrawActivity_ViewBinding(MySmallWithDrawActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public MySmallWithDrawActivity_ViewBinding(MySmallWithDrawActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not under source or the view cannot be cast
        // to the given class; the quoted field name only feeds that error message.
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
        MySmallWithDrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields makes any later unbind call hit the
        // check above instead of running twice.
        this.target = null;

        // Nulling every bound field removes the activity's references to the old view tree once
        // the screen no longer needs it.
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

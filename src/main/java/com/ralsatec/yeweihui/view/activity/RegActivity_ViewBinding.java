/*
 * Sets each view field of RegActivity from its layout and clears those fields later. The
 * constructor finds every id under a source view and casts it to the field's type, and unbind
 * nulls the same fields once and releases the activity.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class RegActivity_ViewBinding implements Unbinder {
    private RegActivity target;

    public RegActivity_ViewBinding(RegActivity target) {
        // Searches the window's decor view, so RegActivity must have set its content view first.
        this(target, target.getWindow().getDecorView());
    }

    public RegActivity_ViewBinding(RegActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws an exception naming the field, so layout
        // changes to any of these nine views break binding here.
        target.returnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", ImageButton.class);
        target.usersname = Utils.findRequiredViewAsType(source, R.id.usersname, "field 'usersname'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.regSubBtn = Utils.findRequiredViewAsType(source, R.id.reg_sub_btn, "field 'regSubBtn'", Button.class);
        target.iv_pwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegActivity target = this.target;
        // Repeat calls throw, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must match the constructor's so that no bound view stays referenced.
        target.returnBtn = null;
        target.usersname = null;
        target.password = null;
        target.code = null;
        target.sendBtn = null;
        target.check = null;
        target.title = null;
        target.regSubBtn = null;
        target.iv_pwd = null;
    }
}

/*
 * Connects a MyInfoActivity to its layout. It looks up each required view by id under a root view,
 * casts it to the declared widget type and stores it in the matching activity field. On unbind it
 * sets those fields back to null. The one-argument constructor uses the activity's window decor
 * view as the root, so it must run after the content view is set. Clearing target during unbind
 * makes a second unbind fail at once instead of passing quietly.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private MyInfoActivity target;

    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Searches the whole window hierarchy, so the views must already be inflated by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
        // under source or the view is not of the given class. Every one of these ids must
        // therefore exist in the layout. The types follow the widgets, for example hobbyBtn is an
        // EditText and topTitle a Button.
        target.nameR = Utils.findRequiredViewAsType(source, R.id.name_r, "field 'nameR'", LinearLayout.class);
        target.birthdayEdit = Utils.findRequiredViewAsType(source, R.id.birthday_edit, "field 'birthdayEdit'", EditText.class);
        target.birthdayR = Utils.findRequiredViewAsType(source, R.id.birthday_r, "field 'birthdayR'", LinearLayout.class);
        target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", TextView.class);
        target.telR = Utils.findRequiredViewAsType(source, R.id.tel_r, "field 'telR'", LinearLayout.class);
        target.hobbyBtn = Utils.findRequiredViewAsType(source, R.id.hobby_btn, "field 'hobbyBtn'", EditText.class);
        target.hobbyR = Utils.findRequiredViewAsType(source, R.id.hobby_r, "field 'hobbyR'", LinearLayout.class);
        target.signatureEdit = Utils.findRequiredViewAsType(source, R.id.signature_edit, "field 'signatureEdit'", EditText.class);
        target.signatureR = Utils.findRequiredViewAsType(source, R.id.signature_r, "field 'signatureR'", LinearLayout.class);
        target.gender_edit = Utils.findRequiredViewAsType(source, R.id.gender_edit, "field 'gender_edit'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.myInfoOk = Utils.findRequiredViewAsType(source, R.id.myInfo_ok, "field 'myInfoOk'", Button.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.myIco = Utils.findRequiredViewAsType(source, R.id.my_ico, "field 'myIco'", CircleImageView.class);
        target.sexR = Utils.findRequiredViewAsType(source, R.id.sex_r, "field 'sexR'", LinearLayout.class);
        target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above rejects any later call.
        this.target = null;

        // Dropping every view reference here leaves the activity holding no views from the bound
        // hierarchy.
        target.nameR = null;
        target.birthdayEdit = null;
        target.birthdayR = null;
        target.telEdit = null;
        target.telR = null;
        target.hobbyBtn = null;
        target.hobbyR = null;
        target.signatureEdit = null;
        target.signatureR = null;
        target.gender_edit = null;
        target.tv11 = null;
        target.tv_name = null;
        target.myInfoOk = null;
        target.backBtn = null;
        target.topTitle = null;
        target.myIco = null;
        target.sexR = null;
        target.ll_pwd = null;
        target.tvAddress = null;
        target.llAddress = null;
    }
}

/*
 * Looks up eleven views of a SayInputActivity by resource id and stores them in that activity's
 * fields, then clears those fields again on unbind. The one-argument constructor searches from the
 * activity window's decor view, and the two-argument constructor searches from any root view it is
 * given. Binding therefore needs the layout to be inflated already, or the required lookups fail.
 */
package com.ralsatec.yeweihui.view.activity.say;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class SayInputActivity_ViewBinding implements Unbinder {
    private SayInputActivity target;

    /**
     * Uses the decor view as the search root, so call it only after setContentView; before that
     * the ids are not in the hierarchy.
     */
    public SayInputActivity_ViewBinding(SayInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of another class throws right here, before
     * the activity's fields are used.
     */
    public SayInputActivity_ViewBinding(SayInputActivity target, View source) {
        this.target = target;

        // The quoted field name only goes into the error message, so a failure names the activity
        // field that could not be bound.
        target.restInputBtn = Utils.findRequiredViewAsType(source, R.id.rest_input_btn, "field 'restInputBtn'", Button.class);
        target.titleInputBtn = Utils.findRequiredViewAsType(source, R.id.title_input_btn, "field 'titleInputBtn'", Button.class);
        target.contentInputBtn = Utils.findRequiredViewAsType(source, R.id.content_input_btn, "field 'contentInputBtn'", Button.class);
        target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", GridView.class);
        target.titleTypeBtnLable = Utils.findRequiredViewAsType(source, R.id.title_type_btn_lable, "field 'titleTypeBtnLable'", Button.class);
        target.titleTypeBtn = Utils.findRequiredViewAsType(source, R.id.title_type_btn, "field 'titleTypeBtn'", Button.class);
        target.rightPointBtn = Utils.findRequiredViewAsType(source, R.id.right_point_btn, "field 'rightPointBtn'", Button.class);
        target.defaultBtn = Utils.findRequiredViewAsType(source, R.id.default_btn, "field 'defaultBtn'", RelativeLayout.class);
        target.titleSaytypeBtn = Utils.findRequiredViewAsType(source, R.id.title_saytype_btn, "field 'titleSaytypeBtn'", Button.class);
        target.titleTypeLine = Utils.findRequiredViewAsType(source, R.id.title_type_line, "field 'titleTypeLine'", LinearLayout.class);
        target.contentSayEdit = Utils.findRequiredViewAsType(source, R.id.content_say_edit, "field 'contentSayEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copying the target and then nulling this.target makes a second unbind call throw instead
        // of silently doing nothing.
        SayInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from holding on to its views after unbind;
        // any later use of these fields will hit null.
        target.restInputBtn = null;
        target.titleInputBtn = null;
        target.contentInputBtn = null;
        target.picGridview = null;
        target.titleTypeBtnLable = null;
        target.titleTypeBtn = null;
        target.rightPointBtn = null;
        target.defaultBtn = null;
        target.titleSaytypeBtn = null;
        target.titleTypeLine = null;
        target.contentSayEdit = null;
    }
}

/*
 * Binds the header views of LearningknowledageFragment by id when ButterKnife.bind is called, and
 * clears them again on unbind. Every lookup is required, so a missing id or a view of the wrong
 * type fails at bind time with the quoted field name in the message.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class LearningknowledageFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null here marks the binding as already cleared.
     */
    private LearningknowledageFragment target;

    @UiThread
    public LearningknowledageFragment_ViewBinding(LearningknowledageFragment target, View source) {
        this.target = target;

        // Each cast is checked against the given class, so changing a view's type in the layout
        // means changing the field type too.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LearningknowledageFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the nine annotated fields are nulled; any field the fragment assigns itself keeps
        // its value.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.payto = null;
        target.contentBar = null;
        target.topAdd = null;
        target.addVillageyeweihui = null;
        target.rightBar = null;
        target.topBar = null;
    }
}

/*
 * Connects the seven annotated view fields of PartyInfoTabFragment to views in the inflated
 * layout, and later clears them. The constructor does every lookup at once, each by id and
 * expected type. unbind nulls the same seven fields so the fragment no longer refers to the
 * destroyed view hierarchy.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class PartyInfoTabFragment_ViewBinding implements Unbinder {
    private PartyInfoTabFragment target;

    public PartyInfoTabFragment_ViewBinding(PartyInfoTabFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // the layout must contain all seven ids.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PartyInfoTabFragment target = this.target;
        // Reading and clearing target first makes a second unbind call throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.leftBar = null;
        target.contentBar = null;
        target.topAdd = null;
        target.addVillageyeweihui = null;
        target.rightBar = null;
        target.topBar = null;
    }
}

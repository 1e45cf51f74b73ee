/*
 * Holds the view bindings for PartyMemberInfoFragment. ButterKnife.bind creates it in
 * onCreateView, and its constructor fills each annotated field from the inflated layout. unbind,
 * called from onDestroyView, clears those fields again, and the fragment's null check on nameTv
 * depends on that clearing.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;

public class PartyMemberInfoFragment_ViewBinding implements Unbinder {
    private PartyMemberInfoFragment target;

    /**
     * Each lookup throws an exception naming the field when the layout lacks that id or the view
     * has another type, so the layout must contain all ten views.
     */
    public PartyMemberInfoFragment_ViewBinding(PartyMemberInfoFragment target, View source) {
        this.target = target;

        target.topBox = Utils.findRequiredViewAsType(source, R.id.top_box, "field 'topBox'", LinearLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.pmTv = Utils.findRequiredViewAsType(source, R.id.pm_tv, "field 'pmTv'", TextView.class);
        target.serviceBtn = Utils.findRequiredViewAsType(source, R.id.service_btn, "field 'serviceBtn'", Button.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
        target.idService = Utils.findRequiredViewAsType(source, R.id.idService, "field 'idService'", TextView.class);
        target.serviceNumLabelTv = Utils.findRequiredViewAsType(source, R.id.service_num_label_tv, "field 'serviceNumLabelTv'", TextView.class);
        target.serviceNumTv = Utils.findRequiredViewAsType(source, R.id.service_num_tv, "field 'serviceNumTv'", TextView.class);
        target.signinNumLabelTv = Utils.findRequiredViewAsType(source, R.id.signin_num_label_tv, "field 'signinNumLabelTv'", TextView.class);
        target.signinNumTv = Utils.findRequiredViewAsType(source, R.id.signin_num_tv, "field 'signinNumTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PartyMemberInfoFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBox = null;
        target.nameTv = null;
        target.pmTv = null;
        target.serviceBtn = null;
        target.listView = null;
        target.idService = null;
        target.serviceNumLabelTv = null;
        target.serviceNumTv = null;
        target.signinNumLabelTv = null;
        target.signinNumTv = null;
    }
}

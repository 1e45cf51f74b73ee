/*
 * Binds a TurnMemberViewActivity's widget fields to the views of its inflated layout, and later
 * releases them. The one-argument constructor searches the window's decor view and passes it to
 * the two-argument constructor. That constructor looks up each resource id and stores the typed
 * view in the matching activity field. unbind may be called only once after a successful
 * construction: it clears the stored target, then nulls every field the constructor set.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class TurnMemberViewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a second
     * call.
     */
    private TurnMemberViewActivity target;

    /**
     * The decor view is the root of the whole window, so ids anywhere in the content layout can be
     * found. The layout must already be set, or every required lookup below fails.
     */
    public TurnMemberViewActivity_ViewBinding(TurnMemberViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source argument is the root that every lookup searches, so each id below must exist
     * somewhere under it.
     */
    public TurnMemberViewActivity_ViewBinding(TurnMemberViewActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException if the id is absent from source or the view
        // is not of the given class; the quoted field description appears in that message.
        // Removing or retyping any of these ids in the layout therefore fails here, at
        // construction.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.labelEducationTv = Utils.findRequiredViewAsType(source, R.id.label_education_tv, "field 'labelEducationTv'", TextView.class);
        target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'educationTv'", TextView.class);
        // Field and id names are used exactly as spelled; the activity field, the layout id and
        // the description string must all agree.
        target.labelAgetTv = Utils.findRequiredViewAsType(source, R.id.label_aget_tv, "field 'labelAgetTv'", TextView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
        target.labelOccuptionTv = Utils.findRequiredViewAsType(source, R.id.label_occuption_tv, "field 'labelOccuptionTv'", TextView.class);
        target.occuptionTv = Utils.findRequiredViewAsType(source, R.id.occuption_tv, "field 'occuptionTv'", TextView.class);
        target.labelOnlinetimeTv = Utils.findRequiredViewAsType(source, R.id.label_onlinetime_tv, "field 'labelOnlinetimeTv'", TextView.class);
        target.onlinetimeTv = Utils.findRequiredViewAsType(source, R.id.onlinetime_tv, "field 'onlinetimeTv'", TextView.class);
        target.labelContentTv = Utils.findRequiredViewAsType(source, R.id.label_content_tv, "field 'labelContentTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.vmName = Utils.findRequiredViewAsType(source, R.id.vm_name, "field 'vmName'", TextView.class);
        target.voteBtn = Utils.findRequiredViewAsType(source, R.id.vote_btn, "field 'voteBtn'", Button.class);
        target.areaBtn = Utils.findRequiredViewAsType(source, R.id.area_btn, "field 'areaBtn'", TextView.class);
        target.numBtn = Utils.findRequiredViewAsType(source, R.id.num_btn, "field 'numBtn'", TextView.class);
        // Custom and library view types are cast like the platform ones, so the layout must
        // declare this exact class or a subclass.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);
        target.adLinear = Utils.findRequiredViewAsType(source, R.id.ad_linear, "field 'adLinear'", LinearLayout.class);
        target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
        target.rl_vote_num = Utils.findRequiredViewAsType(source, R.id.rl_vote_num, "field 'rl_vote_num'", RelativeLayout.class);
    }

    /**
     * Releases the view references so the activity stops holding them after its views are gone.
     */
    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared before any field is nulled, so
        // a repeated call fails fast instead of nulling an already cleared activity.
        TurnMemberViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, and code using them must not run
        // until a new binding is made.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.labelEducationTv = null;
        target.educationTv = null;
        target.labelAgetTv = null;
        target.ageTv = null;
        target.labelOccuptionTv = null;
        target.occuptionTv = null;
        target.labelOnlinetimeTv = null;
        target.onlinetimeTv = null;
        target.labelContentTv = null;
        target.contentTv = null;
        target.vmName = null;
        target.voteBtn = null;
        target.areaBtn = null;
        target.numBtn = null;
        target.emptyLayout = null;
        target.bannerAd = null;
        target.adLinear = null;
        // This list must name the same fields the constructor assigns; a field bound above but
        // missing here would keep its view referenced after unbind.
        target.state_tv = null;
        target.rl_vote_num = null;
    }
}

/*
 * Binds the order activity's view fields to views found by id and clears them again on unbind. The
 * constructor looks up each of the eleven views in the given root and assigns it to the matching
 * field. unbind then sets every field to null.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;

public class NeighborhoodOrderActivity_ViewBinding implements Unbinder {
    private NeighborhoodOrderActivity target;

    /**
     * This constructor searches the activity's whole window decor view for the ids.
     */
    public NeighborhoodOrderActivity_ViewBinding(NeighborhoodOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NeighborhoodOrderActivity_ViewBinding(NeighborhoodOrderActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type, and the error
        // message names the field given here.
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", YLCircleImageView.class);
        target.tvGoodname = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tvGoodname'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.buyReduction = Utils.findRequiredViewAsType(source, R.id.buy_specialty_reduction, "field 'buyReduction'", Button.class);
        target.buyEdit = Utils.findRequiredViewAsType(source, R.id.buy_num_specialty_edit, "field 'buyEdit'", EditText.class);
        target.buyAdd = Utils.findRequiredViewAsType(source, R.id.buy_specialty_add, "field 'buyAdd'", Button.class);
        target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", EditText.class);
        target.buyOk = Utils.findRequiredViewAsType(source, R.id.buyOk, "field 'buyOk'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    }

    @Override
    public void unbind() {
        NeighborhoodOrderActivity target = this.target;
        // unbind works only once, because the first call clears target and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null means the activity no longer keeps references to these views.
        target.pic = null;
        target.tvGoodname = null;
        target.tvName = null;
        target.tvPhone = null;
        target.buyReduction = null;
        target.buyEdit = null;
        target.buyAdd = null;
        target.tvBeizhu = null;
        target.buyOk = null;
        target.backBtn = null;
        target.topTitle = null;
    }
}

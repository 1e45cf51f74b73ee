/*
 * Binds the order screen's views into the fields of NeighborhoodUnusedOrderActivity and releases
 * them later. The constructor looks up each of the eleven ids under a root view, casts the result
 * and assigns the field; unbind nulls the same fields once. The ids and types match the activity's
 * @BindView declarations, so a change on either side must be mirrored here.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;

public class NeighborhoodUnusedOrderActivity_ViewBinding implements Unbinder {
    private NeighborhoodUnusedOrderActivity target;

    @UiThread
    public NeighborhoodUnusedOrderActivity_ViewBinding(NeighborhoodUnusedOrderActivity target) {
        // Searches from the decor view, so the activity must set its content view first, as
        // onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NeighborhoodUnusedOrderActivity_ViewBinding(NeighborhoodUnusedOrderActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id throws IllegalStateException naming the quoted
        // field and binding stops there. The lookup order here differs from the field order in the
        // activity, which has no effect.
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", YLCircleImageView.class);
        target.tvGoodname = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tvGoodname'", TextView.class);
        // tv_name and tv_phone are bound as EditText because the activity reads typed input from
        // them.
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
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running again.
        NeighborhoodUnusedOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

/*
 * Connects the @BindView fields of PublishVillagerepairActivity to views in its layout, and clears
 * them again in unbind. Views are looked up by id from the given source view, or from the
 * activity's window decor view when only the activity is passed. The lookups cover a shared top
 * bar, a GridView, an EditText, a MyGridView, several LinearLayouts, TextViews and Buttons, and an
 * EmptyLayout. unbind nulls the same fields and refuses a second call.
 */
package com.ralsatec.yeweihui.view.activity.Villagerepair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class PublishVillagerepairActivity_ViewBinding implements Unbinder {
    private PublishVillagerepairActivity target;

    public PublishVillagerepairActivity_ViewBinding(PublishVillagerepairActivity target) {
        // Delegates to the two-argument constructor using the decor view, which holds everything
        // placed by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PublishVillagerepairActivity_ViewBinding(PublishVillagerepairActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent from source, or the view is not of the
        // given class, ButterKnife throws, and the quoted field name appears in the message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        // vrClass is bound as a plain GridView, while picGridview uses the custom MyGridView
        // class, so the layout must declare matching view types for these ids.
        target.vrClass = Utils.findRequiredViewAsType(source, R.id.vr_class, "field 'vrClass'", GridView.class);
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
        target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
        target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        // These four fields use the underscore names exactly as the activity declares them; the
        // quoted strings must match those field names for the error messages to point at the right
        // field.
        target.ll_zhongda = Utils.findRequiredViewAsType(source, R.id.ll_zhongda, "field 'll_zhongda'", LinearLayout.class);
        target.ll_richang = Utils.findRequiredViewAsType(source, R.id.ll_richang, "field 'll_richang'", LinearLayout.class);
        target.ll_call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.dailyBtn = Utils.findRequiredViewAsType(source, R.id.daily_btn, "field 'dailyBtn'", Button.class);
        target.majorBtn = Utils.findRequiredViewAsType(source, R.id.major_btn, "field 'majorBtn'", Button.class);
    }

    @Override
    public void unbind() {
        PublishVillagerepairActivity target = this.target;
        // The target reference is nulled before the fields, so calling unbind twice throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset here, so none of the views stays
        // reachable from the activity after unbinding.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.addVillageyeweihui = null;
        target.rightBar = null;
        target.topBar = null;
        target.vrClass = null;
        target.contentEdit = null;
        target.picGridview = null;
        target.doBtnOk = null;
        target.emptyLayout = null;
        target.ll_zhongda = null;
        target.ll_richang = null;
        target.ll_call = null;
        target.tv_tel = null;
        target.addressTv = null;
        target.dailyBtn = null;
        target.majorBtn = null;
    }
}

/*
 * Connects each @BindView field of FamilyDoctorDetailActivity to its view and clears them all
 * again on unbind. The one-argument constructor looks the views up in the window's decor view; the
 * two-argument constructor does the lookups in a given root. unbind may run only once per
 * instance.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyDoctorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private FamilyDoctorDetailActivity target;

    public FamilyDoctorDetailActivity_ViewBinding(FamilyDoctorDetailActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the lookups will fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws with the quoted
     * field description when the id is absent from source or the view is of another class. Binding
     * therefore fails on the first missing view instead of leaving a field null.
     */
    public FamilyDoctorDetailActivity_ViewBinding(FamilyDoctorDetailActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.postionTv = Utils.findRequiredViewAsType(source, R.id.postion_tv, "field 'postionTv'", TextView.class);
        target.tvNianxian = Utils.findRequiredViewAsType(source, R.id.tv_nianxian, "field 'tvNianxian'", TextView.class);
        target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
        target.ivZhiye = Utils.findRequiredViewAsType(source, R.id.iv_zhiye, "field 'ivZhiye'", ImageView.class);
        target.ivShiming = Utils.findRequiredViewAsType(source, R.id.iv_shiming, "field 'ivShiming'", ImageView.class);
        target.ivShouji = Utils.findRequiredViewAsType(source, R.id.iv_shouji, "field 'ivShouji'", ImageView.class);
        target.mgvShanchang = Utils.findRequiredViewAsType(source, R.id.mgv_shanchang, "field 'mgvShanchang'", MyGridView.class);
        target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
        target.tvRongyu = Utils.findRequiredViewAsType(source, R.id.tv_rongyu, "field 'tvRongyu'", TextView.class);
        target.rcvRongyu = Utils.findRequiredViewAsType(source, R.id.rcv_rongyu, "field 'rcvRongyu'", RecyclerView.class);
        target.rcvTeam = Utils.findRequiredViewAsType(source, R.id.rcv_team, "field 'rcvTeam'", RecyclerView.class);
        target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
        target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    }

    /**
     * Nulls every bound field so the activity no longer holds its views. The target is cleared
     * first, so a second call throws IllegalStateException instead of running again.
     */
    @Override
    public void unbind() {
        FamilyDoctorDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.emptyLayout = null;
        target.ivImg = null;
        target.tvName = null;
        target.postionTv = null;
        target.tvNianxian = null;
        target.tvDiqu = null;
        target.ivZhiye = null;
        target.ivShiming = null;
        target.ivShouji = null;
        target.mgvShanchang = null;
        target.tvJianjie = null;
        target.tvRongyu = null;
        target.rcvRongyu = null;
        target.rcvTeam = null;
        target.btBottom = null;
        target.ll_state = null;
    }
}

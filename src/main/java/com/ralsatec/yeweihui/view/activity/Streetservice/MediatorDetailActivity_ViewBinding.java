/*
 * Connects MediatorDetailActivity's view fields to views in its layout and clears them again. The
 * constructor looks up each id under the source view and assigns the result to the matching field.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind nulls the same
 * fields and then target, so it can succeed only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * target stays set from construction until unbind; once it is null, the bindings count as cleared.
 */
public class MediatorDetailActivity_ViewBinding implements Unbinder {
  private MediatorDetailActivity target;

  /**
   * Uses the window's decor view as the root, so views are found only after setContentView has
   * run, as onCreate does before ButterKnife.bind.
   */
  public MediatorDetailActivity_ViewBinding(MediatorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediatorDetailActivity_ViewBinding(MediatorDetailActivity target, View source) {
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
    target.tvNianxian = Utils.findRequiredViewAsType(source, R.id.tv_nianxian, "field 'tvNianxian'", TextView.class);
    target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    target.ivZhiye = Utils.findRequiredViewAsType(source, R.id.iv_zhiye, "field 'ivZhiye'", ImageView.class);
    target.ivShiming = Utils.findRequiredViewAsType(source, R.id.iv_shiming, "field 'ivShiming'", ImageView.class);
    target.ivShouji = Utils.findRequiredViewAsType(source, R.id.iv_shouji, "field 'ivShouji'", ImageView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.tvWorkContent = Utils.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tvWorkContent'", TextView.class);
    target.rcvRongyu = Utils.findRequiredViewAsType(source, R.id.rcv_rongyu, "field 'rcvRongyu'", RecyclerView.class);
    target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
    target.ll_state = Utils.findRequiredViewAsType(source,R.id.ll_state,"field 'll_state'",LinearLayout.class);
  }

  @Override
  public void unbind() {
    MediatorDetailActivity target = this.target;
    // Checked before any field is touched, so a second call stops here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference assigned in the constructor, so the activity no longer points
    // at its views after unbinding.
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
    target.tvNianxian = null;
    target.tvDiqu = null;
    target.ivZhiye = null;
    target.ivShiming = null;
    target.ivShouji = null;
    target.tvJianjie = null;
    target.tvWorkContent = null;
    target.rcvRongyu = null;
    target.btBottom = null;
    target.ll_state = null;
  }
}

/*
 * Looks up each @BindView view of ZZLawyerDetailActivity by id and stores it in the matching
 * field, then clears all of them on unbind. ButterKnife.bind(this) in the activity creates this
 * class, so the field list must match the annotations there.
 */
package com.ralsatec.yeweihui.view.activity.Justice.zhengzhou;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ZZLawyerDetailActivity_ViewBinding implements Unbinder {
  private ZZLawyerDetailActivity target;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole content view set before
   * binding.
   */
  public ZZLawyerDetailActivity_ViewBinding(ZZLawyerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or has another view type,
   * naming the field in the message.
   */
  public ZZLawyerDetailActivity_ViewBinding(ZZLawyerDetailActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", YLCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.postionTv = Utils.findRequiredViewAsType(source, R.id.postion_tv, "field 'postionTv'", TextView.class);
    target.tvGoodat = Utils.findRequiredViewAsType(source, R.id.tv_goodat, "field 'tvGoodat'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.tvRongyu = Utils.findRequiredViewAsType(source, R.id.tv_rongyu, "field 'tvRongyu'", TextView.class);
    target.rcvRongyu = Utils.findRequiredViewAsType(source, R.id.rcv_rongyu, "field 'rcvRongyu'", RecyclerView.class);
    target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
  }

  @Override
  public void unbind() {
    ZZLawyerDetailActivity target = this.target;
    // unbind may run only once; a second call throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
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
    target.tvGoodat = null;
    target.tvJianjie = null;
    target.tvRongyu = null;
    target.rcvRongyu = null;
    target.btBottom = null;
  }
}

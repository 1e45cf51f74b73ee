/*
 * Connects each annotated view field of MedicineServiceDetailActivity to its view in the layout,
 * and clears those fields again on unbind. ButterKnife.bind(activity) looks up this class by its
 * name, and the one-argument constructor uses the activity window's decor view as the place to
 * search. Each lookup checks both that the id is present and that the view has the declared type.
 * unbind may be called only once.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

/**
 * Holds the activity from construction until unbind, so the activity stays reachable until unbind
 * is called.
 */
public class MedicineServiceDetailActivity_ViewBinding implements Unbinder {
  private MedicineServiceDetailActivity target;

  public MedicineServiceDetailActivity_ViewBinding(MedicineServiceDetailActivity target) {
    // The decor view holds the whole content view, so every id set by setContentView can be found;
    // this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineServiceDetailActivity_ViewBinding(MedicineServiceDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different class, and the quoted
    // field name is used in the error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.jtitleTv = Utils.findRequiredViewAsType(source, R.id.jtitle_tv, "field 'jtitleTv'", TextView.class);
    target.jcontentTv = Utils.findRequiredViewAsType(source, R.id.jcontent_tv, "field 'jcontentTv'", TextView.class);
    target.juTitleTv = Utils.findRequiredViewAsType(source, R.id.juTitleTv, "field 'juTitleTv'", TextView.class);
    target.mlistls = Utils.findRequiredViewAsType(source, R.id.mlistls, "field 'mlistls'", MyListView.class);
    target.rcv_spe_item = Utils.findRequiredViewAsType(source, R.id.rcv_spe_item, "field 'rcv_spe_item'", RecyclerView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.rl_titletop = Utils.findRequiredViewAsType(source, R.id.rl_titletop, "field 'rl_titletop'", RelativeLayout.class);
    target.bt_bottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'bt_bottom'", Button.class);
    target.rcvRongyu = Utils.findRequiredViewAsType(source, R.id.rcv_rongyu, "field 'rcvRongyu'", RecyclerView.class);
    target.jcontentAll = Utils.findRequiredViewAsType(source, R.id.jcontent_all, "field 'jcontentAll'", TextView.class);
    target.more_lvshi = Utils.findRequiredViewAsType(source, R.id.more_lvshi, "field 'more_lvshi'", TextView.class);
    target.iv_glide = Utils.findRequiredViewAsType(source, R.id.iv_glide, "field 'iv_glide'", ImageView.class);
  }

  @Override
  public void unbind() {
    MedicineServiceDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views, so the activity holds no references to them after
    // unbind.
    target.backBtn = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.jtitleTv = null;
    target.jcontentTv = null;
    target.juTitleTv = null;
    target.mlistls = null;
    target.rcv_spe_item = null;
    target.sv = null;
    target.rl_titletop = null;
    target.bt_bottom = null;
    target.rcvRongyu = null;
    target.jcontentAll = null;
    target.more_lvshi = null;
    target.iv_glide = null;
  }
}

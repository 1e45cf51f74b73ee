/*
 * Connects LawyerShareActivity to its layout. Five view fields are assigned from required lookups,
 * and clicks on the share view are forwarded to the activity's no-argument onClick, which starts
 * the share flow. unbind clears those fields, detaches the listener and may be called only once.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class LawyerShareActivity_ViewBinding implements Unbinder {
  private LawyerShareActivity target;

  /**
   * Kept only so unbind can remove the click listener from the share view.
   */
  private View viewTvShare;

  public LawyerShareActivity_ViewBinding(LawyerShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawyerShareActivity_ViewBinding(final LawyerShareActivity target, View source) {
    this.target = target;

    View view;
    target.mlv = Utils.findRequiredViewAsType(source, R.id.mlv, "field 'mlv'", RecyclerView.class);
    target.tvShareDesc = Utils.findRequiredViewAsType(source, R.id.tv_share_desc, "field 'tvShareDesc'", TextView.class);
    target.tvShareTotal = Utils.findRequiredViewAsType(source, R.id.tv_share_total, "field 'tvShareTotal'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    // The share view is found but not stored on the activity. The listener calls onClick() without
    // the clicked view because the target method takes no arguments.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LawyerShareActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlv = null;
    target.tvShareDesc = null;
    target.tvShareTotal = null;
    target.rl_nodata = null;
    target.backBtn = null;

    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}

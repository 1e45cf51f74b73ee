/*
 * Finds the share text, the description text and the back button in the activity's root view and
 * assigns them to its fields. It attaches a click listener to the share view that calls the
 * activity's onClick. The share view is kept in its own field, so unbind can detach that listener
 * after clearing the activity's fields.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class LawyerInviteActivity_ViewBinding implements Unbinder {
  private LawyerInviteActivity target;

  private View tvShareView;

  public LawyerInviteActivity_ViewBinding(LawyerInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawyerInviteActivity_ViewBinding(final LawyerInviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LawyerInviteActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.tvDesc = null;
    target.backBtn = null;

    // Removing the listener stops a later tap from calling onClick on an activity whose fields are
    // already null.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}

/*
 * Links CityDistrictActivity's seven view fields to views in a view tree by id, and routes
 * back-button clicks to onViewClicked. Every lookup requires the view to exist and match the
 * field's type, or it throws with a message naming the field. unbind clears the fields and
 * detaches the click listener, and it may be called only once.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class CityDistrictActivity_ViewBinding implements Unbinder {
  private CityDistrictActivity target;

  /**
   * Kept so that unbind can remove the click listener it set; the field itself is nulled on the
   * activity.
   */
  private View backBtnView;

  public CityDistrictActivity_ViewBinding(CityDistrictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityDistrictActivity_ViewBinding(final CityDistrictActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up without a type first because it serves both the backBtn field and the
    // click method. castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // being handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRv'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    CityDistrictActivity target = this.target;
    // Calling unbind again throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.mRv = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.emptyLayout = null;

    // Detaching the listener stops later clicks from reaching an activity whose bindings are
    // cleared.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

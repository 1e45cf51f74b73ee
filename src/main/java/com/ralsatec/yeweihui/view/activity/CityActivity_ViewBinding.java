/*
 * Links CityActivity's five view fields to the views with matching ids in a view tree, and clears
 * them again on unbind. Each lookup fails with an exception naming the field if the view is
 * missing or of the wrong type. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'btnBack'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
  }

  @Override
  public void unbind() {
    CityActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tv_title = null;
    target.mRv = null;
    target.emptyLayout = null;
    target.indexBar = null;
  }
}

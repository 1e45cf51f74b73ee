/*
 * Assigns the help-list fragment's recycler and empty-state fields from views found by id in the
 * fragment's root view, and nulls them in unbind.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class MyHelpTagFragment_ViewBinding implements Unbinder {
  private MyHelpTagFragment target;

  public MyHelpTagFragment_ViewBinding(MyHelpTagFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    MyHelpTagFragment target = this.target;
    // The reference is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyLayout = null;
  }
}

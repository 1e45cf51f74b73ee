/*
 * Binds the picture fragment's RecyclerView from the view it was inflated into, and nulls it in
 * unbind. The stored target is cleared first, so a second unbind throws.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MenzhenPictureFragment_ViewBinding implements Unbinder {
  private MenzhenPictureFragment target;

  public MenzhenPictureFragment_ViewBinding(MenzhenPictureFragment target, View source) {
    this.target = target;

    target.rcvPic = Utils.findRequiredViewAsType(source, R.id.rcv_pic, "field 'rcvPic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenzhenPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPic = null;
  }
}

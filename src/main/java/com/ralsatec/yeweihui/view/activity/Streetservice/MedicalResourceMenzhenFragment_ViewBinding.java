/*
 * Binds rcvPic to the rcv_pic view under the fragment's inflated layout, and throws if that view
 * is missing or is not a RecyclerView. unbind clears the field and the target, and a second call
 * throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MedicalResourceMenzhenFragment_ViewBinding implements Unbinder {
  private MedicalResourceMenzhenFragment target;

  public MedicalResourceMenzhenFragment_ViewBinding(MedicalResourceMenzhenFragment target,
      View source) {
    this.target = target;

    target.rcvPic = Utils.findRequiredViewAsType(source, R.id.rcv_pic, "field 'rcvPic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedicalResourceMenzhenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPic = null;
  }
}

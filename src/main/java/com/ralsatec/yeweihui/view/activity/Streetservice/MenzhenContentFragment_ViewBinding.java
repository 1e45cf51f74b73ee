/*
 * Binds the intro fragment's tv_content label from the view it was inflated into, and nulls that
 * label in unbind. The stored target is cleared first, so calling unbind a second time throws.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MenzhenContentFragment_ViewBinding implements Unbinder {
  private MenzhenContentFragment target;

  public MenzhenContentFragment_ViewBinding(MenzhenContentFragment target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    MenzhenContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}

/*
 * Resolves four views by id under a root view, casts each to the widget class named in the call
 * and stores it straight into a field of the activity, so those fields cannot be private. unbind
 * clears the same four fields and the stored target, and a second call throws.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class HourseCodeActivity_ViewBinding implements Unbinder {
  private HourseCodeActivity target;

  public HourseCodeActivity_ViewBinding(HourseCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HourseCodeActivity_ViewBinding(HourseCodeActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.top_add = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'top_add'", ImageButton.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  public void unbind() {
    HourseCodeActivity target = this.target;
    // A null target marks an instance that is already unbound; throwing here keeps a double unbind
    // from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.top_add = null;
    target.tv_code = null;
  }
}

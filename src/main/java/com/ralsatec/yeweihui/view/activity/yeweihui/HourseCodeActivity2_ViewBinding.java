/*
 * Finds four views by id under a root view, casts each to its expected widget type and writes it
 * into the matching field of the activity. unbind nulls those four fields again. Construct the
 * binding only after the layout is set, and call unbind at most once per instance.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class HourseCodeActivity2_ViewBinding implements Unbinder {
  private HourseCodeActivity2 target;

  public HourseCodeActivity2_ViewBinding(HourseCodeActivity2 target) {
    // Uses the window's decor view as the search root, so the content layout must already be
    // inflated or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public HourseCodeActivity2_ViewBinding(HourseCodeActivity2 target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.top_add = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'top_add'", ImageButton.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    HourseCodeActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.top_add = null;
    target.tv_time = null;
  }
}

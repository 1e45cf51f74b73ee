/*
 * Looks up the three views the activity needs inside a given root view, stores them in its fields,
 * and clears them again on unbind.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

/**
 * Binds the fields of JusticeRuzhuActivity3 to the views of its layout.
 */
public class JusticeRuzhuActivity3_ViewBinding implements Unbinder {
  private JusticeRuzhuActivity3 target;

  public JusticeRuzhuActivity3_ViewBinding(JusticeRuzhuActivity3 target) {
    // The one-argument form searches the whole window, so it works only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public JusticeRuzhuActivity3_ViewBinding(JusticeRuzhuActivity3 target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class, and the quoted field
    // name goes into that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.doBtn, "field 'doBtn'", Button.class);
  }

  @Override
  public void unbind() {
    JusticeRuzhuActivity3 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.doBtn = null;
  }
}

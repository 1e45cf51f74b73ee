/*
 * Binds the protocol menu's back button, title bar and two rows, and sends clicks on both rows to
 * the activity's single onClick, which tells them apart by view id. The click views are kept so
 * unbind can detach their listeners along with nulling the fields.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class PlotProtocolActivity_ViewBinding implements Unbinder {
  private PlotProtocolActivity target;

  /**
   * Kept only so unbind can remove the listeners these views were given.
   */
  private View rl1ClickView;
  private View rl2ClickView;

  public PlotProtocolActivity_ViewBinding(PlotProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlotProtocolActivity_ViewBinding(final PlotProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.rl_titletop = Utils.findRequiredViewAsType(source, R.id.rl_titletop, "field 'rl_titletop'", RelativeLayout.class);
    // Looked up once as a plain View, then cast into the field and reused as the click source, so
    // the field and listener share one view.
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1ClickView = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a quick double tap
    // does not start the list activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onClick'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlotProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.rl_titletop = null;
    target.rl1 = null;
    target.rl2 = null;

    // Removing the listeners stops the row views from keeping a reference to the activity through
    // the anonymous listener classes.
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
  }
}

/*
 * Wires ImportVoteDetailActivity's view fields to the views in its layout and routes clicks on the
 * back button and the submit text to its onViewClicked(View). unbind clears every field and
 * listener set here and may run only once per binding.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

/**
 * Keeps the target and the two clickable views so that unbind can clear them.
 */
public class ImportVoteDetailActivity_ViewBinding implements Unbinder {
  private ImportVoteDetailActivity target;

  private View backBtnView;
  private View tvSubmitView;

  public ImportVoteDetailActivity_ViewBinding(ImportVoteDetailActivity target) {
    // Binding from the decor view searches the activity's whole window for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  public ImportVoteDetailActivity_ViewBinding(final ImportVoteDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views that also carry a click method are fetched untyped first so the same reference can
    // receive a listener and be stored for unbind. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier click is
    // still being dispatched, which limits duplicate submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout changes must keep these ids and types.
    target.closetn = Utils.findRequiredViewAsType(source, R.id.closetn, "field 'closetn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvPvName = Utils.findRequiredViewAsType(source, R.id.tvPvName, "field 'tvPvName'", TextView.class);
    target.tvVoteNum = Utils.findRequiredViewAsType(source, R.id.tvVoteNum, "field 'tvVoteNum'", TextView.class);
    target.tvAreaNum = Utils.findRequiredViewAsType(source, R.id.tvAreaNum, "field 'tvAreaNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImportVoteDetailActivity target = this.target;
    // Calling unbind twice throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.closetn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.tvCompanyName = null;
    target.tvPvName = null;
    target.tvVoteNum = null;
    target.tvAreaNum = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listeners.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

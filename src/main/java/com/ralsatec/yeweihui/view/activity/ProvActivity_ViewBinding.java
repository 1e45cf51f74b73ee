/*
 * Fills ProvActivity's five bound view fields from a root view and nulls them on unbind. The
 * one-argument form searches the window's decor view, so setContentView must come first. A missing
 * id or wrong view type throws during lookup, and a second unbind throws because target is already
 * null.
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

public class ProvActivity_ViewBinding implements Unbinder {
  private ProvActivity target;

  public ProvActivity_ViewBinding(ProvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProvActivity_ViewBinding(ProvActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'btnBack'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The RecyclerView field mRv is bound to the id listView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
  }

  @Override
  public void unbind() {
    ProvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tv_title = null;
    target.mRv = null;
    target.emptyLayout = null;
    target.indexBar = null;
  }
}

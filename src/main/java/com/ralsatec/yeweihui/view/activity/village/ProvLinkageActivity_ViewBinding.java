/*
 * Looks up the back button, header layout, RecyclerView and EmptyLayout of a ProvLinkageActivity
 * by id under a root view, and clears them on unbind. A missing id or a view of the wrong type
 * throws IllegalStateException naming the field.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ProvLinkageActivity_ViewBinding implements Unbinder {
  private ProvLinkageActivity target;

  public ProvLinkageActivity_ViewBinding(ProvLinkageActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProvLinkageActivity_ViewBinding(ProvLinkageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ProvLinkageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.layoutHeader = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}

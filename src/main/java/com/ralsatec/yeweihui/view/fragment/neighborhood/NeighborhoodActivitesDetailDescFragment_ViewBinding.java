/*
 * Binding for NeighborhoodActivitesDetailDescFragment, created by ButterKnife.bind in that
 * fragment's onCreateView. The constructor assigns the text view, picture RecyclerView, picture
 * layout and MyListView found under source. unbind, called from onDestroyView, sets them back to
 * null and releases the target.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class NeighborhoodActivitesDetailDescFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the fields have already been released.
   */
  private NeighborhoodActivitesDetailDescFragment target;

  public NeighborhoodActivitesDetailDescFragment_ViewBinding(NeighborhoodActivitesDetailDescFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, so the
    // layout must contain all four ids.
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.content_btn, "field 'contentBtn'", TextView.class);
    target.myrvPic = Utils.findRequiredViewAsType(source, R.id.myrv, "field 'myrvPic'", RecyclerView.class);
    target.layoutPic = Utils.findRequiredViewAsType(source, R.id.layoutPic, "field 'layoutPic'", LinearLayout.class);
    target.listViewUsers = Utils.findRequiredViewAsType(source, R.id.listViewUsers, "field 'listViewUsers'", MyListView.class);
  }

  @Override
  public void unbind() {
    NeighborhoodActivitesDetailDescFragment target = this.target;
    // Rejects a second unbind, so the fields of an already released fragment are not touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentBtn = null;
    target.myrvPic = null;
    target.layoutPic = null;
    target.listViewUsers = null;
  }
}

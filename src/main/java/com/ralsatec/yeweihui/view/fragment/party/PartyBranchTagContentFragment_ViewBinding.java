/*
 * Looks up five views of a PartyBranchTagContentFragment layout by id (three TextViews, a GridView
 * and a MyListView) and stores them in that fragment's fields, while unbind() clears those fields
 * again.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class PartyBranchTagContentFragment_ViewBinding implements Unbinder {
  private PartyBranchTagContentFragment target;

  public PartyBranchTagContentFragment_ViewBinding(PartyBranchTagContentFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or has another view type; the
    // quoted field name goes into that error message.
    target.pbTitleTv = Utils.findRequiredViewAsType(source, R.id.pb_title_tv, "field 'pbTitleTv'", TextView.class);
    target.pbContentTv = Utils.findRequiredViewAsType(source, R.id.pb_content_tv, "field 'pbContentTv'", TextView.class);
    target.pCountTv = Utils.findRequiredViewAsType(source, R.id.p_count_tv, "field 'pCountTv'", TextView.class);
    target.gView = Utils.findRequiredViewAsType(source, R.id.gView, "field 'gView'", GridView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.myList, "field 'myList'", MyListView.class);
  }

  @Override
  public void unbind() {
    PartyBranchTagContentFragment target = this.target;
    // A second unbind() call fails here, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbTitleTv = null;
    target.pbContentTv = null;
    target.pCountTv = null;
    target.gView = null;
    target.myList = null;
  }
}

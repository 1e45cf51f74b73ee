/*
 * Connects the four @BindView fields of PartymemberserviceListFragment, including the listempay
 * notice, to views found by id in the inflated layout, and sets them back to null in unbind so the
 * fragment stops holding its views.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class PartymemberserviceListFragment_ViewBinding implements Unbinder {
  private PartymemberserviceListFragment target;

  /**
   * Each lookup is required: an id missing from party_partymemberservicelist_layout, or a view of
   * another type, makes binding fail at once.
   */
  public PartymemberserviceListFragment_ViewBinding(PartymemberserviceListFragment target,
      View source) {
    this.target = target;

    target.doInputbtn = Utils.findRequiredViewAsType(source, R.id.do_inputbtn, "field 'doInputbtn'", Button.class);
    target.partyRecyclerMemberView = Utils.findRequiredViewAsType(source, R.id.partyRecyclerMemberView, "field 'partyRecyclerMemberView'", RecyclerView.class);
    target.partyRefteshlayoutmember = Utils.findRequiredViewAsType(source, R.id.partyRefteshlayoutmember, "field 'partyRefteshlayoutmember'", BGARefreshLayout.class);
    target.listempay = Utils.findRequiredViewAsType(source, R.id.listempay, "field 'listempay'", TextView.class);
  }

  @Override
  public void unbind() {
    PartymemberserviceListFragment target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doInputbtn = null;
    target.partyRecyclerMemberView = null;
    target.partyRefteshlayoutmember = null;
    target.listempay = null;
  }
}

/*
 * Attaches the three views that PartymemberserviceFragment marks with @BindView, looking each one
 * up by id in the inflated layout, and detaches them again in unbind.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class PartymemberserviceFragment_ViewBinding implements Unbinder {
  private PartymemberserviceFragment target;

  public PartymemberserviceFragment_ViewBinding(PartymemberserviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view has another type.
    target.partyRecyclerMemberView = Utils.findRequiredViewAsType(source, R.id.partyRecyclerMemberView, "field 'partyRecyclerMemberView'", RecyclerView.class);
    target.partyRefteshlayoutmember = Utils.findRequiredViewAsType(source, R.id.partyRefteshlayoutmember, "field 'partyRefteshlayoutmember'", BGARefreshLayout.class);
    target.doInputbtn = Utils.findRequiredViewAsType(source, R.id.do_inputbtn, "field 'doInputbtn'", Button.class);
  }

  @Override
  public void unbind() {
    PartymemberserviceFragment target = this.target;
    // A second unbind call throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partyRecyclerMemberView = null;
    target.partyRefteshlayoutmember = null;
    target.doInputbtn = null;
  }
}

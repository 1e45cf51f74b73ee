/*
 * Binds the activity's six annotated view fields to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. A missing id or wrong view type makes binding fail, naming the field in the
 * description string.
 */
package com.ralsatec.yeweihui.view.activity.say;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;

public class SayTypeListAcitivity_ViewBinding implements Unbinder {
  private SayTypeListAcitivity target;

  public SayTypeListAcitivity_ViewBinding(SayTypeListAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SayTypeListAcitivity_ViewBinding(SayTypeListAcitivity target, View source) {
    this.target = target;

    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.closeRestBtn = Utils.findRequiredViewAsType(source, R.id.close_rest_btn, "field 'closeRestBtn'", Button.class);
    target.sayTypeRecycler = Utils.findRequiredViewAsType(source, R.id.say_type_recycler, "field 'sayTypeRecycler'", RecyclerView.class);
    target.bgaSaytypeRefresh = Utils.findRequiredViewAsType(source, R.id.bga_saytype_refresh, "field 'bgaSaytypeRefresh'", BGARefreshLayout.class);
    target.doRest = Utils.findRequiredViewAsType(source, R.id.do_rest, "field 'doRest'", Button.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'closeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SayTypeListAcitivity target = this.target;
    // Target is nulled below, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEt = null;
    target.closeRestBtn = null;
    target.sayTypeRecycler = null;
    target.bgaSaytypeRefresh = null;
    target.doRest = null;
    target.closeLayout = null;
  }
}

/*
 * Connects the activity's annotated view fields to the views in its layout and later clears them.
 * The one-argument constructor uses the window's decor view as the root; the two-argument one
 * looks up each id under the given root and casts it to the field's type, the quoted label naming
 * the field in the error raised when a view is absent or of another type. unbind drops the target
 * first, so a second call throws IllegalStateException, then nulls every bound field.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaProperyStimulateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind, which is how a repeated unbind is detected.
   */
  private YeweihuiOaProperyStimulateActivity target;

  public YeweihuiOaProperyStimulateActivity_ViewBinding(YeweihuiOaProperyStimulateActivity target) {
    // The decor view holds the layout only after setContentView, which onCreate calls before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiOaProperyStimulateActivity_ViewBinding(YeweihuiOaProperyStimulateActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.properyStimulateRecyclerView = Utils.findRequiredViewAsType(source, R.id.propery_stimulate_recycler_view, "field 'properyStimulateRecyclerView'", RecyclerView.class);
    target.properyStimulateBgaRefresh = Utils.findRequiredViewAsType(source, R.id.propery_stimulate_bga_refresh, "field 'properyStimulateBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaProperyStimulateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.properyStimulateRecyclerView = null;
    target.properyStimulateBgaRefresh = null;
    target.emptyLayout = null;
  }
}

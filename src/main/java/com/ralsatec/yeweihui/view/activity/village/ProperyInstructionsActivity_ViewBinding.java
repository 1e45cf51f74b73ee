/*
 * Looks up each view a ProperyInstructionsActivity needs, by resource id under a root view, and
 * stores it in the activity's matching field. unbind sets those fields back to null. The
 * constructor does every lookup in one pass, so the fields are only fully set once construction
 * returns. unbind may run once; after it the activity no longer holds these view references. A
 * missing id or a view of another type makes a lookup throw, so the layout and the field types
 * here must change together.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * Binds 41 views, and unbind clears the same 41 fields in the same order, so a field added to one
 * list must be added to the other.
 */
public class ProperyInstructionsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ProperyInstructionsActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs or every lookup fails.
   */
  public ProperyInstructionsActivity_ViewBinding(ProperyInstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the search can be limited to a subtree instead of the whole window.
   * Each findRequiredViewAsType call finds the id under source. It throws IllegalStateException
   * naming the quoted field if the view is absent or cannot be cast to the given class.
   */
  public ProperyInstructionsActivity_ViewBinding(ProperyInstructionsActivity target, View source) {
    this.target = target;

    // Assignments happen one at a time, so a failure part-way leaves the earlier fields already
    // set on the activity.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.gridviewCount01 = Utils.findRequiredViewAsType(source, R.id.gridview_count_01, "field 'gridviewCount01'", GridView.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", Button.class);
    target.loveBtn = Utils.findRequiredViewAsType(source, R.id.love_btn, "field 'loveBtn'", Button.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Each quoted description only feeds the error message, so it should keep naming the field it
    // belongs to for failures to point at the right place.
    target.useProperyAmountEt = Utils.findRequiredViewAsType(source, R.id.use_propery_Amount_et, "field 'useProperyAmountEt'", EditText.class);
    target.addTv1 = Utils.findRequiredViewAsType(source, R.id.add_tv1, "field 'addTv1'", TextView.class);
    target.taxationProperyEt = Utils.findRequiredViewAsType(source, R.id.taxation_propery_et, "field 'taxationProperyEt'", EditText.class);
    target.addTv2 = Utils.findRequiredViewAsType(source, R.id.add_tv2, "field 'addTv2'", TextView.class);
    target.tcostProperyEt = Utils.findRequiredViewAsType(source, R.id.tcost_propery_et, "field 'tcostProperyEt'", EditText.class);
    target.equalTv2 = Utils.findRequiredViewAsType(source, R.id.equal_tv2, "field 'equalTv2'", TextView.class);
    target.amountProperyEt = Utils.findRequiredViewAsType(source, R.id.amount_propery_et, "field 'amountProperyEt'", EditText.class);
    target.useAmountTt = Utils.findRequiredViewAsType(source, R.id.use_Amount_tt, "field 'useAmountTt'", TextView.class);
    target.addTvt1 = Utils.findRequiredViewAsType(source, R.id.add_tvt1, "field 'addTvt1'", TextView.class);
    target.taxationTt = Utils.findRequiredViewAsType(source, R.id.taxation_tt, "field 'taxationTt'", TextView.class);
    target.addTvt2 = Utils.findRequiredViewAsType(source, R.id.add_tvt2, "field 'addTvt2'", TextView.class);
    target.tcostTt = Utils.findRequiredViewAsType(source, R.id.tcost_tt, "field 'tcostTt'", TextView.class);
    target.equalTvt2 = Utils.findRequiredViewAsType(source, R.id.equal_tvt2, "field 'equalTvt2'", TextView.class);
    target.amountTt = Utils.findRequiredViewAsType(source, R.id.amount_tt, "field 'amountTt'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.ioTitleTv = Utils.findRequiredViewAsType(source, R.id.io_title_tv, "field 'ioTitleTv'", TextView.class);
    target.ioTitleEt = Utils.findRequiredViewAsType(source, R.id.io_title_et, "field 'ioTitleEt'", EditText.class);
    target.ioNameTv = Utils.findRequiredViewAsType(source, R.id.io_name_tv, "field 'ioNameTv'", TextView.class);
    target.ioNameEt = Utils.findRequiredViewAsType(source, R.id.io_name_et, "field 'ioNameEt'", EditText.class);
    target.ioCardTv = Utils.findRequiredViewAsType(source, R.id.io_card_tv, "field 'ioCardTv'", TextView.class);
    target.ioCardEt = Utils.findRequiredViewAsType(source, R.id.io_card_et, "field 'ioCardEt'", EditText.class);
    target.ioBtnTv = Utils.findRequiredViewAsType(source, R.id.io_btn_tv, "field 'ioBtnTv'", TextView.class);
    // ioBtnEt is bound as a Button despite its name, so the layout's view for io_btn_et must be a
    // Button or a subclass of it.
    target.ioBtnEt = Utils.findRequiredViewAsType(source, R.id.io_btn_et, "field 'ioBtnEt'", Button.class);
    // EmptyLayout is a project view; the cast succeeds only when the layout declares that class or
    // a subclass.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.instrPropery = Utils.findRequiredViewAsType(source, R.id.instrPropery, "field 'instrPropery'", TextView.class);
    // properyinstr0 is a LinearLayout while properyinstr1 and properyinstr2 are RelativeLayouts,
    // so each container in the layout must keep the type its field expects.
    target.properyinstr0 = Utils.findRequiredViewAsType(source, R.id.properyinstr_0, "field 'properyinstr0'", LinearLayout.class);
    target.properyinstr1 = Utils.findRequiredViewAsType(source, R.id.properyinstr_1, "field 'properyinstr1'", RelativeLayout.class);
    target.properyinstr2 = Utils.findRequiredViewAsType(source, R.id.properyinstr_2, "field 'properyinstr2'", RelativeLayout.class);
    target.properyTitleTv = Utils.findRequiredViewAsType(source, R.id.propery_title_tv, "field 'properyTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below can still
    // reach the activity.
    ProperyInstructionsActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the back-reference first, so this binding stops holding the activity as soon as
    // unbind begins.
    this.target = null;

    // After these assignments the activity no longer holds the view tree through these fields.
    // Activity code that reads them afterwards gets null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.gridviewCount01 = null;
    target.titleBtn = null;
    target.loveBtn = null;
    target.moreBtn = null;
    target.listView = null;
    target.useProperyAmountEt = null;
    target.addTv1 = null;
    target.taxationProperyEt = null;
    target.addTv2 = null;
    target.tcostProperyEt = null;
    target.equalTv2 = null;
    target.amountProperyEt = null;
    target.useAmountTt = null;
    target.addTvt1 = null;
    target.taxationTt = null;
    target.addTvt2 = null;
    target.tcostTt = null;
    target.equalTvt2 = null;
    target.amountTt = null;
    target.contentEt = null;
    target.ioTitleTv = null;
    target.ioTitleEt = null;
    target.ioNameTv = null;
    target.ioNameEt = null;
    target.ioCardTv = null;
    target.ioCardEt = null;
    target.ioBtnTv = null;
    target.ioBtnEt = null;
    target.emptyLayout = null;
    target.instrPropery = null;
    target.properyinstr0 = null;
    target.properyinstr1 = null;
    target.properyinstr2 = null;
    target.properyTitleTv = null;
  }
}

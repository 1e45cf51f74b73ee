/*
 * Looks up 27 views of a ProperyOpenInstructionsActivity by id under a root view and stores each
 * in the activity's field; unbind nulls the same 27 fields. The header ids, backBtn through
 * love_btn, match those used by ProperyInstructionsActivity_ViewBinding, so both layouts must
 * define them. A missing id or a view of the wrong class throws during construction.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class ProperyOpenInstructionsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already unbound.
   */
  private ProperyOpenInstructionsActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * constructor.
   */
  public ProperyOpenInstructionsActivity_ViewBinding(ProperyOpenInstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException naming the quoted field when the
   * id is absent under source or the view cannot be cast to the requested class.
   */
  public ProperyOpenInstructionsActivity_ViewBinding(ProperyOpenInstructionsActivity target,
      View source) {
    this.target = target;

    // Fields are set one by one, so a failing lookup leaves the fields bound above it already
    // assigned.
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
    target.ioTitleTv = Utils.findRequiredViewAsType(source, R.id.io_title_tv, "field 'ioTitleTv'", TextView.class);
    target.ioTitleEt = Utils.findRequiredViewAsType(source, R.id.io_title_et, "field 'ioTitleEt'", EditText.class);
    target.ioNameTv = Utils.findRequiredViewAsType(source, R.id.io_name_tv, "field 'ioNameTv'", TextView.class);
    target.ioNameEt = Utils.findRequiredViewAsType(source, R.id.io_name_et, "field 'ioNameEt'", EditText.class);
    target.ioCardTv = Utils.findRequiredViewAsType(source, R.id.io_card_tv, "field 'ioCardTv'", TextView.class);
    target.ioCardEt = Utils.findRequiredViewAsType(source, R.id.io_card_et, "field 'ioCardEt'", EditText.class);
    target.ioTitlepicTv = Utils.findRequiredViewAsType(source, R.id.io_titlepic_tv, "field 'ioTitlepicTv'", TextView.class);
    // imgTitlepic and imgTitlecert must be ImageViews in the layout, each next to its own Button,
    // titlepicBtn and titlecertBtn.
    target.imgTitlepic = Utils.findRequiredViewAsType(source, R.id.img_titlepic, "field 'imgTitlepic'", ImageView.class);
    target.titlepicBtn = Utils.findRequiredViewAsType(source, R.id.titlepic_btn, "field 'titlepicBtn'", Button.class);
    target.ioTitlecertTv = Utils.findRequiredViewAsType(source, R.id.io_titlecert_tv, "field 'ioTitlecertTv'", TextView.class);
    target.imgTitlecert = Utils.findRequiredViewAsType(source, R.id.img_titlecert, "field 'imgTitlecert'", ImageView.class);
    target.titlecertBtn = Utils.findRequiredViewAsType(source, R.id.titlecert_btn, "field 'titlecertBtn'", Button.class);
    // agentCh must be a RadioButton or subclass; a plain CheckBox under agent_ch would fail the
    // cast.
    target.agentCh = Utils.findRequiredViewAsType(source, R.id.agent_ch, "field 'agentCh'", RadioButton.class);
    target.titleLabelTv = Utils.findRequiredViewAsType(source, R.id.title_label_tv, "field 'titleLabelTv'", TextView.class);
    // io_btn_tv is bound as a Button here, while the other binding in this package types the same
    // id as a TextView, so each activity's own layout decides which class is valid.
    target.ioBtnTv = Utils.findRequiredViewAsType(source, R.id.io_btn_tv, "field 'ioBtnTv'", Button.class);
    target.ioBtnEt = Utils.findRequiredViewAsType(source, R.id.io_btn_et, "field 'ioBtnEt'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the fields below can still be cleared after this.target is nulled.
    ProperyOpenInstructionsActivity target = this.target;
    // A repeated unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the activity does not keep views
    // alive through them after unbind.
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
    target.ioTitleTv = null;
    target.ioTitleEt = null;
    target.ioNameTv = null;
    target.ioNameEt = null;
    target.ioCardTv = null;
    target.ioCardEt = null;
    target.ioTitlepicTv = null;
    target.imgTitlepic = null;
    target.titlepicBtn = null;
    target.ioTitlecertTv = null;
    target.imgTitlecert = null;
    target.titlecertBtn = null;
    target.agentCh = null;
    target.titleLabelTv = null;
    target.ioBtnTv = null;
    target.ioBtnEt = null;
    target.emptyLayout = null;
  }
}

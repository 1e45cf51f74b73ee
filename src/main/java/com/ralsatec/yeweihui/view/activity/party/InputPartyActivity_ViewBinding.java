/*
 * Connects the thirteen view fields of InputPartyActivity to their layout views by id, and nulls
 * them again on unbind. ButterKnife.bind(this) in onCreate reaches the one-argument constructor
 * after setContentView, so the decor view already holds party_inputparty_layout.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class InputPartyActivity_ViewBinding implements Unbinder {
  private InputPartyActivity target;

  public InputPartyActivity_ViewBinding(InputPartyActivity target) {
    // Uses the decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public InputPartyActivity_ViewBinding(InputPartyActivity target, View source) {
    this.target = target;

    // Any id that is missing or of the wrong view class fails here with the quoted field name,
    // before onCreate reads backBtn or sets listeners.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.pmsTitleTv = Utils.findRequiredViewAsType(source, R.id.pms_title_tv, "field 'pmsTitleTv'", TextView.class);
    // Both input fields must be EditText, since the submit handler reads their text.
    target.pmsTitleEdit = Utils.findRequiredViewAsType(source, R.id.pms_title_edit, "field 'pmsTitleEdit'", EditText.class);
    target.pmsContentTv = Utils.findRequiredViewAsType(source, R.id.pms_content_tv, "field 'pmsContentTv'", TextView.class);
    target.pmsContentEt = Utils.findRequiredViewAsType(source, R.id.pms_content_et, "field 'pmsContentEt'", EditText.class);
    target.inputBtn = Utils.findRequiredViewAsType(source, R.id.input_btn, "field 'inputBtn'", Button.class);
  }

  @Override
  public void unbind() {
    InputPartyActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields as bound above are cleared, so the activity keeps no view reference after
    // unbind.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.pmsTitleTv = null;
    target.pmsTitleEdit = null;
    target.pmsContentTv = null;
    target.pmsContentEt = null;
    target.inputBtn = null;
  }
}

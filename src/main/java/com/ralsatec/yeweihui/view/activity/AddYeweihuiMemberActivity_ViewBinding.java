/*
 * Connects an activity's Java fields to the widgets of its inflated layout through the ButterKnife
 * Unbinder contract, and later releases them. A constructor looks up sixty views by resource id
 * under a root view and assigns each to a field of the activity. unbind() later sets those same
 * sixty fields back to null and drops the binding's own reference to the activity. The fields must
 * be populated before the activity reads them, and must not be read after unbind() runs.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * Holds the activity between binding and unbinding; the activity itself owns the views, and this
 * object only fills and clears its fields.
 */
public class AddYeweihuiMemberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards, which is how a repeated unbind()
   * is detected.
   */
  private AddYeweihuiMemberActivity target;

  /**
   * Convenience entry point for binding against the activity's whole window.
   */
  public AddYeweihuiMemberActivity_ViewBinding(AddYeweihuiMemberActivity target) {
    // getWindow().getDecorView() is the window's root, so every id is searched across the full
    // content; the layout must already be set (for example by setContentView) or the lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns directly to the activity's fields, so those fields must be visible from this package,
   * not private. Each lookup is independent and runs in order; if one throws, the fields assigned
   * before it stay set and the rest stay untouched.
   */
  public AddYeweihuiMemberActivity_ViewBinding(AddYeweihuiMemberActivity target, View source) {
    // Stored first, so unbind() can reach the activity even though the constructor keeps no other
    // state.
    this.target = target;

    // findRequiredViewAsType finds the view with this id under source and casts it to the given
    // class; if the id is absent or the view has another type it throws IllegalStateException, and
    // the quoted field name is what appears in that message.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
    target.mynameTextTitle = Utils.findRequiredViewAsType(source, R.id.myname_text_title, "field 'mynameTextTitle'", TextView.class);
    target.inputMyname = Utils.findRequiredViewAsType(source, R.id.input_myname, "field 'inputMyname'", EditText.class);
    target.buildingTextTitle = Utils.findRequiredViewAsType(source, R.id.building_text_title, "field 'buildingTextTitle'", TextView.class);
    target.inputBuilding = Utils.findRequiredViewAsType(source, R.id.input_building, "field 'inputBuilding'", EditText.class);
    target.inputUnit = Utils.findRequiredViewAsType(source, R.id.input_unit, "field 'inputUnit'", EditText.class);
    target.houseTextTitle = Utils.findRequiredViewAsType(source, R.id.house_text_title, "field 'houseTextTitle'", TextView.class);
    target.inputHouse = Utils.findRequiredViewAsType(source, R.id.input_house, "field 'inputHouse'", EditText.class);
    target.houseareaTextTitle = Utils.findRequiredViewAsType(source, R.id.housearea_text_title, "field 'houseareaTextTitle'", TextView.class);
    target.inputHousearea = Utils.findRequiredViewAsType(source, R.id.input_housearea, "field 'inputHousearea'", EditText.class);
    target.statusTextTitle = Utils.findRequiredViewAsType(source, R.id.status_text_title, "field 'statusTextTitle'", TextView.class);
    // Radio buttons and their groups (rb02 within rp, and below pm01 and pm02 within
    // partymemberrg) are bound as separate fields, so the activity can read either a single
    // button's checked state or the group's selection.
    target.rb02 = Utils.findRequiredViewAsType(source, R.id.rb_02, "field 'rb02'", RadioButton.class);
    target.rp = Utils.findRequiredViewAsType(source, R.id.rp, "field 'rp'", RadioGroup.class);
    target.statusRelative = Utils.findRequiredViewAsType(source, R.id.statusRelative, "field 'statusRelative'", RelativeLayout.class);
    target.nationsTextTitle = Utils.findRequiredViewAsType(source, R.id.nations_text_title, "field 'nationsTextTitle'", TextView.class);
    target.nationsText = Utils.findRequiredViewAsType(source, R.id.nations_text, "field 'nationsText'", EditText.class);
    target.nationsTextTitleLabe = Utils.findRequiredViewAsType(source, R.id.nations_text_title_labe, "field 'nationsTextTitleLabe'", TextView.class);
    // The Java type here, LinearLayout, must match the widget declared in the layout under this
    // id; a mismatch is reported at bind time rather than later at use.
    target.donationsRelative = Utils.findRequiredViewAsType(source, R.id.donationsRelative, "field 'donationsRelative'", LinearLayout.class);
    target.nationsContent = Utils.findRequiredViewAsType(source, R.id.nations_content, "field 'nationsContent'", TextView.class);
    target.wexinImg = Utils.findRequiredViewAsType(source, R.id.wexin_img, "field 'wexinImg'", ImageButton.class);
    target.weixinText = Utils.findRequiredViewAsType(source, R.id.weixin_text, "field 'weixinText'", TextView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RadioButton.class);
    target.payLinear01 = Utils.findRequiredViewAsType(source, R.id.pay_linear_01, "field 'payLinear01'", LinearLayout.class);
    target.alipayImg = Utils.findRequiredViewAsType(source, R.id.alipay_img, "field 'alipayImg'", ImageButton.class);
    target.alipayText = Utils.findRequiredViewAsType(source, R.id.alipay_text, "field 'alipayText'", TextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RadioButton.class);
    target.payLinear02 = Utils.findRequiredViewAsType(source, R.id.pay_linear_02, "field 'payLinear02'", LinearLayout.class);
    target.unionpayImg = Utils.findRequiredViewAsType(source, R.id.unionpay_img, "field 'unionpayImg'", ImageButton.class);
    target.unionpayText = Utils.findRequiredViewAsType(source, R.id.unionpay_text, "field 'unionpayText'", TextView.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", RadioButton.class);
    target.payLinear03 = Utils.findRequiredViewAsType(source, R.id.pay_linear_03, "field 'payLinear03'", LinearLayout.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    // EmptyLayout is a custom view from this app's own package; the cast works only if the layout
    // inflates that exact class or a subclass of it.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.lookMemberTv = Utils.findRequiredViewAsType(source, R.id.look_member_tv, "field 'lookMemberTv'", Button.class);
    target.groupBtn01 = Utils.findRequiredViewAsType(source, R.id.group_btn_01, "field 'groupBtn01'", LinearLayout.class);
    target.ordinaryBtn01 = Utils.findRequiredViewAsType(source, R.id.ordinary_btn_01, "field 'ordinaryBtn01'", LinearLayout.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.etCodeTv = Utils.findRequiredViewAsType(source, R.id.et_code_tv, "field 'etCodeTv'", EditText.class);
    // CheckBox fields such as chVolume and agreeCb are bound like any other widget; reading their
    // checked state is left to the activity.
    target.chVolume = Utils.findRequiredViewAsType(source, R.id.ch_volume, "field 'chVolume'", CheckBox.class);
    target.codeLinear = Utils.findRequiredViewAsType(source, R.id.code_linear, "field 'codeLinear'", LinearLayout.class);
    target.paylinearLa = Utils.findRequiredViewAsType(source, R.id.paylinear_la, "field 'paylinearLa'", LinearLayout.class);
    target.partymemberTextTitle = Utils.findRequiredViewAsType(source, R.id.partymember_text_title, "field 'partymemberTextTitle'", TextView.class);
    target.pm01 = Utils.findRequiredViewAsType(source, R.id.pm_01, "field 'pm01'", RadioButton.class);
    target.pm02 = Utils.findRequiredViewAsType(source, R.id.pm_02, "field 'pm02'", RadioButton.class);
    target.partymemberrg = Utils.findRequiredViewAsType(source, R.id.partymemberrg, "field 'partymemberrg'", RadioGroup.class);
    target.statusRelativeMember = Utils.findRequiredViewAsType(source, R.id.statusRelativeMember, "field 'statusRelativeMember'", RelativeLayout.class);
    target.isuenumberTextTitle = Utils.findRequiredViewAsType(source, R.id.isuenumber_text_title, "field 'isuenumberTextTitle'", TextView.class);
    target.inputIsuenumber = Utils.findRequiredViewAsType(source, R.id.input_isuenumber, "field 'inputIsuenumber'", EditText.class);
    target.inputMytel = Utils.findRequiredViewAsType(source, R.id.input_mytel, "field 'inputMytel'", EditText.class);
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'", CheckBox.class);
    target.inputMyowenername = Utils.findRequiredViewAsType(source, R.id.input_myowenername, "field 'inputMyowenername'", EditText.class);
    target.inputMyownertel = Utils.findRequiredViewAsType(source, R.id.input_myownertel, "field 'inputMyownertel'", EditText.class);
    // The field name iv_pic differs in style from the others, but the binding only needs it to
    // match the activity's declared field exactly.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  /**
   * Releases every view reference taken by the constructor; a binding can be unbound once.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared immediately while the nulling below still has
    // a reference to work with.
    AddYeweihuiMemberActivity target = this.target;
    // A second call finds target already null and fails fast instead of silently doing nothing,
    // which exposes mismatched bind/unbind lifecycles.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so this binding no longer retains the activity even if
    // something below were to fail.
    this.target = null;

    // From here every field set in the constructor is nulled, the same sixty in the same order, so
    // the activity stops holding the view hierarchy. Any later access to these fields in the
    // activity will hit null.
    target.leftBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.rightBar = null;
    target.textView = null;
    target.btnReport = null;
    target.mynameTextTitle = null;
    target.inputMyname = null;
    target.buildingTextTitle = null;
    target.inputBuilding = null;
    target.inputUnit = null;
    target.houseTextTitle = null;
    target.inputHouse = null;
    target.houseareaTextTitle = null;
    target.inputHousearea = null;
    target.statusTextTitle = null;
    target.rb02 = null;
    target.rp = null;
    target.statusRelative = null;
    target.nationsTextTitle = null;
    target.nationsText = null;
    target.nationsTextTitleLabe = null;
    target.donationsRelative = null;
    target.nationsContent = null;
    target.wexinImg = null;
    target.weixinText = null;
    target.type1 = null;
    target.payLinear01 = null;
    target.alipayImg = null;
    target.alipayText = null;
    target.type2 = null;
    target.payLinear02 = null;
    target.unionpayImg = null;
    target.unionpayText = null;
    target.type3 = null;
    target.payLinear03 = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.lookMemberTv = null;
    target.groupBtn01 = null;
    target.ordinaryBtn01 = null;
    target.codeTv = null;
    target.etCodeTv = null;
    target.chVolume = null;
    target.codeLinear = null;
    target.paylinearLa = null;
    target.partymemberTextTitle = null;
    target.pm01 = null;
    target.pm02 = null;
    target.partymemberrg = null;
    target.statusRelativeMember = null;
    target.isuenumberTextTitle = null;
    target.inputIsuenumber = null;
    target.inputMytel = null;
    target.agreeCb = null;
    target.inputMyowenername = null;
    target.inputMyownertel = null;
    // Adding a bound view requires a matching line both in the constructor and here; a field left
    // out of this list would keep its view referenced after unbinding.
    target.iv_pic = null;
  }
}

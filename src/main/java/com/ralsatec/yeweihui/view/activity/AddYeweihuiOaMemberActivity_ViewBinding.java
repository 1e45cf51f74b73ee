/*
 * Binds the member-registration form's views into an AddYeweihuiOaMemberActivity and clears them
 * on unbind. The constructor resolves every field by id under one root view, covering the header
 * bar, the name, building, unit, house and area inputs, the certificate and picture blocks, three
 * payment rows, a code row, a party-member choice, an agreement box and the owner inputs. unbind
 * nulls the same fields in the same order. Construct once, after the layout is in place, and call
 * unbind at most once.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class AddYeweihuiOaMemberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses the null state to reject a repeated
   * call.
   */
  private AddYeweihuiOaMemberActivity target;

  /**
   * Roots the lookups at the window's decor view, so it depends on the activity's content view
   * already being set; otherwise the first required lookup, camera_btn, throws.
   */
  public AddYeweihuiOaMemberActivity_ViewBinding(AddYeweihuiOaMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns target first, then resolves each field in turn. A failed lookup stops the constructor
   * at that field, leaving the fields before it assigned and those after it untouched.
   */
  public AddYeweihuiOaMemberActivity_ViewBinding(AddYeweihuiOaMemberActivity target, View source) {
    this.target = target;

    // camera_btn and camera_btn1 are distinct ids bound to two separate ImageButton fields, so the
    // layout must contain both or construction throws here.
    target.cameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'cameraBtn'", ImageButton.class);
    target.cameraBtn1 = Utils.findRequiredViewAsType(source, R.id.camera_btn1, "field 'cameraBtn1'", ImageButton.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    // topTitle is requested as a Button, so the activity field must be declared as Button or a
    // type Button can be assigned to, and the layout view must be a Button or a subclass.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.mynameTextTitle = Utils.findRequiredViewAsType(source, R.id.myname_text_title, "field 'mynameTextTitle'", TextView.class);
    target.inputMyname = Utils.findRequiredViewAsType(source, R.id.input_myname, "field 'inputMyname'", EditText.class);
    target.buildingTextTitle = Utils.findRequiredViewAsType(source, R.id.building_text_title, "field 'buildingTextTitle'", TextView.class);
    target.inputBuilding = Utils.findRequiredViewAsType(source, R.id.input_building, "field 'inputBuilding'", EditText.class);
    target.inputUnit = Utils.findRequiredViewAsType(source, R.id.input_unit, "field 'inputUnit'", EditText.class);
    target.houseTextTitle = Utils.findRequiredViewAsType(source, R.id.house_text_title, "field 'houseTextTitle'", TextView.class);
    target.inputHouse = Utils.findRequiredViewAsType(source, R.id.input_house, "field 'inputHouse'", EditText.class);
    target.houseareaTextTitle = Utils.findRequiredViewAsType(source, R.id.housearea_text_title, "field 'houseareaTextTitle'", TextView.class);
    target.inputHousearea = Utils.findRequiredViewAsType(source, R.id.input_housearea, "field 'inputHousearea'", EditText.class);
    // certRelative, picRelative and payRelative are requested as RelativeLayout, so each lookup
    // throws if the layout declares that id as any class that is not a RelativeLayout or a
    // subclass of it.
    target.certTextTitle = Utils.findRequiredViewAsType(source, R.id.cert_text_title, "field 'certTextTitle'", TextView.class);
    target.inputCert = Utils.findRequiredViewAsType(source, R.id.input_cert, "field 'inputCert'", EditText.class);
    target.certRelative = Utils.findRequiredViewAsType(source, R.id.certRelative, "field 'certRelative'", RelativeLayout.class);
    target.icoTextTitle = Utils.findRequiredViewAsType(source, R.id.ico_text_title, "field 'icoTextTitle'", TextView.class);
    target.picIco = Utils.findRequiredViewAsType(source, R.id.pic_ico, "field 'picIco'", ImageButton.class);
    target.picClose = Utils.findRequiredViewAsType(source, R.id.pic_close, "field 'picClose'", ImageButton.class);
    target.picRelative = Utils.findRequiredViewAsType(source, R.id.picRelative, "field 'picRelative'", RelativeLayout.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.payRelative = Utils.findRequiredViewAsType(source, R.id.pay_relative, "field 'payRelative'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    // This group mixes types: nationsText is an EditText while its title and label are TextViews,
    // and donationsRelative is requested as a LinearLayout, so the layout must declare it as a
    // LinearLayout or a subclass.
    target.nationsTextTitle = Utils.findRequiredViewAsType(source, R.id.nations_text_title, "field 'nationsTextTitle'", TextView.class);
    target.nationsText = Utils.findRequiredViewAsType(source, R.id.nations_text, "field 'nationsText'", EditText.class);
    target.nationsTextTitleLabe = Utils.findRequiredViewAsType(source, R.id.nations_text_title_labe, "field 'nationsTextTitleLabe'", TextView.class);
    target.donationsRelative = Utils.findRequiredViewAsType(source, R.id.donationsRelative, "field 'donationsRelative'", LinearLayout.class);
    target.nationsContent = Utils.findRequiredViewAsType(source, R.id.nations_content, "field 'nationsContent'", TextView.class);
    // The payment rows repeat one pattern three times, for wexin, alipay and unionpay: an
    // ImageButton, a TextView, a RadioButton (type1, type2, type3) and a LinearLayout (payLinear01
    // to payLinear03). The RadioButtons are bound individually, with no RadioGroup field among
    // them.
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
    target.oaofficeBtn01 = Utils.findRequiredViewAsType(source, R.id.oaoffice_btn_01, "field 'oaofficeBtn01'", LinearLayout.class);
    target.oaofficeBtn02 = Utils.findRequiredViewAsType(source, R.id.oaoffice_btn_02, "field 'oaofficeBtn02'", LinearLayout.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.etCodeTv = Utils.findRequiredViewAsType(source, R.id.et_code_tv, "field 'etCodeTv'", EditText.class);
    target.chVolume = Utils.findRequiredViewAsType(source, R.id.ch_volume, "field 'chVolume'", CheckBox.class);
    target.codeLinear = Utils.findRequiredViewAsType(source, R.id.code_linear, "field 'codeLinear'", LinearLayout.class);
    target.paylinearLa = Utils.findRequiredViewAsType(source, R.id.paylinear_la, "field 'paylinearLa'", LinearLayout.class);
    // The party-member choice binds the RadioButtons pm01 and pm02 and also the RadioGroup
    // partymemberrg, so the activity can read either one button's checked state or the group's
    // state.
    target.partymemberTextTitle = Utils.findRequiredViewAsType(source, R.id.partymember_text_title, "field 'partymemberTextTitle'", TextView.class);
    target.pm01 = Utils.findRequiredViewAsType(source, R.id.pm_01, "field 'pm01'", RadioButton.class);
    target.pm02 = Utils.findRequiredViewAsType(source, R.id.pm_02, "field 'pm02'", RadioButton.class);
    target.partymemberrg = Utils.findRequiredViewAsType(source, R.id.partymemberrg, "field 'partymemberrg'", RadioGroup.class);
    target.statusRelativeMember = Utils.findRequiredViewAsType(source, R.id.statusRelativeMember, "field 'statusRelativeMember'", RelativeLayout.class);
    target.isuenumberTextTitle = Utils.findRequiredViewAsType(source, R.id.isuenumber_text_title, "field 'isuenumberTextTitle'", TextView.class);
    target.inputIsuenumber = Utils.findRequiredViewAsType(source, R.id.input_isuenumber, "field 'inputIsuenumber'", EditText.class);
    target.inputMytel = Utils.findRequiredViewAsType(source, R.id.input_mytel, "field 'inputMytel'", EditText.class);
    // These lookups reference R.id entries by name, so renaming an id in the layout needs the same
    // change here, or the R reference no longer compiles.
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'", CheckBox.class);
    target.inputMyowenername = Utils.findRequiredViewAsType(source, R.id.input_myowenername, "field 'inputMyowenername'", EditText.class);
    target.inputMyownertel = Utils.findRequiredViewAsType(source, R.id.input_myownertel, "field 'inputMyownertel'", EditText.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local and clearing the field before nulling the views makes unbind
    // single-use; a second call throws IllegalStateException.
    AddYeweihuiOaMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same set of fields the constructor assigned. A field added to one list but not the
    // other would either stay referenced after unbind or never be set.
    target.cameraBtn = null;
    target.cameraBtn1 = null;
    target.leftBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.rightBar = null;
    target.mynameTextTitle = null;
    target.inputMyname = null;
    target.buildingTextTitle = null;
    target.inputBuilding = null;
    target.inputUnit = null;
    target.houseTextTitle = null;
    target.inputHouse = null;
    target.houseareaTextTitle = null;
    target.inputHousearea = null;
    target.certTextTitle = null;
    target.inputCert = null;
    target.certRelative = null;
    target.icoTextTitle = null;
    target.picIco = null;
    target.picClose = null;
    target.picRelative = null;
    target.doBtnOk = null;
    target.payRelative = null;
    target.emptyLayout = null;
    target.mainScroll = null;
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
    target.oaofficeBtn01 = null;
    target.oaofficeBtn02 = null;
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
  }
}

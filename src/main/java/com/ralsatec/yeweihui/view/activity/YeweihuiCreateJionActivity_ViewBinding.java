/*
 * Binds the widgets of an already inflated layout to fields of YeweihuiCreateJionActivity and
 * later releases them. The constructors look up each view by its resource id and write it straight
 * into the activity's fields. Any missing id or wrong view type stops construction with an
 * exception. unbind() clears the activity reference and every bound field, so one instance can be
 * unbound only once.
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

/**
 * Implements Butter Knife's Unbinder, so whoever creates this binding can later release every view
 * reference through unbind() alone.
 */
public class YeweihuiCreateJionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is set to null on unbind and doubles as the "already
   * unbound" marker.
   */
  private YeweihuiCreateJionActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be in its window when
   * this runs. Otherwise the first lookup finds nothing and throws.
   */
  public YeweihuiCreateJionActivity_ViewBinding(YeweihuiCreateJionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned directly, so every one named here must be visible from this package in
   * YeweihuiCreateJionActivity and not private. Lookups run strictly top to bottom. If, say,
   * R.id.rl_community were absent, the exception comes at the last assignment, and every earlier
   * field has already been filled on the target.
   */
  public YeweihuiCreateJionActivity_ViewBinding(YeweihuiCreateJionActivity target, View source) {
    // Stored before any lookup, so a later failure still leaves the target recorded on a
    // half-built object that no caller receives.
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class. It
    // throws IllegalStateException if the id is missing or the view has another type. The quoted
    // text only names the field in that error message.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    // The top title is requested as a Button, not a TextView. The declared field type in the
    // activity must accept a Button.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.areaTextTitle = Utils.findRequiredViewAsType(source, R.id.area_text_title, "field 'areaTextTitle'", TextView.class);
    target.inputArea = Utils.findRequiredViewAsType(source, R.id.input_area, "field 'inputArea'", EditText.class);
    target.householdsTextTitle = Utils.findRequiredViewAsType(source, R.id.households_text_title, "field 'householdsTextTitle'", TextView.class);
    target.inputHouseholds = Utils.findRequiredViewAsType(source, R.id.input_households, "field 'inputHouseholds'", EditText.class);
    target.inputBuilding = Utils.findRequiredViewAsType(source, R.id.input_building, "field 'inputBuilding'", EditText.class);
    target.inputUnit = Utils.findRequiredViewAsType(source, R.id.input_unit, "field 'inputUnit'", EditText.class);
    target.houseTextTitle = Utils.findRequiredViewAsType(source, R.id.house_text_title, "field 'houseTextTitle'", TextView.class);
    target.inputHouse = Utils.findRequiredViewAsType(source, R.id.input_house, "field 'inputHouse'", EditText.class);
    target.houseareaTextTitle = Utils.findRequiredViewAsType(source, R.id.housearea_text_title, "field 'houseareaTextTitle'", TextView.class);
    target.inputHousearea = Utils.findRequiredViewAsType(source, R.id.input_housearea, "field 'inputHousearea'", EditText.class);
    target.statusTextTitle = Utils.findRequiredViewAsType(source, R.id.status_text_title, "field 'statusTextTitle'", TextView.class);
    // The single radio button and its RadioGroup are looked up independently. Nothing here links
    // them, so both ids must exist on their own in the layout.
    target.rb01 = Utils.findRequiredViewAsType(source, R.id.rb_01, "field 'rb01'", RadioButton.class);
    target.rp = Utils.findRequiredViewAsType(source, R.id.rp, "field 'rp'", RadioGroup.class);
    target.statusRelative = Utils.findRequiredViewAsType(source, R.id.statusRelative, "field 'statusRelative'", RelativeLayout.class);
    target.nationsTextTitle = Utils.findRequiredViewAsType(source, R.id.nations_text_title, "field 'nationsTextTitle'", TextView.class);
    target.nationsText = Utils.findRequiredViewAsType(source, R.id.nations_text, "field 'nationsText'", EditText.class);
    target.nationsTextTitleLabe = Utils.findRequiredViewAsType(source, R.id.nations_text_title_labe, "field 'nationsTextTitleLabe'", TextView.class);
    target.nationsContent = Utils.findRequiredViewAsType(source, R.id.nations_content, "field 'nationsContent'", TextView.class);
    target.wexinImg = Utils.findRequiredViewAsType(source, R.id.wexin_img, "field 'wexinImg'", ImageButton.class);
    target.weixinText = Utils.findRequiredViewAsType(source, R.id.weixin_text, "field 'weixinText'", TextView.class);
    // type1, type2 and type3 are three separate RadioButton lookups, each paired below with its
    // own LinearLayout row. Any grouping or exclusive checking among them is left to the activity.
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
    target.payRelative = Utils.findRequiredViewAsType(source, R.id.pay_relative, "field 'payRelative'", RelativeLayout.class);
    // EmptyLayout is a project class, so the view at this id must be that custom type or a
    // subclass. A plain layout here would fail the type check.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    // The requested class is LinearLayout despite the field's name. The id alone picks the view,
    // and the class passed here is what it is checked against.
    target.lookMemberTv = Utils.findRequiredViewAsType(source, R.id.look_member_tv, "field 'lookMemberTv'", LinearLayout.class);
    target.groupBtn01 = Utils.findRequiredViewAsType(source, R.id.group_btn_01, "field 'groupBtn01'", LinearLayout.class);
    target.ordinaryBtn01 = Utils.findRequiredViewAsType(source, R.id.ordinary_btn_01, "field 'ordinaryBtn01'", LinearLayout.class);
    target.codeLinear = Utils.findRequiredViewAsType(source, R.id.code_linear, "field 'codeLinear'", LinearLayout.class);
    target.typeTextTitle = Utils.findRequiredViewAsType(source, R.id.type_text_title, "field 'typeTextTitle'", TextView.class);
    target.rbType01 = Utils.findRequiredViewAsType(source, R.id.rb_type_01, "field 'rbType01'", RadioButton.class);
    target.rbType02 = Utils.findRequiredViewAsType(source, R.id.rb_type_02, "field 'rbType02'", RadioButton.class);
    target.rpType = Utils.findRequiredViewAsType(source, R.id.rp_type, "field 'rpType'", RadioGroup.class);
    target.partymemberTextTitle = Utils.findRequiredViewAsType(source, R.id.partymember_text_title, "field 'partymemberTextTitle'", TextView.class);
    target.pm01 = Utils.findRequiredViewAsType(source, R.id.pm_01, "field 'pm01'", RadioButton.class);
    target.pm02 = Utils.findRequiredViewAsType(source, R.id.pm_02, "field 'pm02'", RadioButton.class);
    target.partymemberrg = Utils.findRequiredViewAsType(source, R.id.partymemberrg, "field 'partymemberrg'", RadioGroup.class);
    target.statusRelativeMember = Utils.findRequiredViewAsType(source, R.id.statusRelativeMember, "field 'statusRelativeMember'", RelativeLayout.class);
    target.isuenumberTextTitle = Utils.findRequiredViewAsType(source, R.id.isuenumber_text_title, "field 'isuenumberTextTitle'", TextView.class);
    target.inputIsuenumber = Utils.findRequiredViewAsType(source, R.id.input_isuenumber, "field 'inputIsuenumber'", EditText.class);
    target.inputMyowenername = Utils.findRequiredViewAsType(source, R.id.input_myowenername, "field 'inputMyowenername'", EditText.class);
    target.inputMyownertel = Utils.findRequiredViewAsType(source, R.id.input_myownertel, "field 'inputMyownertel'", EditText.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.etCodeTv = Utils.findRequiredViewAsType(source, R.id.et_code_tv, "field 'etCodeTv'", EditText.class);
    // The only CheckBox bound. Its checked state is read through this field, so it is valid only
    // between construction and unbind().
    target.chVolume = Utils.findRequiredViewAsType(source, R.id.ch_volume, "field 'chVolume'", CheckBox.class);
    target.aboutEquity = Utils.findRequiredViewAsType(source, R.id.about_equity, "field 'aboutEquity'", Button.class);
    target.inputVillageName = Utils.findRequiredViewAsType(source, R.id.input_village_name, "field 'inputVillageName'", EditText.class);
    target.tvVillageAddress = Utils.findRequiredViewAsType(source, R.id.tv_village_address, "field 'tvVillageAddress'", TextView.class);
    target.rlProvince = Utils.findRequiredViewAsType(source, R.id.rl_province, "field 'rlProvince'", RelativeLayout.class);
    target.inputVillageDetailAddress = Utils.findRequiredViewAsType(source, R.id.input_village_detail_address, "field 'inputVillageDetailAddress'", EditText.class);
    target.inputStreetName = Utils.findRequiredViewAsType(source, R.id.input_street_name, "field 'inputStreetName'", EditText.class);
    target.inputCommunityName = Utils.findRequiredViewAsType(source, R.id.input_community_name, "field 'inputCommunityName'", EditText.class);
    target.rlStreet = Utils.findRequiredViewAsType(source, R.id.rl_street, "field 'rlStreet'", RelativeLayout.class);
    // Last lookup. After it returns, all fields listed here hold live views from source.
    target.rlCommunity = Utils.findRequiredViewAsType(source, R.id.rl_community, "field 'rlCommunity'", RelativeLayout.class);
  }

  /**
   * Releases the bindings so the activity no longer holds this layout's views. Any activity code
   * that touches these fields afterwards gets null.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the member can be cleared before the fields are nulled, while the
    // fields stay reachable through the local.
    YeweihuiCreateJionActivity target = this.target;
    // A second call, or a call after target was already cleared, fails loudly here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder no longer references the activity, and any later
    // unbind() call hits the check above.
    this.target = null;

    // Fields are nulled in the same order they were bound. Each binding made in the constructor
    // has a matching clear here, so a field added above must also be added below.
    target.leftBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.rightBar = null;
    target.areaTextTitle = null;
    target.inputArea = null;
    target.householdsTextTitle = null;
    target.inputHouseholds = null;
    target.inputBuilding = null;
    target.inputUnit = null;
    target.houseTextTitle = null;
    target.inputHouse = null;
    target.houseareaTextTitle = null;
    target.inputHousearea = null;
    target.statusTextTitle = null;
    target.rb01 = null;
    target.rp = null;
    target.statusRelative = null;
    target.nationsTextTitle = null;
    target.nationsText = null;
    target.nationsTextTitleLabe = null;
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
    target.payRelative = null;
    // Nulling the custom EmptyLayout reference matters as much as the others. Any view field left
    // set would keep its view tree, and that tree's context, reachable from the activity.
    target.emptyLayout = null;
    target.mainScroll = null;
    target.lookMemberTv = null;
    target.groupBtn01 = null;
    target.ordinaryBtn01 = null;
    target.codeLinear = null;
    target.typeTextTitle = null;
    target.rbType01 = null;
    target.rbType02 = null;
    target.rpType = null;
    target.partymemberTextTitle = null;
    target.pm01 = null;
    target.pm02 = null;
    target.partymemberrg = null;
    target.statusRelativeMember = null;
    target.isuenumberTextTitle = null;
    target.inputIsuenumber = null;
    target.inputMyowenername = null;
    target.inputMyownertel = null;
    target.codeTv = null;
    target.etCodeTv = null;
    target.chVolume = null;
    target.aboutEquity = null;
    target.inputVillageName = null;
    target.tvVillageAddress = null;
    target.rlProvince = null;
    target.inputVillageDetailAddress = null;
    target.inputStreetName = null;
    target.inputCommunityName = null;
    target.rlStreet = null;
    // After this final clear, the activity holds none of the views bound by this class.
    target.rlCommunity = null;
  }
}

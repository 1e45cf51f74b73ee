/*
 * Connects every view field of ApplyYeweihuiOaActivity to a view in its layout and later
 * disconnects them. The constructor looks each id up under a root view, checks the view's class
 * and stores it in the activity's field, so the activity's own code can use those fields only
 * after it has run. unbind nulls the same fields in the same order and clears the stored target,
 * so it works once per binding and a second call throws.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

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

public class ApplyYeweihuiOaActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set by the constructor and cleared by unbind, so a null
   * here marks bindings that are already released.
   */
  private ApplyYeweihuiOaActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs; otherwise the required ids are not found and the first lookup throws.
   */
  public ApplyYeweihuiOaActivity_ViewBinding(ApplyYeweihuiOaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which finds the id under source and
   * casts the view to the given class; a missing id or a view of another class ends in an
   * exception whose message names the quoted field. Lookups run top to bottom, so a failure leaves
   * every later field unassigned.
   */
  public ApplyYeweihuiOaActivity_ViewBinding(ApplyYeweihuiOaActivity target,
                                                       View source) {
    this.target = target;

    // backBtn through topBar are all required: a layout that drops any of these ids fails here,
    // when the binding is made, not later when the activity first touches the view.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'",
        ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'",
        LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'",
        Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field "
        + "'contentBar'", LinearLayout.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'",
        LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'",
        LinearLayout.class);
    // yeweihuiPic1 and yeweihuiPic2 accept any ImageView, which includes an ImageButton, since the
    // check is only a cast to the given class.
    target.yeweihuiPic1 = Utils.findRequiredViewAsType(source, R.id.yeweihui_pic1, "field 'yeweihuiPic1'",
        ImageView.class);
    target.yeweihuiPic2 = Utils.findRequiredViewAsType(source, R.id.yeweihui_pic2, "field 'yeweihuiPic2'",
            ImageView.class);
    target.yoaName = Utils.findRequiredViewAsType(source, R.id.yoa_name, "field 'yoaName'",
        EditText.class);
    target.yoaTel = Utils.findRequiredViewAsType(source, R.id.yoa_tel, "field 'yoaTel'",
        EditText.class);
    target.yoaEmail = Utils.findRequiredViewAsType(source, R.id.yoa_email, "field 'yoaEmail'",
        EditText.class);
    target.yoaContent = Utils.findRequiredViewAsType(source, R.id.yoa_content, "field "
        + "'yoaContent'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'",
        Button.class);
    // emptyLayout uses the app's own EmptyLayout class, so the layout element must be that class
    // or a subclass of it; a plain layout under the same id fails the cast.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field "
        + "'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field "
        + "'mainScroll'", ScrollView.class);
    // The quoted string in each call is only the text used in the failure message; it plays no
    // part in finding the view, so renaming a field without updating it only changes the error
    // text.
    target.titleGzzm = Utils.findRequiredViewAsType(source, R.id.title_gzzm, "field 'titleGzzm'",
        TextView.class);
    target.label03 = Utils.findRequiredViewAsType(source, R.id.label_03, "field 'label03'",
        TextView.class);
    target.label04 = Utils.findRequiredViewAsType(source, R.id.label_04, "field 'label04'",
        TextView.class);
    target.label05 = Utils.findRequiredViewAsType(source, R.id.label_05, "field 'label05'",
        TextView.class);
    target.label06 = Utils.findRequiredViewAsType(source, R.id.label_06, "field 'label06'",
        TextView.class);
    target.areaTextTitle = Utils.findRequiredViewAsType(source, R.id.area_text_title, "field "
        + "'areaTextTitle'", TextView.class);
    target.inputArea = Utils.findRequiredViewAsType(source, R.id.input_area, "field 'inputArea'",
        EditText.class);
    target.householdsTextTitle = Utils.findRequiredViewAsType(source, R.id.households_text_title,
        "field 'householdsTextTitle'", TextView.class);
    target.inputHouseholds = Utils.findRequiredViewAsType(source, R.id.input_households, "field "
        + "'inputHouseholds'", EditText.class);
    target.mynameTextTitle = Utils.findRequiredViewAsType(source, R.id.myname_text_title, "field "
        + "'mynameTextTitle'", TextView.class);
    target.inputMyname = Utils.findRequiredViewAsType(source, R.id.input_myname, "field "
        + "'inputMyname'", EditText.class);
    target.buildingTextTitle = Utils.findRequiredViewAsType(source, R.id.building_text_title,
        "field 'buildingTextTitle'", TextView.class);
    target.inputBuilding = Utils.findRequiredViewAsType(source, R.id.input_building, "field "
        + "'inputBuilding'", EditText.class);
    target.inputUnit = Utils.findRequiredViewAsType(source, R.id.input_unit, "field 'inputUnit'",
        EditText.class);
    target.inputHouse = Utils.findRequiredViewAsType(source, R.id.input_house, "field "
        + "'inputHouse'", EditText.class);
    target.houseareaTextTitle = Utils.findRequiredViewAsType(source, R.id.housearea_text_title,
        "field 'houseareaTextTitle'", TextView.class);
    target.inputHousearea = Utils.findRequiredViewAsType(source, R.id.input_housearea, "field "
        + "'inputHousearea'", EditText.class);
    target.nationsTextTitle = Utils.findRequiredViewAsType(source, R.id.nations_text_title,
        "field 'nationsTextTitle'", TextView.class);
    target.nationsText = Utils.findRequiredViewAsType(source, R.id.nations_text, "field "
        + "'nationsText'", EditText.class);
    target.nationsTextTitleLabe = Utils.findRequiredViewAsType(source, R.id.nations_text_title_labe
        , "field 'nationsTextTitleLabe'", TextView.class);
    // The class argument, not the field or id name, decides what is accepted: donationsRelative
    // must be a LinearLayout in the layout even though its id ends in Relative.
    target.donationsRelative = Utils.findRequiredViewAsType(source, R.id.donationsRelative, "field"
        + " 'donationsRelative'", LinearLayout.class);
    target.nationsContent = Utils.findRequiredViewAsType(source, R.id.nations_content, "field "
        + "'nationsContent'", TextView.class);
    // Three parallel groups follow: wexinImg, weixinText, type1 and payLinear01, then the alipay
    // set with type2 and the unionpay set with type3; each pairs an ImageButton, a TextView, a
    // RadioButton and a LinearLayout, and all four ids of every group must be present.
    target.wexinImg = Utils.findRequiredViewAsType(source, R.id.wexin_img, "field 'wexinImg'",
        ImageButton.class);
    target.weixinText = Utils.findRequiredViewAsType(source, R.id.weixin_text, "field 'weixinText'",
        TextView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'",
        RadioButton.class);
    target.payLinear01 = Utils.findRequiredViewAsType(source, R.id.pay_linear_01, "field "
        + "'payLinear01'", LinearLayout.class);
    target.alipayImg = Utils.findRequiredViewAsType(source, R.id.alipay_img, "field 'alipayImg'",
        ImageButton.class);
    target.alipayText = Utils.findRequiredViewAsType(source, R.id.alipay_text, "field 'alipayText'"
        , TextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'",
        RadioButton.class);
    target.payLinear02 = Utils.findRequiredViewAsType(source, R.id.pay_linear_02, "field "
        + "'payLinear02'", LinearLayout.class);
    target.unionpayImg = Utils.findRequiredViewAsType(source, R.id.unionpay_img, "field "
        + "'unionpayImg'", ImageButton.class);
    target.unionpayText = Utils.findRequiredViewAsType(source, R.id.unionpay_text, "field "
        + "'unionpayText'", TextView.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'",
        RadioButton.class);
    target.payLinear03 = Utils.findRequiredViewAsType(source, R.id.pay_linear_03, "field "
        + "'payLinear03'", LinearLayout.class);
    target.docDown = Utils.findRequiredViewAsType(source, R.id.doc_down, "field 'docDown'",
        ImageButton.class);
    target.typeTextTitle = Utils.findRequiredViewAsType(source, R.id.type_text_title, "field "
        + "'typeTextTitle'", TextView.class);
    // rbType01, rbType02, pm01 and pm02 are bound as single RadioButtons and their groups rpType
    // and partymemberrg separately, so the activity can read either a button or a group; the
    // binding does not check that the buttons sit inside those groups.
    target.rbType01 = Utils.findRequiredViewAsType(source, R.id.rb_type_01, "field 'rbType01'",
        RadioButton.class);
    target.rbType02 = Utils.findRequiredViewAsType(source, R.id.rb_type_02, "field 'rbType02'",
        RadioButton.class);
    target.rpType = Utils.findRequiredViewAsType(source, R.id.rp_type, "field 'rpType'",
        RadioGroup.class);
    target.typeRelative = Utils.findRequiredViewAsType(source, R.id.typeRelative, "field "
        + "'typeRelative'", RelativeLayout.class);
    target.paylinearLa = Utils.findRequiredViewAsType(source, R.id.paylinear_la, "field "
        + "'paylinearLa'", LinearLayout.class);
    target.partymemberTextTitle = Utils.findRequiredViewAsType(source, R.id.partymember_text_title
        , "field 'partymemberTextTitle'", TextView.class);
    target.pm01 = Utils.findRequiredViewAsType(source, R.id.pm_01, "field 'pm01'",
        RadioButton.class);
    target.pm02 = Utils.findRequiredViewAsType(source, R.id.pm_02, "field 'pm02'",
        RadioButton.class);
    target.partymemberrg = Utils.findRequiredViewAsType(source, R.id.partymemberrg, "field "
        + "'partymemberrg'", RadioGroup.class);
    // statusRelativeMember and typeRelative are bound as RelativeLayouts, so, unlike
    // donationsRelative, a LinearLayout under those ids would fail the cast.
    target.statusRelativeMember = Utils.findRequiredViewAsType(source, R.id.statusRelativeMember,
        "field 'statusRelativeMember'", RelativeLayout.class);
    target.isuenumberTextTitle = Utils.findRequiredViewAsType(source, R.id.isuenumber_text_title,
        "field 'isuenumberTextTitle'", TextView.class);
    target.inputIsuenumber = Utils.findRequiredViewAsType(source, R.id.input_isuenumber, "field "
        + "'inputIsuenumber'", EditText.class);
    target.inputMytel = Utils.findRequiredViewAsType(source, R.id.input_mytel, "field "
        + "'inputMytel'", EditText.class);
    // agreeCb must be a CheckBox or a subclass of it; another kind of toggle button under this id
    // fails the cast.
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'",
        CheckBox.class);
    target.inputMyowenername = Utils.findRequiredViewAsType(source, R.id.input_myowenername,
        "field 'inputMyowenername'", EditText.class);
    target.inputMyownertel = Utils.findRequiredViewAsType(source, R.id.input_myownertel, "field "
        + "'inputMyownertel'", EditText.class);
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field "
        + "'tvVillageName'", TextView.class);
    target.tvVillageAddress = Utils.findRequiredViewAsType(source, R.id.tv_village_address, "field "
        + "'tvVillageAddress'", TextView.class);
    target.rlProvince = Utils.findRequiredViewAsType(source, R.id.rl_province, "field "
        + "'rlProvince'", RelativeLayout.class);
    target.inputVillageDetailAddress = Utils.findRequiredViewAsType(source,
        R.id.input_village_detail_address, "field 'inputVillageDetailAddress'", EditText.class);
    target.tvStreetName = Utils.findRequiredViewAsType(source, R.id.tv_street_name, "field "
        + "'tvStreetName'", TextView.class);
    target.tvCommuniteName = Utils.findRequiredViewAsType(source, R.id.tv_communite_name, "field "
        + "'tvCommuniteName'", TextView.class);
    target.oaofficeBtn01 = Utils.findRequiredViewAsType(source, R.id.oaoffice_btn_01, "field "
        + "'oaofficeBtn01'", LinearLayout.class);
    // ll_renzheng_item is the last lookup; if its id is missing, every field above is already set
    // while this one stays unassigned when the exception is thrown.
    target.ll_renzheng_item = Utils.findRequiredViewAsType(source, R.id.ll_renzheng_item, "field " +
            "'ll_renzheng_item'", LinearLayout.class);
  }

  /**
   * Copies the target into a local and nulls the stored one before clearing fields, so a second
   * unbind sees null and throws IllegalStateException instead of running again.
   */
  @Override public void unbind() {
    ApplyYeweihuiOaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor assigned, dropping the activity's references to the
    // views; after this, any use of these fields in the activity reads null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.rightBar = null;
    target.topBar = null;
    target.yeweihuiPic1 = null;
    target.yeweihuiPic2 = null;
    target.yoaName = null;
    target.yoaTel = null;
    target.yoaEmail = null;
    target.yoaContent = null;
    target.okBtn = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.titleGzzm = null;
    target.label03 = null;
    target.label04 = null;
    target.label05 = null;
    target.label06 = null;
    target.areaTextTitle = null;
    target.inputArea = null;
    target.householdsTextTitle = null;
    target.inputHouseholds = null;
    target.mynameTextTitle = null;
    target.inputMyname = null;
    target.buildingTextTitle = null;
    target.inputBuilding = null;
    target.inputUnit = null;
    target.inputHouse = null;
    target.houseareaTextTitle = null;
    target.inputHousearea = null;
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
    target.docDown = null;
    target.typeTextTitle = null;
    target.rbType01 = null;
    target.rbType02 = null;
    target.rpType = null;
    target.typeRelative = null;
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
    target.tvVillageName = null;
    target.tvVillageAddress = null;
    target.rlProvince = null;
    target.inputVillageDetailAddress = null;
    target.tvStreetName = null;
    target.tvCommuniteName = null;
    target.oaofficeBtn01 = null;
    // Keep this list in step with the constructor: a field bound above but not cleared here keeps
    // pointing at its view after unbind.
    target.ll_renzheng_item = null;
  }
}

/*
 * Attaches the views of the convenience-service form screen to the fields of
 * ConvenienceServiceActivity and later detaches them. The constructor looks up each view id in a
 * source view and writes the result into the matching activity field, so the activity can use
 * those fields only after the binding has been built. unbind() nulls the same fields and may run
 * once per binding. Every lookup in the constructor has a matching null assignment in unbind(), so
 * a field added to one list must also be added to the other.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class ConvenienceServiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set in the constructor and cleared by unbind(),
   * and that null value is what marks the binding as used up.
   */
  private ConvenienceServiceActivity target;

  /**
   * Binds against the window's decor view, so the activity must already have its content view set,
   * otherwise the lookups below find nothing and fail.
   */
  public ConvenienceServiceActivity_ViewBinding(ConvenienceServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below searches source for an id and casts the view to the given class;
   * findRequiredViewAsType throws when the view is absent, putting the quoted field name in the
   * message, so a layout lacking any of these ids stops construction and leaves the fields after
   * it unset.
   */
  public ConvenienceServiceActivity_ViewBinding(ConvenienceServiceActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.shopEdit = Utils.findRequiredViewAsType(source, R.id.shop_edit, "field 'shopEdit'", EditText.class);
    // companyEdit is bound as a Spinner, not an EditText, so the activity field must have a type a
    // Spinner can be assigned to, or the cast fails here.
    target.companyEdit = Utils.findRequiredViewAsType(source, R.id.company_edit, "field 'companyEdit'", Spinner.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picgridview = Utils.findRequiredViewAsType(source, R.id.picgridview, "field 'picgridview'", MyGridView.class);
    target.nationsTextTitle = Utils.findRequiredViewAsType(source, R.id.nations_text_title, "field 'nationsTextTitle'", TextView.class);
    target.nationsText = Utils.findRequiredViewAsType(source, R.id.nations_text, "field 'nationsText'", EditText.class);
    target.nationsTextTitleLabe = Utils.findRequiredViewAsType(source, R.id.nations_text_title_labe, "field 'nationsTextTitleLabe'", TextView.class);
    target.donationsRelative = Utils.findRequiredViewAsType(source, R.id.donationsRelative, "field 'donationsRelative'", RelativeLayout.class);
    target.nationsContent = Utils.findRequiredViewAsType(source, R.id.nations_content, "field 'nationsContent'", TextView.class);
    target.wexinImg = Utils.findRequiredViewAsType(source, R.id.wexin_img, "field 'wexinImg'", ImageButton.class);
    target.weixinText = Utils.findRequiredViewAsType(source, R.id.weixin_text, "field 'weixinText'", TextView.class);
    // The three payment rows follow one pattern: an image, a label, a RadioButton (type1, type2,
    // type3) and the enclosing LinearLayout (payLinear01 to payLinear03).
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
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.titleVolumeTv = Utils.findRequiredViewAsType(source, R.id.title_volume_tv, "field 'titleVolumeTv'", TextView.class);
    // chVolumeP is a CheckBox held inside the RelativeLayout volumeLinear, which is bound next.
    target.chVolumeP = Utils.findRequiredViewAsType(source, R.id.ch_volume_p, "field 'chVolumeP'", CheckBox.class);
    target.volumeLinear = Utils.findRequiredViewAsType(source, R.id.volume_linear, "field 'volumeLinear'", RelativeLayout.class);
    target.paylinearLaType = Utils.findRequiredViewAsType(source, R.id.paylinear_la_type, "field 'paylinearLaType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConvenienceServiceActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity while the local copy is
    // used for the assignments below.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order; the activity must not
    // touch these views after unbind() returns.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.shopEdit = null;
    target.companyEdit = null;
    target.telEdit = null;
    target.addressEdit = null;
    target.contentEdit = null;
    target.picgridview = null;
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
    target.titleVolumeTv = null;
    target.chVolumeP = null;
    target.volumeLinear = null;
    target.paylinearLaType = null;
  }
}

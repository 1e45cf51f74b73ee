/*
 * Binds InterestingAutionActivity's layout views to its fields by resource id and releases them on
 * unbind. The views are a form: text inputs for title, content, times, prices and address, a
 * picture grid, donation text, three payment rows that each pair an icon, a label and a radio
 * button, a volume check box and an empty-state layout. The one-argument constructor looks in the
 * window's decor view, and the two-argument one takes any root view that contains these ids. Each
 * lookup is required and checked against its class, so a missing id or wrong type fails
 * construction with a message that names the field. After unbind nulls every field, later calls
 * that read these fields find null.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class InterestingAutionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which the guard in unbind uses to
   * reject a repeat call.
   */
  private InterestingAutionActivity target;

  /**
   * The decor view holds the content set by the activity, so this form is only usable after
   * setContentView; called earlier, the first lookup fails.
   */
  public InterestingAutionActivity_ViewBinding(InterestingAutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root may be any view that contains all these ids, not only the activity's window;
   * the target still receives the fields.
   */
  public InterestingAutionActivity_ViewBinding(InterestingAutionActivity target, View source) {
    this.target = target;

    // The string argument appears only in the error message, so it names the field that could not
    // be bound.
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    // The view under this id must be a MyGridView or a subclass; a plain GridView in the layout
    // would fail the class check.
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.starttimeEdit = Utils.findRequiredViewAsType(source, R.id.starttime_edit, "field 'starttimeEdit'", EditText.class);
    target.endtimeEdit = Utils.findRequiredViewAsType(source, R.id.endtime_edit, "field 'endtimeEdit'", EditText.class);
    target.startpriceEdit = Utils.findRequiredViewAsType(source, R.id.startprice_edit, "field 'startpriceEdit'", EditText.class);
    target.submitpriceEdit = Utils.findRequiredViewAsType(source, R.id.submitprice_edit, "field 'submitpriceEdit'", EditText.class);
    target.submitaddressEdit = Utils.findRequiredViewAsType(source, R.id.submitaddress_edit, "field 'submitaddressEdit'", EditText.class);
    target.nationsTextTitle = Utils.findRequiredViewAsType(source, R.id.nations_text_title, "field 'nationsTextTitle'", TextView.class);
    // The label entries around this one are TextViews, but this id must be an EditText, so
    // changing it in the layout to a plain TextView breaks binding.
    target.nationsText = Utils.findRequiredViewAsType(source, R.id.nations_text, "field 'nationsText'", EditText.class);
    target.nationsTextTitleLabe = Utils.findRequiredViewAsType(source, R.id.nations_text_title_labe, "field 'nationsTextTitleLabe'", TextView.class);
    target.donationsRelative = Utils.findRequiredViewAsType(source, R.id.donationsRelative, "field 'donationsRelative'", RelativeLayout.class);
    target.nationsContent = Utils.findRequiredViewAsType(source, R.id.nations_content, "field 'nationsContent'", TextView.class);
    target.wexinImg = Utils.findRequiredViewAsType(source, R.id.wexin_img, "field 'wexinImg'", ImageButton.class);
    target.weixinText = Utils.findRequiredViewAsType(source, R.id.weixin_text, "field 'weixinText'", TextView.class);
    // Each payment option is bound as an image button, a text label, a radio button and its row
    // layout; the three options follow the same order, so the numbered fields line up across
    // options.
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
    // EmptyLayout is bound like any other required view, so the layout must always include it even
    // when nothing empty is shown.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.titleVolumeTv = Utils.findRequiredViewAsType(source, R.id.title_volume_tv, "field 'titleVolumeTv'", TextView.class);
    target.chVolumeP = Utils.findRequiredViewAsType(source, R.id.ch_volume_p, "field 'chVolumeP'", CheckBox.class);
    // This row is a RelativeLayout, unlike most rows here, which are LinearLayouts; the declared
    // class must match the layout.
    target.volumeLinear = Utils.findRequiredViewAsType(source, R.id.volume_linear, "field 'volumeLinear'", RelativeLayout.class);
    target.paylinearLaType = Utils.findRequiredViewAsType(source, R.id.paylinear_la_type, "field 'paylinearLaType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InterestingAutionActivity target = this.target;
    // A binding can only be released once; a second call reaches this check with a null target and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means the activity is detached from this binding before any
    // of its fields are nulled.
    this.target = null;

    // Every field assigned in the constructor is nulled in the same order, so the activity drops
    // all its view references; keep both lists in step when adding or removing a view.
    target.titleEdit = null;
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.starttimeEdit = null;
    target.endtimeEdit = null;
    target.startpriceEdit = null;
    target.submitpriceEdit = null;
    target.submitaddressEdit = null;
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

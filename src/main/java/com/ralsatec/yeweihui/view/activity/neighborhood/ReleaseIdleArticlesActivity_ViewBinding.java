/*
 * Connects ReleaseIdleArticlesActivity's view fields to the views in its layout and releases them
 * again. The one-argument constructor uses the window's decor view as root and delegates to the
 * two-argument one, which looks up each id under source and assigns the found view, cast to the
 * field's type, to the target's field. unbind first clears the stored target and then sets each
 * bound field to null. Because target is checked first, calling it twice throws
 * IllegalStateException instead of silently succeeding.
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

public class ReleaseIdleArticlesActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; any non-null value means the bindings are still live.
   */
  private ReleaseIdleArticlesActivity target;

  public ReleaseIdleArticlesActivity_ViewBinding(ReleaseIdleArticlesActivity target) {
    // The decor view contains the window's whole content, so the ids from the activity's content
    // view can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseIdleArticlesActivity_ViewBinding(ReleaseIdleArticlesActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or names a view
    // of another class. A layout change that drops or retypes one of these views therefore fails
    // here at bind time rather than later.
    target.theTelEdit = Utils.findRequiredViewAsType(source, R.id.the_tel_edit, "field 'theTelEdit'", EditText.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    // picGridview expects the project's MyGridView, so a plain GridView under pic_gridview would
    // fail the type check.
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.presentEdit = Utils.findRequiredViewAsType(source, R.id.present_edit, "field 'presentEdit'", EditText.class);
    target.originalEdit = Utils.findRequiredViewAsType(source, R.id.original_edit, "field 'originalEdit'", EditText.class);
    target.deliveryAddressEdit = Utils.findRequiredViewAsType(source, R.id.delivery_address_edit, "field 'deliveryAddressEdit'", EditText.class);
    target.theContactEdit = Utils.findRequiredViewAsType(source, R.id.the_contact_edit, "field 'theContactEdit'", EditText.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", RadioButton.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", RadioButton.class);
    target.nationsTextTitle = Utils.findRequiredViewAsType(source, R.id.nations_text_title, "field 'nationsTextTitle'", TextView.class);
    // nationsText is typed as EditText while the neighbouring nations labels are TextViews, so the
    // view at nations_text must be an EditText.
    target.nationsText = Utils.findRequiredViewAsType(source, R.id.nations_text, "field 'nationsText'", EditText.class);
    target.nationsTextTitleLabe = Utils.findRequiredViewAsType(source, R.id.nations_text_title_labe, "field 'nationsTextTitleLabe'", TextView.class);
    // Both donationsRelative here and volumeLinear below are typed as RelativeLayout.
    target.donationsRelative = Utils.findRequiredViewAsType(source, R.id.donationsRelative, "field 'donationsRelative'", RelativeLayout.class);
    target.nationsContent = Utils.findRequiredViewAsType(source, R.id.nations_content, "field 'nationsContent'", TextView.class);
    // wexinImg, alipayImg and unionpayImg are ImageButtons. Each is bound next to a text view, a
    // RadioButton and a LinearLayout carrying the matching number.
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
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.titleVolumeTv = Utils.findRequiredViewAsType(source, R.id.title_volume_tv, "field 'titleVolumeTv'", TextView.class);
    // chVolumeP is the only CheckBox bound here.
    target.chVolumeP = Utils.findRequiredViewAsType(source, R.id.ch_volume_p, "field 'chVolumeP'", CheckBox.class);
    target.volumeLinear = Utils.findRequiredViewAsType(source, R.id.volume_linear, "field 'volumeLinear'", RelativeLayout.class);
    target.paylinearLaType = Utils.findRequiredViewAsType(source, R.id.paylinear_la_type, "field 'paylinearLaType'", LinearLayout.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    // The field name payLayout does not follow its id, pay_line_layout, so renaming either side
    // must keep this pair in step.
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_line_layout, "field 'payLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseIdleArticlesActivity target = this.target;
    // Checked before anything is cleared, so a failed second call leaves the activity's fields as
    // the first call left them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views, and any code reading
    // these fields after unbind gets null.
    target.theTelEdit = null;
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.presentEdit = null;
    target.originalEdit = null;
    target.deliveryAddressEdit = null;
    target.theContactEdit = null;
    target.t1 = null;
    target.t2 = null;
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
    target.addVillageyeweihui = null;
    target.payLayout = null;
  }
}

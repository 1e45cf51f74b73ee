/*
 * Connects each view field of a NeighborhoodActivities screen to the view with the matching id
 * under a root view, and clears those fields again on unbind. The constructor looks up every id,
 * checks its class and stores the view straight into the activity's package-visible field, so it
 * must run after the layout is set and before any of those fields are read. unbind() first drops
 * its own reference to the activity and then sets each bound field to null, after which the
 * activity's code must not use them.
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

public class NeighborhoodActivities_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbinding; a null value here marks the bindings as
   * already cleared.
   */
  private NeighborhoodActivities target;

  /**
   * Searches from the window's decor view, which holds everything set by setContentView, so a
   * layout must already be set or the required lookups fail.
   */
  public NeighborhoodActivities_ViewBinding(NeighborhoodActivities target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing under source, or its view is not of the given class,
   * findRequiredViewAsType throws an IllegalStateException naming the field from its description
   * string, so binding stops at that entry and the fields after it stay unset.
   */
  public NeighborhoodActivities_ViewBinding(NeighborhoodActivities target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.starttimeEdit = Utils.findRequiredViewAsType(source, R.id.starttime_edit, "field 'starttimeEdit'", EditText.class);
    target.endttimeEdit = Utils.findRequiredViewAsType(source, R.id.endttime_edit, "field 'endttimeEdit'", EditText.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
    target.nationsTextTitle = Utils.findRequiredViewAsType(source, R.id.nations_text_title, "field 'nationsTextTitle'", TextView.class);
    // This id must be an EditText in the layout even though the neighbouring nations views are
    // plain TextViews; the class argument is what the lookup checks the view against.
    target.nationsText = Utils.findRequiredViewAsType(source, R.id.nations_text, "field 'nationsText'", EditText.class);
    target.nationsTextTitleLabe = Utils.findRequiredViewAsType(source, R.id.nations_text_title_labe, "field 'nationsTextTitleLabe'", TextView.class);
    target.donationsRelative = Utils.findRequiredViewAsType(source, R.id.donationsRelative, "field 'donationsRelative'", RelativeLayout.class);
    target.nationsContent = Utils.findRequiredViewAsType(source, R.id.nations_content, "field 'nationsContent'", TextView.class);
    target.wexinImg = Utils.findRequiredViewAsType(source, R.id.wexin_img, "field 'wexinImg'", ImageButton.class);
    target.weixinText = Utils.findRequiredViewAsType(source, R.id.weixin_text, "field 'weixinText'", TextView.class);
    // The three radio buttons type1 to type3 are bound one by one, each next to its own row
    // container; nothing in this binding groups them, so it does not make them exclusive.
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
    // Bound as a CheckBox, so this view keeps its own checked state apart from the three radio
    // buttons.
    target.chVolumeP = Utils.findRequiredViewAsType(source, R.id.ch_volume_p, "field 'chVolumeP'", CheckBox.class);
    target.volumeLinear = Utils.findRequiredViewAsType(source, R.id.volume_linear, "field 'volumeLinear'", RelativeLayout.class);
    target.paylinearLaType = Utils.findRequiredViewAsType(source, R.id.paylinear_la_type, "field 'paylinearLaType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NeighborhoodActivities target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes the check above fire on any later
    // call.
    this.target = null;

    // Nulling each view field releases the views of the old layout; code in the activity that
    // reads one of these fields afterwards gets a NullPointerException.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.starttimeEdit = null;
    target.endttimeEdit = null;
    target.telEdit = null;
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

/*
 * Ties MyFragment's @BindView fields to the views in its inflated layout and later releases them;
 * it is the Unbinder that ButterKnife.bind returns in MyFragment.onCreateView. The constructor
 * looks up each id under the given root view, checks its type and assigns the matching field, so
 * every field is set once construction completes. unbind clears those fields and the stored
 * target, which makes the binding single-use: a second unbind throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the binding as already
   * released.
   */
  private MyFragment target;

  /**
   * source must be the root that contains every listed id. findRequiredViewAsType throws
   * IllegalStateException naming the field when an id is absent or the view has another type. A
   * layout change that drops or retypes a view therefore fails here, at bind time, rather than
   * later at first use.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The quoted text only feeds the error message. The id and class passed must agree with the
    // field's declared type in MyFragment, or the cast check fails.
    target.mySystemSet = Utils.findRequiredViewAsType(source, R.id.my_system_set, "field 'mySystemSet'", ImageButton.class);
    target.myStstemSetTitle = Utils.findRequiredViewAsType(source, R.id.my_ststem_set_title, "field 'myStstemSetTitle'", TextView.class);
    target.linearMySystemSet = Utils.findRequiredViewAsType(source, R.id.linear_my_system_set, "field 'linearMySystemSet'", LinearLayout.class);
    target.myIco = Utils.findRequiredViewAsType(source, R.id.my_ico, "field 'myIco'", CircleImageView.class);
    target.linearA1 = Utils.findRequiredViewAsType(source, R.id.linear_a1, "field 'linearA1'", LinearLayout.class);
    target.myUsersTitle = Utils.findRequiredViewAsType(source, R.id.my_users_title, "field 'myUsersTitle'", TextView.class);
    target.linearA2 = Utils.findRequiredViewAsType(source, R.id.linear_a2, "field 'linearA2'", LinearLayout.class);
    target.myRightRoundTitle = Utils.findRequiredViewAsType(source, R.id.my_right_round_title, "field 'myRightRoundTitle'", Button.class);
    target.linearA3 = Utils.findRequiredViewAsType(source, R.id.linear_a3, "field 'linearA3'", LinearLayout.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear_1, "field 'linear1'", LinearLayout.class);
    target.myTopBar = Utils.findRequiredViewAsType(source, R.id.my_top_bar, "field 'myTopBar'", LinearLayout.class);
    target.myCenterImgIco0 = Utils.findRequiredViewAsType(source, R.id.my_center_img_ico0, "field 'myCenterImgIco0'", Button.class);
    target.myCenterImgIco0Title = Utils.findRequiredViewAsType(source, R.id.my_center_img_ico0_title, "field 'myCenterImgIco0Title'", TextView.class);
    target.linerCenter1 = Utils.findRequiredViewAsType(source, R.id.liner_center_1, "field 'linerCenter1'", LinearLayout.class);
    target.myCenterImgIco1 = Utils.findRequiredViewAsType(source, R.id.my_center_img_ico1, "field 'myCenterImgIco1'", Button.class);
    target.myCenterImgIco1Title = Utils.findRequiredViewAsType(source, R.id.my_center_img_ico1_title, "field 'myCenterImgIco1Title'", TextView.class);
    target.linerCenter2 = Utils.findRequiredViewAsType(source, R.id.liner_center_2, "field 'linerCenter2'", LinearLayout.class);
    target.myCenterImgIco2 = Utils.findRequiredViewAsType(source, R.id.my_center_img_ico2, "field 'myCenterImgIco2'", Button.class);
    target.myCenterImgIco2Title = Utils.findRequiredViewAsType(source, R.id.my_center_img_ico2_title, "field 'myCenterImgIco2Title'", TextView.class);
    target.linerCenter3 = Utils.findRequiredViewAsType(source, R.id.liner_center_3, "field 'linerCenter3'", LinearLayout.class);
    target.myTopCenter = Utils.findRequiredViewAsType(source, R.id.my_top_center, "field 'myTopCenter'", LinearLayout.class);
    target.linerH = Utils.findRequiredViewAsType(source, R.id.liner_h, "field 'linerH'", LinearLayout.class);
    target.listLinear = Utils.findRequiredViewAsType(source, R.id.list_linear, "field 'listLinear'", ListView.class);
    target.lineContent = Utils.findRequiredViewAsType(source, R.id.line_content, "field 'lineContent'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.mainheight = Utils.findRequiredViewAsType(source, R.id.mainheight, "field 'mainheight'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", MyScrollView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageButton.class);
  }

  /**
   * Called from MyFragment.onDestroyView; after it returns, code in the fragment that reads these
   * fields gets null.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Copying target into a local first lets the stored reference be cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call is caught by the check above instead of
    // clearing twice.
    this.target = null;

    // Each field assigned in the constructor is reset here, so none of the fragment's views stay
    // referenced after the view is destroyed.
    target.mySystemSet = null;
    target.myStstemSetTitle = null;
    target.linearMySystemSet = null;
    target.myIco = null;
    target.linearA1 = null;
    target.myUsersTitle = null;
    target.linearA2 = null;
    target.myRightRoundTitle = null;
    target.linearA3 = null;
    target.linear1 = null;
    target.myTopBar = null;
    target.myCenterImgIco0 = null;
    target.myCenterImgIco0Title = null;
    target.linerCenter1 = null;
    target.myCenterImgIco1 = null;
    target.myCenterImgIco1Title = null;
    target.linerCenter2 = null;
    target.myCenterImgIco2 = null;
    target.myCenterImgIco2Title = null;
    target.linerCenter3 = null;
    target.myTopCenter = null;
    target.linerH = null;
    target.listLinear = null;
    target.lineContent = null;
    target.bottom = null;
    target.mainheight = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.main = null;
    target.shareBtn = null;
  }
}

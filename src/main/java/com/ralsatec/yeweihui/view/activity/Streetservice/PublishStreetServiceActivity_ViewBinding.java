/*
 * Connects the publish-street-service screen's fields to the views in its inflated layout and
 * later releases them. The one-argument constructor searches the activity's whole window, while
 * the two-argument one searches any root view it is given. Both fill every listed field on the
 * activity, and each lookup fails fast with an IllegalStateException naming the field if the id is
 * absent or the view has another type. unbind reverses this exactly once, so the activity stops
 * holding view references after its layout is gone.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class PublishStreetServiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null value marks bindings that are
   * already cleared.
   */
  private PublishStreetServiceActivity target;

  /**
   * The decor view is the root of the activity's window, so this must run after setContentView, or
   * the lookups below find nothing and throw.
   */
  public PublishStreetServiceActivity_ViewBinding(PublishStreetServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishStreetServiceActivity_ViewBinding(PublishStreetServiceActivity target,
      View source) {
    this.target = target;

    // Each lookup searches beneath source by resource id. The quoted text appears only in the
    // exception message, so a renamed layout id shows up here as a crash naming the field rather
    // than as a later null pointer.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    //提出部门选择
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    //部门选择
    target.rl_department = Utils.findRequiredViewAsType(source, R.id.rl_department, "field 'rl_department'", RelativeLayout.class);
    //街道服务目的
    target.tv_purpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tv_purpose'", TextView.class);
    //选择目的
    target.rl_purpose = Utils.findRequiredViewAsType(source, R.id.rl_purpose, "field 'rl_purpose'", RelativeLayout.class);
    target.ssTitle = Utils.findRequiredViewAsType(source, R.id.ss_title, "field 'ssTitle'", EditText.class);
    target.ssContent = Utils.findRequiredViewAsType(source, R.id.ss_content, "field 'ssContent'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.ssTv = Utils.findRequiredViewAsType(source, R.id.ss_tv, "field 'ssTv'", TextView.class);
    target.ssOpen1 = Utils.findRequiredViewAsType(source, R.id.ss_open1, "field 'ssOpen1'", RadioButton.class);
    target.ssOpen2 = Utils.findRequiredViewAsType(source, R.id.ss_open2, "field 'ssOpen2'", RadioButton.class);
    target.rgSsclass = Utils.findRequiredViewAsType(source, R.id.rg_ssclass, "field 'rgSsclass'", RadioGroup.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.doBtn, "field 'doBtn'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    PublishStreetServiceActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the detached hierarchy
    // can be garbage collected even if the activity object lives on.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    //提出部门选择
    target.tv_department = null;
    target.rl_department = null;
    //目的选择
    target.tv_purpose = null;
    target.rl_purpose = null;
    target.ssTitle = null;
    target.ssContent = null;
    target.picGridview = null;
    target.ssTv = null;
    target.ssOpen1 = null;
    target.ssOpen2 = null;
    target.rgSsclass = null;
    target.doBtn = null;
    target.emptyLayout = null;
  }
}

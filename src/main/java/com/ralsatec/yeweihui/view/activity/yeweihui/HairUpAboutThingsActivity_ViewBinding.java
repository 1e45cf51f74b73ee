/*
 * Connects 31 view fields of HairUpAboutThingsActivity to the views with matching ids in its
 * window, and releases them again. The two-argument constructor does one typed lookup per field
 * under a root view, and the one-argument constructor passes the activity's decor view as that
 * root. unbind clears the same 31 fields in the same order and forgets the target, so a binding
 * can be released only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class HairUpAboutThingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on this field, so it
   * must not be cleared anywhere else.
   */
  private HairUpAboutThingsActivity target;

  /**
   * Uses the decor view so that ids anywhere in the window's hierarchy are found; the activity's
   * layout must already be set, or every lookup fails.
   */
  public HairUpAboutThingsActivity_ViewBinding(HairUpAboutThingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup both finds the view and checks its type. A missing id or a type other than the one
   * given throws, naming the field in the message, so a layout change that drops or retypes any of
   * these ids breaks the screen at bind time.
   */
  public HairUpAboutThingsActivity_ViewBinding(HairUpAboutThingsActivity target, View source) {
    this.target = target;

    // Lookups run in this order; if one throws, the fields above it are already assigned and those
    // below keep their previous values.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // title, contentEdit, endTime and startTime are all bound as EditText, so the layout must use
    // EditText or a subclass for each of these ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    // MyGridView is a project class; the view under pic_gridview must be that class or a subclass
    // of it.
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.leftLinear = Utils.findRequiredViewAsType(source, R.id.left_linear, "field 'leftLinear'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
    // Four RadioButtons (type1 to type4), two more (typeView1, typeView2) and two RadioGroups are
    // bound as separate fields; nothing here links a button to a group.
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RadioButton.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RadioButton.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RadioGroup.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", EditText.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", EditText.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainList = Utils.findRequiredViewAsType(source, R.id.mainList, "field 'mainList'", LinearLayout.class);
    target.rightLinear = Utils.findRequiredViewAsType(source, R.id.right_linear, "field 'rightLinear'", LinearLayout.class);
    // main_vote and main_vote1 must both be RelativeLayouts, and tv_diss1 and iv_diss2 must be a
    // TextView and an ImageView.
    target.mainVote = Utils.findRequiredViewAsType(source, R.id.main_vote, "field 'mainVote'", RelativeLayout.class);
    target.mainvote1 = Utils.findRequiredViewAsType(source, R.id.main_vote1, "field 'mainvote1'", RelativeLayout.class);
    target.tvdiss1 = Utils.findRequiredViewAsType(source, R.id.tv_diss1, "field 'tvdiss1'", TextView.class);
    target.ivdiss2 = Utils.findRequiredViewAsType(source, R.id.iv_diss2, "field 'ivdiss2'", ImageView.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", RadioButton.class);
    target.type4 = Utils.findRequiredViewAsType(source, R.id.type4, "field 'type4'", RadioButton.class);
    target.typeView1 = Utils.findRequiredViewAsType(source, R.id.type_view1, "field 'typeView1'", RadioButton.class);
    target.typeView2 = Utils.findRequiredViewAsType(source, R.id.type_view2, "field 'typeView2'", RadioButton.class);
    target.groupyeList = Utils.findRequiredViewAsType(source, R.id.groupye_list, "field 'groupyeList'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first; a second call finds null and
    // throws IllegalStateException.
    HairUpAboutThingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so once unbound the activity keeps no
    // references to these views.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.title = null;
    target.contentEdit = null;
    target.picGridview = null;
    target.leftLinear = null;
    target.listView = null;
    target.addBtn = null;
    target.type1 = null;
    target.type2 = null;
    target.groupList = null;
    target.endTime = null;
    target.startTime = null;
    target.doBtnOk = null;
    target.emptyLayout = null;
    target.mainList = null;
    target.rightLinear = null;
    target.mainVote = null;
    target.mainvote1 = null;
    target.tvdiss1 = null;
    target.ivdiss2 = null;
    target.type3 = null;
    target.type4 = null;
    target.typeView1 = null;
    target.typeView2 = null;
    target.groupyeList = null;
  }
}

/*
 * Finds the edit-transaction screen's views by id and stores them in the activity's fields, then
 * clears those fields again when asked. The two-argument constructor does all the lookups against
 * a given root view. unbind() nulls the same fields, and a second call is refused.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * Holds a link to one activity from construction until unbind(), and nothing else.
 */
public class EditYeweihuiOkTransactionsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() clears it, which is how a repeated unbind() is detected.
   */
  private EditYeweihuiOkTransactionsActivity target;

  /**
   * Uses the window's decor view as the search root, so it only works after the activity has set
   * its content view.
   */
  public EditYeweihuiOkTransactionsActivity_ViewBinding(EditYeweihuiOkTransactionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view is not of the requested
   * class. The field-name string is used in that error message.
   */
  public EditYeweihuiOkTransactionsActivity_ViewBinding(EditYeweihuiOkTransactionsActivity target,
      View source) {
    this.target = target;

    // A failed lookup stops the constructor there, so the fields assigned earlier stay set while
    // the later ones stay null.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", GridView.class);
    target.leftLinear = Utils.findRequiredViewAsType(source, R.id.left_linear, "field 'leftLinear'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RadioButton.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RadioButton.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RadioGroup.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", EditText.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", EditText.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    // emptyLayout is the app's own EmptyLayout class, so the layout must declare that exact view
    // type under this id.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", RadioButton.class);
    target.type4 = Utils.findRequiredViewAsType(source, R.id.type4, "field 'type4'", RadioButton.class);
    target.mainVote = Utils.findRequiredViewAsType(source, R.id.main_vote, "field 'mainVote'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first means a second unbind() finds null and
    // throws at once.
    EditYeweihuiOkTransactionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so none are used after
    // unbinding.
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
    target.type3 = null;
    target.type4 = null;
    target.mainVote = null;
  }
}

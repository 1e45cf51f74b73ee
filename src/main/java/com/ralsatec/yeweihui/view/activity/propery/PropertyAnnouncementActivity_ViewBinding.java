/*
 * Looks up the views of PropertyAnnouncementActivity's layout, stores them in that activity's
 * fields, and clears them again on unbind. Both constructors end in the two-argument one, which
 * resolves each id under the source view through ButterKnife's Utils.findRequiredViewAsType. A
 * missing view, or one of another class, raises an error naming the quoted field. unbind may run
 * only once per binding: it drops its own reference first, then nulls each field the constructor
 * filled.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class PropertyAnnouncementActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private PropertyAnnouncementActivity target;

  public PropertyAnnouncementActivity_ViewBinding(PropertyAnnouncementActivity target) {
    // The window's decor view is the root of everything the activity shows, so every bound id is
    // searched from there.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyAnnouncementActivity_ViewBinding(PropertyAnnouncementActivity target,
      View source) {
    this.target = target;

    // The quoted text only labels the field in the error raised when the id is absent or the view
    // has another class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
    target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    PropertyAnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above and throws instead
    // of nulling again.
    this.target = null;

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
    target.doBtnOk = null;
    target.emptyLayout = null;
  }
}

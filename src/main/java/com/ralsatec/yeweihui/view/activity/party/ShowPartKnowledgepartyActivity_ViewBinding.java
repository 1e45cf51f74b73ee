/*
 * Looks up twelve views by resource id inside a root view and stores each one in the matching
 * field of a ShowPartKnowledgepartyActivity, then sets them back to null in unbind. The
 * one-argument constructor searches the activity window's decor view, so the activity's content
 * view must already be set when it runs. The binding keeps the activity in target between the two
 * steps, and unbind may run only once per binding.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.ui.MyListView;

public class ShowPartKnowledgepartyActivity_ViewBinding implements Unbinder {
  private ShowPartKnowledgepartyActivity target;

  public ShowPartKnowledgepartyActivity_ViewBinding(ShowPartKnowledgepartyActivity target) {
    // The decor view holds the whole content tree set by setContentView, so every id below is
    // searched within it.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPartKnowledgepartyActivity_ViewBinding(ShowPartKnowledgepartyActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception whose message carries the quoted field name if the id is
    // absent from source or the view has another type. A layout lacking any of these ids therefore
    // stops binding at that line.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleShowTv = Utils.findRequiredViewAsType(source, R.id.title_show_tv, "field 'titleShowTv'", TextView.class);
    target.timeShowTv = Utils.findRequiredViewAsType(source, R.id.time_show_tv, "field 'timeShowTv'", TextView.class);
    target.contentShowTv = Utils.findRequiredViewAsType(source, R.id.content_show_tv, "field 'contentShowTv'", TextView.class);
    target.picListVideoView = Utils.findRequiredViewAsType(source, R.id.picListVideoView, "field 'picListVideoView'", MyListView.class);
  }

  @Override
  public void unbind() {
    ShowPartKnowledgepartyActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree once the binding is
    // released.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleShowTv = null;
    target.timeShowTv = null;
    target.contentShowTv = null;
    target.picListVideoView = null;
  }
}

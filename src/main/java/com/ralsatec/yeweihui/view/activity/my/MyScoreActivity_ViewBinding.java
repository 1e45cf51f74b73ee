/*
 * ButterKnife view binding for MyScoreActivity: the constructor assigns each of the activity's
 * twenty @BindView fields from the view with the matching id under a root view, and unbind sets
 * them all back to null. The one-argument constructor takes the window's decor view as root, so it
 * can only succeed after the activity's content view is set. Every lookup is required:
 * findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
 * declared class. Binding fails as soon as any of the twenty views is absent.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyScoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared by unbind so that a second unbind can be detected.
   */
  private MyScoreActivity target;

  public MyScoreActivity_ViewBinding(MyScoreActivity target) {
    // Searches the whole window, so ids in the title bar, header and list area are all found from
    // one root.
    this(target, target.getWindow().getDecorView());
  }

  public MyScoreActivity_ViewBinding(MyScoreActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The quoted field names only label the exception message when a lookup fails.
    target.civImg = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civImg'", CircleImageView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.w02 = Utils.findRequiredViewAsType(source, R.id.w_02, "field 'w02'", LinearLayout.class);
    target.w03 = Utils.findRequiredViewAsType(source, R.id.w_03, "field 'w03'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // The five badge images must all exist in the layout even though getData only hides siv02 to
    // siv05.
    target.siv01 = Utils.findRequiredViewAsType(source, R.id.siv_01, "field 'siv01'", ImageView.class);
    target.siv02 = Utils.findRequiredViewAsType(source, R.id.siv_02, "field 'siv02'", ImageView.class);
    target.siv03 = Utils.findRequiredViewAsType(source, R.id.siv_03, "field 'siv03'", ImageView.class);
    target.siv04 = Utils.findRequiredViewAsType(source, R.id.siv_04, "field 'siv04'", ImageView.class);
    target.siv05 = Utils.findRequiredViewAsType(source, R.id.siv_05, "field 'siv05'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyScoreActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use any bound field, since each one is null.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.civImg = null;
    target.scoreTv = null;
    target.w02 = null;
    target.w03 = null;
    target.titleBar = null;
    target.mRecyclerView = null;
    target.bgaRefresh = null;
    target.emptyLayout = null;
    target.siv01 = null;
    target.siv02 = null;
    target.siv03 = null;
    target.siv04 = null;
    target.siv05 = null;
  }
}

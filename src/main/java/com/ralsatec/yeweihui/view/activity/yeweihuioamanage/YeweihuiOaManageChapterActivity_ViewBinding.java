/*
 * Connects YeweihuiOaManageChapterActivity to its layout. The constructor finds ten views by id in
 * the source view and casts each through ButterKnife's Utils.findRequiredViewAsType, which throws
 * when an id is absent or has another type. unbind sets the same ten fields back to null.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaManageChapterActivity_ViewBinding implements Unbinder {
  private YeweihuiOaManageChapterActivity target;

  public YeweihuiOaManageChapterActivity_ViewBinding(YeweihuiOaManageChapterActivity target) {
    // Uses the decor view, so binding has to come after setContentView, as the activity's onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiOaManageChapterActivity_ViewBinding(YeweihuiOaManageChapterActivity target,
      View source) {
    // Kept so that unbind can reach the fields; it is null once unbound.
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.chapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_recycler_view, "field 'chapterRecyclerView'", RecyclerView.class);
    target.chapterBgaRefresh = Utils.findRequiredViewAsType(source, R.id.chapter_bga_refresh, "field 'chapterBgaRefresh'", BGARefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    YeweihuiOaManageChapterActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor; both lists must change together.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.chapterRecyclerView = null;
    target.chapterBgaRefresh = null;
    target.emptyLayout = null;
  }
}

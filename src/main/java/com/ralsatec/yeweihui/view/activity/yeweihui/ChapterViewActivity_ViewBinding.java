/*
 * Connects fifteen view fields of ChapterViewActivity to views in its layout, then releases them.
 * The one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. The two-argument constructor looks up each id under the given root and casts the
 * view to the field's type. unbind() nulls the same fields and may run only once for each binding.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class ChapterViewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). After that it is null, which marks this
   * binding as cleared.
   */
  private ChapterViewActivity target;

  public ChapterViewActivity_ViewBinding(ChapterViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChapterViewActivity_ViewBinding(ChapterViewActivity target, View source) {
    this.target = target;

    // Every lookup here is required. If the id is absent under source, or the view is not of the
    // given class, ButterKnife throws and names the quoted field in its message. Layout ids and
    // field types must therefore agree.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.chapterPic = Utils.findRequiredViewAsType(source, R.id.chapter_pic, "field 'chapterPic'", MyListView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.pepoleTv = Utils.findRequiredViewAsType(source, R.id.pepole_tv, "field 'pepoleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChapterViewActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the views are not kept
    // once the binding is released.
    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.titleTv = null;
    target.typeTv = null;
    target.timeTv = null;
    target.chapterPic = null;
    target.contentTv = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.pepoleTv = null;
  }
}

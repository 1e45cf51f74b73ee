/*
 * Binds JusticeRuzhuActivity1's annotated view fields to the views inside a given root and wires
 * four of them to the activity's onClick method. unbind undoes all of it. Every lookup is
 * required, so a missing id or a wrong view type fails at bind time rather than on first use. The
 * four clickable views are kept in private fields so unbind can remove their listeners.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;

public class JusticeRuzhuActivity1_ViewBinding implements Unbinder {
  private JusticeRuzhuActivity1 target;

  private View ivRuzhuView;

  private View tvRuzhu1View;

  private View ivShenfenPicView;

  private View ivZhiyePicView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public JusticeRuzhuActivity1_ViewBinding(JusticeRuzhuActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public JusticeRuzhuActivity1_ViewBinding(final JusticeRuzhuActivity1 target, View source) {
    this.target = target;

    View view;
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.doBtn, "field 'doBtn'", Button.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    // The view is looked up first and cast afterwards, so the untyped reference can be kept for
    // the listener and cleared in unbind.
    view = Utils.findRequiredView(source, R.id.iv_ruzhu, "field 'iv_ruzhu' and method 'onClick'");
    target.iv_ruzhu = Utils.castView(view, R.id.iv_ruzhu, "field 'iv_ruzhu'", ImageView.class);
    ivRuzhuView = view;
    // The Butter Knife debouncing listener ignores rapid repeated clicks and forwards the rest to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruzhu1, "field 'tv_ruzhu1' and method 'onClick'");
    target.tv_ruzhu1 = Utils.castView(view, R.id.tv_ruzhu1, "field 'tv_ruzhu1'", TextView.class);
    tvRuzhu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRuzhu = Utils.findRequiredViewAsType(source, R.id.tv_ruzhu, "field 'tvRuzhu'", TextView.class);
    target.etShenfenNo = Utils.findRequiredViewAsType(source, R.id.et_shenfen_no, "field 'etShenfenNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_shenfen_pic, "field 'ivShenfenPic' and method 'onClick'");
    target.ivShenfenPic = Utils.castView(view, R.id.iv_shenfen_pic, "field 'ivShenfenPic'", YLCircleImageView.class);
    ivShenfenPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etZhiyeNo = Utils.findRequiredViewAsType(source, R.id.et_zhiye_no, "field 'etZhiyeNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_zhiye_pic, "field 'ivZhiyePic' and method 'onClick'");
    target.ivZhiyePic = Utils.castView(view, R.id.iv_zhiye_pic, "field 'ivZhiyePic'", YLCircleImageView.class);
    ivZhiyePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv21 = Utils.findRequiredViewAsType(source, R.id.iv_21, "field 'iv21'", YLCircleImageView.class);
    target.iv22 = Utils.findRequiredViewAsType(source, R.id.iv_22, "field 'iv22'", YLCircleImageView.class);
  }

  @Override
  public void unbind() {
    JusticeRuzhuActivity1 target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doBtn = null;
    target.backBtn = null;
    target.topTitle = null;
    target.iv_ruzhu = null;
    target.tv_ruzhu1 = null;
    target.tvRuzhu = null;
    target.etShenfenNo = null;
    target.ivShenfenPic = null;
    target.etZhiyeNo = null;
    target.ivZhiyePic = null;
    target.iv21 = null;
    target.iv22 = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // them.
    ivRuzhuView.setOnClickListener(null);
    ivRuzhuView = null;
    tvRuzhu1View.setOnClickListener(null);
    tvRuzhu1View = null;
    ivShenfenPicView.setOnClickListener(null);
    ivShenfenPicView = null;
    ivZhiyePicView.setOnClickListener(null);
    ivZhiyePicView = null;
  }
}

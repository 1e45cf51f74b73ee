/*
 * Connects the views of JusticeRuzhuAgainActivity to its fields with ButterKnife and sends clicks
 * on four of them to the activity's single onClick(View) method. The constructor looks up every
 * view by id and assigns it to the matching field on the target. It also keeps its own reference
 * to each clickable view so that unbind() can detach the listeners later. unbind() must run at
 * most once; it clears the fields and listeners so the views no longer point back into the
 * activity.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.ralsatec.yeweihui.R;

/**
 * Holds the bound activity until unbind(), and that method uses a null value here to detect a
 * repeated call.
 */
public class JusticeRuzhuAgainActivity_ViewBinding implements Unbinder {
  private JusticeRuzhuAgainActivity target;

  /**
   * The four views below are kept only so unbind() can remove the click listeners that the
   * constructor attached.
   */
  private View ivRuzhuView;

  private View tvRuzhu1View;

  private View ivShenfenPicView;

  private View ivZhiyePicView;

  /**
   * Binds against the window's decor view, so any id in the activity's content layout can be
   * found.
   */
  public JusticeRuzhuAgainActivity_ViewBinding(JusticeRuzhuAgainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source, and each cast throws if the view
   * has a different type, so a layout change fails here instead of as a later null field.
   */
  public JusticeRuzhuAgainActivity_ViewBinding(final JusticeRuzhuAgainActivity target,
      View source) {
    this.target = target;

    View view;
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.doBtn, "field 'doBtn'", Button.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    // The description string names both the field and the click method, so a missing view reports
    // both in the error.
    view = Utils.findRequiredView(source, R.id.iv_ruzhu, "field 'iv_ruzhu' and method 'onClick'");
    target.iv_ruzhu = Utils.castView(view, R.id.iv_ruzhu, "field 'iv_ruzhu'", ImageView.class);
    ivRuzhuView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruzhu1, "field 'tv_ruzhu1' and method 'onClick'");
    target.tv_ruzhu1 = Utils.castView(view, R.id.tv_ruzhu1, "field 'tv_ruzhu1'", TextView.class);
    tvRuzhu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain views with no click handling need only the typed lookup and no stored reference.
    target.tvRuzhu = Utils.findRequiredViewAsType(source, R.id.tv_ruzhu, "field 'tvRuzhu'", TextView.class);
    target.etShenfenNo = Utils.findRequiredViewAsType(source, R.id.et_shenfen_no, "field 'etShenfenNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_shenfen_pic, "field 'ivShenfenPic' and method 'onClick'");
    target.ivShenfenPic = Utils.castView(view, R.id.iv_shenfen_pic, "field 'ivShenfenPic'", YLCircleImageView.class);
    ivShenfenPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_21 = Utils.findRequiredViewAsType(source, R.id.iv_21, "field 'iv_21'", YLCircleImageView.class);
    target.etZhiyeNo = Utils.findRequiredViewAsType(source, R.id.et_zhiye_no, "field 'etZhiyeNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_zhiye_pic, "field 'ivZhiyePic' and method 'onClick'");
    target.ivZhiyePic = Utils.castView(view, R.id.iv_zhiye_pic, "field 'ivZhiyePic'", YLCircleImageView.class);
    ivZhiyePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_22 = Utils.findRequiredViewAsType(source, R.id.iv_22, "field 'iv_22'", YLCircleImageView.class);
    target.llShenfen = Utils.findRequiredViewAsType(source, R.id.ll_shenfen, "field 'llShenfen'", LinearLayout.class);
    target.llZhiye = Utils.findRequiredViewAsType(source, R.id.ll_zhiye, "field 'llZhiye'", LinearLayout.class);
  }

  /**
   * Clearing this.target first makes a second call hit the exception instead of running the
   * listener-removal steps again on fields that are already null.
   */
  @Override
  public void unbind() {
    JusticeRuzhuAgainActivity target = this.target;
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
    target.iv_21 = null;
    target.etZhiyeNo = null;
    target.ivZhiyePic = null;
    target.iv_22 = null;
    target.llShenfen = null;
    target.llZhiye = null;

    // Removing the listener breaks the reference from the view back to the target through the
    // anonymous listener.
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

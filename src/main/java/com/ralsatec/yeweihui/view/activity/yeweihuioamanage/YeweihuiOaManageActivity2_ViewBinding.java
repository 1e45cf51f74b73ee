/*
 * Connects the activity's annotated view fields and its single onClick method to the views of its
 * layout, and undoes that wiring on demand. The constructor looks up eleven field views and
 * seventeen clickable views under the given root. Each clickable view gets a debouncing listener
 * that forwards to target.onClick, and is kept in a field so unbind can detach the listener later.
 * unbind clears the target's view fields and every stored listener, and it may run only once per
 * binding.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.MyScrollView;

public class YeweihuiOaManageActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private YeweihuiOaManageActivity2 target;

  /**
   * These references exist only so unbind can remove the listener set on each view; the names
   * follow the view ids.
   */
  private View rlDaishenheView;
  private View rlYishenheView;
  private View rlHourseView;
  private View rlYeweihuiView;
  private View rlLouzhangView;
  private View rlGonggaoView;
  private View rlPublicGonggaoView;
  private View rlPublicCaiwuView;
  private View rlPublicYongzhangView;
  private View manageCaiwuView;
  private View manageYongzhangView;
  private View manageYishiView;
  private View manageDashijiView;
  private View manageYeweihuiMenmberView;
  private View manageLouzhangView;
  private View manageYezhuView;
  private View manageGonggaoView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before binding.
   */
  public YeweihuiOaManageActivity2_ViewBinding(YeweihuiOaManageActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiOaManageActivity2_ViewBinding(final YeweihuiOaManageActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the root or the view has another
    // type. The quoted string names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.rl_titletop = Utils.findRequiredViewAsType(source, R.id.rl_titletop, "field 'rl_titletop'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.tvDaishenheNum = Utils.findRequiredViewAsType(source, R.id.tv_daishenhe_num, "field 'tvDaishenheNum'", TextView.class);
    target.tvYishenheNum = Utils.findRequiredViewAsType(source, R.id.tv_yishenhe_num, "field 'tvYishenheNum'", TextView.class);
    target.tvHourseNum = Utils.findRequiredViewAsType(source, R.id.tv_hourse_num, "field 'tvHourseNum'", TextView.class);
    target.tvYeweihuiNum = Utils.findRequiredViewAsType(source, R.id.tv_yeweihui_num, "field 'tvYeweihuiNum'", TextView.class);
    target.tvLouzhangNum = Utils.findRequiredViewAsType(source, R.id.tv_louzhang_num, "field 'tvLouzhangNum'", TextView.class);
    target.tvGonggaoNum = Utils.findRequiredViewAsType(source, R.id.tv_gonggao_num, "field 'tvGonggaoNum'", TextView.class);
    // findRequiredView throws if the id is missing, so every id in the @OnClick list must exist in
    // the layout, including tiles the activity never changes.
    view = Utils.findRequiredView(source, R.id.rl_daishenhe, "method 'onClick'");
    rlDaishenheView = view;
    // The debouncing listener collapses clicks that arrive in quick succession, so a double tap
    // does not open the same screen twice. doClick passes the tapped view through, and onClick
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yishenhe, "method 'onClick'");
    rlYishenheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hourse, "method 'onClick'");
    rlHourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yeweihui, "method 'onClick'");
    rlYeweihuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_louzhang, "method 'onClick'");
    rlLouzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gonggao, "method 'onClick'");
    rlGonggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_public_gonggao, "method 'onClick'");
    rlPublicGonggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_public_caiwu, "method 'onClick'");
    rlPublicCaiwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_public_yongzhang, "method 'onClick'");
    rlPublicYongzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The manage_* entries follow the same pattern. Wiring order does not matter, since every
    // listener only forwards to the same method.
    view = Utils.findRequiredView(source, R.id.manage_caiwu, "method 'onClick'");
    manageCaiwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_yongzhang, "method 'onClick'");
    manageYongzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_yishi, "method 'onClick'");
    manageYishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_dashiji, "method 'onClick'");
    manageDashijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_yeweihui_menmber, "method 'onClick'");
    manageYeweihuiMenmberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_louzhang, "method 'onClick'");
    manageLouzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_yezhu, "method 'onClick'");
    manageYezhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last clickable view; backBtn gets no listener here because the activity sets its own in
    // eventView.
    view = Utils.findRequiredView(source, R.id.manage_gonggao, "method 'onClick'");
    manageGonggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's views and the listeners that hold a reference to the activity.
   */
  @Override
  public void unbind() {
    YeweihuiOaManageActivity2 target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the activity even if a later
    // step fails.
    this.target = null;

    // After this, any activity code that touches these fields sees null.
    target.backBtn = null;
    target.rl_titletop = null;
    target.titleTv = null;
    target.bgaRefresh = null;
    target.scrollview = null;
    target.tvDaishenheNum = null;
    target.tvYishenheNum = null;
    target.tvHourseNum = null;
    target.tvYeweihuiNum = null;
    target.tvLouzhangNum = null;
    target.tvGonggaoNum = null;

    // Each stored view loses its listener before the reference is dropped. The anonymous listener
    // captures target, so removing it keeps the view from holding onto the activity.
    rlDaishenheView.setOnClickListener(null);
    rlDaishenheView = null;
    rlYishenheView.setOnClickListener(null);
    rlYishenheView = null;
    rlHourseView.setOnClickListener(null);
    rlHourseView = null;
    rlYeweihuiView.setOnClickListener(null);
    rlYeweihuiView = null;
    rlLouzhangView.setOnClickListener(null);
    rlLouzhangView = null;
    rlGonggaoView.setOnClickListener(null);
    rlGonggaoView = null;
    rlPublicGonggaoView.setOnClickListener(null);
    rlPublicGonggaoView = null;
    rlPublicCaiwuView.setOnClickListener(null);
    rlPublicCaiwuView = null;
    rlPublicYongzhangView.setOnClickListener(null);
    rlPublicYongzhangView = null;
    manageCaiwuView.setOnClickListener(null);
    manageCaiwuView = null;
    manageYongzhangView.setOnClickListener(null);
    manageYongzhangView = null;
    manageYishiView.setOnClickListener(null);
    manageYishiView = null;
    manageDashijiView.setOnClickListener(null);
    manageDashijiView = null;
    manageYeweihuiMenmberView.setOnClickListener(null);
    manageYeweihuiMenmberView = null;
    manageLouzhangView.setOnClickListener(null);
    manageLouzhangView = null;
    manageYezhuView.setOnClickListener(null);
    manageYezhuView = null;
    manageGonggaoView.setOnClickListener(null);
    manageGonggaoView = null;
  }
}

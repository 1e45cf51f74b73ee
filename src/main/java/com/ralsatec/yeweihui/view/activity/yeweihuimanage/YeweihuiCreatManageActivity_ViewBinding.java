/*
 * Connects YeweihuiCreatManageActivity's annotated fields and its onClick method to the views of
 * its layout. The constructor looks up each required view by id, stores it in the activity's
 * package-visible field, and gives each of the sixteen clickable views a listener that forwards to
 * target.onClick. Every clickable view is also kept in a private field so unbind can later detach
 * its listener. unbind clears the activity's view fields and those listeners, and it may be called
 * only once.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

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

public class YeweihuiCreatManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private YeweihuiCreatManageActivity target;

  private View viewRlDaishenhe;

  private View viewRlYishenhe;

  private View viewRlHourse;

  private View viewRlYeweihui;

  private View viewRlLouzhang;

  private View viewRlGonggao;

  private View viewRlLiucheng;

  private View viewRlBiaodan;

  private View viewManageXiaochengxu;

  private View viewManageBangong;

  private View viewManageLouzhang;

  private View viewManageChoubeizu;

  private View viewManageDuanxin;

  private View viewManageYishi;

  private View viewManageGongzhengchu;

  private View viewManageCanxuan;

  /**
   * Uses the window's decor view as the root for every id lookup, which covers the whole content
   * layout set in onCreate.
   */
  public YeweihuiCreatManageActivity_ViewBinding(YeweihuiCreatManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YeweihuiCreatManageActivity_ViewBinding(final YeweihuiCreatManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field description appears in that error message.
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
    // The same three steps repeat for every clickable id: find the required view, remember it, and
    // attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_daishenhe, "method 'onClick'");
    viewRlDaishenhe = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the same
    // child screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All tiles share one handler, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yishenhe, "method 'onClick'");
    viewRlYishenhe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hourse, "method 'onClick'");
    viewRlHourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yeweihui, "method 'onClick'");
    viewRlYeweihui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_louzhang, "method 'onClick'");
    viewRlLouzhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gonggao, "method 'onClick'");
    viewRlGonggao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_canxuan, "method 'onClick'");
    viewManageCanxuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_gongzhengchu, "method 'onClick'");
    viewManageGongzhengchu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_yishi, "method 'onClick'");
    viewManageYishi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_duanxin, "method 'onClick'");
    viewManageDuanxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_choubeizu, "method 'onClick'");
    viewManageChoubeizu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_louzhang, "method 'onClick'");
    viewManageLouzhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_bangong, "method 'onClick'");
    viewManageBangong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_xiaochengxu, "method 'onClick'");
    viewManageXiaochengxu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_liucheng, "method 'onClick'");
    viewRlLiucheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_biaodan, "method 'onClick'");
    viewRlBiaodan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears target before releasing anything else, so a repeated call fails at the null check
   * instead of touching views already released.
   */
  @Override
  public void unbind() {
    YeweihuiCreatManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound view field so the activity no longer holds references into its layout.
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

    // Each listener holds the activity, so it is removed before the stored view reference is
    // dropped.
    viewRlDaishenhe.setOnClickListener(null);
    viewRlDaishenhe = null;
    viewRlYishenhe.setOnClickListener(null);
    viewRlYishenhe = null;
    viewRlHourse.setOnClickListener(null);
    viewRlHourse = null;
    viewRlYeweihui.setOnClickListener(null);
    viewRlYeweihui = null;
    viewRlLouzhang.setOnClickListener(null);
    viewRlLouzhang = null;
    viewRlGonggao.setOnClickListener(null);
    viewRlGonggao = null;
    viewManageCanxuan.setOnClickListener(null);
    viewManageCanxuan = null;
    viewManageGongzhengchu.setOnClickListener(null);
    viewManageGongzhengchu = null;
    viewManageYishi.setOnClickListener(null);
    viewManageYishi = null;
    viewManageDuanxin.setOnClickListener(null);
    viewManageDuanxin = null;
    viewManageChoubeizu.setOnClickListener(null);
    viewManageChoubeizu = null;
    viewManageLouzhang.setOnClickListener(null);
    viewManageLouzhang = null;
    viewManageBangong.setOnClickListener(null);
    viewManageBangong = null;
    viewManageXiaochengxu.setOnClickListener(null);
    viewManageXiaochengxu = null;
    viewRlLiucheng.setOnClickListener(null);
    viewRlLiucheng = null;
    viewRlBiaodan.setOnClickListener(null);
    viewRlBiaodan = null;
  }
}

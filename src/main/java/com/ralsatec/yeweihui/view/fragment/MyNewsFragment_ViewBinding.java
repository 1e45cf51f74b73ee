/*
 * Finds each view of MyNewsFragment's layout, stores it in the fragment's field and, for clickable
 * rows, installs a debounced listener that forwards to the fragment's single onClick. unbind
 * undoes both: it nulls the fragment's fields, removes every listener and refuses a second call.
 * The constructor needs the already inflated view tree as source. unbind runs once, and after it
 * the fragment's bound fields are null.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.MyScrollView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the fields of MyNewsFragment to the views of its layout and sends the clicks on its rows
 * to target.onClick(View).
 */
public class MyNewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyNewsFragment target;

  /**
   * Each of these holds a view whose click goes to onClick, whether or not the fragment has a
   * field for it. unbind uses them to remove the listeners, since tv_xiaoqu and the other
   * method-only views are reachable from nowhere else.
   */
  private View viewTvXiaoqu;
  private View viewIvLyMore;
  private View viewTvGaunzhu;
  private View viewTvJiaren;
  private View viewLlMyFankui;
  private View viewLlMySetting;
  private View viewLlMyShare;
  private View viewLlMyAbout;
  private View viewLlMyYijian;
  private View viewTvLyMore;
  private View viewRlLsXiaoqu;
  private View viewRlLsZixun;
  private View viewRlLsJl;
  private View viewRlLsInfo;
  private View viewLlLvshiRuzhu;
  private View viewRlMine;

  /**
   * Every lookup here is required. A missing id, or a view of another type, makes ButterKnife
   * throw during construction, and the quoted description names the field or method that wanted
   * it.
   */
  public MyNewsFragment_ViewBinding(final MyNewsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a cast and a listener.
    View view;
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", CircleImageView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.gvMine = Utils.findRequiredViewAsType(source, R.id.gv_mine, "field 'gvMine'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_yijian, "field 'llMyYijian' and method 'onClick'");
    // castView checks the found view against LinearLayout; findRequiredViewAsType does the same in
    // one step for views with no listener.
    target.llMyYijian = Utils.castView(view, R.id.ll_my_yijian, "field 'llMyYijian'", LinearLayout.class);
    viewLlMyYijian = view;
    // The anonymous listener captures target, which is why unbind must remove it. The debouncing
    // base class drops a click that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All rows funnel into one method, so onClick must tell them apart by the view it is
        // given, for example by its id.
        target.onClick(p0);
      }
    });
    // The same pattern follows for setting, share and about: find, cast, remember, then listen.
    view = Utils.findRequiredView(source, R.id.ll_my_setting, "field 'llMySetting' and method 'onClick'");
    target.llMySetting = Utils.castView(view, R.id.ll_my_setting, "field 'llMySetting'", LinearLayout.class);
    viewLlMySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_share, "field 'llMyShare' and method 'onClick'");
    target.llMyShare = Utils.castView(view, R.id.ll_my_share, "field 'llMyShare'", LinearLayout.class);
    viewLlMyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_about, "field 'llMyAbout' and method 'onClick'");
    target.llMyAbout = Utils.castView(view, R.id.ll_my_about, "field 'llMyAbout'", LinearLayout.class);
    viewLlMyAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here to linear03 are fields only, with no listener.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.usersName = Utils.findRequiredViewAsType(source, R.id.users_name, "field 'usersName'", TextView.class);
    target.usersTel = Utils.findRequiredViewAsType(source, R.id.users_tel, "field 'usersTel'", TextView.class);
    target.users_village_name = Utils.findRequiredViewAsType(source, R.id.users_village_name, "field 'users_village_name'", TextView.class);
    target.users_room = Utils.findRequiredViewAsType(source, R.id.users_room, "field 'users_room'", TextView.class);
    target.linear01 = Utils.findRequiredViewAsType(source, R.id.linear_01, "field 'linear01'", LinearLayout.class);
    target.linear02 = Utils.findRequiredViewAsType(source, R.id.linear_02, "field 'linear02'", LinearLayout.class);
    // exitBtn gets no listener from this binding.
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.exit_btn, "field 'exitBtn'", Button.class);
    target.rl_rl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'rl_rl'", RelativeLayout.class);
    target.linear03 = Utils.findRequiredViewAsType(source, R.id.linear_03, "field 'linear03'", LinearLayout.class);
    // rl_mine is cast to LinearLayout, so the layout's rl_mine must be one, or this throws.
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rl_mine' and method 'onClick'");
    target.rl_mine = Utils.castView(view, R.id.rl_mine, "field 'rl_mine'", LinearLayout.class);
    viewRlMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wanshan = Utils.findRequiredViewAsType(source, R.id.tv_wanshan, "field 'tv_wanshan'", TextView.class);
    target.ll_lvshi = Utils.findRequiredViewAsType(source, R.id.ll_lvshi, "field 'll_lvshi'", LinearLayout.class);
    // ll_lvshi_ruzhu takes a click, while ll_lvshi above it is only stored.
    view = Utils.findRequiredView(source, R.id.ll_lvshi_ruzhu, "field 'll_lvshi_ruzhu' and method 'onClick'");
    target.ll_lvshi_ruzhu = Utils.castView(view, R.id.ll_lvshi_ruzhu, "field 'll_lvshi_ruzhu'", LinearLayout.class);
    viewLlLvshiRuzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    // From here on, the views have a click method but no field; their only reference is the
    // viewXxx field set on the next line.
    view = Utils.findRequiredView(source, R.id.tv_xiaoqu, "method 'onClick'");
    viewTvXiaoqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ly_more, "method 'onClick'");
    viewIvLyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gaunzhu, "method 'onClick'");
    viewTvGaunzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaren, "method 'onClick'");
    viewTvJiaren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_fankui, "method 'onClick'");
    viewLlMyFankui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ly_more, "method 'onClick'");
    viewTvLyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ls_xiaoqu, "method 'onClick'");
    viewRlLsXiaoqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ls_zixun, "method 'onClick'");
    viewRlLsZixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ls_jl, "method 'onClick'");
    viewRlLsJl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ls_info, "method 'onClick'");
    viewRlLsInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyNewsFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure below leaves this binding marked as used.
    this.target = null;

    // After this the fragment's bound fields are null, and fragment code that reads them later
    // gets null.
    target.topImg = null;
    target.topRight = null;
    target.rlTop = null;
    target.gvMine = null;
    target.llMyYijian = null;
    target.llMySetting = null;
    target.llMyShare = null;
    target.llMyAbout = null;
    target.scrollview = null;
    target.rl_root = null;
    target.emptyLayout = null;
    target.usersName = null;
    target.usersTel = null;
    target.users_village_name = null;
    target.users_room = null;
    target.linear01 = null;
    target.linear02 = null;
    target.exitBtn = null;
    target.rl_rl = null;
    target.linear03 = null;
    target.rl_mine = null;
    target.tv_wanshan = null;
    target.ll_lvshi = null;
    target.ll_lvshi_ruzhu = null;
    target.bgaRefresh = null;

    // Removing each listener drops the view's reference to the fragment through the captured
    // target. Setting the field to null drops the binding's reference to the view.
    viewTvXiaoqu.setOnClickListener(null);
    viewTvXiaoqu = null;
    viewIvLyMore.setOnClickListener(null);
    viewIvLyMore = null;
    viewTvGaunzhu.setOnClickListener(null);
    viewTvGaunzhu = null;
    viewTvJiaren.setOnClickListener(null);
    viewTvJiaren = null;
    viewLlMyFankui.setOnClickListener(null);
    viewLlMyFankui = null;
    viewLlMySetting.setOnClickListener(null);
    viewLlMySetting = null;
    viewLlMyShare.setOnClickListener(null);
    viewLlMyShare = null;
    viewLlMyAbout.setOnClickListener(null);
    viewLlMyAbout = null;
    viewLlMyYijian.setOnClickListener(null);
    viewLlMyYijian = null;
    viewTvLyMore.setOnClickListener(null);
    viewTvLyMore = null;
    viewRlLsXiaoqu.setOnClickListener(null);
    viewRlLsXiaoqu = null;
    viewRlLsZixun.setOnClickListener(null);
    viewRlLsZixun = null;
    viewRlLsJl.setOnClickListener(null);
    viewRlLsJl = null;
    viewRlLsInfo.setOnClickListener(null);
    viewRlLsInfo = null;
    viewLlLvshiRuzhu.setOnClickListener(null);
    viewLlLvshiRuzhu = null;
    viewRlMine.setOnClickListener(null);
    viewRlMine = null;
  }
}

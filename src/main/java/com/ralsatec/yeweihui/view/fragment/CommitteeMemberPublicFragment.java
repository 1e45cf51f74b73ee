/*
 * Shows the owners' committee member list for one village. The fragment builds a paged request
 * from the stored token, the page number and the village id, hands it to UtilTools.doThead, and
 * gets the reply back through mHandle. The handler unwraps a status-bearing bundle. getData parses
 * the JSON body into memberPublic and pagecount, and getMemberPublic turns memberPublic's list
 * into a new adapter for the RecyclerView. EmptyLayout covers the list with loading, empty or
 * error states, and its error button repeats the request. Views must be bound in onCreateView
 * before onActivityCreated touches them.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuicreate.CommitteeMemberAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiCreateMainBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//业主委员会成员公示
public class CommitteeMemberPublicFragment extends BaseFragment {
  @BindView(R.id.backBtn)
  ImageButton backBtn;
  @BindView(R.id.left_bar)
  LinearLayout leftBar;
  @BindView(R.id.top_title)
  Button      topTitle;
  @BindView(R.id.content_bar)
  LinearLayout contentBar;
  @BindView(R.id.top_add)
  ImageButton  topAdd;
  @BindView(R.id.right_bar)
  LinearLayout rightBar;
  @BindView(R.id.top_bar)
  LinearLayout topBar;

  Unbinder unbinder;
  View    view;
  @BindView(R.id.define_bga_refresh_with_load_recycler)
  RecyclerView mRecyclerView;
  @BindView(R.id.bga_refresh)
  BGARefreshLayout bgaRefresh;
  @BindView(R.id.emptyLayout)
  EmptyLayout emptyLayout;

  DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
  BGAMoocStyleRefreshViewHolder refreshViewHolder;

  /**
   * page is sent as the /p/ segment, and pagecount is read from the reply's pagecount. Both are
   * reset to 1 in onActivityCreated and are only compared by the refresh delegate.
   */
  int page  ;
  int pagecount  ;
  CommitteeMemberAdapter committeeMemberAdapter;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_committee_member_public_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Assigned before initData and getMemberPublic build the layout manager, refresh view and
    // adapter from it.
    context = getActivity();
    eventView();
    page=1;
    pagecount=1;
    Bundle bundle = getArguments();
    if (bundle != null) {
      village_id = bundle.getString("village_id");
    } else {
      // Without arguments the back handler is fired to remove this fragment, yet the code below
      // still runs and requests with the default village_id of "0".
      backBtn.callOnClick();
    }


    initData();
    initRefresh();

    emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getThead();
      }
    });
    // The loading state stays until mHandle hides it, which happens when any reply arrives.
    emptyLayout.showLoading();
    getThead();

    topTitle.setText("业主委员会成员公示");

  }

  private void eventView() {
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Removes the fragment tagged with this class name from the manager that holds it.
        FragmentManager fragmentManager = getFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentByTag("CommitteeMemberPublicFragment");

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Falls back to this instance when no fragment carries that tag, so remove never receives
        // null.
        transaction.remove(currentFragment != null ? currentFragment : CommitteeMemberPublicFragment.this);

        transaction.commit();

      }
    });


  }

  private void initData() {
    mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(context, true,true);
    mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
    bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(false);
  }

  private void initRefresh() {
    bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate(){
      @Override
      public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh is ended at once, so a pull never leaves a spinner. Only the header text
        // changes, and only while page is 1 or lower.
        bgaRefresh.endRefreshing();
        if (page <= 1) {
          mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
          return;
        }

      }

      @Override
      public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Both branches return false after ending the load; reaching the last page only changes
        // the header text.
        bgaRefresh.endLoadingMore();
        if (page >= pagecount) {
          mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
          return false;
        }
        return false;
      }
    });
  }

  public void getMemberPublic() {
    YeweihuiCreateMainBusiness.context = getActivity();
    List<Map<String, String>> list = new ArrayList<>();
    // count is parsed again from the stored string. A missing or non-numeric count throws, and
    // getData's catch turns that into the error state.
    if(Integer.parseInt(JSON.parseObject(memberPublic).getString("count"))>0){
        list= ParentBusiness.dataMakeJsonToArray(memberPublic,"list");
    }
    // Each call builds a fresh adapter, which replaces the earlier rows rather than appending to
    // them once it is set below.
    committeeMemberAdapter=new CommitteeMemberAdapter(context);
    committeeMemberAdapter.setOnItemClickLitsener(new CommitteeMemberAdapter.onItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {

      }

      @Override
      public void onItemLongClick(View view, int position) {

      }
    });
    // The adapter is attached only when the list has rows; with an empty list the RecyclerView
    // keeps whatever adapter it had.
    if(list.size()>0){
      committeeMemberAdapter.setAddData(list);
      mRecyclerView.setAdapter(committeeMemberAdapter);
      bgaRefresh.endLoadingMore();

    }


  }




  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Must run once per bind; a second unbind throws from the binding class.
    unbinder.unbind();
  }

  /**
   * village_id defaults to "0" until arguments supply one. memberPublic holds the raw
   * result.memberpublic JSON written by getData and read by getMemberPublic.
   */
  String village_id = "0";
  String memberPublic = "";

  private void getThead() {
    String token = SharedPreferences.getInstance().getString("ui_token", "");
    String vilTem = "";
    // TextUtils.isEmpty also covers null, which getString returns when the key is absent, so the
    // segment is then left out.
    if (!TextUtils.isEmpty(village_id)) {
      vilTem = "/village_id/" + village_id;
    }
    // For token abc, page 1 and village 5, the path passed is /token/abc/p/1/village_id/5.
    String url = AppHttpOpenUrl.getUrl("Villagemember/memberPublic", "/token/" + token  + "/p/"+page+ vilTem);
    UtilTools.doThead(mHandle, url);

  }

  Handler mHandle = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // emptyLayout is null once onDestroyView has unbound the views, so a reply that arrives for
      // a destroyed view is ignored.
      if (emptyLayout == null) {
        return;
      }
      emptyLayout.hide();

      Bundle bundle = msg.getData();
      String status = bundle.getString("status");
      String msgs = bundle.getString("msg");

      // Status "0" here means the bundle reports success; getData then checks the JSON's own
      // status field separately.
      if ("0".equals(status)) {
        String datas = bundle.getString("data");
        getData(datas);
      } else
      {
        emptyLayout.showError(R.drawable.ic_error,"数据返回异常");
      }

    }
  };


  private void getData(String datas) {
    try {
      com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(datas);
      // A non-zero body status is shown as an empty list rather than an error.
      if ("0".equals(jsonObject.getString("status"))) {
        JSONObject jsonObjectR = jsonObject.getJSONObject("result");
        memberPublic = jsonObjectR.getString("memberpublic");
        JSONObject jsonObjectC = jsonObjectR.getJSONObject("memberpublic");

        // For count 0 the empty view shows and pagecount keeps its prior value. For count 12 with
        // pagecount 2, pagecount becomes 2 and rows are built.
        if(Integer.parseInt(jsonObjectC.getString("count"))<1){
          emptyLayout.showEmpty();
        }
        else {
          pagecount=Integer.parseInt(jsonObjectC.getString("pagecount"));
          getMemberPublic();

        }


      } else {
       emptyLayout.showEmpty();
      }
    } catch (Exception e) {
      emptyLayout.showError(R.drawable.ic_error,"数据返回异常");
    }

  }


}

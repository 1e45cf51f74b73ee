/*
 * Shows a paged three-column grid of justice users for the stored default village and opens
 * ShowJusticeusersActivity for a tapped item. onActivityCreated wires the back button and the
 * refresh layout, then calls getThead. getThead builds a request URL and passes it with the
 * handler to UtilTools.doThead. The handler sends successful replies to getData, which appends the
 * page to dataList and rebuilds the grid adapter. pageNum and pagecount are shared by the
 * load-more callback and getData, and together they decide whether another page is requested.
 */
package com.ralsatec.yeweihui.view.fragment.Justice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.JuZZTopAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.Justiceusers.ShowJusticeusersActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JusticeusersListFragment extends BaseFragment{
    View view;
    Unbinder unbinder;
    String gov_id="";
    String village_id="";
    String j_id="";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
  @BindView(R.id.backBtn)
  ImageButton backBtn;
  @BindView(R.id.left_bar)
  LinearLayout leftBar;
  @BindView(R.id.top_title)
  Button topTitle;
  @BindView(R.id.content_bar)
  LinearLayout contentBar;
  @BindView(R.id.top_add)
  ImageButton topAdd;
  @BindView(R.id.add_villageyeweihui)
  Button addVillageyeweihui;
  @BindView(R.id.right_bar)
  LinearLayout rightBar;
  @BindView(R.id.top_bar)
  LinearLayout topBar;
  @BindView(R.id.picJuGv)
  GridView picJuGv;
  @BindView(R.id.payto)
  ImageButton payto;

    /**
     * pageNum is the page last requested, starting at 1. pagecount comes from the server reply and
     * stays 0 until a reply with a positive count arrives, which blocks load-more before then.
     */
    int pageNum=1;
    int pagecount=0;
    /**
     * Every loaded page is appended here, so the grid shows all pages fetched so far.
     */
    List<Map<String, String>> dataList = new ArrayList<>();

    BGAMoocStyleRefreshViewHolder refreshViewHolder;
  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.justiceusers_list_fragmentlayout, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = this.getActivity();
        eventView();
        Bundle argumentsF = this.getArguments();
        if (argumentsF != null) {
            village_id = argumentsF.getString("village_id");
            gov_id = argumentsF.getString("gov_id");
            j_id = argumentsF.getString("j_id");
        }
      // Replaces any village_id from the arguments with the stored default village. If the stored
      // value is empty, getThead sends nothing.
      village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        getThead();
      topTitle.setText("法治专员");
    }

    private void eventView(){
      backBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {

          // Removes only the fragment registered under the tag "JusticeusersListFragment"; if none
          // is found, the click does nothing.
          FragmentManager fm = getActivity().getSupportFragmentManager();
          Fragment fragment = fm.findFragmentByTag("JusticeusersListFragment");
          if (fragment!=null){
            FragmentTransaction beginTransaction = fm.beginTransaction();
            beginTransaction.remove(fragment);
            beginTransaction.commit();
          }

        }
      });
      initRefresh();
    }

  private void initRefresh(){
    // 设置下拉刷新和上拉加载更多的风格
    mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(context,true,true);
    mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
    bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
    bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

      @Override
      public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down closes at once without reloading; on the first page it only changes the header
        // text.
        bgaRefresh.endRefreshing();
        if (pageNum <= 1) {
          mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
        }
      }

      @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with pagecount 3, load-more from pages 1 and 2 fetches pages 2 and 3. At page 3
        // it returns false and sends no request.
        if (pageNum<pagecount){
          pageNum++;
          getThead();
          return true;
        }else {
          mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
          return false;
        }
      }
    });

  }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after onDestroyView has unbound the views find picJuGv null and
            // are dropped before any view is touched.
            if (picJuGv == null) return;
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mSg = bundle.getString("msg");
            // Status "0" means success; any other status shows the reply's msg as a toast.
            if ("0".equals(status)) {
                String res = bundle.getString("data");
                getData(res);
            }else{
                Toast.makeText(context,mSg,Toast.LENGTH_SHORT).show();
            }
        }
    };
    private void getThead(){//调取接口读取数据
        String  token = SharedPreferences.getInstance().getString("ui_token", "");
        // No request is sent without a village id. Example: village 5, j_id 2, page 1 gives attr
        // "/village_id/5/j_id/2/p/1", appended after the token segment.
        if(!TextUtils.isEmpty(village_id)){
            String   attr = "/village_id/" +  village_id ;
            attr += "/j_id/" +  j_id ;
            attr += "/p/" +  pageNum ;
            String url = AppHttpOpenUrl.getUrl("Justiceusers/index", "/token/"+ token +attr);
            UtilTools.doThead(handler, url);
        }

    }
    private void getData(String res){//将回传的数据初始化显示

      JSONObject respObj = JSON.parseObject(res);
      JSONObject result = respObj.getJSONObject("result");

      // count and pagecount arrive as strings inside "result" and are parsed as integers.
      int count = Integer.parseInt( result.getString("count") );
      if(count > 0 ){
        pagecount =  Integer.parseInt( result.getString("pagecount") );
        List<Map<String, String>> items = new ArrayList<>();
        items =  ParentBusiness.dataMakeJsonToArray(respObj.getString("result"), "list");
        dataList.addAll(items);
        // A new adapter is built over the whole accumulated dataList each time a page arrives.
        JuZZTopAdapter juZZTopAdapter = new JuZZTopAdapter(context, dataList, new ViewBtnClickInterface() {
          @Override public void clickResult(View view) {
            // The tag holds "j_id|ju_id|gov_id". The pipe is escaped because split takes a regular
            // expression, and the three parts are read by index.
            String[] this_id = view.getTag().toString().split("\\|");
            Intent intent = new Intent(context,  ShowJusticeusersActivity.class);
            intent.putExtra("j_id", this_id[0]);
            intent.putExtra("ju_id", this_id[1]);
            intent.putExtra("gov_id", this_id[2]);
            intent.putExtra("village_id", village_id);
            startActivity(intent);

          }
        });
        picJuGv.setAdapter(juZZTopAdapter);
        picJuGv.setNumColumns(3);
        // Each of the three columns gets a third of the width returned by Utils.widthApp.
        picJuGv.setColumnWidth(Utils.widthApp(context)/3);
      }

      // The load-more indicator is ended even when count is 0, so an empty page still stops the
      // spinner.
      if(bgaRefresh.isLoadingMore()) bgaRefresh.endLoadingMore();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why the handler checks picJuGv for null.
        unbinder.unbind();
    }


}

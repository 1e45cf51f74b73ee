/*
 * Shows a paged list of wallet records. onCreate wires the back button, installs an empty adapter,
 * sets up pull-to-refresh and shows a loading view while getThread posts "Applycash/index" with
 * page p. mHandleBase receives the reply and hands its data to baseData. baseData stores the
 * "result" JSON in content, calls getData to turn its "list" into rows for a new adapter, and
 * records "pagecount" in pCount. Pulling up raises p while it is below pCount and fetches again;
 * pulling down only lowers p.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MySmallDetailRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySmallDetailActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)          //下拉刷新
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)      //拿到基础布局
    EmptyLayout emptyLayout;

    Context context;
    /**
     * Total number of pages from the last reply. It stays 1 until a reply arrives, so loading more
     * is blocked until then.
     */
    int pCount=1;
    /**
     * Current page, sent as "p"; the refresh delegate keeps it between 1 and pCount.
     */
    int p=1;
    String url="";     //通用的请求接口地址
    boolean doSumit=false;   //提交锁，防止不小心连续点造成重复提交
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;//下拉刷新自定义
    /**
     * Raw "result" JSON from the last successful reply; empty until one arrives.
     */
    String content="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_small_detail_layout);
        ButterKnife.bind(this);
        context=this;

        eventView();
        // Runs before any reply, while content is still empty, so the list has an adapter before
        // the first page loads.
        getData();
        topTitle.setText("零钱明细");
        initRefresh();      //初始化刷新


        //请求设置================
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThread();
            }
        });
        emptyLayout.showLoading();
        getThread();
    }
    /**
     * 界面控件的事件添加
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.MAIN_INDEX=4;
                MainActivity.MAIN_STATUS=1;
                finish();
            }
        });
    }
    /**
     * 自定义的获取数据处理列表
     */
    private void getData(){
        ParentBusiness.context=context;
        List<Map<String,String>> dataList=new ArrayList<>();  //js字符串数组查询改造   进来的数据是Str类型的

        dataList=ParentBusiness.dataMakeJsonToArray(content,"list");

        // A new adapter is built on every call and holds only the current page's rows, so each
        // loaded page replaces the rows shown rather than adding to them.
        final MySmallDetailRecyclerAdapter adapter = new MySmallDetailRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                //点击事件的处理的
            }
        },context);

        adapter.setData(dataList);   //传递要渲染的
        mRecyclerView.setAdapter(adapter);
        // Hides the loading view and stops the load-more spinner started in
        // onBGARefreshLayoutBeginLoadingMore.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.hide();
                if(bgaRefresh.isLoadingMore()){   //结束加载更多的效果
                    bgaRefresh.endLoadingMore();
                }
            }
        });
    }
    /**
     * 线程一：获取本页面需要的基本信息
     * 如果有需要传值过去就可以设置
     */
    private void getThread() {
        // The token is read on every request, so a token saved after this screen opened is still
        // used.
        final String token=SharedPreferences.getInstance().getString("ui_token","");
        url= AppHttpOpenUrl.getUrl("Applycash/index");   //配置一个需要请求的接口地址
        HashMap<String ,String> map=new HashMap<>();  //实例化一个map
        map.put("ac_class","1");
        // For example, page 2 is sent as "p"="2".
        map.put("p",p+"");
        map.put("token",token);  //令牌

        HashMap<String,String> datas=AppHttpOpenUrl.setHashMap(map);  //保存全局相关的基础值的同时保存需要传值过去的参数
        UtilTools.doThead(mHandleBase,url,datas);
    }
    /**
     * 获取服务器数据完成后的动作，成功返回的动作处理，错误需要根据实际状况处理相应的提示或者动作
     */
    Handler mHandleBase =new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the status check, so the loading view also goes away when the request
            // fails.
            emptyLayout.hide();
            Bundle bundle=new Bundle();
            bundle=msg.getData();
            String status=bundle.getString("status");  //请求网路的返回值
            String msgError=bundle.getString("msg");//自定义的处理销息
            if("0".equals(status)){
                String datas=bundle.getString("data");
                baseData(datas);
            }else{
                //除了status等于0的时候，其他情况需要跟随后台或者自己调整
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            doSumit=false;
        }
    };
    /**
     * 自定义的后台数据拿到后的处理函数
     * datas：是拿到的后台的jsonStr数据
     */
    private void baseData(String datas){
        if(TextUtils.isEmpty(datas)){   //返回的数据是否为空
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            //转换为json数据
            JSONObject jb= JSON.parseObject(datas);
            String status=jb.getString("status");

            if("0".equals(status)){
                content=jb.getString("result");
                // getData renders the new page before pCount is updated from the same content.
                getData();
                // getIntValue gives 0 when "pagecount" is absent; p<pCount is then false, so no
                // further pages are requested.
                pCount=JSON.parseObject(content).getIntValue("pagecount");
            }
        }catch (Exception e){    //发生其他异常错误的时候
            Toast.makeText(context,"解析错误无法发布",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 初始化刷新控件参数
     * 初始化刷新控件，分别设置下拉刷新和上拉加载更多的监听器
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView =new DefineBAGRefreshWithLoadView(context,true,true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Ends the pull-down effect at once. No request is sent here, so a lowered p is
                // fetched only by a later call to getThread.
                bgaRefresh.endRefreshing();   //结束刷新效果
                // Lowers p by one but never below 1; on page 1 the header text changes instead.
                if(p>1){
                    p--;    //上一页
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pCount 3, pulls from page 1 fetch pages 2 and 3; on the next pull
                // p equals pCount, so loading stops.
                if(p<pCount){
                    p++;//先+1页数
                    getThread();
                    // Returning true keeps the load-more state on until getData calls
                    // endLoadingMore; returning false tells BGARefreshLayout there is nothing more
                    // to load.
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }
}

/*
 * Shows one tab of "say" posts as a paged list with pull-up to load more, using the fragment
 * arguments as path segments of a Say/index request. getThead builds the URL and hands it to
 * UtilTools.doThead with mHandle. mHandle's reply goes through getData, which stores the JSON
 * "result" in sayListContent, and then getDataSay, which feeds its "list" into sayListAdapter and,
 * when id is "2", fills a grid header of say types. All row clicks go through one
 * ViewBtnClickInterface that either opens another screen or sends a like, share or payto request
 * whose handler updates a single row in the adapter. The fields p and pCount track the current and
 * last page, and refresh together with AppYeweihuiStatus.doRefresh2 decides when showing or
 * resuming the tab reloads from page 1.
 */
package com.ralsatec.yeweihui.view.fragment.say;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.ralsatec.yeweihui.adapter.Say.SayListAdapter;
import com.ralsatec.yeweihui.adapter.Say.SayTypeListTopAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.ralsatec.yeweihui.view.activity.say.SayTypeViewActivity;
import com.ralsatec.yeweihui.view.activity.say.SayUsersListAcitivity;
import com.ralsatec.yeweihui.view.activity.say.SayViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SayViewTagFragment extends BaseFragment {
    public static final String TITLE_TAG = "tabTitle";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    Unbinder unbinder;

    String cType = "";
    String village_id = "";

    /**
     * pCount is the last page number, taken from "pagecount" in each response. p is the 1-based
     * page sent as the /p/ segment; it is raised before a load-more request and lowered again if
     * that request fails.
     */
    int pCount =1;
    int p = 1;
    /**
     * Holds the "result" JSON string of the latest successful Say/index reply; getDataSay parses
     * it.
     */
    String sayListContent = "";
    /**
     * Set true after every mHandle reply, whether it succeeded or failed. onHiddenChanged and
     * onResume reload only while it is true and then clear it, so a new reload waits until a reply
     * has arrived.
     */
    boolean refresh =false;

    /**
     * These are defaults for when no arguments exist. onActivityCreated overwrites them with
     * Bundle values, which are null for absent keys; getThead's TextUtils.isEmpty checks treat
     * null like empty.
     */
    String st_id = "0";
    String pt = "";
    String is_village = "";
    String top =  "";

    String isFloat = "0";
    String share_url ="";
    /**
     * The value "2" turns on the say-type grid header in initRefresh and getDataSay.
     */
    String id ="0";

    /**
     * This is non-null only when id is "2", because initRefresh assigns it from the inflated
     * header view.
     */
    MyGridView saytype_gv;


    SayListAdapter sayListAdapter;



    /**
     * Stores all eight values in the argument Bundle, with the title under TITLE_TAG, so they
     * survive recreation of the fragment; onActivityCreated reads them back.
     */
    public static SayViewTagFragment newInstance(String title,String st_id  ,String pt,String is_village,String village_id,String top,String isFloat,String id) {
        Bundle bundle = new Bundle();
        SayViewTagFragment tabFragment = new SayViewTagFragment();
        bundle.putString(TITLE_TAG, title);
        bundle.putString("st_id", st_id);
        bundle.putString("pt", pt);
        bundle.putString("is_village",is_village);
        bundle.putString("top",top);
        bundle.putString("village_id", village_id);
        bundle.putString("isFloat", isFloat);
        bundle.putString("id",id);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * The body is empty and super is not called, so loading depends only on onActivityCreated,
     * onHiddenChanged and onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in the view field because initBind and initRefresh look up views from
        // it later.
        view = inflater.inflate(R.layout.say_list_tagfragment_layout,container,false);
        unbinder =  ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initRefresh and the request handlers, since they build
        // adapters, views and toasts from it.
        context = getActivity();
        Bundle bundle = getArguments();
        if(bundle != null){
            // Only the first six reads are inside the try; isFloat is read after it.
            try{
            st_id = bundle.getString("st_id");
            pt = bundle.getString("pt");
            village_id = bundle.getString("village_id");
            id = bundle.getString("id");
            top = bundle.getString("top");
            is_village = bundle.getString("is_village");
            }catch (Exception e){}
            isFloat = bundle.getString("isFloat");
        }

        // An empty token means the user is not logged in, and the row click handler then only
        // sends a broadcast. The token is also sent with every request.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        initBind();
        initRefresh();

        // initRefresh creates sayListAdapter, so clear() and getThead have to come after it. The
        // first page is always requested with p reset to 1.
        p =1;
        sayListAdapter.clear();
        getThead();
    }

    private void initBind(){
        // Looks up the same three ids that ButterKnife already bound and assigns the results again
        // to the same fields.
        mRecyclerView = (RecyclerView)view.findViewById(R.id.mRecyclerView);
        bgaRefresh = (BGARefreshLayout)view.findViewById(R.id.bga_refresh);
        emptyLayout = (EmptyLayout)view.findViewById(R.id.emptyLayout);
    }

    private  void getDataSay(){
        // ParentBusiness.context is static, so it is set before its parsing helpers run.
        ParentBusiness.context = context;

        // header grid of say types
        if("2".equals(id)){
            List<Map<String, String>> saytypeList = new ArrayList<>();
            saytypeList = ParentBusiness.dataMakeJsonToArray(JSON.parseObject(sayListContent).getString("saytype"),"list");
            if (saytypeList.size() > 0) {
                SayTypeListTopAdapter sayTypeListTopAdapter = new SayTypeListTopAdapter(context, saytypeList, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View v) {

                        String data = v.getTag().toString();
                        Intent intent = new Intent(getContext().getApplicationContext(), SayTypeViewActivity.class);
                        intent.putExtra("st_id",data);
                        startActivity(intent);


                    }
                });
                saytype_gv.setAdapter(sayTypeListTopAdapter);
                // Shows two columns, each 300 pixels wide.
                saytype_gv.setNumColumns(2);

                saytype_gv.setColumnWidth(300);

                sayTypeListTopAdapter.notifyDataSetChanged();
            }

        }

        List<Map<String, String>> sayList = new ArrayList<>();
        sayList = ParentBusiness.dataMakeJsonToArray(sayListContent,"list");
        // Integer.parseInt throws if "pagecount" or "count" is missing or not numeric. getData
        // catches that and shows the parse-error view.
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context,sayListContent, "pagecount"));
        // When "count" is 0 the method returns before touching the adapter or the loading-more
        // state, so the list keeps what it had.
        if(Integer.parseInt(ParentBusiness.getJsonKeyString(context,sayListContent, "count"))== 0){
            return;
        }

        sayListAdapter.clearFooterView();
        // Before page 1 is requested, each reload path (onActivityCreated, onHiddenChanged,
        // onResume) clears the adapter first.
        sayListAdapter.setData(sayList);

        //设置参数刷新结果
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{

                    emptyLayout.hide();
                    if (bgaRefresh.isLoadingMore()) {
                        bgaRefresh.endLoadingMore();
                    }
                }catch (Exception e){
                }
            }
        });


    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // setHasFixedSize tells RecyclerView that adapter changes don't resize the RecyclerView
        // itself. Nested scrolling is turned off as well.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        sayListAdapter = new SayListAdapter(context);
        // The header must exist before getDataSay runs, because that method fills saytype_gv
        // inside it.
        if("2".equals(id)){
            View headerView = LayoutInflater.from(context).inflate(R.layout.saytype_list_layout,null);
            sayListAdapter.setHeaderView(headerView);

            saytype_gv = (MyGridView) headerView.findViewById(R.id.saytype_gv);
        }

        sayListAdapter.setViewBtn(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {

                // Without a token, every click becomes a broadcast with action FINSH_INDEX and
                // index "4", and nothing else happens.
                if(TextUtils.isEmpty(token)){
                    Intent intent = new Intent();
                    intent.putExtra("index", "4");
                    intent.setAction("android.intent.action.FINSH_INDEX");
                    getActivity().sendBroadcast(intent);
                    return;
                }

                String data = "";
                String p = "0";
                Intent intent = null;
                switch (v.getId()) {
                    // The tag of top_pic_iv is a single image, which always opens at position "0".
                    // Setting doRefresh2 to false makes the next onResume, on return from the
                    // image viewer, skip the reload.
                    case R.id.top_pic_iv:
                        data = v.getTag().toString();
                        p = "0";
                        AppYeweihuiStatus.doRefresh2 = false;
                        intent = new Intent(context, SpaceImageDetailActivity.class);
                        intent.putExtra("img", data);
                        intent.putExtra("position", p);
                        startActivity(intent);
                        break;
                    case R.id.pic_img:
                    {
                        // The tag has the form "position,images" and is split at the commas. For
                        // example, "2,a.jpg" opens image "a.jpg" at position "2"; only the second
                        // piece is passed as img.
                        data = v.getTag().toString();
                        String[] v1 = data.split("\\,");
                        String imgs = v1[1];
                        p = v1[0];
                        AppYeweihuiStatus.doRefresh2 = false;
                        intent = new Intent(context, SpaceImageDetailActivity.class);
                        intent.putExtra("img", imgs);
                        intent.putExtra("position", p);
                        startActivity(intent);
                        break;
                    }
                    case R.id.up_say_btn:
                    {
                         // The tag holds the sy_id of the post to like.
                         data = v.getTag().toString();

                        getTheadUp(data);

                        break;
                    }
                    case R.id.share_say_btn:
                    {
                       // The tag has the form "sy_id,url". The URL is kept in share_url, and sy_id
                       // goes to the share request.
                       data = v.getTag().toString();
                        String[] v1 = data.split("\\,");
                        String sy_id = v1[0];
                        share_url = v1[1];

                        getTheadShare(sy_id);

                        break;
                    }
                    case R.id.payto_btn:
                    {
                       data = v.getTag().toString();
                        try{
                            // The pipe is escaped because split takes a regex. A tag without a "|"
                            // makes v1[1] throw, which the catch prints without sending a request.
                            String[] v1 = data.split("\\|");
                            String say_users_id = v1[0];
                            String status = v1[1];

                            getTheadPayto(say_users_id,status);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }
                    case R.id.say_type_btn:{
                           // Both users_name and img_imgview open the user list by users_id, and
                           // both say_content and num_say_btn open the post detail by sy_id.
                           data = v.getTag().toString();
                            intent = new Intent(getContext().getApplicationContext(), SayTypeViewActivity.class);
                            intent.putExtra("st_id",data);
                            startActivity(intent);
                            break;
                    }
                    case R.id.users_name:{
                        data = v.getTag().toString();
                        intent = new Intent(getContext().getApplicationContext(), SayUsersListAcitivity.class);
                        intent.putExtra("users_id",data);
                        startActivity(intent);
                        break;
                    }
                    case R.id.img_imgview:{
                        data = v.getTag().toString();
                        intent = new Intent(getContext().getApplicationContext(), SayUsersListAcitivity.class);
                        intent.putExtra("users_id",data);
                        startActivity(intent);
                        break;
                    }
                    case R.id.say_content:{
                        data = v.getTag().toString();
                        intent = new Intent(getContext().getApplicationContext(), SayViewActivity.class);
                        intent.putExtra("sy_id",data);
                        startActivity(intent);
                        break;
                    }
                    case R.id.num_say_btn:{
                        data = v.getTag().toString();
                        intent = new Intent(getContext().getApplicationContext(), SayViewActivity.class);
                        intent.putExtra("sy_id",data);
                        startActivity(intent);
                        break;
                    }


                }
            }
        });
        mRecyclerView.setAdapter(sayListAdapter);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh ends at once without loading anything; data is reloaded only
                // through onHiddenChanged and onResume.
                bgaRefresh.endRefreshing();
                int a = p;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // For example, with pCount 3 and p 2, p becomes 3 and page 3 is requested.
                // Returning true keeps the footer loading until getDataSay or mHandle ends it.
                // With p 3 nothing is requested, and false is returned after only the pull-down
                // text changes.
                if(p < pCount) {
                    p++;
                    getThead();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });
    }
    String token = "";
    /**
     * Empty or null arguments are left out, while p is always sent. For example, village_id "5",
     * is_village "1", an empty top and pt, and p 2 produce
     * "/token/<token>/village_id/5/is_village/1/p/2" for Say/index.
     */
    private void getThead (){
        String str = "";
        if(!TextUtils.isEmpty(village_id)){
            str +="/village_id/"+village_id;
        }
        if(!TextUtils.isEmpty(top)){
            str +="/top/"+top;
        }
        if(!TextUtils.isEmpty(is_village)){
            str += "/is_village/"+is_village;
        }

        if(!TextUtils.isEmpty(pt)){
            str += "/pt/"+pt;
        }
        str +="/p/"+p;
        String url  = AppHttpOpenUrl.getUrl("Say/index","/token/"+token+str);
        UtilTools.doThead(mHandle,url);
    }

    /**
     * A Handler built without a Looper uses the Looper of the thread that creates the fragment, so
     * replies are handled there.
     */
    Handler mHandle = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");
            // A non-"0" status means the request itself failed. The p++ of a load-more is undone
            // only while loading more is active, and bgaRefresh is checked for null because a
            // reply can arrive after unbind.
            if(!"0".equals(status)) {
                if (bgaRefresh != null && bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                    p--;
                }
                showEmpltyMsg(1,"");
            }else{
                String data = b.getString("data");
                getData(data);
            }
            refresh = true;
        }
    };


    /**
     * An empty reply shows the empty view. JSON status "0" stores the result and builds the list,
     * any other status shows the empty view, and any parse or number error shows the error view
     * with a message.
     */
    private void getData(String data){

        try{
            if(TextUtils.isEmpty(data)){
                showEmpltyMsg(1,"");
                return;
            }
            // The empty view is hidden before parsing, so a reply that is later rejected shows the
            // empty or error view again.
            emptyLayout.hide();
        }catch (Exception e){}

        try{
            // 将其转换成json对象
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                status = jsonObject.getString("result");

                sayListContent = status;

                mainLayout();



            } else {
                emptyLayout.showEmpty();
            }
        }catch (Exception e){
            showEmpltyMsg(2,"数据解析错误");
        }
    }

    private void mainLayout(){
        getDataSay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the three bound view fields to null, and a second call would throw.
        unbinder.unbind();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab becomes visible after a reply has arrived, it clears the list and reloads
        // page 1. Otherwise it only clears the list and sets refresh, so the next showing reloads.
        if(!hidden){
            if(refresh){

                emptyLayout.hide();

                sayListAdapter.clear();
                p =1;
                refresh = false;
                getThead();

            }else{
                sayListAdapter.clear();
                refresh = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a reply has arrived and doRefresh2 is still true. Setting doRefresh2
        // back to true afterwards means only the one resume after opening the image viewer is
        // skipped.
        if(refresh && AppYeweihuiStatus.doRefresh2) {
            sayListAdapter.clear();
            p =1;
            refresh = false;
            getThead();
        }
        AppYeweihuiStatus.doRefresh2 = true;
    }

    /**
     * Sizes the placeholder to the app height minus 500 pixels. A showtype of 1 shows the empty
     * state, and any other value shows the error icon with showmsg.
     */
    private void showEmpltyMsg(int showtype,String showmsg){
        try {
            ViewGroup.LayoutParams params = emptyLayout.getLayoutParams();
            params.height = Utils.heightApp(context)-500;
            emptyLayout.setLayoutParams(params);
            if (showtype == 1) {
                emptyLayout.showEmpty();
            } else {
                emptyLayout.showError(R.drawable.ic_error,showmsg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void getTheadPayto (String say_users_id,String status){
        String url = AppHttpOpenUrl.getUrl("Saypayto/payto");
        HashMap<String,String> map = new HashMap<>();
        map.put("say_users_id",say_users_id);
        // A status of "0" is sent as "0", and any other value as "1".
        if("0".equals(status)){
            map.put("status","0");
        }else{
            map.put("status","1");
        }

        map.put("village_id",village_id);
        map.put("token",token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleSavePayto,url,map);
    }
    Handler mHandleSavePayto = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");

            // A failed request shows the transport msg. On success, a returned vo.status of "0"
            // sets that say_users_id's rows to "1", and any other status sets them to "0".
            if(!"0".equals(status)) {
                Toast.makeText(context,msg1,Toast.LENGTH_SHORT).show();
            }else{
                try {
                    String str = b.getString("data");
                    JSONObject jsonObject = JSON.parseObject(str);
                    if (Integer.parseInt(jsonObject.getString("status")) == 0) {
                        str = jsonObject.getString("result");
                        jsonObject = JSON.parseObject(str).getJSONObject("vo");

                        if("0".equals(jsonObject.getString("status"))) {
                            sayListAdapter.refreshDataUsers(jsonObject.getString("say_users_id"), "1");
                        }else{
                            sayListAdapter.refreshDataUsers(jsonObject.getString("say_users_id"), "0");

                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    };

    private void getTheadShare (String sy_id){
        // Sends sy_id, village_id and the token. mHandleSaveShare updates the row's share count
        // only when vo.status is "0"; otherwise it changes nothing.
        String url = AppHttpOpenUrl.getUrl("Say/updateShare");
        HashMap<String,String> map = new HashMap<>();
        map.put("sy_id",sy_id);
        map.put("village_id",village_id);
        map.put("token",token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleSaveShare,url,map);
    }
    Handler mHandleSaveShare = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");

            if(!"0".equals(status)) {
                Toast.makeText(context,msg1,Toast.LENGTH_SHORT).show();
            }else{
                try {
                    String str = b.getString("data");
                    JSONObject jsonObject = JSON.parseObject(str);
                    if (Integer.parseInt(jsonObject.getString("status")) == 0) {
                        str = jsonObject.getString("result");
                        jsonObject = JSON.parseObject(str).getJSONObject("vo");
                        if("0".equals(jsonObject.getString("status"))) {

                            sayListAdapter.refreshData(jsonObject.getString("sy_id"),jsonObject.getString("sy_share"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    };

    private void getTheadUp (String sy_id){
        // Unlike share and payto, this request carries no village_id. On success its handler shows
        // the server's msg and writes the returned sy_up into the row for sy_id.
        String url = AppHttpOpenUrl.getUrl("Say/updateUp");
        HashMap<String,String> map = new HashMap<>();
        map.put("sy_id",sy_id);
        map.put("token",token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleSaveUp,url,map);
    }
    Handler mHandleSaveUp = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");

            if(!"0".equals(status)) {
                Toast.makeText(context,msg1,Toast.LENGTH_SHORT).show();
            }else{
                try {
                    String str = b.getString("data");
                    JSONObject jsonObject = JSON.parseObject(str);
                    if (Integer.parseInt(jsonObject.getString("status")) == 0) {
                        Toast.makeText(context,jsonObject.getString("msg")
                                ,Toast.LENGTH_SHORT).show();

                        str = jsonObject.getString("result");
                        jsonObject = JSON.parseObject(str).getJSONObject("vo");

                        sayListAdapter.refreshDataUp(jsonObject.getString("sy_id"),jsonObject.getString("sy_up"));
                   }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    };

}

/*
 * Lets the user invite a family member by entering a name and phone number. onActivityCreated
 * reads the village id, token and the user's own phone from preferences, builds the loading dialog
 * and score popup, and wires the submit button. On submit, getThead posts the invitation and
 * mHandle closes the dialog and passes the reply to getData. getData shows a success dialog
 * followed by a score popup, or the server's message. A second, paged path (initRefresh,
 * getTheadAdd, mHandleAdd, getDataAdd) loads a list into the RecyclerView through the refresh
 * layout's load-more callback, with p and pCount tracking pages.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.HomeAddRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.ScoreLoadMsgView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我添加的家人
 */
public class MyAddHomeFragment extends BaseFragment {
    /**
     * Argument keys that newInstance writes into the fragment's Bundle.
     */
    public static final String TITLE_TAG = "tabTitle";
    public static final String Id_TAG = "idTag";


    View view;
    Unbinder unbinder;
    Context context;


    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;


    //RecyclerView  adapter
    HomeAddRecyclerAdapter homeAddRecyclerAdapter;
    /**
     * Header view for bgaRefresh, created in initRefresh; the load-more callback changes its text.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;


    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;




    @BindView(R.id.uname)
    EditText uname;
    @BindView(R.id.utel)
    EditText utel;

    @BindView(R.id.doOk)
    TextView doOk;


    /**
     * Filled from preferences in onActivityCreated and sent with both the invitation and the list
     * request.
     */
    String village_id="";
    /**
     * Name and phone taken from the form on submit; getThead sends them.
     */
    String users_nickname="";
    String users_tel="";
    String id="0";


    /**
     * Paging state for the list path: pCount comes from getDataAdd, and p goes up by one on each
     * load-more while it is below pCount.
     */
    int pCount=1;
    int p=1;
    ScoreLoadMsgView scoreLoadMsgView;
    //加载框
    ZLoadingDialog dialog;

    String content="";
    String po_status="";


    public static MyAddHomeFragment newInstance(String paramString,String id) {
        Bundle localBundle = new Bundle();
        MyAddHomeFragment localCoreFragment = new MyAddHomeFragment();
        localBundle.putString(TITLE_TAG, paramString);
        localBundle.putString(Id_TAG, id);
        localCoreFragment.setArguments(localBundle);
        return localCoreFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.invite_family_fragment_layout,container, false);
        unbinder=ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context=getActivity();
        village_id= SharedPreferences.getInstance().getString( "default_village_id","" );
        // The loading dialog is built once here. It is shown on submit and closed in mHandle
        // whatever the result.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // Popup that getData uses to show the points earned for an invitation.
        scoreLoadMsgView = new ScoreLoadMsgView(context);

        // token is a field declared further down; both request paths send it.
        token= SharedPreferences.getInstance().getString( "ui_token","" );
        musers_tel= SharedPreferences.getInstance().getString( "users_tel","" );
        onSubmit();
    }
    /**
     * The logged-in user's own phone number, used to stop the user from inviting themselves.
     */
    private String musers_tel;

    private void onSubmit(){
        doOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is checked first, then phone. Each blank field shows a modal prompt and
                // stops the submit.
                if(TextUtils.isEmpty(uname.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入姓名!","确定","",null);
                    return;
                }
                if(TextUtils.isEmpty(utel.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入手机!","确定","",null);
                    return;
                }
                users_nickname = uname.getText().toString();
                users_tel = utel.getText().toString();
                // The request is sent only when a stored phone exists. Typing that same number
                // shows a toast instead of sending.
                if(!TextUtils.isEmpty(musers_tel)){
                    if(users_tel.equals(musers_tel)){
                        RxToast.showToast("您已是家长或家人，无法添加自己为家人！");
                        return;
                    }
                    // The dialog is shown before the request so the spinner covers the whole round
                    // trip.
                    dialog.show();
                    getThead();
                }



            }
        });
    }


    private void getThead(){
        // Invitation endpoint; the phone, nickname, village and token are sent as form parameters.
        final String url= AppHttpOpenUrl.getUrl("Villagemember/invitationVm");
        HashMap<String,String> param = new HashMap<>();
        param.put("users_tel", users_tel);
        param.put("users_nickname", users_nickname);
        param.put("village_id", village_id);
        param.put("token",token);
        final HashMap<String,String> mhashMap= AppHttpOpenUrl.setHashMap(param);
        //开始请求
        UtilTools.doThead(mHandle, url, mhashMap);

    }


    /**
     * Receives the invitation reply as a Message whose data Bundle holds status, msg and data.
     */
    Handler mHandle=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String msgs=bundle.getString("msg");

            // The dialog is closed before branching, so it goes away on both success and failure.
            dialog.dismiss();
            if(!"0".equals(status)){
                // A failed request shows the returned msg in the empty-state view.
                emptyLayout.showError(R.drawable.ic_error,msgs);
            }else{
                String data=bundle.getString("data");
                getData(data);
            }
        };
    };




    /**
     * An empty body shows the empty state. Otherwise the view is hidden and the JSON status is
     * read; a status that is not numeric throws and is silently caught, so no dialog appears.
     */
    private void getData(final String data){

        if(TextUtils.isEmpty(data)){
            emptyLayout.showEmpty();
            return;
        }
        emptyLayout.hide();
        try{
            //请求得到的数据
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString( "status" );
            int i = Integer.parseInt(status);
            if(i==0){
                // On confirm, data is parsed again for score. For example, score "0" shows
                // nothing, while score "5" opens the popup titled 邀请家人奖励 with "5积分".
                DialogUtils.showMyDialog(context, "提示", "家人加入成功!", "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        JSONObject jsonObject = JSON.parseObject(data);
                        try {
                            String score = jsonObject.getString( "score" );
                            if("0".equals(score)){

                            }else{
                                scoreLoadMsgView.setBar_title("邀请家人奖励");
                                scoreLoadMsgView.setTitle_tv(score+"积分");
                                scoreLoadMsgView.show();
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            }else{
                // A non-zero status shows the server's own msg in a prompt.
                String msg = jsonObject.getString( "msg" );
                DialogUtils.showMyDialog(context, "提示", msg, "确定", "", null);
            }

        }catch (Exception e){

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the generated binding.
        unbinder.unbind();

    }

    private String token;
    /**
     * Sets up the refresh header, the list layout, an adapter whose button callback does nothing,
     * and the pull delegate that drives getTheadAdd.
     */
    private void initRefresh(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView( context, true ,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);


        //设置适配器
        homeAddRecyclerAdapter=new HomeAddRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        });


        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //下拉执行
                bgaRefresh.endRefreshing();
                if(p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: p=1 and pCount=2 moves to page 2, and returning true keeps the
                // indicator until getDataAdd ends it. At p=2 it returns false and shows the
                // last-page text.
                if(p<pCount){
                    p++;
                    getTheadAdd();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });

    }



    private void getTheadAdd(){
        // Requests page p of the my_canInvitation list for the current village.
        String url= AppHttpOpenUrl.getUrl("Villagemember/my_canInvitation");
        HashMap<String, String> param=new HashMap<String,String>();
        param.put("village_id",village_id);
        param.put("p", p+"");
        param.put("token",token);
        final HashMap<String,String> mhashMap= AppHttpOpenUrl.setHashMap(param);
        //开始请求
        UtilTools.doThead(mHandleAdd, url, mhashMap);

    }


    /**
     * A failed request is shown as a long toast; a non-zero server status returns without any
     * visible change.
     */
    Handler mHandleAdd=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String msgs=bundle.getString("msg");

            if(!"0".equals(status)){
                Toast.makeText( context, msgs, Toast.LENGTH_LONG ).show();
            }else{
                String data=bundle.getString("data");
                JSONObject jsonObject=JSONObject.parseObject(data);
                String status1=jsonObject.getString("status");
                if(!"0".equals(status1)){
                    return;
                }
                getDataAdd(data);

            }
        };
    };



    /**
     * Reads result from data and pagecount from result, which becomes pCount. It then gives the
     * parsed list to the adapter on the UI thread. None of this is wrapped in try/catch, so a bad
     * pagecount throws out of the handler.
     */
    private void getDataAdd(String data){
        ParentBusiness.context=context;
        List<String> pageList = new ArrayList<String>();
        pageList.add("result");
        List<String> pageCount = new ArrayList<String>();
        String result = ParentBusiness.getJsonKeyString(context, data, "result");
        String page_count = ParentBusiness.getJsonKeyString(context, result, "pagecount");
        pCount=Integer.parseInt(page_count);

        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(result);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The adapter receives only the current page's list and is set on the RecyclerView
                // again each time.
                homeAddRecyclerAdapter.setData(finalDataList);
                mRecyclerView.setAdapter(homeAddRecyclerAdapter);
                //如果正在上啦，则关闭粗
                if(bgaRefresh.isLoadingMore()){
                    bgaRefresh.endLoadingMore();
                }
            }
        });

    }



}

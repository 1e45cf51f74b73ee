/*
 * Defines the picture tab of the clinic detail screen, showing a vertical RecyclerView whose
 * MenzhenPicAdapter draws rows from mDatas. Once its activity exists, the fragment reads the
 * stored village id, builds the list, and then requests "Properysue/index" through
 * UtilTools.doThead with mHandle as the reply target. The handler sends the data string to getData
 * when the bundle status is "0" and otherwise shows the message as a toast. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.streetservice.MenzhenPicAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenzhenPictureFragment extends BaseFragment {
    /**
     * Argument key that newInstance uses for the tab title; onActivityCreated reads the "type"
     * argument instead.
     */
    public static final String TITLE_TAG = "tabTitle";

    View view;
    Unbinder unbinder;
    @BindView(R.id.rcv_pic)
    RecyclerView rcvPic;

    /**
     * Class filter for the request: empty, null or "4" leaves the ps_class segment out of the
     * path.
     */
    String cType="";
    String village_id = "";
    boolean refresh = false;

    /**
     * This list is passed to the adapter in initList, so it is the list the adapter draws its rows
     * from.
     */
    List<Map<String, String>> mDatas = new ArrayList<>();
    private MenzhenPicAdapter menzhenPicAdapter;

    public static MenzhenPictureFragment newInstance(String title) {
        Bundle args = new Bundle();
        MenzhenPictureFragment fragment = new MenzhenPictureFragment();
        args.putString(TITLE_TAG, title);
        fragment.setArguments(args);
        return fragment;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menzhen_pic, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = this.getActivity();
        Bundle arguments = this.getArguments();
        if(arguments != null){
            // If "type" is absent this is null; getThead handles that through TextUtils.isEmpty.
            cType = arguments.getString("type");
        }
        SharedPreferences sp = SharedPreferences.getInstance();
        village_id  = sp.getString("default_village_id","");

        // The adapter is created before the request, so it exists before any reply comes back on
        // the handler.
        initList();

        getThead(); //获取后台数据
    }

    private void initList() {
        // A vertical list that is not reversed, so the first item sits at the top.
        rcvPic.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        menzhenPicAdapter = new MenzhenPicAdapter(context,R.layout.item_menzhen_pic,mDatas);

        // Taps are caught by a touch listener on the RecyclerView; the callback receives the
        // tapped view and its adapter position.
        rcvPic.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        }));
        rcvPic.setAdapter(menzhenPicAdapter);
    }
    /**
     * 后台获取list
     */
    private void getThead() {
        SharedPreferences sp = SharedPreferences.getInstance();
        String ui_token = sp.getString("ui_token", "");
        String cTypeVal = "";
        String VillageVal = "";
        // Example: village_id "12", cType "3" and token "abc" give
        // "/token/abc/village_id/12/ps_class/3"; with no village id and cType "4", only
        // "/token/abc" is sent.
        if(!TextUtils.isEmpty(village_id)){
            VillageVal = "/village_id/"+village_id;
        }else{
            VillageVal = "";
        }
        if(TextUtils.isEmpty(cType) || "4".equals(cType)){
            cTypeVal = VillageVal;
        }else{
            cTypeVal = VillageVal + "/ps_class/"+cType;
        }
        String url = AppHttpOpenUrl.getUrl("Properysue/index", "/token/" + ui_token+cTypeVal);
        UtilTools.doThead(mHandle,url);
    }
    /**
     * Runs on the looper of the thread that built the fragment; status "0" sends the bundle's data
     * to getData, and any other status shows its msg.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String statusVal = bd.getString("status");
            String msgVal = bd.getString("msg");
            if("0".equals(statusVal)){
                String datas = bd.getString("data");
                getData(datas);
            }else{
                RxToast.showToast(msgVal);
            }
        }
    };
    /**
     * Parses the data string and checks its own status; any exception is caught and ignored,
     * leaving everything except refresh as it was.
     */
    private void getData(String getResults) {
        refresh = true;
        try {
            JSONObject root = JSON.parseObject(getResults);
            String statusVal = root.getString("status");
            if("0".equals(statusVal)){
                root.getString("result");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases rcvPic once the base class finishes tearing down the view; the field is null
        // after this.
        unbinder.unbind();
    }
}

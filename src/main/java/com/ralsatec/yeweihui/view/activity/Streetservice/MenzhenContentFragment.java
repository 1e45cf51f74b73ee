/*
 * Defines the intro tab page of the clinic detail screen. Once its activity exists, it reads the
 * stored village id and token, builds a "Properysue/index" request path and passes it to
 * UtilTools.doThead along with mHandle. The handler receives the reply as a bundle: status "0"
 * sends the data string to getData, and any other status shows the bundle's message as a toast.
 * getData parses that string and checks its own status. Views are bound in onCreateView and
 * released in onDestroyView, so tv_content is only usable between those two calls.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenzhenContentFragment extends BaseFragment {
    /**
     * Argument key that newInstance uses to store the tab title; onActivityCreated reads the
     * "type" argument, not this key.
     */
    public static final String TITLE_TAG = "tabTitle";

    View view;
    Unbinder unbinder;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Optional class filter for the request: when it is empty, null or "4", getThead leaves the
     * ps_class segment out of the path.
     */
    String cType="";
    String village_id = "";
    boolean refresh = false;

    List<Map<String, String>> mDatas = new ArrayList<>();

    /**
     * Used by the detail activity's pager adapter for position 0; the title is the only argument
     * it puts in the bundle.
     */
    public static MenzhenContentFragment newInstance(String title) {
        Bundle args = new Bundle();
        MenzhenContentFragment fragment = new MenzhenContentFragment();
        args.putString(TITLE_TAG, title);
        fragment.setArguments(args);
        return fragment;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menzhen_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = this.getActivity();
        Bundle arguments = this.getArguments();
        if(arguments != null){
            // Bundle.getString returns null when "type" is absent, so cType can become null here;
            // TextUtils.isEmpty in getThead treats null as empty.
            cType = arguments.getString("type");
        }
        SharedPreferences sp = SharedPreferences.getInstance();
        // An empty default means getThead sends no village_id segment.
        village_id  = sp.getString("default_village_id","");
        getThead(); //获取后台数据
    }


    /**
     * 后台获取list
     */
    private void getThead() {
        SharedPreferences sp = SharedPreferences.getInstance();
        String ui_token = sp.getString("ui_token", "");
        String cTypeVal = "";
        String VillageVal = "";
        // Example: village_id "12", cType "2" and token "abc" give
        // "/token/abc/village_id/12/ps_class/2"; with cType "4" the result is
        // "/token/abc/village_id/12".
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
     * The no-argument Handler attaches to the looper of the thread that builds the fragment, so
     * handleMessage runs on that thread.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String statusVal = bd.getString("status");
            String msgVal = bd.getString("msg");
            // "0" in the bundle marks success; any other value, null included, goes to the toast
            // branch.
            if("0".equals(statusVal)){
                String datas = bd.getString("data");
                getData(datas);
            }else{
                RxToast.showToast(msgVal);
            }
        }
    };
    /**
     * The data string is a JSON object with its own status field; any parse or lookup exception is
     * caught and ignored, so a malformed reply changes nothing except refresh.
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
        // Releases the bound view after the base class finishes; tv_content is null from here on.
        unbinder.unbind();
    }
}

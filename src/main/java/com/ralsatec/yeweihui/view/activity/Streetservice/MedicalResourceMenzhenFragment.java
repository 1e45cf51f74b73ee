/*
 * Shows a vertical list for one service category and requests its data from Properysue/index.
 * onCreateView inflates and binds the layout. onActivityCreated then reads the "type" argument and
 * the default village id, sets up the adapter and sends the request. The reply goes to mHandle and
 * on to getData. onDestroyView releases the bindings made in onCreateView.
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
import com.ralsatec.yeweihui.adapter.streetservice.MedicineServiceRecyclerAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MedicalResourceMenzhenFragment extends BaseFragment {
    @BindView(R.id.rcv_pic)
    RecyclerView rcvPic;
    Unbinder unbinder;
    private MedicineServiceRecyclerAdapter medicineServiceRecyclerAdapter;
    /**
     * Category read from the "type" argument. It stays empty when that argument is absent, and
     * then no ps_class filter is sent.
     */
    String cType = "";
    View view;
    public static final String TITLE_TAG = "tabTitle";
    String village_id = "";
    /**
     * Puts only the title in the arguments, under TITLE_TAG.
     */
    public static MedicalResourceMenzhenFragment newInstance(String title) {
        // 创建Bundle
        Bundle bundle = new Bundle();
        // 创建Fragment
        MedicalResourceMenzhenFragment fragment = new MedicalResourceMenzhenFragment();
        // 设置参数
        bundle.putString(TITLE_TAG, title);
        fragment.setArguments(bundle);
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
        context = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            cType = args.getString("type");
        }
        village_id = SharedPreferences.getInstance().getString("default_village_id","");

        initList();
        getThead();

    }

    private void initList() {
        rcvPic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        medicineServiceRecyclerAdapter = new MedicineServiceRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {

            }
        });
        rcvPic.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));
        rcvPic.setAdapter(medicineServiceRecyclerAdapter);


    }


    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String each="";
        // The village segment is added only when a default village id is stored.
        if (!TextUtils.isEmpty(village_id)){
            each = "/village_id/" + village_id;
        }
        String types="";
        // Type "4" sends no ps_class, the same as no type. For example, village 12 with type 2
        // gives /token/T/village_id/12/ps_class/2, while type 4 gives /token/T/village_id/12.
        if (!TextUtils.isEmpty(cType) && !"4".equals(cType)) {
            types = each + "/ps_class/" + cType;
        }else{
            types=each;
        }
        String url = AppHttpOpenUrl.getUrl("Properysue/index",
                "/token/" + token +  types);
        UtilTools.doThead(mHandle, url);

    }

    /**
     * A status of "0" passes data on to getData; any other status shows msg in a toast.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            }else{
                RxToast.showToast(msgs);
            }
        }
    };
    List<Map<String, String>> mDatas = new ArrayList<>();
    boolean refresh = false;
    /**
     * refresh becomes true before parsing, so it is set even when parsing fails; parse exceptions
     * are ignored.
     */
    private void getData(String data) {
        refresh = true;
        try {
            JSONObject json = JSON.parseObject(data);
            String status = json.getString("status");
            if ("0".equals(status)) {
                json.getString("result");
            }
        } catch (Exception e) {
            // 解析失败时忽略
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the rcvPic binding made in onCreateView, so the fragment holds no view after
        // its view is destroyed.
        unbinder.unbind();
    }

}

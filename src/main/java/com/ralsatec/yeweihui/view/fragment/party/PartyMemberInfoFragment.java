/*
 * Shows one party member's profile. The pm_id from the arguments is sent with the stored ui_token
 * to the Partymember/view endpoint, and the reply fills in the avatar, the name and the service
 * and sign-in counts. onActivityCreated reads the arguments, wires the service button and then
 * starts the request. The reply comes back through handler, which passes successful data to
 * mainLayout or shows the message as a toast. Views are unbound in onDestroyView, so a late reply
 * must find the bound fields null and stop.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.party.InputPartyActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class PartyMemberInfoFragment extends BaseFragment {
    @BindView(R.id.top_box)
    LinearLayout topBox;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.pm_tv)
    TextView pmTv;
    @BindView(R.id.service_btn)
    Button serviceBtn;
    @BindView(R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.idService)
    TextView idService;
    @BindView(R.id.service_num_label_tv)
    TextView serviceNumLabelTv;
    @BindView(R.id.service_num_tv)
    TextView serviceNumTv;
    @BindView(R.id.signin_num_label_tv)
    TextView signinNumLabelTv;
    @BindView(R.id.signin_num_tv)
    TextView signinNumTv;
    Unbinder unbinder;
    View view;
    CircleImageView picIv;
    Context context;
    /**
     * Puts both ids into the arguments bundle, which survives fragment recreation;
     * onActivityCreated reads them back under the same keys.
     */
    public static PartyMemberInfoFragment newInstance(String gov_id, String pm_id) {
        PartyMemberInfoFragment fragment = new PartyMemberInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gov_id", gov_id);
        bundle.putString("pm_id",pm_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These stay empty until onActivityCreated copies the arguments; a bundle that lacks a key
     * sets the field to null instead of keeping the empty string.
     */
    String gov_id = "";
    String pm_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_member_info_layout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            gov_id = bundle.getString("gov_id");
            pm_id = bundle.getString("pm_id");

        }

        // The click passes the same gov_id and pm_id to InputPartyActivity, read at click time, so
        // it gets the values just loaded from the arguments.
        serviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InputPartyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("gov_id", gov_id);
                bundle.putString("pm_id",pm_id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The avatar is not one of the ButterKnife fields, so it is looked up by hand, and unbind
        // does not clear it.
        picIv = (CircleImageView) view.findViewById(R.id.pic_iv);

        getThread();
    }

    //get data
    private void getThread() {
        SharedPreferences instance = SharedPreferences.getInstance();
        String token = instance.getString("ui_token", "");

        // The parameters go through AppHttpOpenUrl.setHashMap before UtilTools.doThead runs the
        // request, and the result arrives as a Message to handler instead of being returned here.
        String url = AppHttpOpenUrl.getUrl("Partymember/view");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pm_id", pm_id);
        hashMap.put("token", token);
        HashMap<String, String> requestData = AppHttpOpenUrl.setHashMap(hashMap);

        UtilTools.doThead(handler, url, requestData);

    }

    private void mainLayout(String data) {
        // After onDestroyView the unbinder has set the bound views to null, so a late reply is
        // dropped here instead of writing to views that are gone.
        if (nameTv == null) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        // This is the status inside the response body, checked after the handler has already
        // accepted the outer status; any other value leaves the screen unchanged and shows no
        // message.
        if ("0".equals(status)) {
            JSONObject jsonResult = jsonObject.getJSONObject("result");
            JSONObject vo = jsonResult.getJSONObject("vo");
            Picasso.with(context).load(vo.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(picIv);
            nameTv.setText(vo.getString("pm_name"));
            serviceNumTv.setText(jsonResult.getString("serviceNum"));
            signinNumTv.setText(jsonResult.getString("signInNum"));

        }
    }

    /**
     * It is created with no Looper argument, so it is bound to the looper of the thread that
     * constructs the fragment, and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");

            if ("0".equals(status)) {
                //获取数据成功了
                String data = bundle.getString("data");
                mainLayout(data);

            } else {
                // Any status other than "0", including a missing one, shows the server's msg as a
                // short toast.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

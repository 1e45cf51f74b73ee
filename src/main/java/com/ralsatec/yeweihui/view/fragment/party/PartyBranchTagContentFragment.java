/*
 * Shows one party branch: its title, its text, a list of pictures and videos, and a four-column
 * grid of members. onActivityCreated reads pb_id and gov_id and calls the Partybranch/view
 * endpoint. A successful reply is parsed by mainLayout after a short delay, and only while the
 * view still exists. Tapping a member broadcasts that member's tag with a fixed action, so
 * whatever registered a receiver for it can respond.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.party.ListPicVideoApapter;
import com.ralsatec.yeweihui.adapter.party.PmAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyBranchTagContentFragment extends BaseFragment {
    @BindView(R.id.pb_title_tv)
    TextView pbTitleTv;
    @BindView(R.id.pb_content_tv)
    TextView pbContentTv;
    @BindView(R.id.myList)
    MyListView myList;
    @BindView(R.id.gView)
    GridView gView;
    @BindView(R.id.p_count_tv)
    TextView pCountTv;

    View view;
    Unbinder unbinder;
    String gov_id="";
    String p_catalog="";
    String id="";
    /**
     * The catalog name is stored under "title" and the id under "pb_id"; onActivityCreated reads
     * back only pb_id and gov_id.
     */
    public static PartyBranchTagContentFragment newInstance(String p_catalog,String id,String gov_id){
        PartyBranchTagContentFragment partyBranchTagContentFragment=new PartyBranchTagContentFragment();
        Bundle bundle=new Bundle();
        bundle.putString("title",p_catalog);
        bundle.putString("pb_id",id);
        bundle.putString("gov_id",gov_id);
        partyBranchTagContentFragment.setArguments(bundle);
        return partyBranchTagContentFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_branch_content_layout, null);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context=getActivity();
        Bundle bundle=getArguments();
        if (bundle!=null) {
            gov_id = bundle.getString("gov_id");
            id= bundle.getString("pb_id");
        }
        getThread();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    private void getThread() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url= AppHttpOpenUrl.getUrl("Partybranch/view");
        HashMap<String,String> map=new HashMap<>();
        // With no id, the request goes out without pb_id rather than with an empty value.
        if (!TextUtils.isEmpty(id)){
            map.put("pb_id",id);
        }

        map.put("token",ui_token);
        map= AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler, url, map);
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String msgg=bundle.getString("msg");
            if ("0".equals(status)) {
                final String data=bundle.getString("data");
                // The reply is handled 20 ms later; by then the view may be destroyed, and
                // getView() returning null stops mainLayout from touching views that ButterKnife
                // has set to null.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        mainLayout(data);
                    }
                },20);

            }
            else{
                Toast.makeText(context, msgg, Toast.LENGTH_SHORT).show();
            }

        }
    };
    private void mainLayout(String data){
        JSONObject jsonObject= JSON.parseObject(data);
        String status=jsonObject.getString("status");
        // Integer.parseInt throws NumberFormatException if status is missing or not numeric.
        int s=Integer.parseInt(status);
        if (s==0){
            JSONObject resultJson= jsonObject.getJSONObject("result");
            JSONObject vo=resultJson.getJSONObject("vo");
            String pb_title=vo.getString("pb_title");
            String pb_content=vo.getString("pb_content");
            pbTitleTv.setText(pb_title);
            pbContentTv.setText(pb_content);
            List<Map<String,String>> list=new ArrayList<>();
            // Any exception in the picture block, such as a missing piclist2, is swallowed, so the
            // member section below still renders.
            try {
                String pic=resultJson.getString("piclist2");
                list= ParentBusiness.dataMakeJsonToArray(pic,"list");
                ListPicVideoApapter listPicVideoApapter=new ListPicVideoApapter(list,context, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                    }
                });
                myList.setAdapter(listPicVideoApapter);
            }catch (Exception e){

            }
            list=new ArrayList<>();
            // pmlist is read twice: once as a string for its "list" rows and once as an object for
            // its "count".
            String pmlistString=resultJson.getString("pmlist");
            list=ParentBusiness.dataMakeJsonToArray(pmlistString,"list");
            JSONObject pmlist= resultJson.getJSONObject("pmlist");
            int p_count=Integer.parseInt(pmlist.getString("count"));
            if (p_count>0){
                // The count label uses the server's text, so a count of 5 shows as " (共5人)".
                pCountTv.setText(" (共"+pmlist.getString("count")+"人)");
                PmAdapter adapter=new PmAdapter(list, context, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                        // Each member view's tag is sent in the broadcast under "tag" with the
                        // action "android.intent.action.partybranchtag".
                        String tag=view.getTag().toString();
                        Intent intent=new Intent();
                        intent.putExtra("tag",tag);
                        intent.setAction("android.intent.action.partybranchtag");
                        getActivity().sendBroadcast(intent);
                    }
                });
                gView.setAdapter(adapter);
                gView.setNumColumns(4);
            }else{
                // A count of zero or less shows the zero label and sets no adapter, so the grid
                // stays empty.
                pCountTv.setText("(共0人)");
            }
        }
    }
}

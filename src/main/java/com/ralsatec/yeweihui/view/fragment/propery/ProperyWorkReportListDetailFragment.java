/*
 * Shows one work report: its title, author, avatar, text, date and attached pictures.
 * onActivityCreated reads pr_id and village_id from the arguments, sets up the title bar and back
 * button, shows the loading view and calls getThead. The reply reaches mHandle, getData checks its
 * status and keeps the "result" string in content, and mainLoyout fills the views from it. The
 * error view's retry button runs the same request again.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyWorkReportListDetailFragment extends BaseFragment {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.author_tv)
    TextView authorTv;
    @BindView(R.id.img_btn)
    ImageView imgBtn;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    Unbinder unbinder;
    View view;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding nulls
     * the bound views.
     */
    Unbinder detailUnbinder;
    String village_id="";
    String content="";
    String pr_id="";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //绑定到butterknife
        view = inflater.inflate(R.layout.fragment_propery_work_report_detail_layout, container, false);
        detailUnbinder = ButterKnife.bind(this, view);

        //返回view
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle bundle=this.getArguments();
        // Without arguments both ids stay "" and the request is still sent with them.
        if(bundle!=null){
            pr_id=bundle.getString("pr_id");
            village_id=bundle.getString("village_id");
        }

        this.initData();
        this.eventView();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });

        emptyLayout.showLoading();
        getThead();
    }

    private void initData(){

        // Runs after ButterKnife.bind, assigning backBtn and topTitle again from the same view
        // before the title text is set.
        backBtn=view.findViewById(R.id.backBtn);
        topTitle=view.findViewById(R.id.top_title);
        topTitle.setText("工作汇报");
    }



    private void eventView(){

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager=ProperyWorkReportListDetailFragment.this.getActivity().getSupportFragmentManager();

                // Removes the fragment registered under this tag, which is how the screen closes.
                Fragment fragment=manager.findFragmentByTag("ProperyWorkReportListDetailFragment");

                FragmentTransaction transaction=manager.beginTransaction();

                transaction.remove(fragment);
                transaction.commit();
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detailUnbinder.unbind();
    }

    /**
     * Reads the token on every call, so a retry sends the current stored value; the reply goes to
     * mHandle.
     */
    private void getThead() {
        SharedPreferences sharedPreferences=SharedPreferences.getInstance();
        String token=sharedPreferences.getString("ui_token","");
        String url= AppHttpOpenUrl.getUrl("Properyreport/view");
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("village_id",village_id);
        params.put("pr_id",""+pr_id);
        params.put("token",token);

        params= AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle,url,params);
    }

    /**
     * Drops replies that arrive after onDestroyView, when unbinding has set emptyLayout to null. A
     * non-"0" bundle status only shows a toast, leaving the loading view hidden and the fields
     * empty.
     */
    Handler mHandle=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(emptyLayout==null){
                return;
            }
            emptyLayout.hide();
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            bundle.getString("msg");

            if(!"0".equals(status)){
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }else{
                String data=bundle.getString("data");

                getData(data);
            }
        }
    };

    private void getData(String data){

        if(TextUtils.isEmpty(data)){
            return;
        }

        try {
            JSONObject jsonObject= JSON.parseObject(data);

            // Only a payload status of "0" fills the views; exceptions from parsing here or inside
            // mainLoyout, such as a missing "vo" object, are caught and show the error view.
            if("0".equals(jsonObject.getString("status"))){
                content=jsonObject.getString("result");
                mainLoyout();
            }
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    private void mainLoyout(){
        // Report fields come from the "vo" object in content; pr_time is passed to dateUtils and
        // shown as yyyy-MM-dd.
        JSONObject jsonObject=JSON.parseObject(content);
        JSONObject vo=jsonObject.getJSONObject("vo");
        title.setText(vo.getString("pr_title"));
        authorTv.setText(vo.getString("users_name"));
        contentTv.setText(vo.getString("pr_content"));
        timeTv.setText(dateUtils.getDateToString(vo.getString("pr_time"), "yyyy-MM-dd"));

        // Picasso shows the no_pic image if the avatar fails to load, and any exception from the
        // call is swallowed so the text fields stay filled.
        try{
            Picasso.with(context).load(vo.getString("users_ico")).error(R.mipmap.no_pic).into(imgBtn);
        }catch (Exception e){

        }

        // piclist2 is read as a raw string for ParentBusiness.picFileList, which takes rows from
        // its "list" array keyed by f_id and file_url.
        String headimg=jsonObject.getString("piclist2");
        JSONObject pic=jsonObject.getJSONObject("piclist2");
        ParentBusiness.context=context;
        List<Map<String,String>> list=new ArrayList<Map<String,String>>();

        // The picture list is built only when "count" parses to more than 0; with 0 the list view
        // gets no adapter here. A non-numeric count throws into getData's catch.
        if(Integer.parseInt(jsonObject.getString("count"))>0){
            list=ParentBusiness.picFileList(headimg,"list","f_id","file_url");
            PicAdapter mPicAdapter=new PicAdapter(list, context, new PicAdapter.ViewClick(){
                @Override
                public void itemClick(View view) {

                }
            });
            listView.setAdapter(mPicAdapter);
            mPicAdapter.notifyDataSetChanged() ;
        }
    }
}

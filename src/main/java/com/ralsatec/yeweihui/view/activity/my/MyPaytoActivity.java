/*
 * Lists the villages the user follows, shows the current default village, and lets the user switch
 * the default, send a Payto/pt request for a village, or add another village. onCreate reads the
 * token, builds the loading dialog and calls getThead. The reply lands on mHandle, is stored in
 * content and is rendered by getData. Row taps go through the adapter callback: an image or
 * content tap calls getPtDefaultVillage, and a btnGoPay tap calls getPtVillage unless the tag's
 * second field is "1". A successful default change saves the id, broadcasts and closes the screen.
 * A Payto/pt reply shows its message and reloads page 1.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyPaytoListAdapter2;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.VillageListActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPaytoActivity extends Activity {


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

    Context context;
    @BindView(R.id.current_btn)
    Button currentBtn;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.add_btn)
    Button addBtn;


    /**
     * Only ever set to 1 in this class and sent as the p parameter.
     */
    int page=1;

    String url = "";
    /**
     * Raw JSON of the last accepted list reply; it is written by mHandle and read by getData.
     */
    String content = "";



    //提示
    ZLoadingDialog dialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_payto_layout);
        ButterKnife.bind(this);
        context = this;
        // Read once and used by every request here. With no stored token the value is an empty
        // string.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        //提示
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        // The loading view stays until mHandle hides it on the first reply.
        emptyLayout.showLoading();
        eventView();
        getThead();
        topTitle.setText("我的关注");
    }

    String token;
    @Override
    protected  void onResume(){
        super.onResume();
    }
    /**
     * 事件
     */
    private void eventView(){

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it =new Intent(context,VillageListActivity.class);
                // Request code 130 is the one onActivityResult checks to reload the list.
                startActivityForResult(it,130);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 on any result code, including a cancelled return.
        if(requestCode==130){
            page = 1;
            getThead();
        }

    }

    private void getThead(){
        url = AppHttpOpenUrl.getUrl("payto/index");
        HashMap<String,String> map = new HashMap();

        // Only the page number and token are sent for this list.
        map.put("p", "" + page);
        map.put("token", token);
        HashMap<String,String> queryMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle,url,queryMap);

    }

    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            Bundle bun = msg.getData();
            String status = bun.getString("status");
            String msgg = bun.getString("msg");
            // Hidden before branching, so the loading view goes away on success and on error
            // alike.
            emptyLayout.hide();
            if("0".equals(status)){
                String thedata = bun.getString("data");
                JSONObject jsonObject = JSONObject.parseObject(thedata);
                // Two status levels are checked: the Bundle status for the transport and the JSON
                // status from the server. For example, Bundle "0" with JSON status "-1" only shows
                // resultMsg and leaves the list untouched.
                String state = jsonObject.getString("status");
                String resultMsg = jsonObject.getString("msg");
                if ("0".equals(state)) {
                    try {

                        // Must be stored before getData runs, because getData reads the field
                        // instead of taking an argument.
                        content = thedata;


                        getData();



                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    RxToast.showToast(resultMsg);
                }
            } else{
                emptyLayout.showError(R.drawable.ic_error,msgg);
            }
        }
    };
    MyPaytoListAdapter2 myPaytoListAdapter;
    private void getData(){

        Log.v("关注","data ="+content);
        // The static ParentBusiness context is set before its helpers are called.
        ParentBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        String data = content;
        list = ParentBusiness.dataMakeJsonToList(data);

        // Walks default, then vo, to read the title and id of the current default village.
        String default_ = ParentBusiness.getJsonKeyString(context, data, "default");
        String vo = ParentBusiness.getJsonKeyString(context, default_, "vo");
        String village_title = ParentBusiness.getJsonKeyString(context, vo, "village_title");
        String village_id = ParentBusiness.getJsonKeyString(context, vo, "village_id");

        currentBtn.setText("当前小区："+village_title);

        // The current village id is kept as the button's tag.
        currentBtn.setTag(village_id);


         // A new adapter is built on every reply, with the current village id passed in.
         myPaytoListAdapter = new MyPaytoListAdapter2(context,list,village_id,new ViewBtnClickInterface() {
             @Override
             public void clickResult(View v) {
                 // The row tag must have at least three '|'-separated fields, or indexing throws.
                 // For example, "12|0|1" gives village 12 and a pay status of "0".
                 String[] tagList = v.getTag().toString().split("\\|");
                 String village_id = tagList[0];
                 String payStatus = tagList[1];
                 String currentVillage = tagList[2];
                 switch (v.getId()){
                     case R.id.img_url:
                     case R.id.rl_content:
                         getPtDefaultVillage(village_id);
                         break;
                     case R.id.btnGoPay:
                         // A btnGoPay tap sends nothing when the second tag field is "1".
                         if(!"1".equals(payStatus)){
                             getPtVillage(village_id);
                         }
                         break;

                 }
             }

         });
        listView.setAdapter(myPaytoListAdapter);

        if(list.size()>0){
            myPaytoListAdapter.notifyDataSetChanged();
        }else{

            // An empty list clears the stored default village, broadcasts FINSH_INDEX with index 1
            // and sets AppYeweihuiStatus.doRefresh2.
            SharedPreferences.getInstance().putString("default_village_id", "");//默认
            Intent it2 = new Intent();
            it2.putExtra("index", "1");
            it2.setAction("android.intent.action.FINSH_INDEX");
            sendBroadcast(it2);
            AppYeweihuiStatus.doRefresh2 = true;

        }

    }

    private  void getPtDefaultVillage(String village_id){
        // Without a village id, a toast is shown and no request is made.
        if(TextUtils.isEmpty(village_id)){

            RxToast.showToast("没有选择小区");
            return;
        }

        // The token and village id are sent as path segments rather than query parameters.
        String ptDefaultUrl = AppHttpOpenUrl.getUrl("Payto/ptDefault", "/token/" + token + "/village_id/" + village_id);
        UtilTools.doThead(payDefaultHandle, ptDefaultUrl);
    }

    Handler payDefaultHandle = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            Bundle bun = msg.getData();
            String status = bun.getString("status");
            String msgg = bun.getString("msg");

            if("0".equals(status)){

                String thedata = bun.getString("data");

                paydefaultMsg(thedata);

            } else{

                // On transport failure only a toast is shown; the list is not reloaded.
                RxToast.showToast("数据发送返回失败");
            }
        }
    };
    public void paydefaultMsg(String data){

        final JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        // Any status other than "-1" reads result. If result has an empty village_id, nothing
        // happens.
        if ("-1".equals(status)) {
            RxToast.showToast("设置默认失败");
        } else {
            JSONObject result = jsonObject.getJSONObject("result");
            String village_id = result.getString("village_id");
            if (!TextUtils.isEmpty(village_id)) {

                // The new default is saved first, then the FINSH_INDEX broadcast and the
                // doRefresh2 flag follow, and the screen closes.
                SharedPreferences.getInstance().putString("default_village_id", result.getString("village_id"));
                Intent it = new Intent();
                it.putExtra("index", "1");
                it.setAction("android.intent.action.FINSH_INDEX");
                sendBroadcast(it);
                AppYeweihuiStatus.doRefresh2 = true;
                finish();
            }

        }
    }

    public  void getPtVillage(String village_id){
        if(TextUtils.isEmpty(village_id)){
            Toast.makeText(context,"没有选择小区",Toast.LENGTH_SHORT).show();
            return;
        }
        String ptUrl = AppHttpOpenUrl.getUrl("Payto/pt", "/token/" + token + "/village_id/" + village_id);
        // The dialog is shown before sending; payHandle dismisses it first on both outcomes.
        dialog.show();
        UtilTools.doThead(payHandle, ptUrl);
    }


    Handler payHandle = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bun = msg.getData();
            String status = bun.getString("status");
            String msgg = bun.getString("msg");

            if("0".equals(status)){

                String thedata = bun.getString("data");

                defaultMsg(thedata);

            } else{

                // After a transport failure the list is not reloaded and the dialog is already
                // dismissed.
                Toast.makeText(context,"数据发送返回失败",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Status "-1" and unknown statuses show msg. Status "0" shows msg only when result has a
     * non-empty village_id.
     */
    public void defaultMsg(String data){

        final JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        String msg = jsonObject.getString("msg");
        if("-1".equals(status)){
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
        } else  if("0".equals(status)){
            JSONObject result = jsonObject.getJSONObject("result");
            String village_id = result.getString("village_id");
            if(!TextUtils.isEmpty(village_id)){
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
        }

        // Every parsed Payto/pt reply reloads page 1 with the loading view, whatever its status.
        page=1;
        emptyLayout.showLoading();
        getThead();
    }


}

/*
 * Shows the wallet balance screen. onCreate binds the views, wires the title-bar and action
 * buttons, reads the saved token and sends one "Users/view" request through UtilTools.doThead. The
 * reply comes back as a Message on mHandleBase, which passes its data string to baseData; baseData
 * parses the JSON and writes the "sum" value into moneyTv. doSumit ties onCreate, onResume and the
 * handler together: it is raised before the first request and lowered when any reply arrives. As a
 * result the balance is fetched once at start and again each time the user returns here, for
 * example from the withdraw or recharge screen.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.HashMap;

public class MySmallChangeActivity extends Activity {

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
    @BindView(R.id.money_ico)
    Button moneyIco;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.top_rechrage_btn)
    Button topRechrageBtn;
    @BindView(R.id.with_draw_btn)
    Button withDrawBtn;

    Context context;
    String url="";     //通用的请求接口地址
    String token;  //令牌
    boolean doSumit=false;   //提交锁，防止不小心连续点造成重复提交
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_small_change_layout);
        // ButterKnife.bind has to run before eventView, because every bound field is null until
        // the binding fills it.
        ButterKnife.bind(this);
        context=this;
        eventView();

        // The token is read only once, here; if none is stored, an empty string is sent on every
        // later refresh.
        token= SharedPreferences.getInstance().getString("ui_token","");
        // Raised before the request so that the onResume which follows onCreate does not send a
        // duplicate fetch.
        doSumit=true;
        getBaseThread();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches only after the previous reply has been handled, so resuming while a request is
        // pending does not add a second one.
        if(!doSumit)
            getBaseThread();
    }
    /**
     * 页面内控件的事件添加
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These static MainActivity fields are set only on this button; leaving by any
                // other route, such as the system back key, leaves them unchanged.
                MainActivity.MAIN_INDEX=4;
                MainActivity.MAIN_STATUS=1;
                finish();
            }
        });
        topTitle.setText("零钱包");
        topAdd.setBackground(null);
        topAdd.setText("零钱明细");
        withDrawBtn.setOnClickListener(new View.OnClickListener() {  //提现
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,MySmallWithDrawActivity.class);
                startActivity(intent);
            }
        });
        topRechrageBtn.setOnClickListener(new View.OnClickListener() { //充值
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,MySmallTopRechargeActivity.class);
                startActivity(intent);
            }
        });
        topAdd.setOnClickListener(new View.OnClickListener() {  //零钱明细
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,MySmallDetailActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * 通过线程执行子类的方法，doThread里面的前两个参数是必须的，后面的参数是可选的，一般用于请求的内容有需要传值的时候使用
     * 1、是写在调用的类里面的handler，只要使用了doThread就必须要传handler，不使用是无法达到异步请求服务的
     * 2、目标请求接口路径
     */
    private void getBaseThread(){
        url= AppHttpOpenUrl.getUrl("Users/view");   //配置一个需要请求的接口地址
        HashMap<String ,String> map=new HashMap<>();  //实例化一个map
        map.put("token",token);  //令牌


        HashMap<String,String> datas=AppHttpOpenUrl.setHashMap(map);  //保存全局相关的基础值的同时保存需要传值过去的参数
        // The result is not returned here; it arrives later as a Message on mHandleBase, whose
        // Bundle carries "status", "msg" and "data".
        UtilTools.doThead(mHandleBase,url,datas);
    }
    /**
     * The Handler is created without a Looper argument while the activity is built on the main
     * thread, so handleMessage runs on that thread and can update views directly.
     */
    Handler mHandleBase =new Handler(){    //获取用户信息的线程处理
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=new Bundle();
            bundle=msg.getData();
            String status=bundle.getString("status");  //请求网路的返回值
            String msgError=bundle.getString("msg");//自定义的处理销息
            // Only "0" counts as success; any other or missing status shows a toast and keeps the
            // old balance on screen.
            if("0".equals(status)){
                String datas=bundle.getString("data");
                baseData(datas);
            }else{
                //除了status等于0的时候，其他情况需要跟随后台或者自己调整
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            // Lowered on both outcomes, so a failed fetch is tried again on the next onResume.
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

            // A non-"0" status inside the JSON is dropped with no toast, unlike a non-"0" status
            // at the outer level.
            if("0".equals(status)){

                JSONObject obj=jb.getJSONObject("vo");
                JSONObject objs= obj.getJSONObject("userslevel");
                // For example, "sum":"12.50" is shown as ￥:12.50. If the "vo" object is missing,
                // obj is null, this call throws, and the catch shows the parse-error toast
                // instead.
                moneyTv.setText("￥:"+obj.getString("sum"));
            }
        }catch (Exception e){    //发生其他异常错误的时候
            Toast.makeText(context,"解析错误无法发布",Toast.LENGTH_SHORT).show();
        }
    }

}

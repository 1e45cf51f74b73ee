/*
 * Shows one village's notices in a list and lets the user add a notice through another screen or
 * delete one after a confirm dialog. init reads the village and class extras, wires the buttons
 * and the pull-to-refresh layout, then calls getThread to post the list request. The reply arrives
 * on mHandleChapterView, which stores the "result" object in noticeContent; getChapterDataUpdate
 * then feeds its "list" array to the adapter. Deletion runs the same way through
 * deleteGonggaoThread, handleGonggaoDelete and gonggaoDelete. The fields p, ps_id and
 * noticeContent are shared across these steps, so every reload clears the adapter and sets p to 1
 * before fetching.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaGonggaoListRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageSueActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.GrouparticlesArticles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YeweihuiOaManageGonggaoActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.chapter_recycler_view)
    RecyclerView chapterRecyclerView;
    @BindView(R.id.chapter_bga_refresh)
    BGARefreshLayout chapterBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

 

    private Context context;
        /**
         * Page number sent as "p" with each list request. It starts at 1, and the pull-down and
         * add-result paths set it back to 1.
         */
        int p = 1;
    OaGonggaoListRecyclerAdapter oaGonggaoListRecyclerAdapter;
//刷新组件
    DefineBAGRefreshWithLoadView  mDefineBAGRefreshWithLoadView;
    String village_id = "";
    String village_title = "";
    String url = "";
    String ps_class = "";
    String level = "";
    /**
     * token is read in onCreate and sent with every request. noticeContent holds the "result" JSON
     * text of the last list reply, waiting for getChapterDataUpdate to parse it.
     */
    String token, noticeContent = "";
    /**
     * Id of the notice last tapped, taken from the tapped view's tag. gonggaoDelete reads it again
     * when the delete reply arrives to decide which row to remove locally.
     */
    String  ps_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_gonggao_layout);
        ButterKnife.bind(this);
        context = this;
        // The token must be loaded before init, because init ends by calling getThread, which
        // sends it.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        init();

    }

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            ps_class = intent.getStringExtra("ps_class");
            level = intent.getStringExtra("level");
        } else {
            backBtn.callOnClick();
        }

      topAdd.setImageResource(R.mipmap.add_btn_white);
      topAdd.setVisibility(View.VISIBLE);
    
        // Both setups must run before getThread: initRefresh creates the adapter that the list
        // reply path uses.
        eventView();
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThread();
            }
        });
        // The loading view stays until the first reply, since mHandleChapterView hides it on
        // success and on error alike.
        emptyLayout.showLoading();
        getThread();
        topTitle.setText("公告管理");
    }

    private void  eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
               
            }
        });
        
topAdd.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // ps_class "4" opens the group-article editor; any other value, null included, opens
        // VillageSueActivity. Both use request code 102, so onActivityResult reloads the list
        // afterwards.
        if("4".equals(ps_class)) {
          Intent intent = new Intent(context, GrouparticlesArticles.class) ;
            intent.putExtra("village_id",village_id) ;
            intent.putExtra("village_title",village_title) ;
            startActivityForResult(intent,102);
        }else{
          Intent intent = new Intent(context, VillageSueActivity.class) ;
            intent.putExtra("village_id",village_id) ;
            intent.putExtra("village_title",village_title) ;
            startActivityForResult(intent,102);
        }

    }
});
      
    }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The list reloads for any result code under 102, a cancelled add included.
    if(requestCode == 102) {
      // reload the list from the first page after adding a notice
      oaGonggaoListRecyclerAdapter.clear();
      p =1 ;
      getThread() ;
    }
  }

  /**
   * ParentBusiness.context must be set before dataMakeJsonToArray runs. A non-empty "list"
   * replaces the adapter data and sets the adapter again; an empty one shows the empty state and
   * leaves the adapter as it was.
   */
  private void getChapterDataUpdate() {
        ParentBusiness.context = context;
        List JsonResult = new ArrayList();
        JSONObject resultJson = JSON.parseObject(noticeContent);
        JsonResult = ParentBusiness.dataMakeJsonToArray(noticeContent,"list");
        if(JsonResult.size()>0){
          oaGonggaoListRecyclerAdapter.setData(JsonResult);
          chapterRecyclerView.setAdapter(oaGonggaoListRecyclerAdapter);
        }else{
          emptyLayout.showEmpty();
        }
      
      
    }

    private void initRefresh() {
      mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,false,true) ;
        chapterBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        chapterRecyclerView.setHasFixedSize(true);
        chapterRecyclerView.setNestedScrollingEnabled(false);
        // The tag of each clicked view carries the notice id. A manager value of "-1" blocks both
        // delete and open with a no-permission toast.
        oaGonggaoListRecyclerAdapter = new OaGonggaoListRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
              ps_id = v.getTag().toString() ;
              if("-1".equals(AppContext.getInstance().getManager())){
                Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                return ;
              }

                // tv_del asks for confirmation and then deletes the notice; ll opens its detail
                // screen with the village and notice ids.
                switch (v.getId()) {
                    case R.id.tv_del:
                      DialogUtils.showMyDialog(context, "提示", "确定删除此公告？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                          deleteGonggaoThread(village_id,ps_id);
                        }
  
                        @Override
                        public void onCancleClick() {
                        }
                      });
                        break;
                    case R.id.ll:
                    {
                       Intent intent = new Intent(context, ProperySueViewActivity.class) ;
                       intent.putExtra("village_id",village_id);
                        intent.putExtra("ps_id",ps_id);
                        startActivity(intent);
                    }
                        break;

                }
            }
        }, context, "1");

        chapterBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
              // Pull-down clears the rows and asks again for page 1. endRefreshing runs at once
              // rather than on the reply, because getThread only posts the request.
              oaGonggaoListRecyclerAdapter.clear();
              p = 1 ;
                getThread();
                chapterBgaRefresh.endRefreshing();
            }
  
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns down load-more, so this screen never asks for any page but
                // the one in p.
                return false;
            }
        });

    }

    //handler钩子
    Handler mHandleChapterView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The overlay is hidden before the status check. Any status other than "0" shows the
            // server's msg as a toast.
            emptyLayout.hide();
            Bundle date = msg.getData();
            String status = date.getString("status");
            String msg1 = date.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msg1);
            } else {
                String data = date.getString("data");
                chapterDataManage(data);
            }
        }
    };

    /**
     * A status other than "0" here gets a generic toast. Otherwise data is a JSON text with its
     * own status, which gonggaoDelete checks in turn.
     */
    private Handler handleGonggaoDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle date = msg.getData();
            String status = date.getString("status");
            String msg1 = date.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = date.getString("data");
                //数据处理入口
                gonggaoDelete(data);
            }
        }
    };

    /**
     * Sends village, page, class and token. UtilTools.doThead posts the reply to
     * mHandleChapterView, which reads status, msg and data from the message bundle.
     */
    private void getThread() {
        //信息刷新入口
        url = AppHttpOpenUrl.getUrl("Yeweihui/getYwehuiPs");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("p", p + "");
        hashMap.put("ps_class", ps_class);
        hashMap.put("token", token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(hashMap);
        //线程处理内容
        UtilTools.doThead(mHandleChapterView, url, params);
    }

    private void chapterDataManage(String data) {
        // Empty data leaves the list unchanged with the loading view already hidden. A parse
        // failure is only printed.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject dataObj = JSON.parseObject(data);
            noticeContent = dataObj.getString("result");
            getChapterDataUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteGonggaoThread(String village_id,String ps_id) {
        String url = AppHttpOpenUrl.getUrl("Yeweihui/YeweihuiDel");
        HashMap<String, String> hashMap=new HashMap<>();
        hashMap.put("village_id",village_id);
        // The class sent for deletion comes from level, not from the screen's ps_class: level "1"
        // sends "4", and any other value sends "1".
        if("1".equals(level)) {
            hashMap.put("ps_class","4");
        }else {
            hashMap.put("ps_class", "1");
        }
        hashMap.put("ps_id",ps_id);
        hashMap.put("token",token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(hashMap);
        //线程处理内容
        UtilTools.doThead(handleGonggaoDelete, url, params);



    }

    /**
     * On status "0" the row matching ps_id is removed from the adapter without a new fetch, and
     * the server msg is shown. Any other status does nothing.
     */
    private void gonggaoDelete(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            oaGonggaoListRecyclerAdapter.refreshDataDelete(ps_id);
            Toast.makeText(context,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
        }
    }






}

/*
 * Shows the signed-in user's lawyers in a pull-to-refresh list and lets them add, invite,
 * re-submit, open or delete one. onCreate reads the token, village and lawyer ids from preferences
 * and the intent, then calls initView before the first getThead, because the response handlers
 * write into the adapter that initView creates. getThead requests the list and hands the reply to
 * mHandle, which goes on to getData and mainLayout. A delete goes from the row's click through
 * getDeleteThead and mHandleDelete to getDeleteData, which clears the adapter and calls getThead
 * again. A return from the add screen also clears and reloads.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.ralsatec.yeweihui.adapter.Justice.LawyerManageAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.toprightmenu.MenuItem;
import com.ralsatec.yeweihui.toprightmenu.TopRightMenu;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerManageActivity extends BaseActivity {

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

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Set to this activity in onCreate; the listeners, dialogs and the ParentBusiness helpers all
     * take it as their context.
     */
    Context context;
    TopRightMenu mTopRightMenu;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    LawyerManageAdapter lawyerManageAdapter;
    /**
     * Read once in onCreate and put into the path of both the list request and the delete request.
     */
    String token;
    int p = 0;

    /**
     * Shared by getThead and getDeleteThead: each one overwrites it with its own full request
     * address before sending.
     */
    String url = "";
    String village_id = "";
    /**
     * Holds the "result" part of the last successful reply. mainLayout reads its "count" and
     * "list" keys from here.
     */
    String result="";
    String gov_id="";
    /**
     * Comes from the launching intent. It is only passed on to the invite screen and is not used
     * in any request here.
     */
    String lawyer_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_disscus_ayout);
        ButterKnife.bind(this);
        context = this;
        // A missing network only shows a toast. Setup and the first request still run.
        boolean isNetwork = UtilTools.isNetworkAvailable(LawyerManageActivity.this);
        if (!isNetwork) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        topTitle.setText("律师管理");
        iv_add.setVisibility(View.VISIBLE);
        token = SharedPreferences.getInstance().getString("ui_token", "");

        // Binds the listeners before lawyer_id is read. This works because the menu reads
        // lawyer_id when it is clicked, not when the listener is bound.
        eventView();

        // Any exception here is swallowed, which leaves village_id and gov_id at their empty
        // defaults. With an empty village_id, getThead leaves the village segment out of the
        // request.
        try {
            Intent intent=getIntent();
            lawyer_id=intent.getStringExtra("lawyer_id");
            village_id=SharedPreferences.getInstance().getString("default_village_id", "");
            gov_id=SharedPreferences.getInstance().getString("gov_id", "");
        }catch (Exception e){

        }

        // Created once and reused. Each tap on iv_add sets its items and listener again before
        // showing it.
        mTopRightMenu = new TopRightMenu(this);

        // Must come before getThead. Otherwise mHandle's reply would reach a null
        // lawyerManageAdapter in mainLayout.
        initView();
        p = 1;
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MenuItem> menuItems = new ArrayList<>();
                menuItems.add(new MenuItem(R.mipmap.lawyer_yq,"邀请律师"));
                menuItems.add(new MenuItem(R.mipmap.lawyer_tj,"添加律师"));
                // The menu items are rebuilt on every tap. Position 0 is the first item added
                // above and position 1 the second; onMenuItemClick relies on that order.
                mTopRightMenu.setHeight(DensityUtils.dp2px(context, 100)).setWidth(0).showIcon(true).dimBackground(false).needAnimationStyle(true).setAnimationStyle(R.style.TRM_ANIM_STYLE).addMenuList(menuItems).setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        if (position == 0) {
                            Intent intent = new Intent(context, LawyerInviteActivity.class);
                            intent.putExtra("lawyer_id",lawyer_id);
                            startActivity(intent);
                        }
                        if (position == 1) {
                            // Request code 103 is the code that onActivityResult checks to refresh
                            // the list when this screen closes.
                            Intent intent = new Intent(context, JusticeRuzhuActivity1.class);
                            intent.putExtra("title","添加律师");
                            startActivityForResult(intent,103);
                        }
                    }
                });
                mTopRightMenu.showAsDropDown(rightBar, -100, -30);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked. The list is cleared and fetched again even if the add
        // screen was cancelled or returned no data.
        if(requestCode==103){
            lawyerManageAdapter.clear();
            getThead();
        }
    }

    public void initView() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A pull-down clears the rows and starts a new request. endRefreshing runs right away,
        // without waiting for the reply, so the new rows show up later through mHandle.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                lawyerManageAdapter.clear();
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return true;

            }
        });
        // One callback serves every clickable view in a row. The row's view id picks the action,
        // and the view's tag supplies the lawyer id and the two picture fields.
        lawyerManageAdapter=new LawyerManageAdapter(context, new LawyerManageAdapter.InterfaceClick() {
            @Override
            public void itemClick(View v) {
                String id="";
                String id_card_pic_ok="";
                String license_pic_ok="";
                // Each tag must hold "id|id_card_pic_ok|license_pic_ok" and must not be null. The
                // pipe is escaped because split takes a regex. The limit -1 keeps trailing empty
                // strings, so "5|a|" yields three elements.
                if(!TextUtils.isEmpty(v.getTag().toString())){
                    String[] tag= v.getTag().toString().split("\\|", -1);
                    id=tag[0];
                    id_card_pic_ok=tag[1];
                    license_pic_ok=tag[2];
                }

               switch (v.getId()){
                   case R.id.tv_resave:
                       // The re-submit screen opens only when at least one picture field is
                       // non-empty. For the tag "5||", tv_resave does nothing.
                       if(!TextUtils.isEmpty(id_card_pic_ok)||!TextUtils.isEmpty(license_pic_ok)){
                           Intent intent = new Intent(context, JusticeRuzhuAgainActivity.class);
                           intent.putExtra("id_card_pic_ok",id_card_pic_ok);
                           intent.putExtra("license_pic_ok",license_pic_ok);
                           intent.putExtra("lawyer_id",id);
                           startActivity(intent);
                       }
                       break;
                   case R.id.tv_delete:
                       if(!TextUtils.isEmpty(id)){
                           // The id is copied into a final local because the dialog's anonymous
                           // callback can only capture effectively final variables, and id is
                           // reassigned above.
                           String finalId = id;
                           DialogUtils.showMyDialog(context, "提示", "确定删除此律师？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                               @Override
                               public void onSureClick() {
                                   getDeleteThead(finalId);
                               }

                               @Override
                               public void onCancleClick() {
                               }
                           });
                       }
                       break;
                   case R.id.ll_item:
                       // Opens the detail screen even when the tag was empty, so id can be "".
                       Intent intent = new Intent(context, LawyerDetailActivity.class);
                       intent.putExtra("id",id);
                       startActivity(intent);
                       break;
               }
            }
        });

        mRecyclerView.setAdapter(lawyerManageAdapter);
    }

    /**
     * 删除律师
     * @param id
     */
    private void getDeleteThead(String id) {
        String url_token = "/token/" + token;
        String url_id = "/lawyer_id/" + id;
        url = "lawyer/delMyLawyer";
        url = AppHttpOpenUrl.getUrl(url, url_token + url_id);
        UtilTools.doThead(mHandleDelete, url);
    }
    /**
     * A bundle status other than "0" shows the bundle's msg in emptyLayout as an error. Only
     * status "0" goes on to parse the reply body.
     */
    Handler mHandleDelete = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String errorMsg = bundle.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error,errorMsg);
                return;
            }
            String data = bundle.getString("data");
            Log.v("法律", "data==" + data);
            getDeleteData(data);
        }
    };
    /**
     * Checks the status inside the body as well. Only "0" clears the adapter and fetches the list
     * again, so the deleted row is gone. Any other status shows the body's msg as a toast. Parse
     * errors are ignored, and the list stays as it was.
     */
    private void getDeleteData(final String data) {
        try {
            JSONObject jsonData = JSON.parseObject(data);
            String msg= jsonData.getString("msg");
            if ("0".equals(jsonData.getString("status"))) {
                result=jsonData.getString("result");
                lawyerManageAdapter.clear();
                getThead();
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
        }
    }


    /**
     * With token "abc" and village_id "7", the suffix is "/token/abc/village_id/7". With an empty
     * village_id it is just "/token/abc".
     */
    private void getThead() {
        String url_token = "/token/" + token;
        String url_village_id="";
        if(!TextUtils.isEmpty(village_id)){
            url_village_id = "/village_id/" + village_id;
        }
        url = "lawyer/mine";
        url = AppHttpOpenUrl.getUrl(url, url_token + url_village_id);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Works like mHandleDelete: a bundle status other than "0" shows the error in emptyLayout.
     * Otherwise the data string goes to getData.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String errorMsg = bundle.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error,errorMsg);
                return;
            }
            String data = bundle.getString("data");
            Log.v("法律", "data==" + data);
            getData(data);
        }
    };

    /**
     * An empty or null body shows the empty state. A body status of "0" stores "result" and builds
     * the list. Any other status shows a toast. Since mainLayout runs inside this try, its
     * failures, such as a non-numeric "count", also end up in the catch and show the parse-error
     * message.
     */
    private void getData(final String data) {
        if(TextUtils.isEmpty(data)){
            //没有数据
            emptyLayout.showEmpty();
            return;
        }
        try {
            JSONObject jsonData = JSON.parseObject(data);
            String msg= jsonData.getString("msg");
            if ("0".equals(jsonData.getString("status"))) {
                result=jsonData.getString("result");
                mainLayout();
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
            // The inner try stops a failure while showing the error from escaping the handler.
            try {
                emptyLayout.showError(R.drawable.ic_error,"数据解析错误!");
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Whether the list is empty depends on the numeric "count" field, not on the size of "list". A
     * count of 0 shows the empty state even if "list" has entries.
     */
    private void mainLayout() {
        if (emptyLayout.isShown()) {
            emptyLayout.hide();
        }
        // ParentBusiness keeps its context in a static field, so it is set here before its helpers
        // are called.
        ParentBusiness.context = context;
        List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
        String countNum = ParentBusiness.getJsonKeyString(context, result, "count");
        // A missing or non-numeric count throws here. getData's catch turns that into the
        // parse-error message.
        int countInt = Integer.parseInt(countNum);
        List<Map<String, String>> listJson = ParentBusiness.dataMakeJsonToArray(result, "list");
        if (countInt == 0) {
            emptyLayout.showEmpty();
        } else {
            lawyerManageAdapter.setData(listJson);
            // Re-attaching the same adapter makes the RecyclerView rebind all rows from the new
            // data.
            mRecyclerView.setAdapter(lawyerManageAdapter);
        }
    }
}

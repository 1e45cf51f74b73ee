/*
 * Shows a paged, searchable list of a village's audited members and lets the user view a member's
 * proof picture or remove a member. Each list request goes through getThead, which builds a path
 * URL from the token, village_id, optional phone keyword and page p and hands it to
 * UtilTools.doThead. The reply comes back on mHandle, then getData(String) reads count and
 * pagecount and getData() fills the adapter. Fields p, pagecount, keyTel, vm_id and certPic are
 * shared between the click handlers, the refresh delegate and these handlers.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.MemberAuditedRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberAuditedActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate and handed to ParentBusiness, dialogs, toasts and the
     * adapter.
     */
    private Context context;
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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.textEditAudited)
    EditText textEditAudited;
    @BindView(R.id.search_btn_audited)
    Button searchBtnAudited;

    /**
     * village_id comes from the launching intent and gates every list request; member holds the
     * last raw list reply so getData() can re-parse it; vm_id is the tag of the last clicked row
     * view and is what a delete sends.
     */
    String village_id = "0", member = "", vm_id = "0";
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * p is the 1-based page last requested and pagecount the total from the latest reply;
     * load-more compares the two.
     */
    int p, pagecount;
    MemberAuditedRecyclerAdapter memberRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * token is read once in onCreate and sent with every request; certPic is the picture opened
     * once the level check passes; keyTel is the phone filter captured on search and kept for
     * later pages.
     */
    String token,certPic="",keyTel="";
    /**
     * Shown before search and delete requests; mHandle and handlerDeleteMember dismiss it.
     */
    ZLoadingDialog loadDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_member_audited_layout);
        ButterKnife.bind(this);
        context = MemberAuditedActivity.this;
        token = SharedPreferences.getInstance().getString("ui_token", "");
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and getThead then shows the
            // empty state instead of requesting.
            village_id = intent.getStringExtra("village_id");
        } else {
            backBtn.callOnClick();
        }
        // eventView and initRefresh run before the first getThead so the adapter and the load-more
        // delegate exist when the reply is handled.
        eventView();
        initRefresh();
        p = 1;
        // Retry from the error state re-requests the current page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        getThead();

        topTitle.setText("业主加入列表");
        loadDialog = new ZLoadingDialog(context);
        loadDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }

    private void mainLayout() {
        getData();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager mFragmentManager = getSupportFragmentManager();
                Fragment mFragment = mFragmentManager.findFragmentByTag("MemberAuditedFragment");
                // This screen adds no fragment under that tag, so back then closes the screen.
                if (mFragment == null) {
                    finish();
                    return;
                }
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.remove(mFragment);
                mFragmentTransaction.commit();
            }
        });
        searchBtnAudited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Search restarts at page 1 with the new keyword and clears the adapter before
                // requesting.
                keyTel=textEditAudited.getText().toString();
                p = 1;
                loadDialog.show();
                memberRecyclerAdapter.clear();
                getThead();
            }
        });
    }
    /**
     * Reached only through mainLayout after getData(String) has checked member; exceptions here,
     * such as a non-numeric count, are caught and dropped by getData(String)'s try block.
     */
    private void getData() {
        ParentBusiness.context = context;
        List<String> list = new ArrayList();
        list.add("result");
        try {
            // On a parse failure dataList keeps its previous rows.
            dataList = ParentBusiness.dataMakeJsonToList(member);
        } catch (Exception e) {

        }
        String strC = ParentBusiness.getJsonKeyString(context, member, "count");
        // Replaces the title set in init; a count of "23" gives 已经审核业主(23).
        topTitle.setText("已经审核业主(" + strC + ")");
        if (Integer.parseInt(strC) > 0) {
            final List finalDataList = dataList;
            // Called from mHandle on the main thread, so runOnUiThread runs this block at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    memberRecyclerAdapter.setData(finalDataList);
                    mRecyclerView.setAdapter(memberRecyclerAdapter);
                    emptyLayout.hide();
                }
            });

        } else {
            emptyLayout.showEmpty();
        }
        // Closes the footer opened by a load-more pull once the page has been applied.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }

    }

    private void initRefresh() {


        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down does not reload; it closes the header at once and only changes its
                // hint on the first page.
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // 还有下一页时加载下一页，否则返回 false
                if (p < pagecount) {
                    // With pagecount 3 and p 2, p becomes 3 and page 3 is fetched; if that request
                    // fails, mHandle steps p back to 2. Returning true keeps the footer loading
                    // until getData() or mHandle ends it.
                    p = p + 1;
                    getThead();
                    return true;
                } else {
                    // At p 3 of 3 this returns false, so no loading state starts.
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });


        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        memberRecyclerAdapter = new MemberAuditedRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Every adapter click records its tag in vm_id first; the delete branch later
                // sends this value, so it is the tag of the delete button pressed in this click.
                vm_id = view.getTag().toString();
                if (view.getId() == R.id.view_pic) {
                    //查看证明图片前先检查权限
                    String result=view.getTag().toString();
                    if(TextUtils.isEmpty(result)){
                        DialogUtils.showMyDialog(context, "提示", "没有上传证明!", "确定", "", null);
                    }else{
                        // Stored before the asynchronous check so checkData can open it when the
                        // reply arrives.
                        certPic=result;
                        getCheckThread();
                    }
                } else if (view.getId() == R.id.img_btn) {
                    String pic = view.getTag().toString();
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putExtra("pic", pic);
                    startActivity(intent);
                }else if (view.getId() == R.id.delete_btn) {
                    DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            // Runs only on confirm; cancel leaves everything unchanged.
                            getDeleteMemberThread();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });
                }
            }
        });

    }

    /**
     * Receives list replies on the main thread. Any status other than "0" is a failure: if it came
     * from a load-more pull, the footer is closed and p is decremented to undo the increment, then
     * the error view shows msg. The dialog is dismissed after every reply.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String activity_status = bundle.getString("status");
            String success_msg = bundle.getString("msg");
            if (!"0".equals(activity_status)) {
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                    p--;
                }
                emptyLayout.showError(R.drawable.ic_error, success_msg);
            } else {
                String strJsonData = bundle.getString("data");
                getData(strJsonData);
            }
            loadDialog.dismiss();
        }
    };
    /**
     * Only a status of "0" leads anywhere; any other reply to the level check is dropped without a
     * message.
     */
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String activity_status = bundle.getString("status");
            String success_msg = bundle.getString("msg");
            if ("0".equals(activity_status)) {
                String strJsonData = bundle.getString("data");
                checkData(strJsonData);
            }
        }
    };
    /**
     * Dismisses the dialog shown by getDeleteMemberThread before looking at the outcome; a failed
     * status is shown as a toast, and success passes the body to deleteData.
     */
    Handler handlerDeleteMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadDialog.dismiss();
            Bundle bundle = msg.getData();
            String activity_status = bundle.getString("status");
            String success_msg = bundle.getString("msg");
            if (!"0".equals(activity_status)) {
                Toast.makeText(context, success_msg, Toast.LENGTH_SHORT).show();
            } else {
                String strJsonData = bundle.getString("data");
                deleteData(strJsonData);
            }
        }
    };

    /**
     * Builds the path in a fixed order: village_id "12", keyTel "555" and p 2 give
     * "/token/<token>/village_id/12/vm_tel/555/p/2/vm_ok/1"; with an empty keyTel the vm_tel
     * segment is left out.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String path = "/village_id/" + village_id;
            if(!TextUtils.isEmpty(keyTel)){
                path += "/vm_tel/"+keyTel;
            }
            path += "/p/"+p;
            path += "/vm_ok/1";
            String url = AppHttpOpenUrl.getUrl("Villagemember/memberList", "/token/" + token + path);
            UtilTools.doThead(mHandle, url);
        } else {
            // A null or empty village_id sends nothing and shows the empty state.
            emptyLayout.showEmpty();
        }
    }

    /**
     * An empty body or a count below 1 shows the empty view, and a missing or non-numeric count or
     * pagecount is swallowed, leaving the list and pagecount as they were.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            emptyLayout.showEmpty();
            return;
        }
        emptyLayout.hide();
        try {
            // Saved before parsing because getData() reads this field rather than taking a
            // parameter.
            member = data;
            JSONObject jsonObject = JSON.parseObject(data);
            int count = Integer.parseInt(jsonObject.getString("count"));
            if (count < 1) {
                emptyLayout.showEmpty();
                return;
            }
            // Updated on each good page so load-more sees the latest total.
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
            mainLayout();
        } catch (Exception e) {

        }
    }
    /**
     * Asks Querylevel/index for the user's level in this village before a proof picture is shown;
     * does nothing when village_id is empty.
     */
    public void  getCheckThread(){
        if (!TextUtils.isEmpty(village_id)) {
            String path = "/village_id/" + village_id ;
            String url = AppHttpOpenUrl.getUrl("Querylevel/index","/token/"+token+path);
            UtilTools.doThead(mHandleCheck, url);
        }
    }
    /**
     * Opens certPic only when result.yememberlevel is the string "5"; any other value shows a
     * no-permission toast. A missing result object throws and is swallowed with no message, and
     * the local p leaves the page counter untouched.
     */
    public void checkData(String data){
        if(TextUtils.isEmpty(data)){
            Toast.makeText(context,"参数不正确",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject=JSON.parseObject(data);
            JSONObject result=jsonObject.getJSONObject("result");
            String ye=result.getString("ye");
            String yememberlevel=result.getString("yememberlevel");
            String p=result.getString("p");
            String plevel=result.getString("plevel");
            if("5".equals(yememberlevel)){
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("pic", certPic);
                startActivity(intent);
            }else{
                Toast.makeText(context,"没有权限查看",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){

        }
    }

    /**
     * Sends vm_ok "2" for vm_id as a form map rather than a path URL; the map passes through
     * AppHttpOpenUrl.setHashMap first, and the reply goes to handlerDeleteMember.
     */
    private void getDeleteMemberThread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/auditMember");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("vm_id", vm_id);
        hashMap.put("vm_ok", "2");
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.setDoLoop(true);
        loadDialog.show();
        UtilTools.doThead(handlerDeleteMember, url, hashMap);


    }

    /**
     * The body carries its own status: only "0" removes the row matching vm_id from the adapter,
     * while its msg is toasted either way.
     */
    private void deleteData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String result = jsonObject.getString("status");
            if ("0".equals(result)) {
                memberRecyclerAdapter.deleteRefreshData(vm_id);
            }
            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    /**
     * Only defers to the superclass; the list is not reloaded on return from ImageActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}

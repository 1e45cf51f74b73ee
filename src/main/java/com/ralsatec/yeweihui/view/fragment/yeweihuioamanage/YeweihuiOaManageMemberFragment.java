/*
 * A fragment that lists a village's pending owner records page by page and lets a manager approve
 * or reject each one. Loading starts in onActivityCreated and can be re-run from search, the error
 * button or load-more. Each load is a request built by getThead; mHandle receives the reply and
 * passes it through getData and getMemberRefresh into the adapter. Row buttons record the row's
 * tag in vm_id. Approve and reject then post the same endpoint with different vm_ok values, and a
 * shared doSumit flag allows only one such request at a time. A successful reply removes that row
 * from the adapter.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaManageMemberFragment extends BaseFragment {
    Unbinder unbinder;
    View view;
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
    @BindView(R.id.member_recycler_view)
    RecyclerView memberRecyclerView;
    @BindView(R.id.member_bga_refresh)
    BGARefreshLayout memberBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.textEdit)
    EditText textEdit;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.view_btn)
    Button viewBtn;

    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;

    /**
     * Current page number, starting at 1. Load-more increments it and search resets it; getThead
     * sends it as the "p" segment.
     */
    int p;
    /**
     * Total page count parsed from the last list reply; load-more stops once p reaches it.
     */
    int pagecount;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    OaMemberRecyclerAdapter oaMemberRecyclerAdapter;
    ZLoadingDialog dialog;

    /**
     * Set from the fragment arguments; when it is empty, getThead shows the empty state and sends
     * no request.
     */
    String village_id = "";
    String village_title = "";
    /**
     * Raw JSON of the last list reply; getMemberRefresh reads "count", "list" and "pagecount" from
     * it.
     */
    String memberData = "";

    /**
     * Tag of the row whose button was last clicked. The audit and delete requests send it, and
     * their success handlers remove the matching row from the adapter.
     */
    String vm_id="0";

    /**
     * True while an audit or delete request is pending; a second submit in that time only shows a
     * wait toast.
     */
    boolean doSumit=false;
    List<Map<String, String>> dataList = new ArrayList<>();

    /**
     * Search filter. When non-empty, getThead appends it as the "vm_tel" segment; it stays in
     * effect for later page loads until search is tapped with empty text.
     */
    String keyWord = "";

    String token;

    String ishome="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_member_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = getArguments();
        // Without arguments, the back button's handler removes this fragment, but the rest of this
        // method still runs with empty village values.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            ishome=bundle.getString("ishome");
        } else {
            backBtn.callOnClick();
        }

        p = 1;
        dialog = new ZLoadingDialog(context);
        // This loading dialog is built once and reused; only the audit and delete requests show
        // and dismiss it.
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        // initRefresh must run before getThead because the reply handler writes into
        // oaMemberRecyclerAdapter.
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        getThead();
        topAdd.setImageResource(R.mipmap.add_btn_01);
        topTitle.setText("审核业主");

        //come from home

        if (ishome != null) {

            // Only an "ishome" value of "1" shows the add button, which opens
            // AddYeweihuiOaMemberActivity for this village and hides the top add icon. A null or
            // any other value hides the add button.
            if("1".equals(ishome)){

                addVillageyeweihui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext().getApplicationContext(), AddYeweihuiOaMemberActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    }
                });

                addVillageyeweihui.setVisibility(View.VISIBLE);
                topAdd.setVisibility(View.GONE);


            }else{
                addVillageyeweihui.setVisibility(View.GONE);
            }

        } else {
            addVillageyeweihui.setVisibility(View.GONE);
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the fragment up by tag, so this only works if it was added under the tag
                // "YeweihuiOaManageMemberFragment".
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("YeweihuiOaManageMemberFragment");
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        });

        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审核完成的业主
                YeweihuiOaManageMemberokFragment memberokFragment = new YeweihuiOaManageMemberokFragment();
                // Adds the approved-owners fragment over this one in R.id.content with the same
                // village arguments; this fragment stays in place underneath.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                memberokFragment.setArguments(bundle);
                transaction.add(R.id.content, memberokFragment, "YeweihuiOaManageMemberokFragment");
                transaction.commit();
            }
        });


        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyWord is updated before the empty check, so tapping search with empty text
                // clears the filter for later page loads without reloading the list.
                keyWord = textEdit.getText().toString();

                if (!TextUtils.isEmpty(keyWord)) {
                    // A repeat tap that ClickCheck reports as too fast is ignored.
                    if (ClickCheck.isFastClick()) return;
                    // A new search clears the list and starts again from page 1.
                    oaMemberRecyclerAdapter.clear();
                    p = 1;
                    getThead();
                }

            }
        });
    }


    private void getMemberRefresh() {
        // Reads the reply cached in memberData. Integer.parseInt throws on a non-numeric "count"
        // or "pagecount"; because getData calls this inside its try block, that case shows the
        // parse-error state.
        ParentBusiness.context = context;
        String cont = ParentBusiness.getJsonKeyString(context, memberData, "count");
        topTitle.setText("未审核业主(" +cont + ")");
        dataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));
        int co = Integer.parseInt(cont);
        // The adapter is updated only when count is above zero. With a count of "0", the title
        // shows (0) but the adapter keeps its old rows.
        if (co > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaMemberRecyclerAdapter.setData(dataList);
                    memberBgaRefresh.endLoadingMore();
                }
            });
        }
    }


    private void initRefresh() {
        // The two true flags configure the custom pull and load views; the same instance is kept
        // so load-more can change its text at the last page.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        memberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false);
        memberRecyclerView.setLayoutManager(layoutManager);
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setNestedScrollingEnabled(false);
        oaMemberRecyclerAdapter = new OaMemberRecyclerAdapter(context, new ViewBtnClickInterface() {


            @Override
            public void clickResult(View view) {
                // Every row click first stores the view's tag in vm_id. The audit and delete paths
                // use that value later, after the confirm dialog.
                vm_id=view.getTag().toString();

                switch (view.getId()) {
                    case R.id.member_del_btn:

                        // A manager value of "-1" blocks approve and reject with a no-permission
                        // toast before any dialog appears.
                        if("-1".equals(AppContext.getInstance().getManager())){
                            Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                            return;
                        }

                        DialogUtils.showMyDialog(context, "提示", "确定要删除吗?", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                deleteThread();
                            }

                            @Override
                            public void onCancleClick() {
                            }


                        });
                        break;

                    case R.id.member_ok_btn:

                        if("-1".equals(AppContext.getInstance().getManager())){
                            Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                            return;
                        }

                        DialogUtils.showMyDialog(context, "提示", "确定通过审核?", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                auditMemberThread();
                            }

                            @Override
                            public void onCancleClick() {
                            }


                        });
                        break;

                    case R.id.img_btn:
                        // The tag on these image views holds a picture path, which is passed to
                        // ImageActivity as "pic".
                        String Pic = view.getTag().toString();
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtra("pic", Pic);
                        startActivity(intent);
                        break;

                    case R.id.view_pic:
                        String Pic1 = view.getTag().toString();
                        // An empty picture tag shows a notice dialog instead of opening the
                        // viewer.
                        if (TextUtils.isEmpty(Pic1)) {

                            DialogUtils.showMyDialog(context, "提示", "没有上传证明!", "确定", "", null);

                        } else {

                            Intent intent1 = new Intent(context, ImageActivity.class);
                            intent1.putExtra("pic", Pic1);
                            startActivity(intent1);
                        }

                        break;
                }
            }
        });

        memberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh stops the indicator at once and fetches nothing.
                memberBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The indicator ends at once because the request below runs asynchronously.
                // Example: with pagecount 3, p goes 1→2→3 on successive pulls; at p 3, the loader
                // shows the last-page text and returns false.
                memberBgaRefresh.endLoadingMore();
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        memberRecyclerView.setAdapter(oaMemberRecyclerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The request path is built from segments. For example, village_id 12 on page 2 with keyword
     * 138 gives "/village_id/12/vm_ok/0/p/2/vm_tel/138", prefixed with the token segment.
     */
    private void getThead() {

        if (!TextUtils.isEmpty(village_id)) {

            String pd = "";
            pd += "/village_id/" + village_id;
            pd += "/vm_ok/" + 0;
            pd += "/p/" + p;
            if (!TextUtils.isEmpty(keyWord)) {
                pd += "/vm_tel/" + keyWord;
            }
            String url = AppHttpOpenUrl.getUrl("Villagemember/memberlist", "/token/" + token + pd);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once onDestroyView has unbound the views, emptyLayout is null, so a reply that
            // arrives late is dropped here.
            if (emptyLayout == null) return;
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status"), msg1 = data.getString("msg"), dataInfo;
            // A status of "0" counts as success; any other status shows the server's msg in the
            // error state, with a button that retries getThead.
            if ("0".equals(status)) {
                dataInfo = data.getString("data");
                getData(dataInfo);
            } else {
                emptyLayout.showError(R.drawable.ic_error, msg1);
            }

        }
    };

    private void getData(String data) {
        try {
            memberData = data;
            // Parsing here only validates the JSON; it throws on malformed data, and that is
            // caught below along with errors from the later number parsing.
            JSON.parseObject(data);
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    private void mainLayout() {
        getMemberRefresh();
    }


    //审核业主
    private void auditMemberThread() {
        // Approval posts vm_ok "1" for the row in vm_id; deleteThread posts vm_ok "2" to the same
        // endpoint.
        String url = AppHttpOpenUrl.getUrl("Villagemember/auditOaMember");
        HashMap<String,String> tmap=new HashMap<String, String>();
        tmap.put("village_id",village_id);
        tmap.put("vm_id",vm_id);
        tmap.put("vm_ok","1");//0,1,2
        tmap.put("token",token);
        HashMap<String,String> map= AppHttpOpenUrl.setHashMap(tmap);
        UtilTools.setDoLoop(true);

        // The request is skipped while another audit or delete is pending; the reply handler
        // clears the flag.
        if(doSumit){
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        doSumit=true;
        UtilTools.doThead(mHandleAuditMember, url, map);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandleAuditMember = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status"), msg1 = data.getString("msg"), dataInfo = "";

            // The dialog is dismissed and doSumit is cleared whatever the status, so a failed
            // request can be submitted again.
            dialog.dismiss();
            if ("0".equals(status)) {
                dataInfo = data.getString("data");
                getAuditData(dataInfo);
            } else {
                Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
            }
            doSumit=false;
        }

    };


    private void getAuditData(String data) {
        // With an empty payload, nothing is removed and no message is shown.
        if(TextUtils.isEmpty(data))return;
        try {
            // If parsing throws, the exception is swallowed: the row stays in the list and no
            // toast appears.
            JSON.parseObject(data).getJSONObject("vo");
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context, "审核成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    private void deleteThread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/auditOaMember");
        HashMap<String,String> tmap=new HashMap<String, String>();
        tmap.put("village_id",village_id);
        tmap.put("vm_id",vm_id);
        tmap.put("vm_ok","2");//0,1,2
        tmap.put("token",token);
        HashMap<String,String> map= AppHttpOpenUrl.setHashMap(tmap);
        UtilTools.setDoLoop(true);

        if(doSumit){
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        doSumit=true;
        UtilTools.doThead(mHandleDeleteMember, url, map);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandleDeleteMember = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status"), msg1 = data.getString("msg"), dataInfo = "";

            // Mirrors the audit handler: the dialog is dismissed, the row is removed only on
            // status "0", and the in-flight flag is always reset.
            dialog.dismiss();
            if ("0".equals(status)) {
                dataInfo = data.getString("data");
                getDeleteData(dataInfo);
            } else {
                Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
            }
            doSumit=false;
        }

    };


    /**
     * Unlike getAuditData, there is no empty check here; any parse exception is swallowed and the
     * row is left in place.
     */
    private void getDeleteData(String data) {
        try {
            JSON.parseObject(data).getJSONObject("vo");
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }
}

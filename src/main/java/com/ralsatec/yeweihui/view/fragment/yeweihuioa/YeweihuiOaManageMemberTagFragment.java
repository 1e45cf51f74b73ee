/*
 * Shows a paged, searchable list of member records for one village and lets the user approve,
 * reject or delete entries and open their pictures. Each page request goes through getThead, which
 * builds a path-style URL and hands it to UtilTools together with mHandle. The reply flows through
 * getData(String), which keeps the raw JSON in member, and then into getData(), which turns it
 * into rows for the adapter. An adapter button click stores the tapped row's tag in vm_id and
 * opens a confirmation dialog whose OK posts to villagemember/auditOamember; the reply handlers
 * clear doSumit and remove the row. A certificate picture opens only after a permission query
 * reports level 5.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberRecyclerAdapternew;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class   YeweihuiOaManageMemberTagFragment extends BaseFragment{
    Unbinder unbinder;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    OaMemberRecyclerAdapternew memberRecyclerAdapter;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.textEdit)  EditText textEdit;
    @BindView(R.id.tv_search)     TextView tv_search;
    /**
     * currentPage is the 1-based page sent as /p/; pageCount comes from the server's pagecount and
     * caps load-more paging.
     */
    int currentPage,pageCount;

    String village_id="0";
    /**
     * Raw JSON of the last successful list reply; getData(String) writes it and getData() reads it
     * back.
     */
    String member="";

    //通过管理弹开dialog pop
    //通过用户点击头像弹出 vm_id
    String  vm_id="0";



    /**
     * Keeps its previous contents if converting a reply throws, so that older list is what gets
     * handed to the adapter again.
     */
    List<Map<String, String>>   dataList=new ArrayList<Map<String,String>>();

    View view;
    private String token;
    private String type;
    String  village_title="";
    String keyWord = "";
    String certPic = "";
    ZLoadingDialog loadDialog;
    String ishome = "";

    /**
     * Sent to the adapter, and when it equals "7" it adds a /vm_start/0 filter to list requests.
     */
    String  yememberlevel = "";

    /**
     * The three strings become fragment arguments that onCreateView reads back under the same
     * keys; no "ishome" key is set here.
     */
    public static Fragment newInstance(String type,String  village_id,String  yememberlevel) {
        Bundle args = new Bundle();
        YeweihuiOaManageMemberTagFragment  fragment=new YeweihuiOaManageMemberTagFragment ();
        args.putString("type", type);
        args.putString("village_id", village_id);
        args.putString("yememberlevel", yememberlevel);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_member_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            village_id = arguments.getString("village_id");
            type = arguments.getString("type");
            ishome = arguments.getString("ishome");
            yememberlevel = arguments.getString("yememberlevel");
        }

        return view;
    }
    /**
     * Guards audit and delete posts so only one is in flight. It is set just before a post and
     * cleared by a non-success handler status or when a non-empty reply body is parsed.
     */
    boolean   doSumit=false;
    @Override
    public void    onActivityCreated(Bundle  savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before eventView, initRefresh and getThead, since they use it for
        // the IME service, the layout manager, the adapter and dialogs.
        context=getActivity();
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // initRefresh creates memberRecyclerAdapter, which the search listeners and the refresh
        // delegate clear later.
        initRefresh();
        currentPage=1;

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                getThead();
            }
        });
        emptyLayout.showLoading();
        // First load of page 1; the reply is delivered to mHandle, which replaces the loading view
        // with the list, an empty state or an error.
        getThead();
        // mHandle and both action handlers call dismiss on this dialog when their reply arrives.
        loadDialog = new ZLoadingDialog(context);
        loadDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

    }

    /**
     * Thin step between getData(String), which has already checked count and pageCount, and
     * getData(), which fills the adapter.
     */
    private   void     mainLayout(){
      getData();
    }


        //点击搜索，事件
        private void eventView() {
            // A new search restarts at page 1 with the adapter emptied, so results for the new
            // keyword are not appended to rows from the old one.
            tv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyWord =textEdit.getText().toString();
                    currentPage=1;
                    memberRecyclerAdapter .clear();
                    getThead();
                    emptyLayout.showLoading();

                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // toggleSoftInput flips the keyboard's state, so a keyboard that is
                        // showing after typing is hidden.
                        imm.toggleSoftInput(0, 0);
                    }

                }
            });

            // Turning the enter key into a search action on a single line is what makes the
            // IME_ACTION_SEARCH branch below fire.
            textEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            textEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            textEdit.setSingleLine(true);

            textEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Same steps as the search button. Returning true consumes the action; any
                    // other action id returns false and keeps its default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        keyWord =textEdit.getText().toString();
                        currentPage=1;
                        memberRecyclerAdapter .clear();
                        getThead();
                        emptyLayout.showLoading();
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(0, 0);
                        }

                        return true;
                    }
                    return false;
                }
            });
    }


    /**
     * Reads count again from the stored JSON through ParentBusiness, converts the reply into a
     * list of string maps and, only if count is above zero, passes it to the adapter.
     */
    private void   getData() {
        ParentBusiness.context=context;
        List<String> keys = new ArrayList<String>();
        keys.add("result");
        //判断count有几条和count
        String countString = ParentBusiness.getJsonKeyString(context, member, "count");
        // The count string must parse as an int; getData(String) already parsed it, so within its
        // try block a bad value never reaches this point.
        int count = Integer.parseInt(countString);
        if (count > 0) {
            try {
                // A failure during conversion is swallowed, and the adapter then receives whatever
                // dataList held before.
                dataList = ParentBusiness.dataMakeJsonToList(member);
            } catch (Exception e) {

            }
            final List<Map<String, String>> finalDataList = dataList;
            // The adapter update is posted to the UI thread explicitly. Because finalDataList is
            // final, the Runnable captures this exact list even if dataList is later reassigned.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    memberRecyclerAdapter.setData(finalDataList);
                    memberRecyclerAdapter.notifyDataSetChanged();
                }
            });
        }else {
            emptyLayout.showEmpty();
        }
        // Closes the load-more footer that onBGARefreshLayoutBeginLoadingMore opened, once the new
        // page is in the adapter.
        if(bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

    private void initRefresh() {
        // 设置下拉刷新和上拉加载更多的风格
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        // The adapter reports each button press through this callback. Each row button carries the
        // member id, or a picture value, as its view tag.
        memberRecyclerAdapter = new OaMemberRecyclerAdapternew(context,type,yememberlevel, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Every click, including picture clicks, overwrites vm_id. The audit and delete
                // reply handlers later remove the row whose id is in this field, which is the tag
                // of the most recent click.
                vm_id = view.getTag().toString();

                if (view.getId() == R.id.ok_btn) {

                    //调整审核 type=0，其他为删除，不需要审核
                    if ("0".equals(type)) {
                        // Approval is refused with a toast when AppContext reports the manager
                        // value "-1"; deleting in other list types has no such check.
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }

                        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
                        View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);
                        TextView close = (TextView) dialogContent.findViewById(R.id.close);
                        TextView title = (TextView) dialogContent.findViewById(R.id.tv_title);
                        TextView message = (TextView) dialogContent.findViewById(R.id.tv_message);

                        TextView ok = (TextView) dialogContent.findViewById(R.id.ok);

                        title.setText("审核");
                        message.setText("确定资料审核通过？");

                        dialog.setContentView(dialogContent);
                        dialog.setCanceledOnTouchOutside(true);

                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Only vm_id is used for the post; the two empty strings do not
                                // appear in its request parameters.
                                auditMemberThread(vm_id,"","");//审核通过
                            }
                        });
                        // Each dialog is sized from the app's dimensions: for example, on a 1080
                        // by 1920 app area the content is at least 441 px high (1920 * 0.23,
                        // truncated) and the window is 810 px wide (1080 * 0.75), centered.
                        dialogContent.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
                        Window dialogWindow = dialog.getWindow();
                        WindowManager.LayoutParams dlp = dialogWindow.getAttributes();
                        dlp.width = (int) (Utils.widthApp(context) *0.75f);
                        dlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dlp.gravity = Gravity.CENTER;
                        dialogWindow.setAttributes(dlp);
                        dialog.show();
                    } else { //删除
                        // For any type other than "0" the OK button deletes, and deleteData picks
                        // the "deleted" toast because type is not "0".
                        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
                        View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);
                        TextView close = (TextView) dialogContent.findViewById(R.id.close);
                        TextView title = (TextView) dialogContent.findViewById(R.id.tv_title);
                        TextView message = (TextView) dialogContent.findViewById(R.id.tv_message);

                        TextView ok = (TextView) dialogContent.findViewById(R.id.ok);

                        title.setText("删除");
                        message.setText("确定删除当前资料？");

                        dialog.setContentView(dialogContent);
                        dialog.setCanceledOnTouchOutside(true);

                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                deleteThread(vm_id);
                            }
                        });
                        dialogContent.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
                        Window dialogWindow = dialog.getWindow();
                        WindowManager.LayoutParams dlp = dialogWindow.getAttributes();
                        dlp.width = (int) (Utils.widthApp(context) *0.75f);
                        dlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dlp.gravity = Gravity.CENTER;
                        dialogWindow.setAttributes(dlp);
                        dialog.show();
                    }
                } else if (view.getId() == R.id.no_btn) {
                    // Rejecting is offered from no_btn in every list type and, after confirmation,
                    // uses the same post as deleting.
                    final Dialog dialog = new Dialog(context, R.style.alert_dialog);
                    View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);
                    TextView close = (TextView) dialogContent.findViewById(R.id.close);
                    TextView title = (TextView) dialogContent.findViewById(R.id.tv_title);
                    TextView message = (TextView) dialogContent.findViewById(R.id.tv_message);

                    TextView ok = (TextView) dialogContent.findViewById(R.id.ok);

                    title.setText("提示");
                    message.setText("确定审核不通过？");

                    dialog.setContentView(dialogContent);
                    dialog.setCanceledOnTouchOutside(true);

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // deleteThread sends vm_ok "2". deleteData then shows the "rejected"
                            // or "deleted" toast depending on type.
                            deleteThread(vm_id);
                        }
                    });
                    dialogContent.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
                    Window dialogWindow = dialog.getWindow();
                    WindowManager.LayoutParams dlp = dialogWindow.getAttributes();
                    dlp.width = (int) (Utils.widthApp(context) *0.75f);
                    dlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dlp.gravity = Gravity.CENTER;
                    dialogWindow.setAttributes(dlp);
                    dialog.show();
                } else if (view.getId() == R.id.img_btn){
                    //查看大图
                    Intent intent = new Intent(getContext().getApplicationContext(),
                            ImageActivity.class);
                    // For img_btn the tag is used as the picture value, so here vm_id holds a
                    // picture value, not a member id.
                    intent.putExtra("pic",vm_id);
                    startActivity(intent);
                } else{//查看证明图片，需先校验权限
                    // Any other clickable view is treated as the certificate picture. An empty tag
                    // shows a "no proof uploaded" dialog and sends no permission query.
                    String cert_pic = view.getTag().toString();
                    if (TextUtils.isEmpty(cert_pic)) {
                        DialogUtils.showMyDialog(context, "提示", "没有上传证明!", "确定", "", null);
                        return;
                    }

                    // certPic must be saved before the query, because checkData reads it once the
                    // permission reply arrives.
                    certPic = cert_pic;
                    getCheckThread();
                }

            }
        });
        // 设置下拉刷新和上拉加载更多的监听
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down restarts from page 1 with an empty adapter, so the refreshed first
                // page replaces the rows instead of joining them.
                currentPage=1;
                memberRecyclerAdapter .clear();
                getThead();
                // The refresh header is closed right after the request is sent, without waiting
                // for the reply.
                bgaRefresh.endRefreshing();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // For example, with pageCount 3 and currentPage 2 the page becomes 3 and is
                // fetched. At currentPage 3 nothing is requested and false tells the layout not to
                // keep loading.
                if(currentPage<pageCount) {
                    currentPage++;
                    emptyLayout.showLoading();
                    getThead();
                }else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    bgaRefresh.endLoadingMore();
                    return  false;
                }
                return  true;
            }
        });
        mRecyclerView.setAdapter(memberRecyclerAdapter);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the @BindView fields, so handler replies that arrive after
        // this find those view references cleared.
        unbinder.unbind();
    }


    /**
     * Builds the list request as path segments. With an empty village_id no request is sent and
     * the empty state is shown.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("/village_id/" + village_id);
            stringBuffer.append("/vm_ok/" + type);

            // Level "7" adds a fixed vm_start of 0 before the page segment.
            if ("7".equals(yememberlevel)) {
                stringBuffer.append("/vm_start/" + "0");
            }

            stringBuffer.append("/p/" + currentPage);

            // The search keyword is sent as the vm_tel segment, and only when it is non-empty.
            if (!TextUtils.isEmpty(keyWord)) {
                stringBuffer.append("/vm_tel/" + keyWord);
            }

            // For example, village_id "12", type "0", level "7", page 2 and keyword "138" give a
            // path of /token/ plus the token, then
            // /village_id/12/vm_ok/0/vm_start/0/p/2/vm_tel/138.
            String url = AppHttpOpenUrl.getUrl("Villagemember/memberlist", "/token/" + token + stringBuffer.toString());

            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Created without an explicit Looper, so it is tied to the looper of the thread that builds
     * the fragment; replies are read from the message Bundle under status, msg and data.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            // Only status "0" counts as success. Any other status shows the server message, or a
            // generic failure text when msg is empty, on the error view whose button repeats
            // getThead.
            if ("0".equals(status)) {

                String datas = data.getString("data");
                getData(datas);

            } else {
                try {
                    if (TextUtils.isEmpty(msgs)) {
                        emptyLayout.showError(R.drawable.ic_error, "数据请求失败");
                    } else {

                        emptyLayout.showError(R.drawable.ic_error, msgs);
                    }
                } catch (Exception e){

                }
            }
            // Runs after either branch, so the loading dialog is closed on success and failure
            // alike.
            loadDialog.dismiss();
        }
    };

    /**
     * An empty body shows the empty state. Otherwise count decides between the empty state and
     * loading rows, and pagecount is stored for load-more.
     */
    private void getData(String member) {
        if (TextUtils.isEmpty(member)) {
            emptyLayout.showEmpty();
            return;
        }

        try{
            // The loading view is hidden before parsing, so when parsing throws, the list area is
            // left without an empty or error view.
            emptyLayout.hide();
        }catch (Exception e){

        }


        try{
            // Stored before parsing because getData() reads this field instead of taking a
            // parameter.
            this.member = member;
            JSONObject memberJson = JSON.parseObject(member);
            String count = memberJson.getString("count");
            // For example, count "0" shows the empty state and leaves pageCount at its previous
            // value.
            if (Integer.parseInt(count) < 1) {
                emptyLayout.showEmpty();

            } else {
                String pagecount = memberJson.getString("pagecount");
                pageCount = Integer.parseInt(pagecount);
                mainLayout();
            }
        } catch (Exception e){

        }

    }

    /**
     * On success the reply body goes to getAuditMember. On failure doSumit is released so the user
     * can retry, and the server message is shown as a toast.
     */
    Handler handlerAuditMember = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {

                String datas = data.getString("data");
                getAuditMember(datas);

            } else {
                doSumit = false;
                RxToast.showToast(msgs);
            }
        }
    };
    /**
     * Approves one member by posting vm_ok "1" with the village id, member id and token to the
     * shared audit endpoint; the reply goes to handlerAuditMember.
     */
    private void   auditMemberThread(String  vm_id,String v_open,String yemember) {
        String url = AppHttpOpenUrl.getUrl("villagemember/auditOamember");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("village_id", village_id);
        param.put("vm_id", vm_id);
        param.put("vm_ok", "1");
        param.put("token", token);
        HashMap<String,String> map = AppHttpOpenUrl.setHashMap(param);

        UtilTools.setDoLoop(true);
        // A second approve or delete while one is pending only shows "please wait" and sends
        // nothing.
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(handlerAuditMember, url, map);
    }

    /**
     * Removes the row on inner status "0" and shows the server's msg either way. An empty body
     * returns before doSumit is cleared.
     */
    private void  getAuditMember(String  member) {
        if (TextUtils.isEmpty(member)) {return;}
        doSumit = false;
        try {
            JSONObject fastJson = JSON.parseObject(member);
            if ("0".equals(fastJson.getString("status"))) {
                // Removes the row matching the field vm_id, not the id that was posted.
                memberRecyclerAdapter.deleteRefreshData(vm_id);
                Toast.makeText(context, fastJson.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, fastJson.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e ) {

        }
    }

    /**
     * Same pattern as handlerAuditMember, but a successful body goes to deleteData.
     */
    Handler mHandleDeleteMember = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {

                String datas = data.getString("data");
                deleteData(datas);

            } else {
                doSumit = false;
                RxToast.showToast(msgs);
            }
        }
    };

    /**
     * Posts to the same endpoint as auditMemberThread; only vm_ok differs, "2" here against "1"
     * there, and the reply goes to mHandleDeleteMember.
     */
    private void deleteThread(String vm_id) {
        String url = AppHttpOpenUrl.getUrl("villagemember/auditOamember");
        HashMap<String,String> param = new HashMap<String, String>();
        param.put("village_id", village_id);
        param.put("vm_id",vm_id);
        param.put("vm_ok","2");
        param.put("token",token);

        HashMap<String,String> map = AppHttpOpenUrl.setHashMap(param);
        UtilTools.setDoLoop(true);

        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleDeleteMember,url,map);

    }

    /**
     * Parses the reply body and, on inner status "0", removes the row for vm_id; otherwise the
     * server's msg is shown. Parse errors are swallowed.
     */
    private void deleteData(String member) {
        if (TextUtils.isEmpty(member)) {return;}
        doSumit = false;
        try {
            JSONObject json = JSON.parseObject(member);
            if ("0".equals(json.getString("status"))) {
                memberRecyclerAdapter.deleteRefreshData(vm_id);
                // The success text follows the list type: "0" reports a rejection, any other type
                // a deletion.
                if ("0".equals(type)) {
                    RxToast.showToast("审核不通过成功");
                } else {
                    RxToast.showToast("删除成功");
                }
            } else {
                RxToast.showToast(json.getString("msg"));
            }


        } catch (Exception e) {

        }
    }

    /**
     * Asks the server for the user's level in this village. With an empty village_id nothing is
     * sent and the certificate click has no visible effect.
     */
    public void getCheckThread () {
        if (!TextUtils.isEmpty(village_id)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("/village_id/" + village_id);

            String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + stringBuffer.toString());
            UtilTools.doThead(mHandleCheck, url);
        }
    }

    /**
     * Only status "0" is acted on; other replies are dropped without a message, and this handler
     * does not dismiss loadDialog.
     */
    Handler mHandleCheck = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {

                String datas = data.getString("data");
                checkData(datas);

            }
        }
    };

    /**
     * Opens certPic in ImageActivity only when result.yememberlevel is "5"; any other level shows
     * a "no permission to view" toast.
     */
    public void checkData (String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        } else {

            try {
                JSONObject json = JSON.parseObject(data);
                JSONObject jsonResult = json.getJSONObject("result");
                String ye = jsonResult.getString("ye");

                // This local shadows the yememberlevel field, so the permission check uses the
                // server's value and leaves the list filter unchanged.
                String yememberlevel = jsonResult.getString("yememberlevel");
                String p = jsonResult.getString("p");
                String plevel = jsonResult.getString("plevel");
                if ("5".equals(yememberlevel)) {
                    Intent intent = new Intent(getContext().getApplicationContext(),
                            ImageActivity.class);
                    intent.putExtra("pic",certPic);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "没有权限查看", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {

            }
        }

    }

    /**
     * Only calls super, so returning to the fragment does not reload the list.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}

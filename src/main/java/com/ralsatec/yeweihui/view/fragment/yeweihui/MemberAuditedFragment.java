/*
 * Shows a paged list of village members requested with vm_ok 1, lets the user filter it by phone
 * number, open a row's picture and remove a member. onActivityCreated reads the token and
 * village_id, wires the listeners and sends the first request. getThead builds the list URL, and
 * UtilTools.doThead delivers the reply to mHandle, which passes the data to getData(String) for
 * the count and page total and then on to getData() to fill the adapter. The fields p and
 * pagecount are shared by the search button, the load-more callback and the error path, which
 * reset the page, move it forward or roll it back. Row clicks reach one adapter callback, which
 * leads either to a level check before a picture opens or to a delete request posted with vm_ok 2.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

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
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.MemberAuditedRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// ================================================================================
//  业主管理
// ================================================================================

public class MemberAuditedFragment extends BaseFragment {
  /**
   * Root view from onCreateView. initBind searches it, so it must be set before onActivityCreated
   * runs.
   */
  View view;
  Unbinder unbinder;

  String token;

  @BindView(R.id.backBtn) ImageButton backBtn;
  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.bga_refresh) BGARefreshLayout bgaRefresh;
  @BindView(R.id.emptyLayout) EmptyLayout emptyLayout;
  @BindView(R.id.left_bar) LinearLayout leftBar;
  @BindView(R.id.top_title) Button topTitle;
  @BindView(R.id.content_bar) LinearLayout contentBar;
  @BindView(R.id.top_add) ImageButton topAdd;
  @BindView(R.id.right_bar) LinearLayout rightBar;
  @BindView(R.id.top_bar) LinearLayout topBar;
  @BindView(R.id.textEditAudited) EditText textEditAudited;
  @BindView(R.id.search_btn_audited) Button searchBtnAudited;

  //提示框
  ZLoadingDialog loadDialog;
  //分页
  int p;
  /**
   * Total pages from the last list reply. p is the 1-based page sent in the next request, and
   * load-more stops once p reaches this value.
   */
  int pagecount;
  DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

  /**
   * village_id comes from the fragment arguments. member keeps the raw JSON of the last list reply
   * so getData() can parse it again. vm_id holds the tag of the last row view clicked, which the
   * delete request sends.
   */
  String village_id = "0";
  String member = "";
  String vm_id = "0";

  //内容
  MemberAuditedRecyclerAdapter memberRecyclerAdapter;
  List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();

  /**
   * certPic holds the picture URL waiting for the level check, and keyTel holds the phone text
   * sent as vm_tel. An empty keyTel means no filter.
   */
  String certPic = "";
  String keyTel = "";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_member_audited_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    context = getActivity();
    initBind();

    token = SharedPreferences.getInstance().getString("ui_token", "");

    Bundle bundle = getArguments();
    // Without arguments there is no village to query, so setup stops before listeners are wired or
    // any request is sent.
    if (bundle != null) {
      village_id = bundle.getString("village_id");
    } else {
      backBtn.callOnClick();
      return;
    }

    Utils.emptyLayoutChange(emptyLayout, context, 0x300, 0x44c);
    eventView();
    initRefresh();
    p = 1;
    emptyLayout.setErrorButtonClickListener(new View.OnClickListener() { public void onClick(View view) { getThead(); } });
    getThead();

    topTitle.setText("业主加入列表");

    //提示框
    loadDialog = new ZLoadingDialog(context);
    loadDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
            .setLoadingColor(Color.WHITE)
            .setHintText("Loading...")
            .setHintTextSize(16) // 设置字体大小
            .setHintTextColor(Color.GRAY)  // 设置字体颜色
            .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
            .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
  }

  private void mainLayout() {
    getData();
  }

  /**
   * Looks up four views ButterKnife has already bound, searching the view set in onCreateView. The
   * title, search box and search button rely on the ButterKnife binding alone.
   */
  private void initBind() {
    backBtn = (ImageButton)view.findViewById(R.id.backBtn);
    mRecyclerView = (RecyclerView)view.findViewById(R.id.mRecyclerView);
    bgaRefresh = (BGARefreshLayout)view.findViewById(R.id.bga_refresh);
    emptyLayout = (EmptyLayout)view.findViewById(R.id.emptyLayout);
  }

  private void eventView() {
    // Removes whatever fragment is registered under the tag MemberAuditedFragment, so this
    // fragment has to be added with exactly that tag.
    backBtn.setOnClickListener((v)->{
      FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
      Fragment talk = fragmentManager.findFragmentByTag("MemberAuditedFragment");
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.remove(talk);
      transaction.commit();
    });

    // A search starts over with page 1, cleared rows and the loading dialog, which mHandle
    // dismisses when the reply comes.
    searchBtnAudited.setOnClickListener((v)->{
      keyTel = textEditAudited.getText().toString();
      p = 1;
      loadDialog.show();
      memberRecyclerAdapter.clear();
      getThead();
    });
  }

  /**
   * Turns the stored JSON in member into rows, and the previous dataList stays if that conversion
   * fails. A non-numeric count makes parseInt throw, and the exception reaches the catch in
   * getData(String), which ends the update silently.
   */
  private void getData(){
    ParentBusiness.context = context;
    List<String> allKeyList = new ArrayList<String>();
    allKeyList.add("result");
    try {
      dataList = ParentBusiness.dataMakeJsonToList(member);
    }catch (Exception e){

    }
    String contentCount = ParentBusiness.getJsonKeyString(context, member, "count");
    topTitle.setText("已经审核业主(" + contentCount + ")");
    if(Integer.parseInt(contentCount) > 0){
      final List<Map<String,String>> finalDataList = dataList;
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          memberRecyclerAdapter.setData(finalDataList);
          mRecyclerView.setAdapter(memberRecyclerAdapter);
          emptyLayout.hide();
        }
      });
    }else{
      emptyLayout.showEmpty();
    }

    // Ends the load-more spinner once a page has arrived. The error path in mHandle does the same.
    if(bgaRefresh.isLoadingMore()){
      bgaRefresh.endLoadingMore();
    }
  }

  private void initRefresh() {
    bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
      @Override
      public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-down does not reload: the spinner closes at once, and on the first page only the
        // header text changes.
        bgaRefresh.endRefreshing();
        if(p <= 1){
          mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
        }
      }

      @Override
      public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Example: with pagecount 3, pulls at p 1 and 2 request pages 2 and 3. At p 3 the method
        // returns false and no request is made.
        if(p < pagecount){
          p++;
          getThead();
          return true;
        }else{
          mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
          return false;
        }
      }
    });
    mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
    mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
    bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(false);

    // One callback serves every clickable view in a row, told apart by view id. Each view's tag
    // carries the value its branch needs.
    memberRecyclerAdapter = new MemberAuditedRecyclerAdapter(context, new ViewBtnClickInterface() {
      @Override
      public void clickResult(View view) {
        // Set for every click before branching, so when a delete is confirmed, vm_id holds the tag
        // of the no_btn view.
        vm_id = view.getTag().toString();
        if(view.getId() == R.id.view_pic){
          String pic = view.getTag().toString();
          if(TextUtils.isEmpty(pic)){
            DialogUtils.showMyDialog(context, "提示", "没有上传证明!", "确定", "", null);
          }else {
            // The picture opens only after getCheckThread's reply passes the level check in
            // checkData.
            certPic = pic;
            getCheckThread();
          }
        }else if(view.getId() == R.id.img_btn){
          String imgUrl = view.getTag().toString();
          Intent intent = new Intent(getContext().getApplicationContext(), ImageActivity.class);
          intent.putExtra("pic", imgUrl);
          startActivity(intent);
        }else if(view.getId() == R.id.no_btn){
          DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
            @Override
            public void onSureClick() {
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

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Example suffix: village_id 12, keyTel 138 and p 2 give
   * /token/<token>/village_id/12/vm_tel/138/p/2/vm_ok/1. It is passed with the path
   * Villagemember/memberList to AppHttpOpenUrl.getUrl.
   */
  private void getThead(){
    if(!TextUtils.isEmpty(village_id)) {
      String urlAppend = "/village_id/" + village_id;
      if(!TextUtils.isEmpty(keyTel)){
        urlAppend += "/vm_tel/" + keyTel;
      }
      urlAppend += "/p/" + p;
      urlAppend += "/vm_ok/1";
      String url = AppHttpOpenUrl.getUrl("Villagemember/memberList", "/token/" + token + urlAppend);
      UtilTools.doThead(mHandle, url);
    }else {
      emptyLayout.showEmpty();
    }
  }

  //处理请求信息
  Handler mHandle = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      Bundle myBundle = msg.getData();
      String status = myBundle.getString("status");
      String mes = myBundle.getString("msg");

      // Any status other than "0" counts as a failure. If the failed request was a load-more, p is
      // stepped back so the next pull asks for the same page again: for example, p 3 becomes 2 and
      // the next pull requests 3.
      if (!"0".equals(status)) {
        if(bgaRefresh.isLoadingMore()){
          bgaRefresh.endLoadingMore();
          p--;
        }
        emptyLayout.showError(R.drawable.ic_error, mes);
      } else {

        String str = myBundle.getString("data");
        getData(str);
      }
      loadDialog.dismiss();
    }
  };

  /**
   * Checks that the reply is non-empty and that its count is at least 1 before reading pagecount
   * and filling the list. member is overwritten even when the count is 0. Any parse or conversion
   * error, including ones thrown inside mainLayout, is swallowed and leaves the screen as it was.
   */
  private void getData(String str){
    if(TextUtils.isEmpty(str)){
      emptyLayout.showEmpty(); return;
    }

    try {
      member = str;
      JSONObject jsonObject = JSON.parseObject(str);
      int count = Integer.parseInt(jsonObject.getString("count"));
      if(count < 1){
        emptyLayout.showEmpty();
        return;
      }
      pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
      mainLayout();
    }catch (Exception e){

    }
  }

  //点击查看对应的认证图片
  Handler mHandleCheck = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      Bundle myBundle = msg.getData();
      String status = myBundle.getString("status");
      String mes = myBundle.getString("msg");

      // Only a status of "0" leads to checkData. Other replies are dropped without a message.
      if ("0".equals(status)) {
        String str = myBundle.getString("data");
        checkData(str);
      }

    }
  };
  /**
   * Requests Querylevel/index for this village with the token. Nothing is sent when village_id is
   * empty, so certPic then stays unopened.
   */
  public void getCheckThread(){
    if(!TextUtils.isEmpty(village_id)) {
      String urlAppend = "/village_id/" + village_id;
      String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + urlAppend);
      UtilTools.doThead(mHandleCheck, url);
    }
  }

  /**
   * Opens certPic only when result.yememberlevel is exactly "5". Any other value shows a refusal
   * toast, and a reply without a result object ends in the empty catch.
   */
  public void checkData(String str){
    if(TextUtils.isEmpty(str)){
      Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show(); return;
    }

    try {
      JSONObject jsonObject = JSON.parseObject(str).getJSONObject("result");
      String ye = jsonObject.getString("ye");
      String yememberlevel = jsonObject.getString("yememberlevel");
      String p = jsonObject.getString("p");
      String plevel = jsonObject.getString("plevel");

      if("5".equals(yememberlevel)){
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("pic", certPic);
        startActivity(intent);

      }else {
        Toast.makeText(context, "没有权限查看", Toast.LENGTH_SHORT).show();
      }

    }catch (Exception e){

    }

  }

  //删除业主
  private void getDeleteMemberThread(){
    // Posts village_id, vm_id, vm_ok 2 and the token as form parameters to
    // Villagemember/auditMember. The loading dialog is shown here and dismissed first thing in
    // handlerDeleteMember.
    String url = AppHttpOpenUrl.getUrl("Villagemember/auditMember");
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("village_id", village_id);
    map.put("vm_id", vm_id);
    map.put("vm_ok", "2");
    map.put("token", token);
    HashMap<String,String> paramsMap = AppHttpOpenUrl.setHashMap(map);
    UtilTools.setDoLoop(true);
    loadDialog.show();
    UtilTools.doThead(handlerDeleteMember, url, paramsMap);
  }

  //处理请求信息
  Handler handlerDeleteMember = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      loadDialog.dismiss();
      Bundle myBundle = msg.getData();
      String status = myBundle.getString("status");
      String mes = myBundle.getString("msg");

      // An outer status other than "0" only shows the message, and the row stays.
      if (!"0".equals(status)) {
        Toast.makeText(context, mes, Toast.LENGTH_SHORT).show();
      } else {
        String str = myBundle.getString("data");
        deleteData(str);
      }

    }
  };

  /**
   * The data JSON carries its own status. The row with vm_id is removed from the adapter only when
   * that status is "0", while its msg is shown in a toast either way.
   */
  private  void deleteData(String str){
    if(TextUtils.isEmpty(str)){
      return;
    }
    try {
      JSONObject jsonObject = JSON.parseObject(str);
      String status = jsonObject.getString("status");
      if("0".equals(status)){
        memberRecyclerAdapter.deleteRefreshData(vm_id);
      }
      Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
    }catch (Exception e){

    }

  }

  @Override
  public void onResume() {
    super.onResume();

  }

}

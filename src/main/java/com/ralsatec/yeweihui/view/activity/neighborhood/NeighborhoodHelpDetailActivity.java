/*
 * Shows one neighbourhood help request and lets the user offer help with it. onCreate reads the
 * token and the intent extras, builds the offer dialog in eventView, then calls getViewThread,
 * whose reply reaches mHandle and then messageData, which hands the parsed result to mainLayout to
 * fill the text, the picture grid and the list of earlier helpers. Confirming the dialog stores
 * the typed values in the nh_name, nh_tel and nh_content fields, which myHelpThread sends, and its
 * reply goes through mHandleHelp and messageDataHelp. The tel field is empty until mainLayout
 * runs, so the contact button does nothing before the detail loads.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.HelpAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodHelpDetailActivity extends BaseActivity {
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
    @BindView(R.id.title_btn)
    TextView titleBtn;
    @BindView(R.id.author_title_btn)
    TextView authorTitleBtn;
    @BindView(R.id.time_title_btn)
    TextView timeTitleBtn;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.do_btn)
    TextView doBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.listViewHelp)
    MyListView listViewHelp;
    private Context context;
    private String token;
    /**
     * These start empty but onCreate overwrites village_id, nh_id and village_title with the
     * intent extras, which are null when an extra is absent.
     */
    String village_id="";
    String village_title="";
    String nh_id="";
    String content="";
    /**
     * Built once in eventView and reused, so the text fields keep what was typed the last time the
     * dialog was open.
     */
    Dialog dialogReport;
    EditText nameOrder;
    EditText telOrder;
    EditText contentEt;
    ImageView iv_close;
    TextView confirm;
    /**
     * Copied from the dialog's fields on confirm and read by myHelpThread, so they must be set
     * before that request is built.
     */
    String nh_name="";
    String nh_tel="";
    String nh_content="";
    /**
     * Set from nh_tel in mainLayout; the contact click handler ignores taps while it is empty.
     */
    private String tel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_neighborhood_help_detail_layout);
        ButterKnife.bind(this);
        // Must be assigned before eventView, which builds the dialog and inflates its layout with
        // this context.
        context=NeighborhoodHelpDetailActivity.this;
        // An empty string is used when no token is stored; it goes with both requests.
        token= SharedPreferences.getInstance().getString("ui_token","");
        eventView();
        Intent intent=getIntent();
        if(intent!=null){
            village_id =  intent.getStringExtra("village_id");
            nh_id=intent.getStringExtra("nh_id");
            village_title =  intent.getStringExtra("village_title");
        }
        // Retry repeats the same detail request with the same village_id and nh_id.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewThread();
            }
        });
        // The loading view stays until mHandle receives any reply, success or failure.
        emptyLayout.showLoading();
        getViewThread();
        topTitle.setText("互助帮忙");
    }
    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(tel)){
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call; a failure such as having no dialer app is swallowed.
                    try {// 跳出拨号界面  
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + tel));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });
        dialogReport = new Dialog(context,R.style.alert_dialog);
        View view1 = LayoutInflater.from(context).inflate(R.layout.help_s_layout, null);
        nameOrder= (EditText) view1.findViewById(R.id.name);
        telOrder= (EditText) view1.findViewById(R.id.tel);
        contentEt= (EditText) view1.findViewById(R.id.content);
        iv_close= (ImageView) view1.findViewById(R.id.iv_close);
        confirm= (TextView) view1.findViewById(R.id.ok_btn);
        dialogReport.setContentView(view1);
        dialogReport.setCanceledOnTouchOutside(true);
        // Sizes scale with the app area, for example a 1080 px wide area gives a dialog 810 px
        // wide (0.75 × 1080).
        view1.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow =  dialogReport.getWindow();
        WindowManager.LayoutParams lp =  dialogWindow.getAttributes();
        lp.width=(int) (Utils.widthApp(context)*.75f);
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Each tap sets the close and confirm listeners again, replacing the previous ones, so
        // each button still has one handler.
        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogReport.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nh_name=nameOrder.getText().toString();
                        nh_tel=telOrder.getText().toString();
                        nh_content=contentEt.getText().toString();
                        // Checks run in order name, phone, content; the first empty one shows a
                        // prompt and returns with the dialog left open.
                        if(TextUtils.isEmpty(nh_name)){
                            DialogUtils.showMyDialog(context, "提示" ,
                                    "请输入姓名!"
                                    , "确定", "", null);
                            return;
                        }
                        if(TextUtils.isEmpty(nh_tel)){
                            DialogUtils.showMyDialog(context, "提示" ,
                                    "请输入手机!"
                                    , "确定", "", null);
                            return;
                        }
                        if(TextUtils.isEmpty(nh_content)){
                            DialogUtils.showMyDialog(context, "提示" ,
                                    "请输入内容!"
                                    , "确定", "", null);
                            return;
                        }
                        // The request runs in the background; the dialog closes at once and the
                        // outcome is shown later by mHandleHelp.
                        myHelpThread();
                        dialogReport.dismiss();
                    }
                });
                dialogReport.show();
            }
        });
    }
    /**
     * Posts village_id, nh_id and token to the detail endpoint; UtilTools.doThead delivers the
     * reply to mHandle.
     */
    private void getViewThread() {
        final String url = AppHttpOpenUrl.getUrl("Neighborhelp/view");
        HashMap<String, String> myMap = new HashMap<String, String>();
        myMap.put("village_id", village_id);
        // Concatenating with "" turns a null nh_id into the text "null" rather than null.
        myMap.put("nh_id", ""+nh_id);
        myMap.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(myMap);
        UtilTools.doThead(mHandle, url, hashMap);
    }
    /**
     * Created with the no-argument Handler constructor while the activity is being built, so it
     * uses that thread's Looper and handleMessage can touch views.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            // The bundle status is the outer result of the call; messageData checks a second
            // status inside the JSON data.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                messageData(data);
            }else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Two levels of checking: an empty body gives a toast, and an inner status other than "0"
     * shows the error view.
     */
    private void messageData(String data) {
        if(TextUtils.isEmpty(data)){
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            JSONObject dataJsonObject = JSON.parseObject(data);
            String status0 = dataJsonObject.getString("status");
            if ("0".equals(status0)) {
                content=dataJsonObject.getString("result");
                mainLayout();
            }else {
                emptyLayout.showError(R.drawable.ic_error,"没有权限!");
            }
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error,"解析错误无法发布!");
        }
    }
    /**
     * Parses the stored result again and expects a vo object plus piclist2 and help objects, each
     * with a count and a list.
     */
    private void mainLayout(){
        JSONObject json = JSON.parseObject(content);
        JSONObject vo = json.getJSONObject("vo");
        titleBtn.setText(vo.getString("nh_title"));
        contentTv.setText(vo.getString("nh_content"));
        authorTitleBtn.setText(vo.getString("nh_name"));
        timeTitleBtn.setText(dateUtils.getDateToString(vo.getString("nh_time"),"yyyy-MM-dd HH:mm:ss"));
        // The tag holds the server's nh_id, but myHelpThread sends the nh_id taken from the
        // intent.
        doBtn.setTag(vo.getString("nh_id"));
        tel=vo.getString("nh_tel");
        JSONObject piclist2=json.getJSONObject("piclist2");
        // count arrives as a string; a missing piclist2 or non-numeric text throws and ends up in
        // messageData's catch.
        int piclist2Count = Integer.parseInt(piclist2.getString("count"));
        // With a count of zero no adapter is set, so the picture list keeps whatever it showed
        // before.
        if (piclist2Count > 0) {
            String piclist2Json = json.getString("piclist2");
            // ParentBusiness.context is assigned before picFileList is called.
            ParentBusiness.context = context;
            List<Map<String, String>> dataList = new ArrayList<>();
            // Each item map is built from the list entries using the f_id and file_url keys; the
            // click handler below reads top_pic from the same maps.
            final List<Map<String, String>> finalDataList = ParentBusiness.picFileList(piclist2Json, "list", "f_id", "file_url");
            PicAdapter adapter = new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View view) {
                    // The clicked view's tag supplies the picture's position, passed on as a
                    // string.
                    String position=view.getTag().toString();
                    String imgToServers = "";
                    // Joins every picture's top_pic with "|" and no trailing separator, for
                    // example three pictures a, b, c give "a|b|c".
                    for (int i = 0; i < finalDataList.size(); i++) {
                        if (i < finalDataList.size() - 1) {
                            imgToServers = imgToServers + finalDataList.get(i).get("top_pic") + "|";
                        } else {
                            imgToServers = imgToServers + finalDataList.get(i).get("top_pic");
                        }
                    }
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", imgToServers);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        JSONObject help=json.getJSONObject("help");
        int helpCount = Integer.parseInt(help.getString("count"));
        // The helper list is filled only when help.count is above zero.
        if (helpCount > 0) {
            String helpJson = json.getString("help");
            List<Map<String, String>> dataList = new ArrayList<>();
            List<Map<String, String>> dataList1 = ParentBusiness.dataMakeJsonToArray(helpJson, "list");
            HelpAdapter adapter = new HelpAdapter(dataList1,context);
            listViewHelp.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Sends the dialog's values under the nhr_ keys together with the intent's village_id and
     * nh_id and the token.
     */
    private void myHelpThread() {
        final String url = AppHttpOpenUrl.getUrl("Neighbormyhelprecord/update");
        HashMap<String, String> myMap = new HashMap<String, String>();
        myMap.put("village_id", village_id);
        myMap.put("nh_id", ""+nh_id);
        myMap.put("nhr_name", ""+nh_name);
        myMap.put("nhr_tel", ""+nh_tel);
        myMap.put("nhr_content", ""+nh_content);
        myMap.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(myMap);
        UtilTools.doThead(mHandleHelp, url, hashMap);
    }
    /**
     * Unlike mHandle this handler leaves emptyLayout alone, since the detail page is already
     * showing.
     */
    private Handler mHandleHelp = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                messageDataHelp(data);
            }else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private void messageDataHelp(String data) {
        if(TextUtils.isEmpty(data)){
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            JSONObject dataJsonObject = JSON.parseObject(data);
            String status0 = dataJsonObject.getString("status");
            // Success shows a dialog; any other inner status shows the server's msg text as a
            // toast.
            if ("0".equals(status0)) {
                DialogUtils.showMyDialog(context, "提示" ,
                        "提交帮助信息成功，请等待需帮助人联系!"
                        , "确定", "", null);
            }else {
                Toast.makeText(context, dataJsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    }
}

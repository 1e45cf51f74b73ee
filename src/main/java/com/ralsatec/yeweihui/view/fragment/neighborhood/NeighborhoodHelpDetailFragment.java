/*
 * Shows one neighborhood help post and lets the user offer help with it. It reads the village and
 * post ids from the fragment arguments and requests the post detail through getViewThread. mHandle
 * then passes the reply to messageData, which stores the inner result in content, and mainLayout
 * fills the title, text, author, date, picture grid and list of existing helpers. The do button
 * opens a dialog that collects a name, phone and message. On confirm these are posted by
 * myHelpThread, and mHandleHelp with messageDataHelp report the outcome as a toast. context must
 * be set before eventView runs, because the dialog is built with it.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodHelpDetailFragment extends BaseFragment {
    View view;
    Unbinder unbinder;
    /**
     * Login token read from shared preferences under "ui_token", empty if absent; it is sent with
     * both the detail request and the help submission.
     */
    String token;
    String village_id = "";
    String village_title = "";
    String nh_id = "";
    /**
     * JSON text of the "result" field from the last successful detail reply; mainLayout parses it
     * again on its own.
     */
    String content = "";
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
    @BindView(R.id.author_btn)
    TextView authorBtn;
    @BindView(R.id.author_title_btn)
    TextView authorTitleBtn;
    @BindView(R.id.time_title_btn)
    TextView timeTitleBtn;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.do_btn)
    Button doBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    /**
     * The dialog and its five widgets are built once in eventView from help_s_layout and reused on
     * every tap of the do button, so typed text stays between openings.
     */
    Dialog dialogReport;
    EditText nameOrder;
    EditText telOrder;
    EditText contentEt;
    Button cancel;
    Button confirm;

    /**
     * Copied from the dialog inputs on confirm and read by myHelpThread as the nhr_name, nhr_tel
     * and nhr_content parameters.
     */
    String nh_name = "";
    String nh_tel = "";
    String nh_content = "";

    @BindView(R.id.listViewHelp)
    MyListView listViewHelp;
    ImageButton closeBtn;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The unbinder returned by ButterKnife is kept so onDestroyView can release the bound
        // views.
        view = inflater.inflate(R.layout.fragment_neighborhood_help_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context comes from BaseFragment and is assigned here, before eventView, because the
        // dialog constructor and LayoutInflater.from need it.
        context = getActivity();
        // Looks up again some of the views ButterKnife just bound, by the same ids, so the fields
        // end up pointing at the same views.
        initBind();
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = getArguments();
        // Without arguments the ids keep their empty-string defaults, and the request is still
        // sent with them.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            nh_id = bundle.getString("nh_id");
            village_title = bundle.getString("village_title");
        }
        // The error state's retry button re-sends the same detail request with the current ids and
        // token.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewThread();
            }
        });
        // The loading state stays until mHandle calls hide, whichever status comes back.
        emptyLayout.showLoading();
        getViewThread();
        topTitle.setText("互助帮忙");
    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        listView = (MyListView) view.findViewById(R.id.listView);
        doBtn = (Button) view.findViewById(R.id.do_btn);
        contentTv = (TextView) view.findViewById(R.id.content_tv);
        titleBtn = (TextView) view.findViewById(R.id.title_btn);
        authorTitleBtn = (TextView) view.findViewById(R.id.author_title_btn);
        timeTitleBtn = (TextView) view.findViewById(R.id.time_title_btn);
        listViewHelp = (MyListView) view.findViewById(R.id.listViewHelp);

    }


    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the fragment registered under the tag "NeighborhoodHelpDetailFragment",
                // so going back depends on this fragment having been added with exactly that tag.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment helpDetailFragment = fragmentManager.findFragmentByTag("NeighborhoodHelpDetailFragment");
                FragmentTransaction fT = fragmentManager.beginTransaction();
                //关闭  fg
                fT.remove(helpDetailFragment);
                fT.commit();
            }
        });

        dialogReport = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflaterReal = LayoutInflater.from(context);
        View view = inflaterReal.inflate(R.layout.help_s_layout, null);
        nameOrder = view.findViewById(R.id.name);
        telOrder = view.findViewById(R.id.tel);
        contentEt = view.findViewById(R.id.content);
        cancel = view.findViewById(R.id.rest_btn);
        confirm = view.findViewById(R.id.ok_btn);

        dialogReport.setContentView(view);
        dialogReport.setCanceledOnTouchOutside(true);
        // Sizes the dialog from the app's dimensions: a 1080 by 1920 area gives a 810-pixel-wide
        // window whose content is at least 441 pixels tall.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialogReport.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel and confirm listeners are set again on every tap, each replacing the
                // previous one, so only one submission handler is ever attached.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogReport.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fields are checked in the order name, phone, content; the first empty
                        // one shows a prompt and returns, leaving the dialog open for correction.
                        nh_name = nameOrder.getText().toString();
                        nh_tel = telOrder.getText().toString();
                        nh_content = contentEt.getText().toString();
                        if (TextUtils.isEmpty(nh_name)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
                            return;
                        }
                        if (TextUtils.isEmpty(nh_tel)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入手机!", "确定", "", null);
                            return;
                        }
                        if (TextUtils.isEmpty(nh_content)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                            return;
                        }
                        // The request is started and the dialog closed at once, without waiting
                        // for the server's answer, which arrives later through mHandleHelp.
                        myHelpThread();
                        dialogReport.dismiss();
                    }
                });

                dialogReport.show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why mHandle checks emptyLayout
        // before touching the views.
        unbinder.unbind();
    }


    /**
     * Puts the village id, post id and token into a map and wraps it with
     * AppHttpOpenUrl.setHashMap. UtilTools.doThead then runs the request and delivers its outcome
     * to mHandle as a Message whose Bundle holds status, msg and data.
     */
    private void getViewThread() {
        String url = AppHttpOpenUrl.getUrl("Neighborhelp/view");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("nh_id", "" + nh_id);
        hashMap.put("token", token);
        HashMap<String, String> data_json = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, data_json);
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructs the
     * fragment, where touching views is allowed.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops replies that arrive after the view has been destroyed or unbound, so a slow
            // request cannot touch views that are gone.
            if (getView() == null || emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            // The Bundle's status reports the transport result; the server's own status inside the
            // JSON body is checked separately in messageData.
            if ("0".equals(status)) {
                String results = bundle.getString("data");
                messageData(results);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void messageData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            String code = jsonObject.getString("status");
            // A non-zero server status shows the no-permission error state. The catch also covers
            // any exception thrown inside mainLayout, such as a missing "vo" object or a
            // non-numeric count, which is then shown as a parse error.
            if ("0".equals(code)) {
                content = jsonObject.getString("result");
                mainLayout();
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    private void mainLayout() {
        JSONObject jsonObject = JSON.parseObject(content);
        JSONObject produceVo = jsonObject.getJSONObject("vo");
        titleBtn.setText(produceVo.getString("nh_title"));
        contentTv.setText(produceVo.getString("nh_content"));
        authorTitleBtn.setText(produceVo.getString("nh_name"));
        // nh_time is converted by dateUtils.getDateToString with the pattern yyyy-MM-dd, so only
        // the date part is shown.
        timeTitleBtn.setText(dateUtils.getDateToString(produceVo.getString("nh_time"), "yyyy-MM-dd"));
        // The post id from the reply is stored as the do button's tag.
        doBtn.setTag(produceVo.getString("nh_id"));

        // piclist2 is read twice: as raw text for ParentBusiness.picFileList and as an object
        // whose string "count" is parsed to decide whether a grid is built; a count of 0 leaves
        // the grid without an adapter.
        String picList = jsonObject.getString("piclist2");
        JSONObject allVosListObj = jsonObject.getJSONObject("piclist2");
        int countS = Integer.parseInt(allVosListObj.getString("count"));
        if (countS > 0) {
            // ParentBusiness gets the current context through a static field before picFileList is
            // called.
            ParentBusiness.context = context;
            List<Map<String, String>> aListC = new ArrayList<>();
            final List<Map<String, String>> finalDataList = ParentBusiness.picFileList(picList, "list", "f_id", "file_url");
            PicAdapter adapter = new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                    // The clicked cell's tag holds its position as text. All "top_pic" values are
                    // joined with "|", so pictures a, b and c give "a|b|c", and the viewer
                    // activity receives that string together with the position.
                    String position = v.getTag().toString();
                    String picStrA = "";
                    for (int i = 0; i < finalDataList.size(); i++) {
                        if (i < finalDataList.size() - 1) {
                            picStrA += finalDataList.get(i).get("top_pic") + "|";
                        } else {
                            picStrA += finalDataList.get(i).get("top_pic");
                        }
                    }
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", picStrA);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }


        // The help list follows the same pattern as the pictures: its count decides whether
        // HelpAdapter is attached, and dataMakeJsonToArray turns its "list" entries into rows.
        String helpList = jsonObject.getString("help");
        JSONObject helpVosListObj = jsonObject.getJSONObject("help");
        int countsH = Integer.parseInt(helpVosListObj.getString("count"));
        if (countsH > 0) {
            List<Map<String, String>> aListC = new ArrayList<>();
            aListC = ParentBusiness.dataMakeJsonToArray(helpList, "list");
            HelpAdapter adapterHelp = new HelpAdapter(aListC, context);
            listViewHelp.setAdapter(adapterHelp);
            adapterHelp.notifyDataSetChanged();
        }


    }

    /**
     * Sends the post id, village id, token and the three dialog values to the help-record
     * endpoint; the outcome goes to mHandleHelp rather than mHandle.
     */
    private void myHelpThread() {
        String url = AppHttpOpenUrl.getUrl("Neighbormyhelprecord/update");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("nh_id", "" + nh_id);
        hashMap.put("nhr_name", "" + nh_name);
        hashMap.put("nhr_tel", "" + nh_tel);
        hashMap.put("nhr_content", "" + nh_content);
        hashMap.put("token", token);
        HashMap<String, String> data_json = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleHelp, url, data_json);
    }

    /**
     * Unlike mHandle it does not check whether the view still exists, since it only shows toasts
     * through context.
     */
    private Handler mHandleHelp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String results = bundle.getString("data");
                messageDataHelp(results);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A zero server status shows the success toast; any other status shows the server's own "msg"
     * text, and unparsable JSON falls back to a generic error toast.
     */
    private void messageDataHelp(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            String code = jsonObject.getString("status");
            if ("0".equals(code)) {
                RxToast.showToast("提交帮助信息成功，请等待需帮助人联系!");
            } else {
                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Shows one neighborhood energy post and lets the viewer send its author a private message.
 * onCreate reads village_id, ne_id and village_title from the Intent, then getListThread posts
 * village_id and ne_id with the stored token to Neighborenergy/view. mHandle receives the reply,
 * messageData checks its status and keeps the result JSON in content, and mainLayout fills the
 * header, type texts and picture list from it, storing the author's users_id as chatBtn's tag.
 * Tapping chatBtn opens messageSend's popup, which copies that tag and the typed text into
 * to_users_id and pm_content before getSendhread posts them to Privatemessage/update. The doSubmit
 * flag and the ZLoadingDialog field bracket that send until mHandleSend and messageDataSend finish
 * it.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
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
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodEnergyHomeDetailActivity extends BaseActivity {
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
    @BindView(R.id.img_btn)
    CircleImageView imgBtn;
    @BindView(R.id.linear_01)
    LinearLayout linear01;
    @BindView(R.id.name_btn)
    TextView nameBtn;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.building_label_btn)
    Button buildingLabelBtn;
    @BindView(R.id.building_btn)
    Button buildingBtn;
    @BindView(R.id.house_label_btn)
    Button houseLabelBtn;
    @BindView(R.id.house_btn)
    Button houseBtn;
    @BindView(R.id.linear_02)
    LinearLayout linear02;
    @BindView(R.id.do_love)
    Button doLove;
    @BindView(R.id.linear_03)
    LinearLayout linear03;
    @BindView(R.id.label_energy_type_btn)
    Button labelEnergyTypeBtn;
    @BindView(R.id.energy_type_btn)
    TextView energyTypeBtn;
    @BindView(R.id.energy_content_btn)
    TextView energyContentBtn;
    @BindView(R.id.good_up_btn)
    Button goodUpBtn;
    @BindView(R.id.chat_btn)
    TextView chatBtn;
    @BindView(R.id.time_btn)
    TextView time_btn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.listView)
    MyListView listView;
    Unbinder unbinder;
    /**
     * Overwritten by each request method with its endpoint just before the request starts, so it
     * holds the endpoint of the most recent request.
     */
    String url = "";
    String token;
    String village_id = "";
    String ne_id = "";
    String village_title = "";
    /**
     * Set by messageData to the reply's "result" JSON string; mainLayout parses it, so it must be
     * set first.
     */
    String content = "";
    /**
     * pm_content and to_users_id are filled from the popup just before getSendhread reads them
     * into the request.
     */
    String pm_content = "";
    String to_users_id = "";
    /**
     * True while a message send is in flight; set in getSendhread and cleared by mHandleSend on
     * either outcome, so repeated taps are refused instead of sending twice.
     */
    Boolean doSubmit = false;
    private Context context;
    /**
     * Full-screen loading spinner used only around message sends; the detail load uses
     * emptyLayout's loading state instead.
     */
    ZLoadingDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_neighborhood_energ_home_detail_layout);
        ButterKnife.bind(this);
        context = this;
        // Falls back to an empty string when no token is stored; it is sent with both requests.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            ne_id = intent.getStringExtra("ne_id");
            village_title = intent.getStringExtra("village_title");
        }

        topTitle.setText("邻里能量");
        eventView();
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // The error button retries the same load; the params are rebuilt from the current fields
        // on each call.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListThread();
            }
        });
        // The loading state stays until mHandle hides it on the first reply.
        emptyLayout.showLoading();
        getListThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageSend();
            }
        });
    }

    private void messageSend() {
        // This local Dialog shadows the ZLoadingDialog field, so dialog inside the listeners below
        // is the popup, not the spinner.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = View.inflate(context, R.layout.send_message_layout, null);

        final EditText msg_content = (EditText) view.findViewById(R.id.msg_content);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        final TextView ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The popup is at least 23% of the app height and 75% of its width, centred; for example,
        // if Utils.widthApp returns 1080, lp.width is (int) 810.0f = 810.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = msg_content.getText().toString();
                // The tag is the author's users_id set by mainLayout; it is null until the detail
                // has loaded, and then nothing is sent.
                Object tag = chatBtn.getTag();
                if (tag == null) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                to_users_id = tag.toString();
                pm_content = msg;
                // Empty text keeps the popup open and shows a prompt; only non-empty text
                // dismisses it and starts the send.
                if (TextUtils.isEmpty(msg)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入信息!", "确定", "", null);
                } else {
                    dialog.dismiss();
                    getSendhread();
                }
            }
        });
        dialog.show();
    }

    /**
     * Starts the detail load; UtilTools.doThead is given mHandle, whose handleMessage reads the
     * status and data entries from the Message's Bundle.
     */
    private void getListThread() {
        this.url = AppHttpOpenUrl.getUrl("Neighborenergy/view");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("ne_id", "" + ne_id);
        params.put("token", token);
        HashMap<String, String> myMap = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, url, myMap);
    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread constructing the
     * activity, the main thread, which lets handleMessage touch views. The outer status must be
     * "0"; any other value, including null, shows a toast without parsing data.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the loading view on every reply; on a non-"0" status only a toast follows and
            // the error retry button is not shown.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String resultCode = b.getString("status");
            b.getString("msg");
            if (!"0".equals(resultCode)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String jsons = b.getString("data");
                messageData(jsons);
            }

        }
    };
    /**
     * Reply handler for getSendhread; both branches clear doSubmit so a new send can start, and
     * the spinner is dismissed here on failure or in messageDataSend on success.
     */
    private Handler mHandleSend = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String resultCode = b.getString("status");
            b.getString("msg");
            if (!"0".equals(resultCode)) {
                dialog.dismiss();
                doSubmit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String jsons = b.getString("data");
                messageDataSend(jsons);
                doSubmit = false;
            }

        }
    };


    /**
     * Two status checks apply: mHandle's outer status, then the parsed body's own status, which
     * must also be "0". Any exception thrown here or inside mainLayout, such as malformed JSON or
     * a missing vo object, lands in the catch and shows the parse-error state.
     */
    private void messageData(String jsons) {
        if (TextUtils.isEmpty(jsons)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject all_json = JSON.parseObject(jsons);
                String status = all_json.getString("status");
                if ("0".equals(status)) {
                    content = all_json.getString("result");
                    mainLayout();
                } else {
                    emptyLayout.showError(R.drawable.ic_error, "没有权限!");
                }
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            }

        }
    }

    /**
     * Reads the vo object for the poster's avatar, name, building, house number and time, then
     * picks the type texts and builds the picture list from piclist2.
     */
    private void mainLayout() {
        JSONObject all_json = JSON.parseObject(content);
        JSONObject info = all_json.getJSONObject("vo");
        Picasso.with(context).load(info.getString("top_pic")).placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(imgBtn);
        title_tv.setText(info.getString("ne_title"));
        nameBtn.setText(info.getString("vm_name"));
        buildingBtn.setText(info.getString("vm_building"));
        houseBtn.setText(info.getString("vm_no"));
        // ne_time is converted by dateUtils into the "yyyy-MM-dd HH:mm" pattern for display.
        time_btn.setText(dateUtils.getDateToString(info.getString("ne_time"), "yyyy-MM-dd HH:mm"));
        chatBtn.setTag(info.getString("users_id"));

        // ne_type "1" selects one set of label, content prefix and title texts; any other value,
        // including a missing one, selects the other set, and both overwrite the title set in
        // onCreate.
        String ne_type = info.getString("ne_type");
        if ("1".equals(ne_type)) {
            labelEnergyTypeBtn.setText("能量提供:");
            energyContentBtn.setText("提供说明:  " + info.getString("ne_content"));
            topTitle.setText("能量提供");
            energyTypeBtn.setText("能量提供");
        } else {
            labelEnergyTypeBtn.setText("能量需求:");
            energyContentBtn.setText("需求说明:  " + info.getString("ne_content"));
            topTitle.setText("能量需求");
            energyTypeBtn.setText("能量需求");
        }

        JSONObject img_row = all_json.getJSONObject("piclist2");
        // count is parsed as an int, so a missing or non-numeric count throws and ends in
        // messageData's catch; with zero pictures the list view gets no adapter.
        if (Integer.parseInt(img_row.getString("count")) > 0) {
            // piclist2 is passed again as a JSON string with the keys list, f_id and file_url,
            // after ParentBusiness's static context has been set.
            String f_url = all_json.getString("piclist2");
            ParentBusiness.context = context;
            List<Map<String, String>> tempList = new ArrayList<>();
            tempList = ParentBusiness.picFileList(f_url, "list", "f_id", "file_url");

            final List<Map<String, String>> finalDataList = tempList;
            PicAdapter imgAdapter = new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                    // The clicked view's tag is forwarded as the starting position string.
                    String position = v.getTag().toString();
                    // Join all picture URLs with "|" for the full-screen viewer
                    String imgString = "";
                    // With entries whose top_pic values are a, b and c, the loop yields "a|b|c":
                    // every entry but the last is followed by the separator.
                    for (int ik = 0; ik < finalDataList.size(); ik++) {
                        if (ik < finalDataList.size() - 1) {
                            imgString += finalDataList.get(ik).get("top_pic") + "|";
                        } else {
                            imgString += finalDataList.get(ik).get("top_pic");
                        }

                    }
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", imgString);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            listView.setAdapter(imgAdapter);
            imgAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Parameters are built before the doSubmit check, but the request only starts when no earlier
     * send is pending; pm_pid and pm_id are sent as "0".
     */
    private void getSendhread() {
        this.url = AppHttpOpenUrl.getUrl("Privatemessage/update");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pm_pid", "0");
        params.put("pm_id", "0");
        params.put("pm_content", pm_content);
        params.put("to_users_id", to_users_id);
        params.put("token", token);
        HashMap<String, String> myMap = AppHttpOpenUrl.setHashMap(params);
        if (doSubmit) {
            Toast.makeText(context, "请等待上次提交!", Toast.LENGTH_LONG).show();
        } else {
            doSubmit = true;
            // The spinner is shown before the request starts; mHandleSend or messageDataSend
            // dismisses it.
            dialog.show();
            UtilTools.doThead(mHandleSend, url, myMap);
        }
    }

    /**
     * Dismisses the spinner first so it closes on every path; success gives no feedback, and only
     * a non-"0" body status or a parse failure shows a toast.
     */
    private void messageDataSend(String jsons) {
        dialog.dismiss();
        if (TextUtils.isEmpty(jsons)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject all_json = JSON.parseObject(jsons);
                String status = all_json.getString("status");
                if (!"0".equals(status)) {
                    Toast.makeText(context, "发送失败!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            }

        }
    }
}

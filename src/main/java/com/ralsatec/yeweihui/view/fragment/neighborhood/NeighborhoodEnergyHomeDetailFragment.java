/*
 * Shows one neighbour-energy entry for a village and lets the user send a private message to the
 * person who posted it. onActivityCreated reads the token from SharedPreferences and village_id,
 * ne_id and village_title from the arguments, then getListThread posts them to the
 * Neighborenergy/view endpoint through UtilTools.doThead. The reply arrives on mHandle, is checked
 * by messageData and drawn by mainLayout, which also stores the poster's users_id as chatBtn's
 * tag. The chat button opens an input dialog whose OK handler copies that tag and the typed text
 * into to_users_id and pm_content; getSendhread then posts them, and mHandleSend with
 * messageDataSend closes the loading dialog and clears doSubmit.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.app.Dialog;
import android.graphics.Color;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class NeighborhoodEnergyHomeDetailFragment extends BaseFragment {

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
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.img_btn)
    CircleImageView imgBtn;
    @BindView(R.id.linear_01)
    LinearLayout linear01;
    @BindView(R.id.name_btn)
    Button nameBtn;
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
    Button energyTypeBtn;
    @BindView(R.id.energy_content_btn)
    Button energyContentBtn;
    @BindView(R.id.good_up_btn)
    Button goodUpBtn;
    @BindView(R.id.chat_btn)
    Button chatBtn;
    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bound fields.
     */
    Unbinder unbinder;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Root view inflated in onCreateView; initBind looks up views inside it.
     */
    View view;
    /**
     * Overwritten by each request method just before it calls doThead.
     */
    String url = "";
    String token;
    String village_id = "";
    String ne_id = "";
    String village_title = "";
    /**
     * Raw "result" string from the detail reply; messageData must set it before mainLayout parses
     * it.
     */
    String content = "";

    /**
     * Loading spinner shown only while a private message is being sent, built in
     * onActivityCreated.
     */
    ZLoadingDialog dialog;
    /**
     * Filled by the OK handler in messageSend and read by getSendhread when building the request.
     */
    String pm_content = "";
    String to_users_id = "";

    /**
     * True from the start of a send until mHandleSend handles its reply; a second send in that
     * window only shows a toast.
     */
    Boolean doSubmit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_energ_home_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here before any toast, dialog or Picasso call in this class uses it.
        context = getActivity();

        // Empty string when no token has been stored.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = getArguments();
        // With no arguments the ids keep their "" defaults; a bundle that lacks a key yields null
        // for that field instead.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            ne_id = bundle.getString("ne_id");
            village_title = bundle.getString("village_title");
        }
        // Placeholder title; mainLayout replaces it with the provide or demand title once the
        // entry loads.
        topTitle.setText("邻里能量");
        initBind();
        eventView();
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)//设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5)//设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // The error view's button repeats the same detail request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListThread();
            }
        });
        // Loading state stays up until mHandle hides it on any reply.
        emptyLayout.showLoading();
        getListThread();
    }

    /**
     * Looks up four views again from the root and assigns them to the same fields ButterKnife
     * already filled.
     */
    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        topTitle = view.findViewById(R.id.top_title);
        labelEnergyTypeBtn = view.findViewById(R.id.label_energy_type_btn);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    private void eventView() {
        // Removes the fragment registered under the tag "NeighborhoodEnergyHomeDetailFragment", so
        // it must have been added with exactly that tag.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fg = fm.findFragmentByTag("NeighborhoodEnergyHomeDetailFragment");
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.remove(fg);
                fragmentTransaction.commit();
            }
        });
        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageSend();
            }
        });
    }

    /**
     * Builds a centered input dialog 75% of the app width with a minimum height of 23% of the app
     * height; for a 1080 by 1920 area that is 810 px wide and at least 441 px tall.
     */
    private void messageSend() {
        // This local dialog shadows the loading-dialog field, so inside this method dialog means
        // the input dialog.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View v = View.inflate(context, R.layout.send_message_layout, null);
        final EditText msg_content = (EditText) v.findViewById(R.id.msg_content);
        Button rest_btn = (Button) v.findViewById(R.id.rest_btn);
        Button ok_btn = (Button) v.findViewById(R.id.ok_btn);

        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        v.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        rest_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = msg_content.getText().toString();
                // The tag is set only by mainLayout, so before the detail loads, OK does nothing
                // and the dialog stays open.
                if (chatBtn.getTag() == null) {
                    return;
                }
                to_users_id = chatBtn.getTag().toString();
                pm_content = s;
                // Empty text shows a prompt and keeps the dialog open so the user can type and
                // press OK again.
                if (TextUtils.isEmpty(s)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入信息!", "确定", "", null);
                } else {
                    dialog.dismiss();
                    getSendhread();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which is why mHandle checks emptyLayout before
        // using it.
        unbinder.unbind();
    }

    /**
     * Sends village_id, ne_id and token through AppHttpOpenUrl.setHashMap to doThead; the reply
     * comes back on mHandle, and the error button calls this again to retry.
     */
    private void getListThread() {
        url = AppHttpOpenUrl.getUrl("Neighborenergy/view");
        HashMap<String, String> fileParams = new HashMap<>();
        fileParams.put("village_id", village_id);
        fileParams.put("ne_id", "" + ne_id);
        fileParams.put("token", token);
        fileParams = AppHttpOpenUrl.setHashMap(fileParams);
        UtilTools.doThead(mHandle, url, fileParams);
    }

    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after onDestroyView finds emptyLayout null and is dropped.
            if (emptyLayout == null) {
                return;
            }
            // Loading is hidden on every reply, so a failed transport status leaves only a toast
            // and no retry button.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            // Status "0" here is the transport result; the JSON inside carries a second status
            // checked in messageData.
            if ("0".equals(status)) {
                String response = bundle.getString("data");
                messageData(response);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A JSON status of "0" stores result and draws the page; any other status, or an exception
     * from parsing or from mainLayout, shows the error view with its retry button.
     */
    private void messageData(String response) {
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject js = JSON.parseObject(response);
                String status_code = js.getString("status");
                if ("0".equals(status_code)) {
                    content = js.getString("result");
                    mainLayout();
                }else{
                    emptyLayout.showError(R.drawable.ic_error, "没有权限!");
                }
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            }
        }
    }

    /**
     * Reads the "vo" object of the stored result and fills the header, address and energy fields
     * from it.
     */
    private void mainLayout() {
        JSONObject js = JSON.parseObject(content).getJSONObject("vo");
        Picasso.with(context)
                .load(js.getString("top_pic"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic)
                .into(imgBtn);
        nameBtn.setText(js.getString("vm_name"));
        buildingBtn.setText(js.getString("vm_building"));
        houseBtn.setText(js.getString("vm_no"));
        energyTypeBtn.setText(js.getString("ne_title"));
        // The OK handler in messageSend reads this tag as the recipient id.
        chatBtn.setTag(js.getString("users_id"));
        /**
         能量类型 1:提供  其他:需求
         */
        if ("1".equals(js.getString("ne_type"))) {
            labelEnergyTypeBtn.setText("能量提供:");
            energyContentBtn.setText("提供说明:  " + js.getString("ne_content"));
            topTitle.setText("能量提供");
        } else {
            labelEnergyTypeBtn.setText("能量需求:");
            energyContentBtn.setText("需求说明:  " + js.getString("ne_content"));
            topTitle.setText("能量需求");
        }
    }

    /**
     * Builds the message request with pm_pid and pm_id fixed to "0"; the parameters are built even
     * when doSubmit blocks the send.
     */
    private void getSendhread() {
        url = AppHttpOpenUrl.getUrl("Privatemessage/update");
        HashMap<String, String> fileParams = new HashMap<>();
        fileParams.put("pm_pid", "0");
        fileParams.put("pm_id", "0");
        fileParams.put("pm_content", pm_content);
        fileParams.put("to_users_id", to_users_id);
        fileParams.put("token", token);

        fileParams = AppHttpOpenUrl.setHashMap(fileParams);
        if (doSubmit) {
            Toast.makeText(context, "请等待上次提交!", Toast.LENGTH_LONG).show();
        } else {
            // Set before starting the request so that a repeated OK press during the send is
            // refused above.
            doSubmit = true;
            dialog.show();
            UtilTools.doThead(mHandleSend, url, fileParams);
        }
    }

    /**
     * Both branches clear doSubmit, so a failed send never blocks the next one; only the success
     * path leaves the spinner to messageDataSend.
     */
    private Handler mHandleSend = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String response = bundle.getString("data");
                messageDataSend(response);
                doSubmit = false;
            } else {
                dialog.dismiss();
                doSubmit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The spinner closes first so it goes away on every path; a successful send shows nothing, and
     * only an empty, unparsable or non-"0" reply shows a toast.
     */
    private void messageDataSend(String response) {
        dialog.dismiss();
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject js = JSON.parseObject(response);
                String status_code = js.getString("status");
                if (!"0".equals(status_code)) {
                    Toast.makeText(context, "发送失败!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

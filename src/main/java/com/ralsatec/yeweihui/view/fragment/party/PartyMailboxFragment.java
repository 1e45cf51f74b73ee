/*
 * Collects a message with contact, location and content, and submits it to the server.
 * onActivityCreated reads gov_id from the arguments, builds the loading dialog, and wires the back
 * and submit buttons. Submit copies the three inputs into fields, checks that each is non-empty
 * and then calls getThread, which sends them with gov_id and shows the dialog. The handler
 * dismisses the dialog, shows the server message and clears the inputs when the server accepts.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.content.Context;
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
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class PartyMailboxFragment extends BaseFragment {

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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    Context context;
    @BindView(R.id.t_tv1)
    TextView tTv1;
    @BindView(R.id.sm_contact_et)
    EditText smContactEt;
    @BindView(R.id.sm_placeofdispatch_tv1)
    TextView smPlaceofdispatchTv1;
    @BindView(R.id.sm_placeofdispatch_et)
    EditText smPlaceofdispatchEt;
    @BindView(R.id.sm_content_tv1)
    TextView smContentTv1;
    @BindView(R.id.sm_content_et)
    EditText smContentEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Stays "" when there are no arguments; Bundle.getString returns null for a missing key, and
     * that null would then be sent.
     */
    String gov_id = "";
    String url = "";
    /**
     * These three hold the last submitted text; the submit listener writes them and getThread
     * reads them.
     */
    String sm_contact = "";
    String sm_placeofdispatch = "";
    String sm_content = "";
    ZLoadingDialog dialog;
    /**
     * 绑定布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_mailbox_layout, null);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = PartyMailboxFragment.this.getActivity();
        Bundle bundle = getArguments();
        if(bundle != null) {
            gov_id = bundle.getString("gov_id");
        }
        // The dialog must exist before any submit, because getThread shows it and the handler
        // dismisses it.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        eventView();
        topTitle.setText("书记信箱");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // The transaction is begun even when no fragment has this tag; in that case it is
                // never committed and nothing changes.
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment currentFragment = fm.findFragmentByTag("PartyMailboxFragment");
                if (currentFragment != null) {
                    transaction.remove(currentFragment);
                    transaction.commit();
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sm_contact = smContactEt.getText().toString();
                sm_placeofdispatch = smPlaceofdispatchEt.getText().toString();
                sm_content = smContentEt.getText().toString();
                // Fields are checked in the order contact, place, content, and only the first
                // empty one is reported; for example, with contact filled and place empty, the
                // place prompt shows and content is not checked.
                if(sm_contact != null && !TextUtils.isEmpty(sm_contact)){
                    if(sm_placeofdispatch != null && !TextUtils.isEmpty(sm_placeofdispatch)){
                        if(sm_content != null && !TextUtils.isEmpty(sm_content)){
                            getThread();
                        }else{
                            DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                        }
                    }else{
                        DialogUtils.showMyDialog(context, "提示", "请输入事项发生地!", "确定", "", null);
                    }
                }else{
                    DialogUtils.showMyDialog(context, "提示", "请输入联系方式!", "确定", "", null);
                }
            }
        });
    }

    private void getThread() {
        // The parameters pass through AppHttpOpenUrl.setHashMap before they and the handler are
        // handed to UtilTools.doThead.
        url = AppHttpOpenUrl.getUrl("Secretarymaibox/update");
        HashMap<String,String> map = new HashMap<>();
        map.put("gov_id", gov_id);
        map.put("sm_contact", sm_contact);
        map.put("sm_placeofdispatch", sm_placeofdispatch);
        map.put("sm_content", sm_content);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler,url,map);
        // The dialog is shown after the request is started, and every message the handler receives
        // dismisses it, whatever the status.
        dialog.show();//加载
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();//关闭
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            // Two status checks apply: the bundle status says the request got a reply, and the
            // status inside data says whether the server accepted it; each outcome shows msg from
            // the bundle.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                JSONObject jsonObjec = JSON.parseObject(data);
                String datas = jsonObjec.getString("status");
                if("0".equals(datas)){
                    Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
                    // The inputs are cleared only on acceptance; checking smContactEt is enough to
                    // cover all three because unbind nulls them together, so this step is skipped
                    // once the view is gone.
                    if (smContactEt != null) {
                        smContactEt.setText("");
                        smPlaceofdispatchEt.setText("");
                        smContentEt.setText("");
                    }
                }else{
                    Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();//取消Butterknife注册
    }
}

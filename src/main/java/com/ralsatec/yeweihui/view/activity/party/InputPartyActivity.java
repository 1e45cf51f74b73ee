/*
 * Collects a title and content for a party-member service request and submits them. onCreate reads
 * gov_id and pm_id from the intent and the default village id from preferences. The submit button
 * checks both inputs, then getThread posts everything with the saved token to
 * Partymembersservice/update. handler reports the server's answer.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.HashMap;

/**
 * 党员服务提交
 * */
public class InputPartyActivity extends Activity {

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
    @BindView(R.id.pms_title_tv)
    TextView pmsTitleTv;
    @BindView(R.id.pms_title_edit)
    EditText pmsTitleEdit;
    @BindView(R.id.pms_content_tv)
    TextView pmsContentTv;
    @BindView(R.id.pms_content_et)
    EditText pmsContentEt;
    @BindView(R.id.input_btn)
    Button inputBtn;


	Context context;
    /**
     * Set by getThread just before each request.
     */
    String url = "";
	String gov_id = "";
	String pm_id = "";
	/**
	 * Filled from the inputs on each submit press, then sent by getThread.
	 */
	String pms_title = "";
	String pms_content = "";
    /**
     * Stays "" when no default_village_id is saved, and is sent as is.
     */
    String village_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.party_inputparty_layout);
		ButterKnife.bind(this);
		context = this;
		//先接受传过来的参数
		Intent i = getIntent();
		if(i != null){
			Bundle bundle = i.getExtras();
			if(bundle != null){
				gov_id = bundle.getString("gov_id");
				pm_id = bundle.getString("pm_id");
			}
		} else {
            backBtn.callOnClick();
        }

		topTitle.setText("党员服务");
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");//村ID
		eventView();

	}

	private void eventView(){
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

        // The title is checked before the content, so with both empty only the title prompt
        // appears, and nothing is sent until both are non-empty. Whitespace-only input passes,
        // since TextUtils.isEmpty only tests for null or length zero.
        inputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pms_title = pmsTitleEdit.getText().toString();
                pms_content = pmsContentEt.getText().toString();
                if(TextUtils.isEmpty(pms_title)){
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }
                if(TextUtils.isEmpty(pms_content)){
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                getThread();
            }
        });
	}


	private void getThread(){
        // Read on every submit rather than once, so a token saved after the screen opened is used.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Partymembersservice/update");
		HashMap<String, String> params = new HashMap<>();
		params.put("pm_id", pm_id);
		params.put("gov_id", gov_id);
		params.put("village_id", village_id);
		params.put("token", token);
		params.put("pms_title", pms_title);
		params.put("pms_content", pms_content);
		// setHashMap turns the six raw fields into the request parameters; doThead sends them and
		// reports back through handler.
		HashMap<String, String> parm = AppHttpOpenUrl.setHashMap(params);
		UtilTools.doThead(handler, url, parm);
	}
	/**
	 * A transport failure only shows a toast, leaving the form filled for another try. On status
	 * "0" the server's msg is shown whatever the payload status, and confirming closes the screen;
	 * once the screen is left, the dialog is not shown.
	 */
	Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String errmsg = b.getString("msg");
            if(!"0".equals(status)) {
                Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
            }else{
                if (InputPartyActivity.this.isFinishing()) {
                    return;
                }
                String dataStr = b.getString("data");
                JSONObject oj = JSON.parseObject(dataStr);
                new AlertDialog.Builder(context).setTitle("提示")
                        .setMessage(oj.getString("msg"))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // Dismissing before finish keeps the dialog from outliving its
                                // window.
                                dialog.dismiss();
                                finish();
                            }
                        }).show();

            }
        }
    };
}

/*
 * Shows the detail page for one legal-service person. onCreate reads the ids from the launching
 * Intent and passes mHandleBase to UtilTools.doThead to request "Justiceusers/view". Replies
 * arrive as Messages whose Bundle holds status, msg and data. On status "0", baseData unwraps
 * result.justiceusers into justiceusersString, and justiceusersLayout fills the text views, the
 * avatar and the honor image list from it. Tapping the avatar or an honor image opens
 * SpaceImageDetailActivity, and the bottom button opens ZZJusticeConsultActivity with the ids.
 */
package com.ralsatec.yeweihui.view.activity.Justice.zhengzhou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.LawyerRongyuRecyclerAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 律师详细
 */

public class ZZLawyerDetailActivity extends BaseActivity {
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
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.iv_img)
    YLCircleImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.postion_tv)
    TextView postionTv;
    @BindView(R.id.tv_goodat)
    TextView tvGoodat;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_rongyu)
    TextView tvRongyu;
    @BindView(R.id.rcv_rongyu)
    RecyclerView rcvRongyu;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    Context context;
    ZLoadingDialog dialog;
    String j_id = "";
    String ju_id = "";
    String gov_id = "";
    String village_id = "";
    String fileidcollection = "";
    boolean doSumit = false;
    private int pCount = 1;
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    /**
     * Created while the activity is constructed, so it handles messages on the main thread. Each
     * message hides emptyLayout first. Any status other than "0", including a missing one, only
     * shows msg as a toast.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgText = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgText, Toast.LENGTH_SHORT).show();
            } else {
                String sDources = bundle.getString("data");
                Log.v("法律","data=="+sDources);
                baseData(sDources);
            }
        }
    };
    /**
     * Avatar URL from the last parsed reply. It stays null until a reply is laid out, so tapping
     * the avatar earlier sends a null "img" extra.
     */
    private String ju_pic;
    /**
     * Raw JSON of result.justiceusers, written by baseData just before justiceusersLayout reads
     * it.
     */
    private String justiceusersString;
    private LawyerRongyuRecyclerAdapter lawyerRongyuRecyclerAdapter;
    private List<String > goodList = new ArrayList<>();
    /**
     * Honor image paths from the reply, shared by the adapter and the click handler that builds
     * the full URL string.
     */
    private List<String > honorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lawyer_zz_detail_layout);
        ButterKnife.bind(this);
        context = this;
        // Must follow ButterKnife.bind, because it sets listeners on the bound views.
        eventView();
        //初始化数据
        Intent in = getIntent();
        // getStringExtra returns null for an absent extra, so the "" defaults are replaced and
        // null values go into the request map.
        if (in != null) {
             j_id = in.getStringExtra("j_id");
            ju_id = in.getStringExtra("ju_id");
            gov_id = in.getStringExtra("gov_id");
            village_id = in.getStringExtra("village_id");
        }
        topTitle.setText("详情");
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // The adapter must exist before the request starts, because justiceusersLayout calls
        // setData on it.
        initListView();
        getBaseThread();
    }

    private void initListView() {
        rcvRongyu.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false));
        lawyerRongyuRecyclerAdapter  = new LawyerRongyuRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The view tag is read as an Integer position; a tag of another type throws
                // ClassCastException.
                int p =(Integer) view.getTag();
                String a = "";
                // Joins every path into one string of prefixed URLs separated by "|", with no
                // trailing separator. For example, "/a.jpg" and "/b.jpg" become
                // "<prefix>/a.jpg|<prefix>/b.jpg".
                for (int i = 0; i < honorList.size(); i++) {
                    if (i < honorList.size() - 1) {
                        a += "http://img.pictures.example" + honorList.get(i) + "|";
                    } else {
                        a += "http://img.pictures.example" + honorList.get(i);
                    }
                }
                Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                intent.putExtra("img", a);
                intent.putExtra("position", p);
                startActivity(intent);
            }
        });
        rcvRongyu.setAdapter(lawyerRongyuRecyclerAdapter);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the avatar as the only image, with position 1.
                String a = ju_pic;
                Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                intent.putExtra("img", a);
                intent.putExtra("position", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends ju_id, j_id, village_id and the stored "ui_token" (or "" if none), wrapped by
     * AppHttpOpenUrl.setHashMap. The reply reaches mHandleBase.
     */
    private void getBaseThread() {
        SharedPreferences sp = SharedPreferences.getInstance();
        String token = sp.getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Justiceusers/view");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ju_id", ju_id);//法务人员ID
        map.put("j_id", j_id);
        map.put("village_id",village_id);
        map.put("token", token);
        HashMap<String, String> urlMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleBase, url, urlMap);
    }

    /**
     * The data string carries its own status and msg, so it is checked a second time here. An
     * empty or null string only toasts.
     */
    private void baseData(String strData) {
        if (TextUtils.isEmpty(strData)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = JSON.parseObject(strData);
            String msg = json.getString("msg");
            if ("0".equals(json.getString("status"))) {
                JSONObject item_json = json.getJSONObject("result");
                justiceusersString = item_json.getString("justiceusers");
                justiceusersLayout();
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    private void justiceusersLayout(){
        // Reads every field from the nested "vo" object.
        JSONObject json = JSON.parseObject(justiceusersString);
        JSONObject json1 =json.getJSONObject("vo");
        // A Picasso failure is swallowed so the text fields are still filled.
        try {
        Picasso.with(context).load(json1.getString("ju_pic"))
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic)
                .into(ivImg);
        }catch (Exception e){}
        ju_pic = json1.getString("ju_pic");
        // This local shadows the field, so the consult button sends the ju_id from the reply
        // rather than the one from the Intent.
        String ju_id = json1.getString("ju_id");
        tvName.setText(json1.getString("ju_title"));
        postionTv.setText(json1.getString("ju_position"));
        tvJianjie.setText(json1.getString("ju_content"));
        // Prefixes the speciality text with a dark label, rendered through Html.fromHtml.
        tvGoodat.setText(Html.fromHtml("<font color='#222222'>擅长领域:</font>"+json1.getString("ju_speciality")));
        tvRongyu.setText(json1.getString("ju_honor_word"));
        String honor = json1.getString("ju_honor_image");
        // Splits only when a comma is present; otherwise the whole string becomes one entry.
        // "a.jpg,b.jpg" gives two entries and "a.jpg" gives one. split drops trailing empties, so
        // "a.jpg," also gives one.
        String[] honorstr = {};
        if (!TextUtils.isEmpty(honor)){
            if (honor.contains(",")){
                honorstr =  honor.split(",");
            }
            // The list is cleared only for a non-empty honor field; an empty field leaves the list
            // and adapter unchanged.
            honorList.clear();
            if (honorstr.length>0){
                for (int i = 0; i < honorstr.length; i++) {
                    honorList.add(honorstr[i]);
                }
            }else {
                honorList.add(honor);
            }
            lawyerRongyuRecyclerAdapter.setData(honorList);
            lawyerRongyuRecyclerAdapter.notifyDataSetChanged();
        }
        // The listener is set only after a reply is laid out, so the button does nothing before
        // that.
        btBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ZZJusticeConsultActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("jid",j_id);
                intent.putExtra("ju_id",ju_id);
                intent.putExtra("gov_id",gov_id);
                startActivity(intent);
            }
        });
    }


}

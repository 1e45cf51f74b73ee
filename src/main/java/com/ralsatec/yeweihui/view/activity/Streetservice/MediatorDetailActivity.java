/*
 * Shows a mediator's profile and case list. onCreate binds the views, styles the loading dialog
 * and sets up the adapters, then sends two requests: lawyer/info for the profile and cases/index
 * for page p of cases. Each reply reaches its own Handler (mHandleBase or handlerAnli). When the
 * bundle status is "0", the reply goes on to baseData or getDataAnli, which parse the JSON again
 * and fill the views and adapters. Values saved during parsing, lawyer_pic and honorList, are read
 * later by the avatar and honor-image click handlers, which open SpaceImageDetailActivity.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.AllAnliRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.Justice.LawyerRongyuRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.Justice.LawyerShanChangAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Justice.all.JusticeConsultActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description:调解员详情
 */
public class MediatorDetailActivity extends BaseActivity {

    Context context;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nianxian)
    TextView tvNianxian;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.iv_zhiye)
    ImageView ivZhiye;
    @BindView(R.id.iv_shiming)
    ImageView ivShiming;
    @BindView(R.id.iv_shouji)
    ImageView ivShouji;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_work_content)
    TextView tvWorkContent;
    @BindView(R.id.rcv_rongyu)
    RecyclerView rcvRongyu;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;


    /**
     * Mediator id, replaced in onCreate by the intent's "id" extra. It is used in both request
     * paths and passed to the consult screen as lawyer_id.
     */
    String id = "";
    String fileidcollection = "";
    boolean doSumit = false;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    private LawyerRongyuRecyclerAdapter lawyerRongyuRecyclerAdapter;
    private LawyerShanChangAdapter lawyerShanChangAdapter;

    private String token;
    /**
     * Page count reported by the latest cases response, parsed from its "pagecount" key.
     */
    private int pCount = 1;
    /**
     * Page number sent to cases/index; onCreate sets it to 1 before the first request.
     */
    private int p = 1;
    private AllAnliRecyclerAdapter anliAdapter;
    private List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Collects the rows of every cases page received, while anliAdapter is handed only the latest
     * page.
     */
    private List<Map<String, String>> dataListAnli = new ArrayList<>();
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediator_detail_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        // Falls back to an empty string when no token is stored, and that value goes into both
        // request paths unchanged.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        topTitle.setText("调解员详情");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // Must precede getBaseThread and getAnliThead, because baseData hands honorList to
        // lawyerRongyuRecyclerAdapter and getDataAnli hands the cases to anliAdapter.
        initListView();
        getBaseThread();
        // Makes sure the first cases request asks for page 1.
        p = 1;
        getAnliThead();

    }
    ZLoadingDialog dialog ;

    private void initListView() {
        // Honor images scroll horizontally in one row.
        rcvRongyu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        lawyerRongyuRecyclerAdapter = new LawyerRongyuRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // Index of the tapped honor image, read from the view's tag and passed as the
                // viewer's start position.
                int p = (int) v.getTag();
                String s = "";
                // Joins every honor path, each with the image host prefix, using "|" between
                // entries and none after the last. For example, [a.jpg, b.jpg] gives
                // prefix+a.jpg|prefix+b.jpg.
                for (int i = 0; i < honorList.size(); i++) {
                    if (i < honorList.size() - 1) {
                        s += "http://img.host.example" + honorList.get(i) + "|";
                    } else {
                        s += "http://img.host.example" + honorList.get(i);
                    }
                }
                Intent i = new Intent(context, SpaceImageDetailActivity.class);
                i.putExtra("img", s);
                i.putExtra("position", p);
                startActivity(i);
            }
        });
        rcvRongyu.setAdapter(lawyerRongyuRecyclerAdapter);

        // The mediator's cases, filled page by page by getDataAnli.
        RecyclerView rcvAnli = findViewById(R.id.mRecyclerView);
        rcvAnli.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        anliAdapter = new AllAnliRecyclerAdapter(context, 0);
        rcvAnli.setAdapter(anliAdapter);

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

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
                // Builds the full image address from the lawyer_pic field that baseData stores,
                // and opens the viewer at position 1.
                String img = "http://img.host.example" + lawyer_pic;
                Intent i = new Intent(context, SpaceImageDetailActivity.class);
                i.putExtra("img", img);
                i.putExtra("position", 1);
                startActivity(i);
            }
        });
        btBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the mediator id to the consult screen under the key lawyer_id.
                Intent i = new Intent(context, JusticeConsultActivity.class);
                i.putExtra("lawyer_id", id);
                startActivity(i);
            }
        });
    }

    private void getBaseThread() {
        String vid = SharedPreferences.getInstance().getString("default_village_id", "");
        // Without a stored default village id, no profile request is sent and the profile views
        // keep their layout defaults.
        if (TextUtils.isEmpty(vid)) {
            return;
        } else {
            String url = AppHttpOpenUrl.getUrl("lawyer/info",
                    "/token/" + token + "/village_id/" + vid + "/lawyer_id/" + id);
            UtilTools.doThead(mHandleBase, url);
        }

    }

    /**
     * Created together with the activity on the main thread, so handleMessage runs there and may
     * update views. The bundle carries status, msg and data.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the status check, so every profile reply clears an earlier error view,
            // even a failed one.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            // Outer status "0" only forwards the raw data; baseData checks the status inside that
            // JSON a second time.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                Log.v("法律", "data==" + data);
                baseData(data);
            } else {
                Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
            }
        }
    };
    private String lawyer_pic;

    /**
     * Parses the profile JSON and fills the header, badges, specialty list and honor images. Any
     * exception here shows a parse error in emptyLayout, and the fields set before the exception
     * keep their new values.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject datajson = JSON.parseObject(data);
            String msgs = datajson.getString("msg");
            if ("0".equals(datajson.getString("status"))) {
                JSONObject jsonObject = datajson.getJSONObject("result");
                lawyer_pic = jsonObject.getString("lawyer_pic");
                if (!TextUtils.isEmpty(lawyer_pic)) {
                    // Removes every backslash before loading, so a\/b.jpg becomes a/b.jpg. If the
                    // image fails to load, R.mipmap.no_pic is shown.
                    String pic = lawyer_pic.replaceAll("\\\\", "");
                    Picasso.with(context)
                            .load("http://img.host.example" + pic)
                            .error(R.mipmap.no_pic)
                            .into(ivImg);
                }
                tvName.setText(jsonObject.getString("name"));
                tvNianxian.setText("执业证号：" + jsonObject.getString("license_num"));
                // With an empty province, only the city is shown. Otherwise the trimmed province
                // is joined directly to the city with no separator.
                if (TextUtils.isEmpty(jsonObject.getString("province_name"))) {
                    tvDiqu.setText("所在地区：" + jsonObject.getString("city_name"));
                } else {
                    tvDiqu.setText("所在地区：" + jsonObject.getString("province_name").trim() + jsonObject.getString("city_name"));
                }

                // getInteger returns an Integer, so a missing key unboxes null and throws, which
                // ends in the catch below.
                int showIDCardPic = jsonObject.getInteger("id_card_pic_ok");
                // Status 0 hides ll_state; any other value shows it.
                if (jsonObject.getInteger("status") == 0){
                    ll_state.setVisibility(View.GONE);
                }else{
                    ll_state.setVisibility(View.VISIBLE);
                }
                // Only 2 selects the error icon; 1 and every other value show the verified icon.
                // The licence badge below follows the same rule.
                if (showIDCardPic == 1) {
                    ivShiming.setImageResource(R.mipmap.rz_shiming);
                } else if (showIDCardPic == 2) {
                    ivShiming.setImageResource(R.mipmap.ly_add_error);
                } else {
                    ivShiming.setImageResource(R.mipmap.rz_shiming);
                }
                int showLicensePic = jsonObject.getInteger("license_pic_ok");
                if (showLicensePic == 1) {
                    ivZhiye.setImageResource(R.mipmap.rz_zhiye);
                } else if (showLicensePic == 2) {
                    ivZhiye.setImageResource(R.mipmap.ly_add_error);
                } else {
                    ivZhiye.setImageResource(R.mipmap.rz_zhiye);
                }

                String good_at = jsonObject.getString("good_at");
                String[] datas = {};
                // An ASCII comma is tried first, then a full-width comma. A string with neither
                // leaves datas empty, so the whole string becomes one entry: "a,b" gives [a, b]
                // and "a" gives [a]. An empty good_at leaves goodList as it was.
                if (!TextUtils.isEmpty(good_at)) {
                    if (good_at.contains(",")) {
                        datas = good_at.split(",");
                    } else if (good_at.contains("，")) {
                        datas = good_at.split("，");
                    }
                    goodList.clear();
                    if (datas.length > 0) {
                        for (int i = 0; i < datas.length; i++) {
                            goodList.add(datas[i]);
                        }
                    } else {
                        goodList.add(good_at);
                    }
                    // The specialty adapter is notified only if one has been assigned to the
                    // field.
                    if (lawyerShanChangAdapter != null) {
                        lawyerShanChangAdapter.notifyDataSetChanged();
                    }
                }

                tvJianjie.setText(jsonObject.getString("profile"));
                tvWorkContent.setText(jsonObject.getString("honor"));

                String honor_pic = jsonObject.getString("honor_pic");
                String[] honor_pics = {};
                // Only ASCII commas split the list. An empty honor_pic leaves honorList and the
                // adapter untouched, so any previous images stay.
                if (!TextUtils.isEmpty(honor_pic)) {
                    if (honor_pic.contains(",")) {
                        honor_pics = honor_pic.split(",");
                    }
                    honorList.clear();
                    if (honor_pics.length > 0) {
                        for (int i = 0; i < honor_pics.length; i++) {
                            honorList.add(honor_pics[i]);
                        }
                    } else {
                        honorList.add(honor_pic);
                    }
                    // The adapter receives the honorList object itself, the same list the honor
                    // click handler reads when building the viewer paths.
                    lawyerRongyuRecyclerAdapter.setData(honorList);
                    lawyerRongyuRecyclerAdapter.notifyDataSetChanged();
                }
            } else {
                RxToast.showToast(msgs);
            }
        } catch (Exception e) {
            // Covers JSON parse failures as well as missing keys and unboxing errors raised above.
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    private List<String> goodList = new ArrayList<>();
    /**
     * Shared between baseData, which refills it, and the honor click handler, which reads it.
     */
    private List<String> honorList = new ArrayList<>();

    /**
     * Unlike getBaseThread, this request needs no village id; it sends the current page p.
     */
    private void getAnliThead() {
        String url = AppHttpOpenUrl.getUrl("cases/index",
                "/token/" + token + "/lawyer_id/" + id + "/p/" + p);
        UtilTools.doThead(handlerAnli, url);
    }

    Handler handlerAnli = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            // Parse failures are dropped silently and the case list stays as it was. A non-zero
            // status shows msg in emptyLayout instead.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                try {
                    getDataAnli(data);
                } catch (Exception e) {
                    // 解析失败时忽略
                }
            }else{
                emptyLayout.showError(R.drawable.ic_error, msgs);
            }
        }
    };

    /**
     * Throws on a non-numeric status, pagecount or count, and handlerAnli's catch absorbs it.
     */
    private void getDataAnli(String data) {
        JSONObject json = JSON.parseObject(data);
        String msg = json.getString("msg");
        String status = json.getString("status");
        if (Integer.parseInt(status) == 0) {
            String result = json.getString("result");
            // Sets the shared static context before calling ParentBusiness's parsing helpers.
            ParentBusiness.context = context;
            List<Map<String, String>> arr1 = new ArrayList<>();
            List<Map<String, String>> arr = ParentBusiness.dataMakeJsonToArray(result, "list");
            pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, result, "pagecount"));
            int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, result, "count"));
            // A count of 0 leaves both dataListAnli and the adapter unchanged.
            if (count != 0) {
                dataListAnli.addAll(arr);
                // The adapter gets only this page's rows, not the accumulated dataListAnli.
                anliAdapter.setData(arr);
                anliAdapter.notifyDataSetChanged();
            }
        } else {
            RxToast.showToast(msg);
        }

    }


}

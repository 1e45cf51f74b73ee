/*
 * Loads and shows one doctor's profile for the id passed in the starting Intent. onCreate binds
 * the views, wires click handlers and the three list adapters, and then getBaseThread builds a
 * request URL from the stored token, the stored village id and that id, and passes it with
 * mHandleBase to UtilTools.doThead. The handler hides the empty layout and, on status "0", gives
 * the returned JSON text to baseData. baseData fills the text views, picks the badge icons,
 * refills goodList and honorList in place and notifies their adapters. The avatar and the two
 * horizontal lists open SpaceImageDetailActivity, and the bottom button opens
 * JusticeConsultActivity with the same id.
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
import com.ralsatec.yeweihui.adapter.Justice.LawyerRongyuRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.Justice.LawyerShanChangAdapter;
import com.ralsatec.yeweihui.adapter.streetservice.FamliyDocTeamRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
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

public class FamilyDoctorDetailActivity extends BaseActivity {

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
    CircleImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.postion_tv)
    TextView postionTv;
    @BindView(R.id.tv_nianxian)
    TextView tvNianxian;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.iv_zhiye)
    ImageView ivZhiye;
    @BindView(R.id.iv_shiming)
    ImageView ivShiming;
    @BindView(R.id.iv_shouji)
    ImageView ivShouji;
    @BindView(R.id.mgv_shanchang)
    MyGridView mgvShanchang;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_rongyu)
    TextView tvRongyu;
    @BindView(R.id.rcv_rongyu)
    RecyclerView rcvRongyu;
    @BindView(R.id.rcv_team)
    RecyclerView rcvTeam;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    /**
     * Read in onCreate from the "ui_token" preference with an empty default, and placed in the
     * request path by getBaseThread.
     */
    private String token;

    /**
     * Replaced by the Intent's "id" extra in onCreate, then sent as lawyer_id in the request and
     * passed on by the bottom button.
     */
    String id = "";
    String fileidcollection = "";
    ZLoadingDialog dialog;
    boolean doSumit = false;
    private int pCount = 1;
    private int p = 1;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    Context context;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.familydoctor_detail_layout);
        ButterKnife.bind(this);
        // Must be set before eventView and initListView, because their listeners and adapters are
        // built with this context.
        context = this;
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");
        topTitle.setText("家庭医生");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE).setLoadingColor(Color.WHITE).setHintText("Loading...").setHintTextSize(16).setHintTextColor(Color.GRAY)
                .setDurationTime(0.5).setDialogBackgroundColor(Color.parseColor("#CC111111"));// 设置背景色

        // Adapters are created here, before the request starts, so that baseData can call
        // notifyDataSetChanged and setData on them when the response arrives.
        initListView();

        getBaseThread();

    }


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper and may touch views. It expects a Bundle with "status", "msg" and "data". Any
     * reply hides the empty layout; only status "0" reaches baseData, and any other status shows
     * "msg" as a toast.
     */
    Handler mHandleBase = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message _msg) {
            super.handleMessage(_msg);
            emptyLayout.hide();
            Bundle _b = _msg.getData();
            String status = _b.getString("status");
            String msgReturn = _b.getString("msg");

            if ("0".equals(status)) {

                String data = _b.getString("data");
                Log.v("法律", "data==" + data);
                baseData(data);
            } else {
                Toast.makeText(context, msgReturn, Toast.LENGTH_SHORT).show();
            }

        }
    };

    private LawyerRongyuRecyclerAdapter lawyerRongyuRecyclerAdapter;
    private FamliyDocTeamRecyclerAdapter famliyDocTeamRecyclerAdapter;
    private LawyerShanChangAdapter lawyerShanChangAdapter;

    /**
     * Passed to LawyerShanChangAdapter at construction. baseData clears and refills this same list
     * instance, not a new one, and then calls notifyDataSetChanged.
     */
    private List<String> goodList = new ArrayList<>();
    /**
     * Filled by baseData, handed to the honor adapter with setData, and read by both list click
     * handlers to build the image string.
     */
    private List<String> honorList = new ArrayList<>();

    private void initListView() {
        //rcv
        rcvRongyu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        lawyerRongyuRecyclerAdapter = new LawyerRongyuRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The cast expects the adapter to have tagged the clicked view with an Integer
                // position; any other tag type throws ClassCastException.
                int position = (int) view.getTag();
                String imgseUrl = "";
                // Joins every honorList entry, each prefixed with the image host, using "|"
                // between entries and none after the last. For example, "/a.jpg" and "/b.jpg" give
                // "host/a.jpg|host/b.jpg". An empty list gives "".
                for (int i = 0; i < honorList.size(); i++) {
                    if (i < honorList.size() - 1) {
                        imgseUrl = imgseUrl + "http://img.community.example" + honorList.get(i) + "|";
                    } else {
                        imgseUrl = imgseUrl + "http://img.community.example" + honorList.get(i);
                    }
                }
                Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                intent.putExtra("img", imgseUrl);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        rcvRongyu.setAdapter(lawyerRongyuRecyclerAdapter);

        rcvTeam.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        famliyDocTeamRecyclerAdapter = new FamliyDocTeamRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

                int position = (int) view.getTag();
                String imgseUrl = "";
                for (int i = 0; i < honorList.size(); i++) {
                    if (i < honorList.size() - 1) {
                        imgseUrl = imgseUrl + "http://img.community.example" + honorList.get(i) + "|";
                    } else {
                        imgseUrl = imgseUrl + "http://img.community.example" + honorList.get(i);
                    }
                }
                Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                intent.putExtra("img", imgseUrl);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        rcvTeam.setAdapter(famliyDocTeamRecyclerAdapter);

        //grid
        lawyerShanChangAdapter = new LawyerShanChangAdapter(context, goodList);
        mgvShanchang.setAdapter(lawyerShanChangAdapter);
        mgvShanchang.setNumColumns(3);
        // Three equal columns over the width that Utils.widthApp returns; for example, 1080 gives
        // 360 per column, and integer division drops any remainder.
        mgvShanchang.setColumnWidth(Utils.widthApp(context) / 3);


        //刷新控件初始化
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
    }


    /**
     * Called after ButterKnife.bind, since every listener here is attached to a bound view.
     */
    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View _view) {
                finish();
            }
        });

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                // lawyer_pic is set only in baseData, so this URL is meaningful only after a
                // successful response.
                String imgUrl = "http://img.community.example" + lawyer_pic;
                intent.putExtra("img", imgUrl);
                intent.putExtra("position", 1);
                startActivity(intent);
            }
        });

        btBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JusticeConsultActivity.class);
                intent.putExtra("lawyer_id", id);
                startActivity(intent);

            }
        });


    }

    /**
     * Does nothing when "default_village_id" is empty, so no request is sent and the handler never
     * runs. Otherwise the path is "/token/T/village_id/V/lawyer_id/I"; for example, token "ab",
     * village "7" and id "12" give "/token/ab/village_id/7/lawyer_id/12" under the "lawyer/info"
     * action.
     */
    private void getBaseThread() {
        String town_id = SharedPreferences.getInstance().getString("default_village_id", "");
        if (!TextUtils.isEmpty(town_id)) {
            String pd = "/village_id/" + town_id;
            String tokenData = "/token/" + token;
            String keyData = pd + "/lawyer_id/" + id;
            String uri = AppHttpOpenUrl.getUrl("lawyer/info", tokenData + keyData);
            UtilTools.doThead(mHandleBase, uri);
        }
    }


    private String lawyer_pic;

    /**
     * Parses the "data" text as JSON and checks its own "status" again, separately from the one
     * the handler checked. Only status "0" reads the "result" object; any other status shows "msg"
     * through RxToast.
     */
    private void baseData(String msg) {
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject result = JSON.parseObject(msg);
            String msgStr = result.getString("msg");
            String status = result.getString("status");
            if ("0".equals(status)) {

                JSONObject info = result.getJSONObject("result");

                lawyer_pic = info.getString("lawyer_pic");
                if (!TextUtils.isEmpty(lawyer_pic)) {
                    // Backslashes are stripped only from the copy used to load the image. The
                    // lawyer_pic field keeps the value as received, and Picasso falls back to
                    // no_pic when the load fails.
                    String headpath = info.getString("lawyer_pic").replaceAll("\\\\", "");
                    Picasso.with(context).load("http://img.community.example" + headpath).error(R.mipmap.no_pic).into(ivImg);
                }
                tvName.setText(info.getString("name"));
                postionTv.setText(info.getString("position"));
                tvNianxian.setText("执业证号：" + info.getString("license_num"));
                // An empty province shows the city alone; otherwise the trimmed province is joined
                // directly to the city, with no separator.
                if (TextUtils.isEmpty(info.getString("province_name"))) {
                    tvDiqu.setText("所在地区：" + info.getString("city_name"));
                } else {
                    tvDiqu.setText("所在地区：" + info.getString("province_name").trim() + info.getString("city_name"));
                }
                // getInteger returns an Integer, so a missing key throws NullPointerException on
                // unboxing. The catch below turns that, like any parse failure, into the error
                // layout.
                int id_card_pic_ok = info.getInteger("id_card_pic_ok");
                int stateInt = info.getInteger("status");
                // The info "status" decides the state row: 0 hides it and any other value shows
                // it.
                if (stateInt == 0) {
                    ll_state.setVisibility(View.GONE);
                } else {
                    ll_state.setVisibility(View.VISIBLE);
                }
                // Only 2 switches to the ly_add_error icon; 1 and every other value show the
                // normal badge. The licence badge below follows the same rule.
                if (id_card_pic_ok == 1) {
                    ivShiming.setImageResource(R.mipmap.rz_shiming);
                } else if (id_card_pic_ok == 2) {
                    ivShiming.setImageResource(R.mipmap.ly_add_error);
                } else {
                    ivShiming.setImageResource(R.mipmap.rz_shiming);
                }

                int license_pic_ok = info.getInteger("license_pic_ok");
                if (license_pic_ok == 1) {
                    ivZhiye.setImageResource(R.mipmap.rz_zhiye);
                } else if (license_pic_ok == 2) {
                    ivZhiye.setImageResource(R.mipmap.ly_add_error);
                } else {
                    ivZhiye.setImageResource(R.mipmap.rz_zhiye);
                }
                // Splits on the ASCII comma if there is one, otherwise on the full-width comma,
                // but never on both. "a,b,c" gives three items, while a string with neither comma
                // leaves the array empty, so the whole string becomes one item. String.split drops
                // trailing empties, so "a,b," gives two. When good_at is empty, the old grid items
                // stay.
                String good_at = info.getString("good_at");//擅长
                String[] stringList = new String[]{};
                if (!TextUtils.isEmpty(good_at)) {
                    if (good_at.contains(",")) {
                        stringList = good_at.split(",");
                    } else if (good_at.contains("，")) {
                        stringList = good_at.split("，");
                    }
                    goodList.clear();
                    if (stringList.length > 0) {
                        for (int i = 0; i < stringList.length; i++) {
                            goodList.add(stringList[i]);
                        }
                    } else {
                        goodList.add(good_at);
                    }
                    lawyerShanChangAdapter.notifyDataSetChanged();
                }

                tvJianjie.setText(info.getString("profile"));//简介
                tvRongyu.setText(info.getString("honor"));//荣誉

                //荣誉列表
                String honor_pic = info.getString("honor_pic");
                // This local array hides the field of the same name, so the field is reached
                // through this.honorList. Only the ASCII comma splits entries; otherwise the whole
                // value is a single entry, and an empty value leaves the old list as it was.
                String[] honorList = new String[]{};
                if (!TextUtils.isEmpty(honor_pic)) {
                    if (honor_pic.contains(",")) {
                        honorList = honor_pic.split(",");
                    }
                    this.honorList.clear();
                    if (honorList.length > 0) {
                        for (int i = 0; i < honorList.length; i++) {
                            this.honorList.add(honorList[i]);
                        }
                    } else {
                        this.honorList.add(honor_pic);
                    }
                    lawyerRongyuRecyclerAdapter.setData(this.honorList);
                    lawyerRongyuRecyclerAdapter.notifyDataSetChanged();
                }
            } else {
                RxToast.showToast(msgStr);
            }
        } catch (Exception e) {
            //当解析异常时  显示为错误控件
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            return;
        }

    }
}

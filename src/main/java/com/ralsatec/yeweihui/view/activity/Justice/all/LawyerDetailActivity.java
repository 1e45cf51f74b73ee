/*
 * Shows one lawyer's profile and a paged list of that lawyer's cases. onCreate binds the views,
 * wires the click handlers and builds the adapters, then starts two background requests. The
 * profile request is answered on mHandleBase and parsed by baseData. The case request asks for
 * page p, is answered on handlerAnli and is parsed by getDataAnli. The page counters p and pCount
 * are shared between the load-more callback and the case handler, and the honor image paths parsed
 * from the profile are kept in honorList so that the honor gallery click can build its image list
 * from them.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.AllAnliRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.Justice.LawyerRongyuRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.Justice.LawyerShanChangAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerDetailActivity extends BaseActivity {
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

    Context context;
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
    @BindView(R.id.bt_bottom)
    Button btBottom;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    BGARefreshLayout bgaRefresh;
    /**
     * Lawyer id read from the launching intent; it goes into both request URLs and is passed on to
     * the consult screen.
     */
    String id = "";
    String fileidcollection = "";
    boolean doSumit = false;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * pCount is the page count from the last case reply and p is the page last requested. Both
     * start at 1, so a load-more pull made before any reply arrives fetches nothing.
     */
    private int pCount = 1;
    private int p = 1;
    private List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Receives the profile reply, with status, msg and data carried in the message bundle. Any
     * status other than "0" only shows msg as a toast; status "0" passes the raw JSON text to
     * baseData.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String msgs = bd.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
            } else {
                String str = bd.getString("data");
                Log.v("法律", "data==" + str);
                baseData(str);
            }
        }
    };
    private List<String> goodList = new ArrayList<>();
    private List<String> honorList = new ArrayList<>();
    private LawyerRongyuRecyclerAdapter lawyerRongyuRecyclerAdapter;
    private LawyerShanChangAdapter lawyerShanChangAdapter;
    private String lawyer_pic;
    /**
     * Receives each case page. On failure it shows the error view and, if a load-more was running,
     * steps p back so the next pull asks for the same page again: p goes from 2 to 3, the request
     * fails, and p returns to 2. Exceptions thrown by getDataAnli are caught and dropped here.
     */
    Handler handlerAnli = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String msgs = bd.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msgs);
                if (bgaRefresh.isLoadingMore()) {
                    p -= 1;
                    bgaRefresh.endLoadingMore();
                }

            } else {
                String str = bd.getString("data");
                try {
                    getDataAnli(str);
                } catch (Exception ex) {
                }
            }
        }
    };
    /**
     * Case rows received so far, in page order; item clicks look up a row by its adapter position
     * here.
     */
    private List<Map<String, String>> dataListAnli = new ArrayList<>();
    private AllAnliRecyclerAdapter anliAdapter;
    private String token;
    ZLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lawyer_detail_layout);
        ButterKnife.bind(this);
        context = this;

        // eventView can run before id is read because its listeners read id only when clicked.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");
        topTitle.setText("详情");

        // 初始化加载框
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // The adapters and the refresh delegate must exist before the requests start, since both
        // handlers notify adapters and query bgaRefresh.
        initListView();

        getBaseThread();
        // The first case request always asks for page 1.
        p = 1;
        getAnliThead();

    }

    private void initListView() {
        rcvRongyu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        lawyerRongyuRecyclerAdapter = new LawyerRongyuRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The view tag gives the index of the tapped honor image. Every honor path gets
                // the image host prefix and the paths are joined with "|": for [a.jpg, b.jpg] this
                // gives two full URLs with one "|" between them. The viewer then opens at the
                // tapped index.
                int index = (int) v.getTag();
                String des = "";
                for (int i = 0; i < honorList.size(); i++) {
                    if (i < honorList.size() - 1) {
                        des = des + "http://img.example" + honorList.get(i) + "|";
                    } else {
                        des = des + "http://img.example" + honorList.get(i);
                    }
                }
                Intent it = new Intent(context, SpaceImageDetailActivity.class);
                it.putExtra("img", des);
                it.putExtra("position", index);
                startActivity(it);
            }
        });
        rcvRongyu.setAdapter(lawyerRongyuRecyclerAdapter);


        lawyerShanChangAdapter = new LawyerShanChangAdapter(context, goodList);
        mgvShanchang.setAdapter(lawyerShanChangAdapter);
        mgvShanchang.setNumColumns(3);
        // The expertise grid shows three columns, each one third of the app width.
        mgvShanchang.setColumnWidth(Utils.widthApp(context) / 3);

        //上拉加载下拉刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // The refresh layout watches mRecyclerView's scrolling to trigger loading more.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Pull-down refresh does nothing; only loading more fetches data.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // 下拉刷新
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

            }

            // 上拉加载更多
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Loads the next page only while pages remain. With pCount 3, pulls at p 1 and p 2
                // fetch pages 2 and 3; a pull at p 3 ends loading, shows the last-page text and
                // returns false.
                if (p < pCount) {
                    p += 1;
                    getAnliThead();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        anliAdapter = new AllAnliRecyclerAdapter(context, 0);
        mRecyclerView.setAdapter(anliAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // An out-of-range position throws here and is caught and logged, so no screen
                    // opens.
                    String idd = dataListAnli.get(position).get("id");
                    Intent it = new Intent(context, AnliDetailActivity.class);
                    it.putExtra("id",idd);
                    startActivity(it);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));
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
                String des = "";
                // Opens the avatar path from the last profile reply on its own in the image
                // viewer, at position 1.
                des = "http://img.example" + lawyer_pic;
                Intent it = new Intent(context, SpaceImageDetailActivity.class);
                it.putExtra("img", des);
                it.putExtra("position", 1);
                startActivity(it);
            }
        });
        btBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the consult screen for this lawyer under the key lawyer_id.
                Intent it = new Intent(context, JusticeConsultActivity.class);
                it.putExtra("lawyer_id",id);
                startActivity(it);
            }
        });

    }

    private void getBaseThread() {
        String village = SharedPreferences.getInstance().getString("default_village_id", "");
        // No profile request is made when no default village is stored, so the profile views stay
        // unfilled.
        if (!TextUtils.isEmpty(village)) {
            String param = "/village_id/" + village;
            param += "/lawyer_id/" + id;
            // Parameters are path segments, for example /token/T/village_id/5/lawyer_id/9.
            String url = AppHttpOpenUrl.getUrl("lawyer/info", "/token/" + token + param);
            UtilTools.doThead(mHandleBase, url);
        }
    }

    private void baseData(final String object) {
        // An empty reply shows a failure toast and leaves every view unchanged.
        if (TextUtils.isEmpty(object)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jb = JSON.parseObject(object);
            String msgs = jb.getString("msg");
            String status = jb.getString("status");
            if ("0".equals(status)) {
                JSONObject job = jb.getJSONObject("result");

                //头像
                lawyer_pic = job.getString("lawyer_pic");
                if (!TextUtils.isEmpty(lawyer_pic)) {
                    String pic = job.getString("lawyer_pic");
                    // Removes every backslash, so an escaped path such as \/up\/a.jpg becomes
                    // /up/a.jpg before the host prefix is added.
                    pic = pic.replaceAll("\\\\", "");
                    Picasso.with(context).load("http://img.example" + pic).error(R.mipmap.no_pic).into(ivImg);
                }
                //名字
                tvName.setText(job.getString("name"));
                //职位
                postionTv.setText(job.getString("position"));
                //执业证号
                tvNianxian.setText("执业证号：" + job.getString("license_num"));
                //地区
                if (TextUtils.isEmpty(job.getString("province_name"))) {

                    tvDiqu.setText("所在地区：" + job.getString("city_name"));
                } else {

                    // A present province is trimmed and placed directly before the city, with no
                    // separator.
                    tvDiqu.setText("所在地区：" + job.getString("province_name").trim() + job.getString("city_name"));
                }

                // 身份证审核认证
                int verify = job.getInteger("id_card_pic_ok");
                // verify and lawyer_status are unboxed from getInteger, so a missing key throws
                // and lands in the catch at the end. A lawyer_status of 0 hides ll_state; any
                // other value shows it.
                int lawyer_status = job.getInteger("status");

                if (lawyer_status == 0) {

                    ll_state.setVisibility(View.GONE);
                }else {
                    ll_state.setVisibility(View.VISIBLE);
                }
                // Only 2 shows the error icon; 1 and every other value show the real-name icon.
                switch (verify) {
                    case 1:
                        ivShiming.setImageResource(R.mipmap.rz_shiming);
                        break;
                    case 2:
                        ivShiming.setImageResource(R.mipmap.ly_add_error);
                        break;
                    default:
                        ivShiming.setImageResource(R.mipmap.rz_shiming);
                        break;
                }

                // 执业证审核认证
                int license_pic_ok = job.getInteger("license_pic_ok");
                // Uses the same mapping as the ID-card check: 2 shows the error icon, and any
                // other value shows the license icon.
                switch (license_pic_ok) {
                    case 1:
                        ivZhiye.setImageResource(R.mipmap.rz_zhiye);
                        break;
                    case 2:
                        ivZhiye.setImageResource(R.mipmap.ly_add_error);
                        break;
                    default:
                        ivZhiye.setImageResource(R.mipmap.rz_zhiye);
                        break;
                }
                String good = job.getString("good_at"); //是否填写了擅长领域
                String[] good_at = new String[0];
                // A plain comma is checked before a full-width comma. A value containing neither
                // stays one entry: "A,B" gives [A, B] and "A" gives [A]. An empty good_at keeps
                // the previous list.
                if (!TextUtils.isEmpty(good)) {
                    if (good.contains(",")) {
                        good_at = good.split(",");
                    } else if (good.contains("，")) {
                        good_at = good.split("，");
                    }
                    goodList.clear();
                    if (good_at.length > 0) {
                        for (int i = 0; i < good_at.length; i++) {
                            goodList.add(good_at[i]);
                        }
                    } else {
                        goodList.add(good);
                    }
                    lawyerShanChangAdapter.notifyDataSetChanged();
                }
                tvJianjie.setText(job.getString("profile"));
                tvRongyu.setText(job.getString("honor"));

                String honor_pic = job.getString("honor_pic");
                String[] str_honor_pic = new String[0];
                // Only a plain comma splits honor paths; without one, the whole string becomes a
                // single entry.
                if (!TextUtils.isEmpty(honor_pic)) {
                    if (honor_pic.contains(",")) {
                        str_honor_pic = honor_pic.split(",");
                    }
                    honorList.clear();
                    if (str_honor_pic.length > 0) {
                        for (int i = 0; i < str_honor_pic.length; i++) {
                            honorList.add(str_honor_pic[i]);
                        }
                    } else {
                        honorList.add(honor_pic);
                    }
                    // The adapter gets honorList itself, which is the same list the gallery click
                    // joins into URLs.
                    lawyerRongyuRecyclerAdapter.setData(honorList);
                    lawyerRongyuRecyclerAdapter.notifyDataSetChanged();
                }
            } else {
                RxToast.showToast(msgs);
            }
        } catch (Exception ex) {
            // Any parse or unboxing failure above replaces the screen with the error view.
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    private void getAnliThead() {
        String param = "/lawyer_id/" + id;
        param += "/p/" + p;
        // Builds the case page URL, for example /token/T/lawyer_id/9/p/2.
        String url = AppHttpOpenUrl.getUrl("cases/index", "/token/" + token + param);
        UtilTools.doThead(handlerAnli, url);
    }

    private void getDataAnli(String object) {
        JSONObject job = JSON.parseObject(object);
        String msg = job.getString("msg");
        // A non-numeric status throws here, and handlerAnli's catch swallows the exception.
        if (Integer.parseInt(job.getString("status")) == 0) {
            object = job.getString("result");
            ParentBusiness.context = context;
            List<Map<String, String>> list_today = new ArrayList<Map<String, String>>();
            // Rows come from the result's list key, and pagecount becomes the new pCount for the
            // next load-more check.
            list_today = ParentBusiness.dataMakeJsonToArray(object, "list");
            pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, object, "pagecount"));
            int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, object, "count"));
            // A count of 0 leaves both the list and the adapter untouched. Otherwise dataListAnli
            // keeps rows across pages, and the adapter receives this page's rows through setData.
            if (count != 0) {
                dataListAnli.addAll(list_today);
                anliAdapter.setData(list_today);
                anliAdapter.notifyDataSetChanged();
            }
        } else {
            RxToast.showToast(msg);
        }

        // Ends the load-more indicator after both success and a server-side failure status.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

}

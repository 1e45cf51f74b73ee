/*
 * Builds the message tab. On activity creation it reads the saved token and village id, then sends
 * two signed requests whose replies come back as Bundles (status, msg, data) to two Handlers. The
 * banner reply's result.ad JSON fills the banner with one image per ad, or with a single fallback
 * picture, and tapping an ad opens its ad_url in WebViewActivity. The second reply supplies the
 * catalog_id that the notice row passes on when tapped. The pinglun and linli rows both open
 * EmiptActivity and differ only by their title extra.
 */
package com.ralsatec.yeweihui.view.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.message.EmiptActivity;
import com.ralsatec.yeweihui.view.activity.message.MessageGonggaoActivity;
import com.ralsatec.yeweihui.view.activity.message.MessageNoticeActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.ScoreRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.iv_tag_notice)
    ImageView ivTagNotice;
    @BindView(R.id.tv_totice_num)
    TextView tvToticeNum;
    @BindView(R.id.tv_totice_time)
    TextView tvToticeTime;
    @BindView(R.id.iv_tag_gonggao)
    ImageView ivTagGonggao;
    @BindView(R.id.tv_gonggao_num)
    TextView tvGonggaoNum;
    @BindView(R.id.tv_gonggao_time)
    TextView tvGonggaoTime;
    @BindView(R.id.iv_tag_pinglun)
    ImageView ivTagPinglun;
    @BindView(R.id.tv_pinglun_num)
    TextView tvPinglunNum;
    @BindView(R.id.tv_pinglun_time)
    TextView tvPinglunTime;
    @BindView(R.id.iv_tag_linli)
    ImageView ivTagLinli;
    @BindView(R.id.tv_linli_num)
    TextView tvLinliNum;
    @BindView(R.id.tv_linli_time)
    TextView tvLinliTime;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    /**
     * Becomes null after onDestroyView, because the binding's unbind clears every bound field;
     * handler checks this before it touches the banner.
     */
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    Context context;

    String gov_id = "";
    String village_id = "";

    /**
     * Raw JSON text of result.ad from the banner reply. If it is empty or null, adInit shows the
     * ad_01 picture instead of ads.
     */
    String adString = "";
    Unbinder unbinder;
    View view;
    List<Map<String, String>> dataList = new ArrayList<>();

    /**
     * Holds the ad entries behind the banner pages and is set only when the ad count is positive.
     * The click delegate uses it to map a page position to its ad_url, so taps do nothing while it
     * is null.
     */
    JSONArray arrayAdList = null;

    /**
     * Taken from the first row of the templateClass reply and passed to MessageNoticeActivity. A
     * tap on the notice row before that reply arrives sends the empty string.
     */
    private String catalog_id = "";

    private String token = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    /**
     * The token and village id must be read before getThead and getBaseThread run, because both
     * requests put them into their parameter maps. onCreateView has already bound the views, so
     * topTitle and backBtn can be used here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        gov_id = SharedPreferences.getInstance().getString("gov_id", "");

        topTitle.setText("消息");
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        getThead();
        getBaseThread();

        backBtn.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Handles the banner request's reply. It acts only on status "0" and only while bannerAd is
     * still bound, so a reply that arrives after onDestroyView is dropped. Other statuses are
     * ignored without any message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String info = bd.getString("msg");

            if ("0".equals(status) && bannerAd != null) {
                String data = bd.getString("data");
                getData(data);
            }
        }
    };


    /**
     * Asks for page 1 of Sroceproduct/index for the current village. The parameters go through
     * AppHttpOpenUrl.setHashMap before UtilTools.doThead, and the reply arrives at handler.
     */
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Sroceproduct/index");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("p", "1");
        params.put("village_id", village_id);
        HashMap<String, String> sign = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(handler, url, sign);
    }

    /**
     * The reply must hold a result object. Its ad value, possibly null, is stored in adString
     * before adInit rebuilds the banner from it.
     */
    private void getData(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject resultObject = jsonObject.getJSONObject("result");

        adString = resultObject.getString("ad");

        adInit();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Chooses the screen by the id of the tapped row. Only the notice row forwards data, namely
     * catalog_id.
     */
    @OnClick({R.id.ll_notice, R.id.ll_gonggao, R.id.ll_pinglun, R.id.ll_linli})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_notice:
                Intent intent = new Intent(context, MessageNoticeActivity.class);

                intent.putExtra("catalog_id", catalog_id);
                startActivity(intent);
                break;
            case R.id.ll_gonggao:
                Intent intent1 = new Intent(context, MessageGonggaoActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_pinglun:
                Intent intent2 = new Intent(context, EmiptActivity.class);
                intent2.putExtra("title", "评论点赞");
                startActivity(intent2);
                break;
            case R.id.ll_linli:
                Intent intent3 = new Intent(context, EmiptActivity.class);
                intent3.putExtra("title", "邻里互动");
                startActivity(intent3);
                break;
            default:
                break;
        }
    }


    /**
     * 广告初始化
     */
    private void adInit() {
        // Every path adds at least one page. An empty adString gives ad_01. A positive count gives
        // one page per list entry, or no_pic when the list is empty. A count of zero or less gives
        // no_pic. Any failure, such as a missing or non-numeric count, appends no_pic after any
        // pages already built. For example, count "2" with two entries yields two pages.
        List<View> viewslist = new ArrayList<>();

        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject jsonObject = JSON.parseObject(adString);
                if (Integer.parseInt(jsonObject.getString("count")) > 0) {

                    arrayAdList = jsonObject.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject object = arrayAdList.getJSONObject(i);
                        ImageView imageView = new ImageView(context, null);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Loads top_pic through Picasso with the 768 by 192 ScoreRoundTransform
                        // and shows no_pic while loading and on error.
                        Picasso.with(context).load(object.getString("top_pic")).transform(new ScoreRoundTransform(context, 768, 192)).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageView);
                        viewslist.add(imageView);
                    }
                    if (arrayAdList.size() == 0) {
                        viewslist.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                    }

                } else {
                    viewslist.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                }
            } catch (Exception e) {
                viewslist.add(UtilTools.getPageView(R.mipmap.no_pic, context));
            }
        } else {
            viewslist.add(UtilTools.getPageView(R.mipmap.ad_01, context));
        }
        if (viewslist.size() > 0) {
            bannerAd.setData(viewslist);
        }

        //设置图片点击监听器
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                // The bounds check stops fallback pages and positions past the list from reading
                // arrayAdList.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject jsonObject = arrayAdList.getJSONObject(position);
                    // A URL that is null, empty or "#" means the ad has no target, so the tap is
                    // ignored.
                    if (jsonObject.getString("ad_url") != null && !TextUtils.isEmpty(jsonObject.getString("ad_url")) && !"#".equals(jsonObject.getString("ad_url"))) {

                        //连续点击
                        if (ClickCheck.clickFast) {
                            return;
                        }
                        //连续点击
                        ClickCheck.clickFast = true;
                        String ad_url = jsonObject.getString("ad_url");

                        Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("url", ad_url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);

                    }
                }
            }
        });
    }

    /**
     * Requests Articles/templateClass with type 2. Its reply goes to mHandleBase, apart from the
     * banner reply, so the two replies can arrive in either order.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Articles/templateClass");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("token", token);
        HashMap<String, String> sign = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleBase, url, sign);
    }


    /**
     * A non-zero status shows the server's msg as a toast. Status 0 logs the data and passes it to
     * baseData.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String info = bd.getString("msg");
            if ("0".equals(status)) {
                String data = bd.getString("data");
                Log.v("帮助中心", "data==" + data);
                baseData(data);
            } else {
                RxToast.showToast(info);
            }

        }
    };


    /**
     * The data string is itself a full reply with its own status, which is checked again here. An
     * empty string shows a failure toast. A parse error is swallowed and catalog_id keeps its
     * previous value. Only the first row counts: rows [{catalog_id:"7"},{catalog_id:"9"}] store
     * "7".
     */
    private void baseData(String json) {


        if (android.text.TextUtils.isEmpty(json)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(json);

            if ("0".equals(jsonObject.getString("status"))) {


                List<Map<String, String>> dataList = new ArrayList<>();
                dataList = ParentBusiness.dataMakeJsonToArray(json, "result");
                if (dataList.size() > 0) {
                    catalog_id = dataList.get(0).get("catalog_id");
                }
            } else {
                RxToast.showToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {

        }


    }


}

/*
 * Shows the details of one convenience-service entry and lets the user dial its phone number.
 * onCreate binds the views, wires the click handlers and reads village_id and pfvs_id from the
 * launching intent, then getThead sends them with the stored token to the
 * Properyforvillageservice/view endpoint. The reply arrives on mHandle and passes through getData,
 * which stores the result JSON in content. mainLoyout then fills the text views, sets phone and,
 * when piclist2 reports a positive count, fills the banner and the image list. phone starts empty,
 * so both call controls only show a toast until a reply has set it.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvenienceServiceDetailActivity extends Activity {

    //顶部栏
    Context context;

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

    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;


    //接收参数
    String village_id = "";
    String village_title = "";
    //请求参数
    String pfvs_id = "";
    /**
     * Holds the raw "result" JSON string that getData stores and mainLoyout parses again; it stays
     * empty until a reply whose two status values are both "0" arrives.
     */
    String content = "";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.listView)
    MyListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propery_convenienceservice_detail_layout);
        // Must follow setContentView, since the lookups search the window's decor view; eventView
        // right after relies on backBtn, iv_call and contact being non-null.
        ButterKnife.bind(this);
        eventView();
        // context is read only later, by mHandle's error toast and by mainLoyout and adInit, all
        // of which run after this assignment.
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when an extra is missing; these values go straight into
            // the request parameters.
            village_id = intent.getStringExtra("village_id");
            pfvs_id = intent.getStringExtra("pfvs_id");

        } else {
            // callOnClick runs the back listener set in eventView, which calls finish(); the
            // request below is still sent.
            backBtn.callOnClick();   //返回
        }
        topTitle.setText("便民服务");
        // The method returns at once; the screen is filled only when mHandle receives the reply.
        getThead();

    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //返回
            }
        });

        // Both iv_call and contact get the same handler: while phone is null or empty it only
        // shows a toast, otherwise it opens the dialer with a tel: URI built from phone, e.g.
        // "12345" becomes "tel:12345". ACTION_DIAL only prefills the number, and any failure to
        // start the dialer is swallowed.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    RxToast.showToast("电话号码为空");
                    return;
                }
                try {
                    // 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);

                } catch (Exception e) {

                }
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    RxToast.showToast("电话号码为空");
                    return;
                }
                try {
                    // 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);

                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Reads the saved token (empty string when none is stored) and sends village_id, pfvs_id and
     * token to the view endpoint; the map passes through AppHttpOpenUrl.setHashMap before
     * UtilTools.doThead sends it with mHandle as the reply target.
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Properyforvillageservice/view");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("pfvs_id", pfvs_id);
        params.put("token", ui_token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, url, map);
    }

    /**
     * Receives the reply as a Bundle with "status", "msg" and "data" entries; only status "0"
     * leads to parsing, and any other value, including a missing one, shows the error toast.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            b.getString("msg");
            if ("0".equals(status)) { // 有数据返回
                //加载数据
                String nationsStr = b.getString("data");
                getData(nationsStr);  //加载数据
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Number dialed by both call controls; mainLoyout sets it from pfvs_tel, which leaves it null
     * if that key is absent, a case TextUtils.isEmpty also treats as empty.
     */
    private String phone = "";

    /**
     * The data string carries its own status, checked separately from the Bundle's, so both must
     * be "0" before mainLoyout runs. Because mainLoyout is called inside this try, any exception
     * it throws, such as from a missing "vo" object or a non-numeric count, is swallowed and
     * leaves the screen partly filled.
     */
    private void getData(String nationsStr) {
        try {
            com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSON.parseObject(nationsStr);
            String status = jsonObj.getString("status");
            if ("0".equals(status)) {
                content = jsonObj.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 主界面加载数据
     */
    private void mainLoyout() {
        final com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSON.parseObject(content);
        // Every text field shown comes from the nested "vo" object of the stored result.
        com.alibaba.fastjson.JSONObject vojsonObj = jsonObj.getJSONObject("vo");
        tv_title.setText(vojsonObj.getString("pfvs_title"));


        phone = vojsonObj.getString("pfvs_tel");
        address.setText("店铺地址：" + vojsonObj.getString("pfvs_address"));
        tv_tel.setText("联系电话：" + phone);


        content_tv.setText(vojsonObj.getString("pfvs_content"));
        // ParentBusiness.context is a static field, set here before ParentBusiness.picFileList is
        // called below.
        ParentBusiness.context = context;


        //初始化广告
        List<Map<String, String>> picdataList = new ArrayList<>();
        com.alibaba.fastjson.JSONObject picVoObject = jsonObj.getJSONObject("piclist2");
        // count is read as a string and parsed; the banner and the image list are filled only when
        // it is above zero, so with count "0" both stay empty.
        if (Integer.parseInt(picVoObject.getString("count")) > 0) {
            // picFileList receives the raw piclist2 JSON text with the keys "list", "f_id" and
            // "file_url", while adInit reads file_url straight from the same object for the
            // banner.
            picdataList = ParentBusiness.picFileList(jsonObj.getString("piclist2"), "list", "f_id", "file_url");
            final List<Map<String, String>> finalDataList = picdataList;
            adInit(picVoObject);

            PicAdapter adapterTicker = new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View view) {
                    // The clicked view's tag is passed to the image viewer as the position. The
                    // images are joined by "|" with no trailing separator: for three entries with
                    // top_pic values a, b and c the loop builds "a|b|c".
                    String idString = view.getTag().toString();
                    String picstr = "";
                    for (int i = 0; i < finalDataList.size(); i++) {
                        if (i < finalDataList.size() - 1) {
                            picstr += finalDataList.get(i).get("top_pic") + "|";
                        } else {
                            picstr += finalDataList.get(i).get("top_pic");
                        }
                    }
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", picstr);
                    intent.putExtra("position", idString);
                    context.startActivity(intent);
                }
            });
            listView.setAdapter(adapterTicker);
            adapterTicker.notifyDataSetChanged();
        }


    }

    /**
     * 初始化广告
     */
    private void adInit(com.alibaba.fastjson.JSONObject picVoObject) {
        // Builds one page per entry of picVoObject's "list", each loaded by Picasso with no_pic
        // shown while loading and on error. A null object, a count of zero or less, an empty list
        // or an exception while parsing yields a no_pic page instead, so the banner always
        // receives at least one page.
        List<View> picAdViews = new ArrayList<View>();  //广告图片集合
        ImageView imageView = null;
        try {
            if (picVoObject != null) {
                if (Integer.parseInt(picVoObject.getString("count")) > 0) {
                    com.alibaba.fastjson.JSONArray jsonArray = picVoObject.getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            com.alibaba.fastjson.JSONObject listPicobject = jsonArray.getJSONObject(i);
                            imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Picasso.with(context).load(listPicobject.getString("file_url")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageView);
                            picAdViews.add(imageView);
                        }
                    } else {
                        picAdViews.add(UtilTools.getPageView(R.mipmap.no_pic, context));  //无图片时使用默认图
                    }
                } else {
                    picAdViews.add(UtilTools.getPageView(R.mipmap.no_pic, context));  //无图片时使用默认图
                }
            } else {
                picAdViews.add(UtilTools.getPageView(R.mipmap.no_pic, context));  //无图片时使用默认图
            }
        } catch (Exception e) {
            // If parsing fails after some images were added, the placeholder is appended after
            // them rather than replacing them.
            picAdViews.add(UtilTools.getPageView(R.mipmap.no_pic, context));  //解析失败时使用默认图
        }
        bannerAd.setData(picAdViews);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Clicks at any other position are ignored; a click at position 2 stops the
                // automatic paging.
                if (position == 2) {  //如果是点击的第几个广告 tab
                    banner.stopAutoPlay();  //关闭广告动画

                }
            }
        });
        // Sizing is applied after setData, through the project's own Utils helper, not
        // ButterKnife's class of the same name.
        Utils.bgaBannerChange(bannerAd, context, 768, 768);  //动态设置广告图与高
    }

}

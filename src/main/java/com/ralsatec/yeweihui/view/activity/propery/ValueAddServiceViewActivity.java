/*
 * Shows one value-added service record. onCreate reads the record and village ids from the
 * launching Intent and sends a tokened request. mHandle receives the reply and passes its data
 * string to messageData, which unwraps an inner result and hands it to mainLayout. mainLayout
 * fills the title, description, price and dial number; when the picture block reports a positive
 * count, it feeds the same picture list to the banner through adInit and to a PicAdapter list. The
 * phone field is shared between the reply path and the two dial listeners, so dialling works only
 * after a reply has been shown.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValueAddServiceViewActivity extends BaseActivity {
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.content_tv)
    TextView content_tv;
    /**
     * These default to empty and are replaced by Intent extras in onCreate, where a missing extra
     * leaves null.
     */
    String pva_id = "";
    String village_id = "";
    String url = "";
    Context context;
    /**
     * Holds the inner "result" JSON text for mainLayout to parse; it stays empty until a reply
     * with inner status "0" arrives.
     */
    String content="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propery_addservice_detail_layout);
        // Binding must come before eventView, which sets listeners on the bound views and would
        // meet null fields otherwise.
        ButterKnife.bind(this);
        context = this;
        eventView();
        Intent i = getIntent();
        if (i != null) {
            pva_id = i.getStringExtra("pva_id");
            village_id = i.getStringExtra("village_id");
        }
        // The request reads pva_id and village_id, so it runs only after they have been copied
        // from the Intent.
        getViewThread();
        topTitle.setText("增值服务详情");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValueAddServiceViewActivity.this.finish();
            }
        });
        // Both the call icon and the contact text dial the same phone; until mainLayout sets it,
        // phone is empty and only a toast appears. ACTION_DIAL opens the dialer with the number
        // filled in rather than calling, and a failure to start it is ignored.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(phone)) {
                    RxToast.showToast("电话号码为空");
                    return;
                }
                try {
                    Intent i = new Intent("android.intent.action.DIAL");
                    i.setData(Uri.parse("tel:" + phone));
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        });contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(phone)) {
                    RxToast.showToast("电话号码为空");
                    return;
                }
                try {
                    Intent i = new Intent("android.intent.action.DIAL");
                    i.setData(Uri.parse("tel:" + phone));
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        });
    }

    private void getViewThread() {
        // The token is read under "ui_token"; an empty string is sent when none was saved.
        String oldToken = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Properyvalueadd/view");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        // Concatenating with "" turns a null id into the text "null", while village_id is put as
        // it is.
        params.put("pva_id", pva_id + "");
        params.put("token", oldToken);
        HashMap<String, String> finlParams = AppHttpOpenUrl.setHashMap(params);
        // The reply comes back through mHandle, which reads status, msg and data from the Message
        // bundle.
        UtilTools.doThead(mHandle, url, finlParams);
    }

    /**
     * Only an outer status of "0" leads on; any other value gets a toast and leaves the screen
     * unfilled.
     */
    private Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String message1 = data.getString("data");
                messageData(message1);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Parses the data string as an envelope with its own status; an inner status other than "0"
     * does nothing. mainLayout runs inside the try, so a missing key or a non-numeric count there
     * is swallowed too, keeping whatever fields were set before the failure.
     */
    private void messageData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = JSON.parseObject(data);
            String code = object.getString("status");
            if ("0".equals(code)) {
                content = object.getString("result");
                mainLayout();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Expects result to hold a vo object with pva_title, pva_tel, pva_content and pva_price, plus
     * a piclist2 object whose count is a number in string form.
     */
    private void mainLayout() {

        JSONObject object = JSON.parseObject(content);
        JSONObject vo = object.getJSONObject("vo");
        tv_title.setText(vo.getString("pva_title"));
        phone = vo.getString("pva_tel");
        content_tv.setText(vo.getString("pva_content"));
        // For example, a pva_price of "30" shows as ￥30.
        tv_price.setText("￥" + vo.getString("pva_price"));
        JSONObject piclist = object.getJSONObject("piclist2");
        // With a count of 0, neither the banner nor the picture list is given data.
        if (Integer.parseInt(piclist.getString("count")) > 0) {
            String fileList = object.getString("piclist2");
            // The static context is set before picFileList, which is given the raw piclist2 text
            // and the keys of its list, id and url fields.
            ParentBusiness.context = context;
            List<Map<String, String>> mapListFiles = new ArrayList<>();
            mapListFiles = ParentBusiness.picFileList(fileList, "list", "f_id", "file_url");
            adInit(piclist);
            PicAdapter picAdapter;
            picAdapter = new PicAdapter(mapListFiles, context,
                    new PicAdapter.ViewClick() {
                        @Override
                        public void itemClick(View v) {
                        }
                    });
            listView.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one banner page per entry of item's list, each an ImageView loaded by Picasso from
     * file_url with no_pic as placeholder and error image. A null item, a count of 0 or less, an
     * empty list or any exception adds a single no_pic page instead. An exception mid-loop keeps
     * the pages already made, so a third entry that fails after two good ones yields three pages,
     * the last a placeholder.
     */
    private void adInit(JSONObject item) {
        List<View> advertList = new ArrayList<>();
        try {
            if (item != null) {
                if (Integer.parseInt(item.getString("count")) > 0) {
                    JSONArray advert = item.getJSONArray("list");
                    if (advert.size() > 0) {
                        for (int i = 0; i < advert.size(); i++) {
                            JSONObject jsonObject = advert.getJSONObject(i);
                            ImageView image = new ImageView(context);
                            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Picasso.with(context).load(jsonObject.getString("file_url")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(image);
                            advertList.add(image);
                        }
                    } else {
                        advertList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                    }
                } else {
                    advertList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                }
            } else {
                advertList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
            }
        } catch (Exception e) {
            advertList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
        }
        bannerAd.setData(advertList);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner
                                                  banner, ImageView itemView, String model, int position) {
                // Position is zero-based, so clicking the third page stops auto-play.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        // Hands 768 and 768 to the shared banner helper once the pages are set.
        Utils.bgaBannerChange(bannerAd, context, 768, 768);
    }

    /**
     * Written by mainLayout from pva_tel and read by both dial listeners; the empty default makes
     * them show a toast until the reply arrives.
     */
    private String phone = "";
}

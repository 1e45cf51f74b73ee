/*
 * Shows one neighbourhood specialty item and lets the user pick a quantity before opening the
 * order screen. init reads village_id and np_id from the launching intent, wires the click
 * handlers and calls getSpecialyThread, which sends the item request to the Neighborspecialty/view
 * endpoint through UtilTools.doThead with mHandle as the reply target. mHandle checks the
 * transport status and passes the body to messageData, which keeps the "result" object string in
 * content and calls mainLayout. mainLayout runs getSpecialtyData and adInit, and both re-parse
 * content to fill the text views, banner, picture list and buyer grid. Fields filled while
 * rendering, such as goodname, goodpic and tel, are read later by the click handlers.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.PicRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.IcoAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.model.MessageEvent;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NeighborhoodSpecialtyDetailActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.address_btn)
    TextView addressBtn;
    @BindView(R.id.price_btn)
    TextView priceBtn;
    @BindView(R.id.buy_specialty_reduction)
    Button buyReduction;
    @BindView(R.id.buy_num_specialty_edit)
    EditText buyNumEdit;
    @BindView(R.id.buy_specialty_add)
    Button buyAdd;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.tv_title)
    TextView titleBtn;
    @BindView(R.id.tv_chandi)
    TextView tv_chandi;
    @BindView(R.id.maket_price_btn)
    TextView maketPriceBtn;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.view_btn)
    Button viewBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.donations_btn)
    Button donationsBtn;
    @BindView(R.id.specialty_number)
    TextView specialtyNumber;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.sale_btn)
    TextView sale_btn;

    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    /**
     * Read in init from the "ui_token" preference, defaulting to an empty string; sent with both
     * the detail request and the order request.
     */
    String token;

    @BindView(R.id.buyOk) TextView buyOk;

    /**
     * village_id and np_id come from intent extras and identify the item for every request;
     * getStringExtra yields null for an absent extra, so they can be null rather than empty.
     */
    String village_id = "";
    String village_title = "";
    /**
     * Raw JSON text of the reply's "result" object, set by messageData; getSpecialtyData and
     * adInit each parse it again instead of sharing one parsed object.
     */
    String content = "";
    String np_id = "";
    @BindView(R.id.rv_pic)
    RecyclerView recyclerView;
    /**
     * Picture rows from piclist2, assigned only when its count is above zero; the picture click
     * handler reads it to build the full image list.
     */
    private List<Map<String, String>> dataPic;
    @BindView(android.R.id.tabhost)LinearLayout tabhost;
    @BindView(R.id.gridview)MyGridView gridview;
    /**
     * Working purchase quantity, re-read from buyNumEdit on every plus or minus tap, so typing in
     * the field changes the starting point.
     */
    int doNum = 0;

    /**
     * Order details posted by buyThread; they start as empty strings.
     */
    String nso_name = "";
    String nso_tel = "";
    String nso_num = "";

    private Context context;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_neighborhood_specialty_detail_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }
    public void init() {
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            this.village_id = intent.getStringExtra("village_id");
            this.village_title = intent.getStringExtra("village_title");
            this.np_id = intent.getStringExtra("np_id");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getSpecialyThread();
            }
        });
        // The loading state is shown before the request, and mHandle hides it on any reply,
        // success or not.
        emptyLayout.showLoading();
        getSpecialyThread();
        topTitle.setText("邻家特产");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                // After finishing, posts a MessageEvent with "1" on the default EventBus so any
                // subscriber can react to this screen closing.
                EventBus.getDefault().post(new MessageEvent("1"));
            }
        });
        // Quantity starts at 1 both in doNum and in the visible field, so the first tap has a
        // valid number to work from.
        doNum = 1;
        buyNumEdit.setText("1");
        buyReduction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Unparsable text, including an empty field, resets to 1 before the step. The
                // minus step only runs above 1, so "3" becomes 2, "1" stays 1, "abc" becomes 1 and
                // "0" stays 0.
                try {
                    doNum = Integer.parseInt(buyNumEdit.getText().toString());
                } catch (NumberFormatException e) {
                    doNum = 1;
                }
                if (doNum > 1) {
                    doNum = doNum - 1;
                }
                buyNumEdit.setText(doNum + "");
            }
        });

        contact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // tel is null until getSpecialtyData has run, and TextUtils.isEmpty treats null as
                // empty, so a tap before the data arrives does nothing. ACTION_DIAL only opens the
                // dialer with the number filled in, and any failure to start it is ignored.
                if (!TextUtils.isEmpty(tel)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + tel));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }

            }
        });
        buyAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // Same parsing rule as the minus button, but the plus step runs for any value
                    // above 0. So "5" becomes 6, "abc" becomes 1 and then 2, and "0" or a negative
                    // number is left unchanged.
                    doNum = Integer.parseInt(buyNumEdit.getText().toString());
                } catch (NumberFormatException e) {
                    doNum = 1;
                }
                if (doNum >0 ) {
                    doNum = doNum + 1;
                }
                buyNumEdit.setText(doNum + "");

            }
        });

        // goodname and goodpic are filled by getSpecialtyData. They are null until a detail reply
        // has been rendered, and goodpic stays null when piclist2 has no pictures. The quantity
        // chosen here goes along as the order's starting quantity.
        buyOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context,NeighborhoodOrderActivity.class);
                intent.putExtra("goodname",goodname);
                intent.putExtra("goodpic",goodpic);
                intent.putExtra("village_id", village_id);
                intent.putExtra("np_id", np_id);
                // Sends the field's text exactly as shown rather than doNum, so a typed value is
                // passed on even if the plus or minus buttons were never used.
                intent.putExtra("num", buyNumEdit.getText().toString());
                startActivity(intent);

            }
        });
    }

    private String goodname;
    private String  goodpic;

    /**
     * Fills the page from content. The "vo" object supplies the title, origin, prices, stock, sold
     * count, time, address, description and phone. piclist2 supplies the vertical picture list,
     * "order" supplies the buyer avatar grid, and numusers and nums supply the summary line. A
     * missing key, such as an absent "vo" or "piclist2", throws out of this method. mainLayout
     * swallows that, so everything after the failing step stays unrendered.
     */
    private void getSpecialtyData() {
        // Nested scrolling is turned off so the picture list moves with the surrounding
        // MyScrollView instead of scrolling on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        JSONObject resultJson = JSON.parseObject(content);

        JSONObject vo = resultJson.getJSONObject("vo"); //特产基本信息
        goodname = vo.getString("np_title");
        String newName = goodname;

        titleBtn.setText(newName);
        String chandi = vo.getString("np_origin"),chandiNew = chandi;
        tv_chandi.setText(chandiNew);
        String cost = vo.getString("np_amount"),costText = "¥:"+cost;
        donationsBtn.setText(costText);
        specialtyNumber.setText(vo.getString("np_num"));
        String price = vo.getString("np_price"),newPrice = "￥:"+price;
        priceBtn.setText(newPrice);
        String xiaoliang = vo.getString("buynum");
        // A missing or empty buynum is shown as a sold count of 0 rather than as "null".
        if(TextUtils.isEmpty(xiaoliang)) {
            sale_btn.setText("已售出:0");
        } else {
            sale_btn.setText("已售出:"+xiaoliang);
        }
        String maketPrice = "市场价："+"￥:"+vo.getString("np_marketprice"),maketPrice2 = maketPrice;
        maketPriceBtn.setText(maketPrice2);
        String time = vo.getString("np_time");
        // np_time is handed to dateUtils.getDateToString for display in year-month-day
        // hour:minute:second form.
        String newTime = dateUtils.getDateToString(time, "yyyy-MM-dd HH:mm:ss");
        tv_time.setText(newTime);
        String address = vo.getString("np_address");
        addressBtn.setText(address);
        // This local content shadows the field of the same name, so the stored reply text is left
        // untouched for the later adInit call.
        String content = vo.getString("np_content");
        contentTv.setText(content);
        tel = vo.getString("np_tel");

        // mainLayout also calls adInit after this method returns, so a full render builds the
        // banner twice from the same data.
        adInit();

        // The picture count is parsed as an integer; an absent piclist2 or count throws here and
        // skips the rest of the method.
        if (Integer.parseInt(resultJson.getJSONObject("piclist2").getString("count")) > 0) {
            dataPic = ParentBusiness.dataMakeJsonToList(resultJson.getString("piclist2"));
            // The first picture's top_pic becomes goodpic, the image handed to the order screen.
            goodpic = dataPic.get(0).get("top_pic");
            PicRecyclerAdapter picRecyclerAdapter = new PicRecyclerAdapter(context, new PicRecyclerAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Joins every top_pic with "|" and puts no separator after the last one, so
                    // pictures a, b and c give "a|b|c". The tapped position is passed along with
                    // the joined list.
                    String strTemp = "";
                    for (int i = 0; i < dataPic.size(); i++) {
                        if (i < dataPic.size() - 1) {
                            strTemp += dataPic.get(i).get("top_pic") + "|";
                        } else {
                            strTemp += dataPic.get(i).get("top_pic");
                        }
                    }
                    Intent intent = new Intent(context,SpaceImageDetailActivity.class);
                    intent.putExtra("img", strTemp);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            picRecyclerAdapter.setData(dataPic);
            recyclerView.setAdapter(picRecyclerAdapter);
        }
        // The buyer grid has its own try so that a bad "order" block only loses the avatars, while
        // the summary line below is still set.
        try{
            List<Map<String, String>> data = new ArrayList<Map<String, String>>();
            if (Integer.parseInt(resultJson.getJSONObject("order").getString("count")) > 0) {
                data = ParentBusiness.picFileList(
                        resultJson.getString("order"), "list",
                        "users_id", "users_vo_pic");
                IcoAdapter adapter3 = new IcoAdapter(data, context,new IcoAdapter.ViewClick() {
                    @Override
                    public void itemClick(View v) {

                    }
                });
                gridview.setAdapter(adapter3);
                // The avatar grid is laid out in five columns.
                gridview.setNumColumns(5);
                adapter3.notifyDataSetChanged();
            }
        }catch (Exception e){

        }
        String  numusers = resultJson.getString("numusers"),nums=resultJson.getString("nums");
        // For example, numusers "3" and nums "7" give "3位邻居已购买7份"; JSONObject.getString returns
        // null for a missing key, and string concatenation prints it as "null".
        viewBtn.setText(numusers+"位邻居已购买"+nums+"份");
        mainScroll.smoothScrollTo(0, 0);
    }

    /**
     * Builds banner pages from piclist2.list, loading each file_url with Picasso and using no_pic
     * as the placeholder and error image. This uses file_url, while the picture list uses top_pic.
     * Every other path, whether piclist2 is absent, the count is zero, the list is empty or
     * parsing throws, adds exactly one no_pic page, so the banner never gets an empty list.
     */
    private void adInit() {
        List<View> list = new ArrayList<>();
        JSONObject resultJson = JSON.parseObject(content);
        try{
            JSONObject vgArr = resultJson.getJSONObject("piclist2");
            if(vgArr!=null){
                int count = Integer.parseInt(vgArr.getString("count"));
                if(count>0){
                    JSONArray jay= vgArr.getJSONArray("list");
                    if(jay.size()>0){
                        for(int i=0;i<jay.size();i++){
                            JSONObject soj = jay.getJSONObject(i);
                            ImageView cImg = new ImageView(context);
                            cImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Picasso.with(context).load(soj.getString("file_url")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(cImg);
                            list.add(cImg);
                        }
                    }else{
                        list.add(UtilTools.getPageView(R.mipmap.no_pic,context));
                    }
                }else{
                    list.add(UtilTools.getPageView(R.mipmap.no_pic,context));
                }
            }else{
                list.add(UtilTools.getPageView(R.mipmap.no_pic,context));
            }
        }catch(Exception e){
            list.add(UtilTools.getPageView(R.mipmap.no_pic,context));
        }

        bannerAd.setData(list);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Only a tap on the third page, position 2, stops auto-play; taps on other pages
                // do nothing.
                if(position==2){
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 576);
    }

    /**
     * The parameters pass through AppHttpOpenUrl.setHashMap before sending, and UtilTools.doThead
     * posts the reply as a Message to mHandle.
     */
    private void getSpecialyThread() {
        String urlTemp = AppHttpOpenUrl.getUrl("Neighborspecialty/view");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("np_id", np_id);
        map.put("token",token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, urlTemp, map);
    }
    /**
     * The Bundle's "status" reflects the request itself; "0" means a body arrived in "data". Any
     * other value only shows a toast, and the loading view has already been hidden by then.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgTem = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT)
                        .show();
            } else {
                String result2 = b.getString("data");
                messageData(result2);
            }
        }
    };

    /**
     * A second status check runs inside the JSON body: "0" stores the result and renders it, while
     * any other value shows the error view, whose button retries through getSpecialyThread. An
     * empty body only shows a toast, and a parse failure shows a parse-error message in the error
     * view.
     */
    private void messageData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject resultJson = JSON.parseObject(result);
            String status = resultJson.getString("status");
            if ("0".equals(status)) {
                JSONObject entity = resultJson.getJSONObject("result");
                content = resultJson.getString("result");
                mainLayout();
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }
    /**
     * Each step is wrapped on its own, so an exception in getSpecialtyData still lets the banner
     * be rebuilt, and neither failure reaches the user.
     */
    private void mainLayout() {
        try {
            getSpecialtyData();
        } catch (Exception e) {
        }
        try {
            adInit();
        } catch (Exception e) {

        }
    }

    /**
     * Follows the same request pattern as getSpecialyThread but targets the
     * Neighborspecialtyorder/update endpoint, sending the order name, phone and quantity fields,
     * with the reply going to mHandleBuy.
     */
    private void buyThread() {
        String urlTemp =  AppHttpOpenUrl.getUrl("Neighborspecialtyorder/update");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("np_id", np_id);
        map.put("nso_name", nso_name);
        map.put("nso_tel", nso_tel);
        map.put("nso_num", nso_num);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleBuy, urlTemp, map);
    }
    /**
     * Mirrors mHandle: a non-"0" transport status shows a toast, and otherwise the body goes to
     * messageDataBuy.
     */
    private Handler mHandleBuy = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgTem = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT)
                        .show();
            } else {
                String result2 = b.getString("data");
                messageDataBuy(result2);
            }
        }
    };

    /**
     * A body status of "0" opens a confirmation dialog; any other status shows the server's own
     * "msg" text as a toast, and unparsable JSON falls back to a generic failure toast.
     */
    private void messageDataBuy(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        try {
            JSONObject resultJson = JSON.parseObject(result);
            String status = resultJson.getString("status");
            if ("0".equals(status)) {
                DialogUtils.showMyDialog(context,"提示","下单成功,等待卖家联系您!","确定","",null);

            }else{
                Toast.makeText(context, resultJson.getString("msg"), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }
    /**
     * tel holds the seller phone from np_tel and is what the contact button dials.
     */
    private String tel;Dialog dialogReport;
    EditText nameOrder;EditText  telOrder;EditText  contentEt;
    Button confirm ;Button cancel;ImageButton closeBtn;
}

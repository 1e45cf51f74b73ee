/*
 * Shows one neighborhood auction item and lets the user place a bid on it. After the view is
 * created, the fragment reads the token from preferences and village_id and na_id from its
 * arguments. getThead then sends a view request whose reply goes through mHandle, getData and
 * mainLoyout, which fill the banner, texts, author and times and store nowAmount, endTime and ok.
 * The OK button checks the typed price against nowAmount and endTime before getDoThead sends a
 * bid, whose reply goes through mHandleDo and getDataThread and then reloads the item through
 * getThead. The doSubmit flag blocks a second bid while one is waiting for its reply.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.model.MessageEvent;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NeighborhoodAuctionHomeDetailFragment extends BaseFragment {
    View view;
    Unbinder unbinder;
    ZLoadingDialog dialog;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.auction_list_btn)
    Button auctionListBtn;
    @BindView(R.id.img_btn)
    CircleImageView imgBtn;
    @BindView(R.id.img_linear)
    LinearLayout imgLinear;
    @BindView(R.id.author_btn)
    Button authorBtn;
    @BindView(R.id.time_btn)
    Button timeBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.address_btn)
    TextView addressBtn;
    @BindView(R.id.instructions_tv)
    TextView instructionsTv;
    @BindView(R.id.title_btn)
    TextView titleBtn;
    @BindView(R.id.content_btn)
    Button contentBtn;
    @BindView(R.id.communication_btn)
    Button communicationBtn;
    TextView priceBtn;

    String token;
    /**
     * Keeps its empty default when the fragment has no arguments bundle.
     */
    String na_id = "";
    String village_id = "";
    /**
     * Raw "result" JSON from the last successful load; adInit and mainLoyout each parse it again.
     */
    String content = "";


    @BindView(R.id.left_btn)
    LinearLayout leftBtn;
    @BindView(R.id.img_aution_ico)
    CircleImageView imgAutionIco;
    @BindView(R.id.nowdate_btn)
    TextView nowdateBtn;
    @BindView(R.id.label_tv)
    TextView labelTv;
    @BindView(R.id.title_instructions_btn)
    TextView titleInstructionsBtn;
    @BindView(R.id.title_relative)
    RelativeLayout titleRelative;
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
    @BindView(R.id.price_auction_edit)
    EditText priceAuctionEdit;
    /**
     * Price text taken from the edit box on each OK click and sent as the bid amount by
     * getDoThead.
     */
    String nar_amount = "";
    @BindView(R.id.ok_btn)
    Button okBtn;
    @BindView(R.id.pricedo_btn)
    TextView pricedoBtn;
    /**
     * True from sending a bid until mHandleDo handles its reply; getDoThead refuses another bid
     * while it is set.
     */
    boolean doSubmit = false;
    /**
     * Current price string from the last load; while it is empty the OK handler treats the data as
     * still loading.
     */
    String nowAmount = "";
    String endTime = "";
    /**
     * Copied from the server's "ok" field; "1" disables the OK button in mainLoyout, and the OK
     * handler also sets it to "1" once the end time has passed.
     */
    String ok = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_auction_home_detail_layout, container, false);
        // Fills the @BindView fields; onDestroyView releases them through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before initBind and the loader, which use it for dialogs, toasts and image loading.
        context = getActivity();
        initBind();
        eventView();

        // Empty string when no token is stored; it is sent unchanged with both requests.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            na_id = bundle.getString("na_id");
        }

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); //设置背景色
        // The error button retries the same load.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // The loading state stays until mHandle hides the empty layout when the reply arrives.
        emptyLayout.showLoading();
        getThead();

        topTitle.setText("趣味拍卖");

    }

    /**
     * Looks the views up again from the inflated view, replacing what ButterKnife set, and fills
     * priceBtn; it must run after onCreateView so that view is set.
     */
    private void initBind() {

        backBtn = view.findViewById(R.id.backBtn);
        bannerAd = view.findViewById(R.id.bannerAd);
        auctionListBtn = view.findViewById(R.id.auction_list_btn);
        imgBtn = view.findViewById(R.id.img_btn);
        imgLinear = view.findViewById(R.id.img_linear);
        authorBtn = view.findViewById(R.id.author_btn);
        auctionListBtn = view.findViewById(R.id.auction_list_btn);
        timeBtn = view.findViewById(R.id.time_btn);
        rightBtn = view.findViewById(R.id.right_btn);
        okBtn = view.findViewById(R.id.ok_btn);
        addressBtn = (Button) view.findViewById(R.id.address_btn);
        instructionsTv = view.findViewById(R.id.instructions_tv);
        titleBtn = (Button) view.findViewById(R.id.title_btn);
        contentBtn = view.findViewById(R.id.content_btn);
        communicationBtn = view.findViewById(R.id.communication_btn);
        priceBtn = view.findViewById(R.id.price_btn);

        // Checks run in this order: empty input, non-numeric input, no loaded price, price not
        // above the current one, auction ended; only when all pass does getDoThead send the bid.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nar_amount = priceAuctionEdit.getText().toString();
                if (TextUtils.isEmpty(nar_amount)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入价格!", "确定", "", null);
                    return;
                }
                BigDecimal amount;
                try {
                    // Text such as "12a" makes BigDecimal throw NumberFormatException, which
                    // becomes a prompt here instead of a crash.
                    amount = new BigDecimal(nar_amount);
                } catch (NumberFormatException e) {
                    DialogUtils.showMyDialog(context, "提示", "请输入正确的价格!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(nowAmount)) {
                    Toast.makeText(context, "数据加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                BigDecimal currentAmount = new BigDecimal(nowAmount);
                // compareTo ignores scale, so with nowAmount "100" an input of "100.00" gives 0
                // and is rejected, while "100.5" gives 1 and goes on.
                if (amount.compareTo(currentAmount) <= 0) {
                    DialogUtils.showMyDialog(context, "提示", "请输入大于当前价格,才能出价!", "确定", "", null);
                    return;
                }

                // endTime is parsed as an int and compared with dateUtils.getCurTimeLong(); at or
                // past that value ok becomes "1" and no request is sent.
                if (Integer.parseInt(endTime) <= dateUtils.getCurTimeLong()) {
                    ok = "1";
                    DialogUtils.showMyDialog(context, "提示", "拍卖已经结束,无法出价!", "确定", "", null);
                } else {
                    getDoThead();
                }
            }
        });
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts MessageEvent("1") so EventBus subscribers learn of the close, then removes
                // the fragment found under the tag "NeighborhoodAuctionHomeDetailFragment".
                EventBus.getDefault().post(new MessageEvent("1"));
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Fragment fragment = manager.findFragmentByTag("NeighborhoodAuctionHomeDetailFragment");
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        });

        auctionListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the auctioneer list into R.id.content on top of this fragment without
                // removing it, passing the two ids and the title shown here.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();

                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("na_id", na_id);
                bundle.putString("na_title", titleBtn.getText().toString());

                NeighborhoodAuctionAuctioneerFragment fragment = new NeighborhoodAuctionAuctioneerFragment();
                fragment.setArguments(bundle);

                transaction.add(R.id.content, fragment, "NeighborhoodAuctionAuctioneerFragment");
                transaction.commit();
            }
        });
    }


    /**
     * Builds banner pages from the piclist2 list in content; a missing piclist2, a count of "0",
     * an empty list or any exception leaves exactly one page showing xwpm_01.
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(content);

        try {
            JSONObject ads = jsonObject.getJSONObject("piclist2");
            if (ads != null) {
                // count arrives as a string; a non-numeric value throws and ends in the fallback
                // page in the catch.
                if (Integer.parseInt(ads.getString("count")) > 0) {
                    JSONArray array = ads.getJSONArray("list");
                    if (array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject ad = array.getJSONObject(i);
                            ImageView iv = new ImageView(context);
                            // Placeholder and error image match the fallback page, so a failed
                            // image load looks the same as having no pictures.
                            Picasso.with(context).load(ad.getString("file_url")).placeholder(R.mipmap.xwpm_01).error(R.mipmap.xwpm_01).into(iv);
                            views.add(iv);
                        }
                    } else {
                        views.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
                }
            } else {
                views.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
            }
        } catch (Exception ex) {
            views.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
        }

        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                // A click on the page at index 2 stops auto play; every click shows its position
                // in a toast.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; mHandle checks emptyLayout for null, so a load reply
        // that arrives after this is dropped.
        unbinder.unbind();
    }

    /**
     * Handles the reply to getThead; status "0" in the message bundle passes data on to getData,
     * while any other status only shows a toast and leaves the empty layout hidden.
     */
    Handler mHandle = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view may already be destroyed when the reply lands.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg_ = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                getData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Sends village_id, na_id and token to Neighborauction/view through AppHttpOpenUrl.setHashMap
     * and UtilTools.doThead, with the reply handled by mHandle; it is called on start, from the
     * error button and after each bid.
     */
    private void getThead(){
        String path = AppHttpOpenUrl.getUrl("Neighborauction/view");

        HashMap<String, String> parmars = new HashMap<>();
        parmars.put("village_id", village_id);
        parmars.put("na_id", na_id);
        parmars.put("token", token);
        final HashMap<String, String> mapData = AppHttpOpenUrl.setHashMap(parmars);

        UtilTools.doThead(mHandle, path, mapData);
    }
    /**
     * Checks the status inside the JSON body as well; only "0" stores result into content and
     * redraws, a parse failure shows the error state, and any other body status changes nothing on
     * screen.
     */
    private void getData(String data){
        if(TextUtils.isEmpty(data)){
            return;
        }
        try{
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if("0".equals(status)) {
                content = jsonObject.getString("result");
                // Runs inside the try, so a missing field or bad number in mainLoyout also ends in
                // the parse error state.
                mainLoyout();
            }
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");
        }
    }
    /**
     * Reads the vo object from content and fills the screen; it also sets nowAmount, ok and
     * endTime, which the OK handler relies on.
     */
    private void mainLoyout(){
        adInit();
        JSONObject jsonObject = JSON.parseObject(content);
        JSONObject coutenObj = jsonObject.getJSONObject("vo");

        titleBtn.setText(coutenObj.getString("na_title"));
        contentBtn.setText(coutenObj.getString("na_content"));
        addressBtn.setText("取货地址:"+coutenObj.getString("na_address"));
        priceBtn.setText("￥:"+coutenObj.getString("na_price"));
        // Keeps the raw na_price string so the OK handler can compare bids against it with
        // BigDecimal.
        nowAmount = coutenObj.getString("na_price");
        ok = coutenObj.getString("ok");

        JSONObject uservo_c = coutenObj.getJSONObject("users_vo_c");
        // users_vo is read only when users_vo_c reports a count above zero; otherwise a
        // placeholder picture and "暂无" are shown.
        if(Integer.parseInt(uservo_c.getString("count"))>0){
            JSONObject uservo = coutenObj.getJSONObject("users_vo");
            Picasso.with(context).load(uservo.getString("users_icourl")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imgBtn);
            authorBtn.setText(uservo.getString("users_name"));

        }else{
            Picasso.with(context).load(R.mipmap.no_pic).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imgBtn);
            authorBtn.setText("暂无");
        }

        // An empty or "0" over_time shows "等待" instead of a date.
        if(!TextUtils.isEmpty(coutenObj.getString("over_time"))&&!"0".equals(coutenObj.getString("over_time"))){
            timeBtn.setText(dateUtils.getToDate(coutenObj.getString("over_time")));
        }else{
            timeBtn.setText("等待");
        }

        if(TextUtils.isEmpty(coutenObj.getString("r_time"))){
            nowdateBtn.setText("");
        }else{
            try {
                // r_time is formatted as "MM-dd H:m"; if formatting throws, the field is cleared.
                nowdateBtn.setText(dateUtils.getDateToString(coutenObj.getString("r_time"), "MM-dd H:m"));
            }catch (Exception ef){
                nowdateBtn.setText("");
            }
        }

        endTime = coutenObj.getString("na_endtime");

        // Only ever disables; no code here enables the button again, so it stays disabled for the
        // life of this view.
        if("1".equals(ok)){
            okBtn.setEnabled(false);
            okBtn.setBackgroundResource(R.drawable.button_grad);
        }
    }

    /**
     * Handles the reply to a bid; doSubmit is cleared on both branches so that a later bid can be
     * sent.
     */
    Handler mHandleDo = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg_ = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                getDataThread(data);
                doSubmit = false;
            } else {
                doSubmit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Builds the request before checking doSubmit; a second tap before the first reply arrives
     * only shows the "请不要重复提交" toast.
     */
    private void getDoThead(){
        String path = AppHttpOpenUrl.getUrl("Neighborautionrecord/update");

        HashMap<String, String> parmars = new HashMap<>();
        parmars.put("village_id", village_id);
        parmars.put("na_id", na_id);
        parmars.put("nar_amount", nar_amount);
        parmars.put("token", token);
        final HashMap<String, String> mapData = AppHttpOpenUrl.setHashMap(parmars);

        if(doSubmit){
            Toast.makeText(context,"请不要重复提交!",Toast.LENGTH_SHORT).show();
            return;
        }
        doSubmit = true;
        UtilTools.doThead(mHandleDo, path, mapData);
    }
    /**
     * Body status "0" shows a success toast and reloads the item so price and times reflect the
     * new bid; any other status shows the server's msg, and the reload waits for the sure button.
     */
    private void getDataThread(String data){
        if(TextUtils.isEmpty(data)){
            return;
        }
        try{
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if("0".equals(status)) {
                RxToast.showToast("出价成功!");
                getThead();

            }else{
                DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        getThead();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            }
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");
        }
    }
}

/*
 * Shows one neighbourhood specialty product and lets the user order it. After the views are bound,
 * onActivityCreated reads the token and the village and product ids, and getSpecialyThread then
 * requests the product. mHandle receives the reply, messageData stores its result JSON in content,
 * and mainLayout fills the detail views and the picture banner from that string. The buy button
 * opens a dialog whose confirm handler copies name, phone and quantity into the nso_ fields and
 * then calls buyThread, which sends them and reports the outcome through mHandleBuy. The quantity
 * counter doNum is shared by the minus and plus buttons and the quantity edit text.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.IcoAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.model.MessageEvent;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NeighborhoodSpecialtyDetailFragment extends BaseFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.tv_title)
    TextView titleBtn;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.maket_price_btn)
    TextView maketPriceBtn;
    @BindView(R.id.price_btn)
    TextView priceBtn;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.sale_btn)
    TextView sale_btn;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.address_btn)
    TextView addressBtn;
    @BindView(R.id.buyOk)
    TextView buyOk;
    @BindView(R.id.view_btn)
    Button viewBtn;
    @BindView(R.id.buy_specialty_add)
    Button buyAdd;
    @BindView(R.id.buy_num_specialty_edit)
    EditText buyNumEdit;
    @BindView(R.id.buy_specialty_reduction)
    Button buyReduction;
    @BindView(R.id.donations_btn)
    Button donationsBtn;
    @BindView(R.id.specialty_number)
    TextView specialtyNumber;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.tv_chandi)
    TextView tv_chandi;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.rv_pic)
     RecyclerView recyclerView;
    @BindView(android.R.id.tabhost)
    LinearLayout tabhost;
    /**
     * Session token read from preferences and sent with both the detail request and the order
     * request.
     */
    String token;
    String village_id = "";
    String village_title = "";
    View view;
    /**
     * Raw result JSON of the last detail reply; getSpecialtyData and adInit each parse it again.
     */
    String content = "";
    String np_id = "";
    /**
     * Last quantity the counter buttons read or wrote; eventView starts it at 1.
     */
    int doNum = 0;
    Dialog dialogReport;
    EditText nameOrder;
    EditText telOrder;
    EditText contentEt;
    Button cancel;
    Button confirm;
    ImageButton closeBtn;
    /**
     * Filled by the confirm handler just before buyThread, which copies them into the order
     * request.
     */
    String nso_name = "";
    String nso_tel = "";
    String nso_num = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_specialty_detail_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before eventView, which builds the order dialog from it.
        this.context = getActivity();
        initBind();
        eventView();
        //获取token
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Without arguments the ids stay empty strings, but Bundle.getString returns null for a
        // missing key, so a bundle lacking one leaves that field null.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            village_id = mBundle.getString("village_id");
            np_id = mBundle.getString("np_id");
            village_title = mBundle.getString("village_title");
        }
        /**
         * 加载错误重试
         */
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSpecialyThread();
            }
        });
        // The loading state stays until mHandle hides it when the first reply arrives.
        emptyLayout.showLoading();
        getSpecialyThread();
        topTitle.setText("邻家特产");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除自己的fragment
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("NeighborhoodSpecialtyDetailFragment");
                if (fragment != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(fragment);
                    ft.commit(); //通过唯一标识移走
                }
                MessageEvent messageEvent = new MessageEvent("1");
                EventBus.getDefault().post(messageEvent);
            }
        });
        // The counter and the edit text start in step at 1.
        doNum = 1;
        buyNumEdit.setText("1");
        buyReduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing first picks up a quantity typed by hand, and text that is not a number
                // keeps the last doNum. Values of 1 or less are not decremented, so "3" becomes 2,
                // "1" stays 1, and a typed 0 is written back as 0.
                try {
                    doNum = Integer.parseInt(buyNumEdit.getText().toString());
                } catch (NumberFormatException e) {
                    // Text that is not a number keeps the last counter value.
                }
                if (doNum > 1) {
                    doNum--;
                }
                buyNumEdit.setText("" + doNum);
            }
        });
        buyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    doNum = Integer.parseInt(buyNumEdit.getText().toString());
                } catch (NumberFormatException e) {
                    // Text that is not a number keeps the last counter value.
                }
                // Only positive counts grow: "3" becomes 4, while a typed 0 stays 0.
                if (doNum > 0) {
                    doNum++;
                }
                buyNumEdit.setText("" + doNum);
            }
        });
        // The order dialog is built once here and reused for every purchase, so its inputs keep
        // what was typed between openings.
        dialogReport = new Dialog(context, R.style.alert_dialog);
        //加载自定义布局
        View itemView = LayoutInflater.from(context).inflate(R.layout.order_s_layout, null);
        //控件查找
        nameOrder = itemView.findViewById(R.id.order_name);
        telOrder = itemView.findViewById(R.id.order_tel);
        contentEt = itemView.findViewById(R.id.content);
        cancel = itemView.findViewById(R.id.rest_btn);
        confirm = itemView.findViewById(R.id.ok_btn);
        dialogReport.setContentView(itemView);
        dialogReport.setCanceledOnTouchOutside(true);
        // Minimum height is 23% of the app height and the window width is 75% of the app width; an
        // app width of 1080 gives a dialog 810 wide.
        itemView.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialogReport.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        buyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press of buyOk installs fresh cancel and confirm listeners, replacing the
                // earlier ones, before the dialog is shown.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogReport.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The quantity comes from the counter's edit text at confirm time, not
                        // from doNum, so a value typed without using the buttons is sent as typed.
                        nso_name = nameOrder.getText().toString();
                        nso_tel = telOrder.getText().toString();
                        nso_num = buyNumEdit.getText().toString();
                        // Checks run in the order name, phone, quantity. The first failure shows a
                        // prompt and leaves the dialog open for correction.
                        if (TextUtils.isEmpty(nso_name)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
                            return;
                        }
                        if (TextUtils.isEmpty(nso_tel)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入手机!", "确定", "", null);
                            return;
                        }
                        if (!Tools.isNumeric(nso_num)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入购买数量!", "确定", "", null);
                            return;
                        }
                        // buyThread reads the nso_ fields, so they must be assigned above before
                        // it runs.
                        dialogReport.dismiss();
                        buyThread();
                    }
                });
                dialogReport.show();
            }
        });
    }

    private void getSpecialtyData() {
        //先获取固定轮廓数据,具体数据显示请求
        JSONObject jsonObject = JSON.parseObject(content);
        JSONObject jsonObjectVo = jsonObject.getJSONObject("vo");
        titleBtn.setText(jsonObjectVo.getString("np_title"));
        contentTv.setText(jsonObjectVo.getString("np_content"));
        addressBtn.setText("取货地址:" + jsonObjectVo.getString("np_address"));
        donationsBtn.setText("¥:" + jsonObjectVo.getString("np_amount"));
        specialtyNumber.setText("总数量:" + jsonObjectVo.getString("np_num"));
        priceBtn.setText("￥:" + jsonObjectVo.getString("np_price"));
        String maketPriceStr = "￥:" + jsonObjectVo.getString("np_marketprice");
        SpannableString spannableString = new SpannableString(maketPriceStr);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The strikethrough covers the whole market price string, including its currency prefix.
        spannableString.setSpan(strikethroughSpan, 0, maketPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        maketPriceBtn.setText(spannableString);
        JSONObject jsonObjectPic = jsonObject.getJSONObject("piclist2");
        List<Map<String, String>> picAll = new ArrayList<Map<String, String>>();
        // A missing piclist2 or count throws here. mainLayout catches the exception, so the grid
        // and the totals text below stay unset while the banner still loads.
        if (Integer.parseInt(jsonObjectPic.getString("count")) > 0) {
            String datasPic = jsonObject.getString("piclist2");
            // ParentBusiness.context is a static field assigned before picFileList, which gets the
            // list key plus the id and url keys to extract.
            ParentBusiness.context = context;
            picAll = ParentBusiness.picFileList(datasPic, "list", "f_id", "file_url");
            PicAdapter adapter = new PicAdapter(picAll, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View view) {

                }
            });
            adapter.notifyDataSetChanged();
        }
        //图片
        try {
            List<Map<String, String>> userAll = new ArrayList<Map<String, String>>();
            JSONObject jsonObjectOrder = jsonObject.getJSONObject("order");
            if (Integer.parseInt(jsonObjectOrder.getString("count")) > 0) {
                String datasOrderUser = jsonObject.getString("order");
                userAll = ParentBusiness.picFileList(datasOrderUser, "list", "users_id", "users_vo_pic");
                //适配器
                IcoAdapter icoAdapter = new IcoAdapter(userAll, context, new IcoAdapter.ViewClick() {
                    @Override
                    public void itemClick(View view) {
                    }
                });
                gridview.setAdapter(icoAdapter);
                gridview.setNumColumns(5);
                // itemW scales 200 by widthApp over widthDefault, and the remaining width is
                // divided by 6 for each column. With widthApp 1080 and widthDefault 1080, itemW is
                // 200 and each column gets (1080 - 200) / 6 = 146 pixels.
                int itemW = 200 * Utils.widthApp(context) / Utils.widthDefault;
                int cols = 6;
                int dialogWidth = (Utils.widthApp(context) - itemW) / cols;
                gridview.setColumnWidth(dialogWidth);
                icoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        //统计
        String numusers = jsonObject.getString("numusers");//购买人数
        String nums = jsonObject.getString("nums");
        // For numusers 3 and nums 5 the text reads 3位邻居已购买5份, and a missing key appears as null in
        // the text.
        viewBtn.setText(numusers + "位邻居已购买" + nums + "份");
        // Scrolls back to the top once the content has been filled in.
        mainScroll.smoothScrollTo(0, 0);
    }

    private void adInit() {
        // Once content parses, each branch adds at least one page. It falls back to the no_pic
        // image when piclist2 is missing, has count 0, has an empty list or fails partway.
        List<View> imagess = new ArrayList<View>();
        JSONObject jsonObject = JSON.parseObject(content);
        try {
            JSONObject jsonObjectPic = jsonObject.getJSONObject("piclist2");
            if (jsonObjectPic != null) {
                if (Integer.parseInt(jsonObjectPic.getString("count")) > 0) {
                    JSONArray jsonArrayPic = jsonObjectPic.getJSONArray("list");
                    if (jsonArrayPic.size() > 0) {
                        for (int i = 0; i < jsonArrayPic.size(); i++) {
                            JSONObject jsonObject1 = jsonArrayPic.getJSONObject(i);
                            // Each picture gets its own ImageView, which Picasso loads
                            // asynchronously and which shows no_pic while loading and on error.
                            final ImageView img_adv = new ImageView(context);
                            Picasso.with(context)
                                    .load(jsonObject1.getString("file_url"))
                                    .placeholder(R.mipmap.no_pic)
                                    .error(R.mipmap.no_pic)
                                    .into(img_adv);
                            imagess.add(img_adv);
                        }
                    } else {
                        imagess.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                    }
                } else {
                    imagess.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                }
            } else {
                imagess.add(UtilTools.getPageView(R.mipmap.no_pic, context));
            }

        } catch (Exception ex) {
            imagess.add(UtilTools.getPageView(R.mipmap.no_pic, context));
        }
        bannerAd.setData(imagess);
        // Clicking the item at position 2 stops auto play; other positions do nothing.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, final int position) {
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
    }

    /*
     * 获取数据
     * */
    private void getSpecialyThread() {
        //初始化
        String url = AppHttpOpenUrl.getUrl("Neighborspecialty/view");
        // Both requests go through AppHttpOpenUrl.setHashMap and UtilTools.doThead, which deliver
        // the reply to the given handler as a Message.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("np_id", np_id);
        map.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, hashMap);
    }

    /**
     * The no-argument Handler constructor ties it to the looper of the thread that creates the
     * fragment. It handles replies to the detail request.
     */
    private Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns early when emptyLayout is null, so no view is touched while the views are
            // not bound.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String ms = b.getString("msg");
            // The bundle status reports the request itself, and the payload in data carries its
            // own status, which messageData checks. Both use "0" for success.
            if ("0".equals(status)) {
                String datas = b.getString("data");
                messageData(datas);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void messageData(String datas) {
        if (TextUtils.isEmpty(datas)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(datas);
                String statusCode = jsonObject.getString("status");
                if ("0".equals(statusCode)) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    // content keeps the result as a string so that getSpecialtyData and adInit can
                    // each parse it again.
                    content = jsonObject.getString("result");
                    mainLayout();
                } else {
                    // A non-zero payload status shows the error state, whose button retries the
                    // request.
                    emptyLayout.showError(R.drawable.ic_error, "没有权限!");
                }
            } catch (Exception ex) {
                emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            }
        }
    }

    private void mainLayout() {
        try {
            // Each step has its own try, so a failure in the detail views does not stop the
            // banner, and neither exception reaches the handler.
            getSpecialtyData();
        } catch (Exception ex) {

        }
        try {
            adInit();
        } catch (Exception ex) {

        }
    }

    private void initBind() {
    }


    /*
     * 下单购买
     * */
    private void buyThread() {
        //初始化
        String url = AppHttpOpenUrl.getUrl("Neighborspecialtyorder/update");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("np_id", np_id);
        map.put("nso_name", nso_name);
        map.put("nso_tel", nso_tel);
        map.put("nso_num", nso_num);
        map.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleBuy, url, hashMap);
    }

    /**
     * Handles the order reply the same way as mHandle does, but passes the data to messageDataBuy.
     */
    private Handler mHandleBuy = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String ms = b.getString("msg");
            if ("0".equals(status)) {
                String datas = b.getString("data");
                messageDataBuy(datas);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void messageDataBuy(String datas) {
        if (TextUtils.isEmpty(datas)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(datas);
                String statusCode = jsonObject.getString("status");
                // On success the user is told the seller will make contact; otherwise the server's
                // own msg is shown as a toast.
                if ("0".equals(statusCode)) {
                    DialogUtils.showMyDialog(context, "提示", "下单成功,等待卖家联系您!", "确定", "", null);
                } else {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

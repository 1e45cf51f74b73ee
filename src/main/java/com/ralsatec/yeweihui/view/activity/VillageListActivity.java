/*
 * Shows a paged list of residential communities for the user's region, where the user can make a
 * followed community the default or follow and unfollow others. onCreate reads the saved token and
 * region ids, builds the list with its header, starts a one-shot location fix and loads the first
 * page. A successful fix is reverse-geocoded to an address text. The code finds the province, then
 * the city, whose title appears in that text, stores their ids and reloads the list. A
 * FINISH_LOCATION broadcast from the province picker replaces the region filter and reloads from
 * page 1. Every request goes through UtilTools.doThead, whose Handler gets a Bundle with "status",
 * "msg" and "data". Because these Handlers are created while the activity is built, their
 * callbacks run on the main thread.
 */
package com.ralsatec.yeweihui.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.VillageAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.model.Home;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.LocationUtils;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.search.MainSearchActivity;
import com.ralsatec.yeweihui.view.activity.village.AddVillageActivity;
import com.ralsatec.yeweihui.widget.RoundTransform;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加/加入小区
 */

public class VillageListActivity extends BaseActivity {


    /**
     * Total page count from the last "pagecount" field. getData resets it to 0 on every response,
     * and load-more only fetches while pageNumber is below it.
     */
    int pCount = 0;
    /**
     * Sent as a /village_title/ filter only when non-empty. The region-change receiver clears it.
     */
    private String keyWord = "";
    /**
     * getThead reads these two fields, not the preferences. The location lookup writes the
     * preferences and provinceId/cityId, not these fields. The receiver overwrites both fields.
     */
    private String province_id = "";  // 省Id
    private String city_id = "";   //市Id

    /**
     * Filled by showAd in the same order as the banner's ImageViews, so the banner click delegate
     * can index it by position.
     */
    List<Map<String, String>> arrayAdList = null;// 广告数据

    @BindView(R.id.home_logo)
    ImageButton homeLogo;
    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    String ipString = "";

    /**
     * Set to true after each community-list response has been handled, whether it succeeded or
     * failed.
     */
    boolean requestFlags = false;

    /**
     * onCreate opens the province picker only when this is "1".
     */
    String provinceFlag = "0"; // 是否重新选择省
    String sayflag = "0";

    /**
     * 1-based page number sent as /p/. It is reset to 1 on create, on pull-down refresh and on a
     * region change, and raised by load-more.
     */
    private int pageNumber = 1;

    /**
     * Created in initLocation. The listener stops it after a successful fix.
     */
    private AMapLocationClient locationClient = null;
    // 定位参数
    private AMapLocationClientOption locationOption = null;

    /**
     * Read from the "ui_token" preference in onCreate and placed in every request path. When it is
     * empty, adding or following a community opens the login screen instead.
     */
    String token = "";

    /**
     * This and the next three header widgets are assigned in setHeaderView, so they stay null
     * until initView has run.
     */
    private TextView tv_address;
    private BGABanner bannerSplashPager;  // 轮播
    private TextView titlekeyword;
    private TextView villageCount;

    //----------------------------
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.define_bga_refresh_with_load_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    /**
     * Pull-down header view. Its text is reused for the "first page" and "last page" hints.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Both footer buttons are assigned in setFooterView, which getData calls only once the last
     * page has been loaded.
     */
    Button footer_btn; //界面内容
    Button add_village_btn; //界面内容
    /**
     * Shown by getThead and dismissed by mHandle when the response arrives.
     */
    ZLoadingDialog dialog;
    /**
     * A false result from applyWritePermission is treated as "permission available", and the work
     * continues at once. Otherwise onRequestPermissionsResult resumes it using the request code
     * given here (1 for storage, 2 for location).
     */
    CameraTool cameraTool;//调用权限封装类
    /**
     * Created anew on each share click. The download task and onDestroy use it afterwards.
     */
    private ShareUtils shareUtils;//自定义分享工具类

    private ImageView btnGoPay;
    /**
     * Built over mDatas, so changes made in place to that list are what notifyDataSetChanged
     * shows.
     */
    VillageAdapter villageAdapter;

    /**
     * The order matters: views are bound and the token is read before any URL is built, and
     * initView creates the header whose widgets the callbacks write to. The receiver is registered
     * before the first list load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homevillage_fragment);
        ButterKnife.bind(this);
        context = this;
        token = SharedPreferences.getInstance().getString("ui_token", "");

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)// 旋转的圆
                .setLoadingColor(Color.WHITE)       // 颜色
                .setHintText("Loading...")          // 下方的文字
                .setHintTextSize(16)                // 下方的文字大小 sp 为单位
                .setHintTextColor(Color.GRAY)       // 下方的文字颜色
                .setDurationTime(0.5)               // 动画执行一次的时间 单位：s
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        cameraTool = new CameraTool();

        // At this point address is still null, so getproData skips name matching. Unless
        // provinceId was already set, no city request follows. The request made after a successful
        // fix is the one that resolves the region.
        getProvThead();

        pageNumber = 1;

        // Saved ids become the first list filter. An empty string leaves that part of the filter
        // out.
        city_id = SharedPreferences.getInstance().getString("city_id", "");
        province_id = SharedPreferences.getInstance().getString("province_id", "");
        cityName = SharedPreferences.getInstance().getString("cityName", "");
        initView();

        // Retry reloads the current page with the current filters.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading(); // 显示正在加载
                getThead();
            }
        });
        leftBtn.setVisibility(View.VISIBLE);
        eventView();
        initLocation();

        if ("1".equals(provinceFlag)) {
            startActivity(new Intent(context, ProvActivity.class));
        }
        // Being offline only switches the empty layout to its error state. getThead below still
        // runs and will report its own failure.
        if (!UtilTools.isNetworkAvailable(context)) {
            emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
        }

        // 自定义地址接收器 PROV
        IntentFilter filter = new IntentFilter();
        // The province picker must broadcast this exact action. Registering it as not exported
        // keeps other apps from delivering it.
        filter.addAction("android.intent.action.FINISH_LOCATION");
        ContextCompat.registerReceiver(context, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // onDestroy unregisters only when this flag is set.
        mBroadcastIsRegistered = true;
        // The first load uses the saved filters and does not wait for the location result, which
        // may cause a second load later.
        getThead();

    }

    /**
     * The client is built on the application context. Location starts here only if permission is
     * already available; otherwise request code 2 starts it from onRequestPermissionsResult.
     */
    private void initLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // 初始化AMapLocationClientOption对象
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //判断是否有定位权限
        if (!cameraTool.applyWritePermission(VillageListActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, 2)) {
            startLocation();
        }
    }

    /**
     * 默认Option设置
     */
    private AMapLocationClientOption getDefaultOption() {
        // Configures a single high-accuracy fix that prefers GPS and asks for reverse-geocoded
        // address data.
        AMapLocationClientOption defaultOption = new AMapLocationClientOption();
        AMapLocationMode mode = AMapLocationMode.Hight_Accuracy; // 高精度定位模式
        defaultOption.setLocationMode(mode);
        defaultOption.setGpsFirst(true);// GPS优先
        // 30000 ms, which is a 30 s network timeout.
        defaultOption.setHttpTimeOut(30000); // 网络请求超时时间（毫秒）
        defaultOption.setInterval(2000);// 定位间隔（毫秒）
        defaultOption.setNeedAddress(true); // 返回逆地理地址信息
        defaultOption.setOnceLocation(true); // 单次定位
        defaultOption.setOnceLocationLatest(false);// 不等待wifi刷新
        // setLocationProtocol is a static call, so it applies to every location client in the
        // process, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 网络请求使用HTTP协议
        defaultOption.setSensorEnable(false);// 不使用传感器
        defaultOption.setWifiScan(true); // 开启wifi扫描
        defaultOption.setLocationCacheEnable(true); // 使用缓存定位
        defaultOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);// 逆地理信息使用默认语言
        return defaultOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Error code 0 means a usable fix. The coordinates are turned into an Address with
        // LocationUtils. With an address the province → city → list chain starts; with no address
        // or a failed fix, the current filters are reloaded directly.
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    double lon = loc.getLongitude();
                    double lat = loc.getLatitude();
                    Address add = LocationUtils.getAddress(context, lat, lon);
                    // Stops updates after the first good fix, so the province chain runs once per
                    // start.
                    locationClient.stopLocation();

                    if (add == null) {
                        tv_address.setText("暂无定位");
                        getThead();
                    } else {
                        // The first address line is the full text that getproData and getCityData
                        // search for province and city titles.
                        address = add.getAddressLine(0);
                        getProvThead();
                    }
                } else {
                    tv_address.setText("定位失败");
                    getThead();
                }
            } else {
                tv_address.setText("定位失败");
                getThead();
            }
        }
    };

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private String provurl = "";

    /**
     * Rebuilds the province-list URL on each call. When offline it shows a toast and issues no
     * request.
     */
    private void getProvThead() {
        provurl = AppHttpOpenUrl.getUrl("Province/index/", "/token/" + token);
        if (!UtilTools.isNetworkAvailable(context)) {
            RxToast.error("网络连接失败");
            return;
        } else {
            UtilTools.setDoLoop(true);
            UtilTools.doThead(mprovHandle, provurl);
        }
    }

    /**
     * A status of "0" means success. Any other status shows the server's msg. A parse failure in
     * getproData, such as a missing count, is reported as a network failure.
     */
    Handler mprovHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");
            if (!"0".equals(status)) {
                RxToast.error(msg1);
            } else {
                String responseData = b.getString("data");
                try {
                    getproData(responseData);
                } catch (Exception e) {
                    RxToast.error("网络连接失败");
                }
            }
        }
    };

    /**
     * address comes from geocoding, provinceId, cityId and mcityName from title matching, and
     * cityName from the saved preference shown in the header.
     */
    private String address;
    private String provinceId;
    private String cityId;
    private String mcityName;
    private String cityName;

    /**
     * Takes the first entry whose province_title occurs in address. For example, with address
     * "北京市朝阳区…" and an entry {province_id "11", province_title "北京"}, provinceId becomes "11" and
     * the city list for "11" is requested.
     */
    private void getproData(String responseData) {
        JSONObject jo = JSON.parseObject(responseData);
        JSONObject result = jo.getJSONObject("result");
        // count arrives as a string. If it is missing, parseInt throws, and the caller's catch
        // handles it.
        int count = Integer.parseInt(result.getString("count"));
        if (count > 0) {
            JSONArray list = result.getJSONArray("list");
            if (!TextUtils.isEmpty(address)) {
                for (int i = 0; i < list.size(); i++) {
                    JSONObject jsonObject = list.getJSONObject(i);

                    String provinceId1 = jsonObject.getString("province_id");
                    String provinceName1 = jsonObject.getString("province_title");

                    if (address.contains(provinceName1)) {
                        provinceId = provinceId1;
                        break;
                    }
                }
            }
            // If nothing matched, provinceId keeps any earlier value (null at first). In that case
            // neither the preference nor a city request is made.
            if (!TextUtils.isEmpty(provinceId)) {
                SharedPreferences.getInstance().putString("province_id", provinceId);
                getCityThead(provinceId);
            }
        } else {
            RxToast.error("接口地址返回为空");
        }

    }


    private String cityUrl = "";

    /**
     * Requests the city list of the given province. The matching happens in getCityData.
     */
    private void getCityThead(String provinceIds) {
        cityUrl = AppHttpOpenUrl.getUrl("City/index/", "/token/" + token +
                "/province_id/" + provinceIds);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mCityHandle, cityUrl);
    }

    /**
     * Same status rules as the province handler, but parse errors here are ignored without a
     * message.
     */
    Handler mCityHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");
            if (!"0".equals(status)) {
                RxToast.error(msg1);
            } else {
                String responseData = b.getString("data");
                try {
                    getCityData(responseData);
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Takes the first city whose city_title occurs in address. The header and the
     * "city_id"/"cityName" preferences then get that match. If none matches, mcityName and cityId
     * keep their earlier values (null at first). The reload below uses the province_id/city_id
     * fields, which this method does not change. With a count of 0, nothing is updated or
     * reloaded.
     */
    private void getCityData(String responseData) {
        JSONObject jo = JSON.parseObject(responseData);
        JSONObject result = jo.getJSONObject("result");
        int count = Integer.parseInt(result.getString("count"));
        if (count > 0) {
            JSONArray list = result.getJSONArray("list");

            if (!TextUtils.isEmpty(address)) {
                for (int i = 0; i < list.size(); i++) {
                    JSONObject jsonObject = list.getJSONObject(i);

                    String cityId1 = jsonObject.getString("city_id");
                    String cityName1 = jsonObject.getString("city_title");

                    if (address.contains(cityName1)) {
                        cityId = cityId1;
                        mcityName = cityName1;
                        break;
                    }
                }
            }

            tv_address.setText(mcityName);
            SharedPreferences.getInstance().putString("city_id", cityId);
            SharedPreferences.getInstance().putString("cityName", mcityName);
            getThead();
        }
    }


    private void eventView() {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the shared doRefresh2 flag before closing.
                AppYeweihuiStatus.doRefresh2 = true;
                finish();
            }

        });
        // Creates a new ShareUtils on each click. If storage permission is available, the share
        // image is downloaded off the main thread and the share dialog opens; otherwise request
        // code 1 resumes the same steps in onRequestPermissionsResult.
        iv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isFinishing()) {

                    shareUtils = new ShareUtils(VillageListActivity.this);

                    //判断是否掌握了储存权限
                    if (!cameraTool.applyWritePermission(VillageListActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE,1)) {

                        new AsyncTask<Void, Void, Bitmap>() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                            }

                            @Override
                            protected Bitmap doInBackground(Void... params) {
                                try {
                                    String imageUrl = "http://img.owners-portal.example/Public/shanghai.png";
                                    URL url = new URL(imageUrl);
                                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                    conn.setRequestMethod("GET");
                                    // 8 * 1024 = 8192 ms, about 8 s, for both the connect and the
                                    // read timeout.
                                    conn.setConnectTimeout(8 * 1024);
                                    conn.setReadTimeout(8 * 1024);
                                    // Only HTTP 200 is decoded. Any other status or exception
                                    // returns null, and onPostExecute still opens the dialog with
                                    // a null image.
                                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                        InputStream inputStream = conn.getInputStream();
                                        return BitmapFactory.decodeStream(inputStream);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Bitmap bitmap) {
                                shareUtils.setImageDrawable(bitmap);
                                // The share link ends with the saved "gov_id", or with nothing
                                // when that preference is missing.
                                shareUtils.showShareDialog("业委会", "邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！", "http://h5.owners-portal.example/Down/indexArea/gov_id/" + SharedPreferences.getInstance().getString("gov_id", ""));
                                super.onPostExecute(bitmap);
                            }
                        }.execute();
                    }

                }
            }

        });


    }

    /**
     * Code 1 repeats the share download of the click handler and uses the shareUtils that the
     * click created. Code 2 starts the location request that initLocation held back.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //监听返回的权限
        //判断是否有存储权限
        if(requestCode == 1){
            if (cameraTool.resultPermission(requestCode,permissions,grantResults,VillageListActivity.this)) {
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        try {
                            String imageUrl = "http://img.owners-portal.example/Public/shanghai.png";
                            URL url = new URL(imageUrl);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(8 * 1024);
                            conn.setReadTimeout(8 * 1024);
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream inputStream = conn.getInputStream();
                                return BitmapFactory.decodeStream(inputStream);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        shareUtils.setImageDrawable(bitmap);
                        shareUtils.showShareDialog("业委会", "邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！", "http://h5.owners-portal.example/Down/indexArea/gov_id/" + SharedPreferences.getInstance().getString("gov_id", ""));
                        super.onPostExecute(bitmap);
                    }
                }.execute();
            }else{
                //没有获取到权限，做特殊处理
                RxToast.showToast("你禁止了储存权限，无法进行分享");

            }
        }else if (requestCode == 2){
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, VillageListActivity.this)) {
                startLocation();
            }
        }
    }


    /**
     * Only code 103, the search screen, is handled. Returning from it closes this screen whatever
     * the resultCode. The login (100) and add-community (1) results fall through.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 103:
                finish();
                break;
        }

    }

    /**
     * 方法概述：初始化listView内容
     */
    public void initView() {

        // The same id that ButterKnife bound, looked up again.
        bgaRefresh = (BGARefreshLayout) findViewById(R.id.bga_refresh);

        // 下拉刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);

        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // Load-more fires when the RecyclerView is scrolled to its end.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView); //设置上拉加载更多
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        //设置 RecyclerView
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));

        //设置适配器
        villageAdapter = new VillageAdapter(context, mDatas);
        // Pull-down is ignored on page 1 apart from a hint. From a later page it sets isFlush and
        // goes back to page 1, so getData replaces the list. For example, at page 3 a pull-down
        // requests page 1, and mDatas is cleared and refilled.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                if (pageNumber <= 1) {
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                } else {
                    isFlush = true;
                    bgaRefresh.beginRefreshing();
                    pageNumber = 1;
                    getThead();

                }
            }

            // isLoadMore tells getData to append rather than replace. With pCount 3, page 2 moves
            // to 3 and fetches; at page 3 the flag is cleared, loading ends with a "last page"
            // hint, and false is returned.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                isLoadMore = true;
                if (pageNumber < pCount) {
                    pageNumber++;
                    getThead();
                    return true;
                } else {
                    isLoadMore = false;
                    refreshLayout.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }

        });

        // The address, name and image views carry the community id as their tag. Only a row whose
        // payto is "1" becomes the default: the id is stored, the index screen is told through the
        // FINSH_INDEX broadcast, and this screen closes. The follow button goes through a
        // fast-click guard and then getPtVillage.
        villageAdapter.setOnItemClickLitsener(new VillageAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int p) {
                switch (v.getId()) {
                    case R.id.address:
                    case R.id.home_name:
                    case R.id.img_url:
                        String village_id = v.getTag().toString();
                        if ("1".equals(mDatas.get(p).getPayto())) {
                            SharedPreferences.getInstance().putString("default_village_id", village_id);

                            Intent mIntent = new Intent();
                            mIntent.putExtra("index", "1");
                            mIntent.setAction("android.intent.action.FINSH_INDEX");
                            VillageListActivity.this.sendBroadcast(mIntent);
                            AppYeweihuiStatus.doRefresh2 = true;
                            finish();
                        }


                        break;
                    case R.id.btnGoPay:
                        if (ClickCheck.isFastClick()) return;
                        btnGoPay = (ImageView) v.findViewById(R.id.btnGoPay);

                        payVillage_id = v.getTag().toString();
                        getPtVillage(payVillage_id);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The header is attached after the adapter is set, because setHeaderView hands it to
        // villageAdapter.
        mRecyclerView.setAdapter(villageAdapter);
        setHeaderView(mRecyclerView);
    }

    /**
     * Inflates the search header into the adapter and keeps references to its widgets, which the
     * location and list callbacks fill in.
     */
    private void setHeaderView(RecyclerView mRecyclerView) {
        View mHeaderView = LayoutInflater.from(context).inflate(R.layout.search_home_fragment, mRecyclerView, false);
        villageAdapter.setHeaderView(mHeaderView);
        tv_address = (TextView) mHeaderView.findViewById(R.id.tv_address);
        titlekeyword = (TextView) mHeaderView.findViewById(R.id.title);
        villageCount = (TextView) mHeaderView.findViewById(R.id.village_count);
        bannerSplashPager = (BGABanner) mHeaderView.findViewById(R.id.banner_splash_pager);

        // Shows the saved city name until a location or picker result replaces it.
        if (!TextUtils.isEmpty(cityName)) {
            tv_address.setText(cityName);
        }

        // The picker's choice comes back through the FINISH_LOCATION broadcast, not through
        // onActivityResult.
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProvActivity.class);
                intent.putExtra("tag", "location");
                startActivity(intent);
            }
        });

        titlekeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainSearchActivity.class);
                // Code 103 makes onActivityResult close this screen when search returns.
                startActivityForResult(intent, 103);
            }
        });

        homeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });

    }

    /**
     * getData calls this on every response that reaches the last page. Each call inflates a fresh
     * footer and passes it to the adapter.
     */
    private void setFooterView(RecyclerView mRecyclerView) {
        View mFooterView = LayoutInflater.from(context).inflate(R.layout.home_village_footer, mRecyclerView, false);
        villageAdapter.setFooterView(mFooterView);
        footer_btn = (Button) mFooterView.findViewById(R.id.footer_btn);
        add_village_btn = (Button) mFooterView.findViewById(R.id.add_village_btn);

        add_village_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token it opens login with code 100; otherwise it opens the
                // add-community screen with code 1.
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(context, LoginSmsActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    //跳转添加小区界面
                    Intent intent = new Intent(context, AddVillageActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });


    }

    /**
     * Builds the optional filter path in a fixed order: keyword, province, city. For example, page
     * 2 with province_id "11" and city_id "1101" gives
     * "/token/<token>/p/2/province_id/11/city_id/1101" for "Village/index".
     */
    private void getThead() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(keyWord)) {
            sb.append("/village_title/" + keyWord);
        }
        if (!TextUtils.isEmpty(province_id)) {
            sb.append("/province_id/" + province_id);
        }
        if (!TextUtils.isEmpty(city_id)) {
            sb.append("/city_id/" + city_id);
        }

        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Village/index", "/token/" + token + "/p/" + pageNumber + sb.toString());
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * 方法概述：小区列表请求结果
     */
    Handler mHandle = new Handler() {
        // Hides the empty layout and the dialog first, in a guarded block. A status other than "0"
        // shows the server msg as an error. Otherwise the list, the banner and the count are
        // parsed in separate try blocks, so a failure in one still lets the others update. Only a
        // failure to parse the top-level JSON shows the connection-error view.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");
            try {
                if (emptyLayout != null) {
                    emptyLayout.hide();
                }
                dialog.dismiss();
            } catch (Exception e) {
            }
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msg1);
            } else {
                try {
                    String responseData = b.getString("data");
                    JSONObject jo = JSON.parseObject(responseData);
                    String loginF = jo.getString("login");
                    if ("-1".equals(loginF)) {
                    }
                    try {
                        iv_share.setVisibility(View.VISIBLE);
                        getData(responseData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        showAd(responseData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        //小区数量
                        getCount(responseData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (emptyLayout != null) {
                        emptyLayout.showError(R.drawable.ic_error, "网络连接异常!");
                    } else {
                    }
                }
            }
            // These run after every response, whether it succeeded or failed.
            requestFlags = true;
            AppYeweihuiStatus.doRefresh2 = false;
        }
    };

    /**
     * Shared with villageAdapter and changed only in place. isLoadMore and isFlush are one-shot
     * mode flags: the refresh delegate sets them, and getData clears them.
     */
    private List<Home> mDatas = new ArrayList<Home>();
    private boolean isLoadMore = false;
    private boolean isFlush = false;

    /**
     * With a count of 0, only pCount changes (to 0): mDatas, the mode flags and the refresh
     * indicators stay as they were. Otherwise the page is parsed into Home objects. It replaces
     * the list on a refresh or a plain load, is appended on load-more, and the matching indicator
     * is ended.
     */
    public void getData(String responseData) {
        JSONObject jo = JSON.parseObject(responseData);
        JSONObject result = jo.getJSONObject("result");
        JSONObject payto = jo.getJSONObject("payto");

        pCount = 0;
        int count = Integer.parseInt(result.getString("count"));
        if (count > 0) {
            // Page count used by load-more and the footer check below.
            pCount = Integer.parseInt(result.getString("pagecount"));
            String list = result.getString("list");
            List<Home> homes = JSONArray.parseArray(list, Home.class);
            if (null != homes && homes.size() > 0) {
                if (isFlush) {
                    isFlush = false;
                    mDatas.clear();
                    mDatas.addAll(homes);
                    bgaRefresh.endRefreshing();
                } else {
                    if (isLoadMore) {
                        isLoadMore = false;
                        mDatas.addAll(homes);
                        bgaRefresh.endLoadingMore();
                    } else {
                        mDatas.clear();
                        mDatas.addAll(homes);
                    }
                }
                villageAdapter.notifyDataSetChanged();
            } else {
                if (isFlush) {
                    isFlush = false;
                    mDatas.clear();
                    bgaRefresh.endRefreshing();
                } else {
                    if (isLoadMore) {
                        isLoadMore = false;
                        bgaRefresh.endLoadingMore();
                    } else {
                        mDatas.clear();
                    }
                }
                villageAdapter.notifyDataSetChanged();
            }
            try {
                // Adds the footer once the last page is shown. For example, pCount 3 and
                // pageNumber 3 add it; page 2 does not.
                if (pageNumber >= pCount) {
                    setFooterView(mRecyclerView);
                }
            } catch (Exception e) {
            }
        }
    }


    private String payVillage_id;

    /**
     * A null or empty id only shows a toast. Without a token the login screen opens instead of the
     * follow request.
     */
    public void getPtVillage(String village_id) {
        if (village_id == null) {
            Toast.makeText(context, "没有选择小区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(village_id)) {
            Toast.makeText(context, "没有选择小区", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(token)) {
            String ptUrl = AppHttpOpenUrl.getUrl("Payto/pt", "/token/" + token +
                    "/village_id/" + village_id);
            UtilTools.doThead(payHandle, ptUrl);
        } else {
            Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, LoginSmsActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    // 关注/取消关注小区的返回结果
    Handler payHandle = new Handler() {
        // The outer status only says whether the request succeeded. defaultMsg reads the business
        // status from inside the data.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ;
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据发送返回失败", Toast.LENGTH_SHORT)
                        .show();
            } else {
                String responseData = b.getString("data");
                defaultMsg(responseData);
            }
        }
    };

    /**
     * An inner status of "-1" means the community was unfollowed, and the row is marked "0". A
     * status of "0" with a village_id means it was followed: the row is marked "1", the id and
     * title are saved as the default, the index screen is told, and this screen closes. Any other
     * status shows the server msg.
     */
    public void defaultMsg(String responseData) {
        JSONObject jo = JSON.parseObject(responseData);
        String status = jo.getString("status");
        String msg = jo.getString("msg");

        if ("-1".equals(status)) {
            RxToast.showToast("取消关注成功");
            // Uses payVillage_id as set by the latest follow-button click, not an id taken from
            // the response.
            villageAdapter.refreshData(payVillage_id, "0");
        } else if ("0".equals(status)) {
            JSONObject result = jo.getJSONObject("result");
            if (!TextUtils.isEmpty(result.getString("village_id"))) {

                RxToast.showToast("关注成功");

                villageAdapter.refreshData(payVillage_id, "1");
                emptyLayout.hide();
                SharedPreferences.getInstance().putString("default_village_id", result.getString("village_id"));
                SharedPreferences.getInstance().putString("default_village_title", result.getString("village_title"));

                Intent mIntent = new Intent();
                mIntent.putExtra("index", "1");
                mIntent.setAction("android.intent.action.FINSH_INDEX");
                VillageListActivity.this.sendBroadcast(mIntent);
                AppYeweihuiStatus.doRefresh2 = true;
                finish();
            }
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }



    // 自定义地址接收器 PROV
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Takes the picked region, shows and saves it, then clears the keyword and the loaded rows
        // and reloads page 1. A missing extra gives null, which getThead treats as empty, so that
        // filter is left out.
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            UtilTools.setDoLoop(true);
            String city = arg1.getStringExtra("city");
            province_id = arg1.getStringExtra("return_province_id");
            city_id = arg1.getStringExtra("return_city_id");

            tv_address.setText(city);
            SharedPreferences.getInstance().putString("province_id", province_id);
            SharedPreferences.getInstance().putString("city_id", city_id);
            SharedPreferences.getInstance().putString("cityName", city);

            keyWord = "";
            pageNumber = 1;
            villageAdapter.clear();
            mDatas.clear();
            getThead();

            AppYeweihuiStatus.doRefresh2 = true;
        }
    };

    /**
     * An "adcount" above 0 builds one FIT_CENTER ImageView per ad, in list order. Otherwise, and
     * for an empty response, Utils.bgaBannerChange sets the banner instead.
     */
    private void showAd(String responseData) {
        // json解析
        if (responseData != "") {
            JSONObject jo = JSON.parseObject(responseData);
            List<View> views = new ArrayList<>();

            int adcount = Integer.parseInt(jo.getString("adcount"));

            if (adcount > 0) {
                ParentBusiness.context = context;
                arrayAdList = ParentBusiness.dataMakeJsonToArray(responseData, "adlist");

                for (int i = 0; i < arrayAdList.size(); i++) {
                    ImageView imageView = new ImageView(context, null);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Loads the "pic" URL through RoundTransform. The no_pic image is shown while
                    // loading and on failure.
                    Picasso.with(context).load(arrayAdList.get(i).get("pic")).transform(new RoundTransform(context, 740, 246)).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageView);

                    views.add(imageView);
                }
                bannerSplashPager.setData(views);
                bannerSplashPager.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                        // Opens the ad in the web view only when its "ad_url" is non-empty.
                        // Otherwise the click does nothing.
                        if (arrayAdList != null && arrayAdList.get(position).get("ad_url") != null && !TextUtils.isEmpty(arrayAdList.get(position).get("ad_url"))) {
                            String adUrl = arrayAdList.get(position).get("ad_url");
                            Intent adIntent = new Intent(context, WebViewActivity.class);
                            adIntent.putExtra("url", adUrl);
                            adIntent.putExtra("title", "详情");
                            startActivity(adIntent);
                        }
                    }
                });
            } else {

                Utils.bgaBannerChange(bannerSplashPager, context, 740, 1);
            }
        } else {
            Utils.bgaBannerChange(bannerSplashPager, context, 740, 1);
        }

    }


    /**
     * Builds a CENTER_CROP ImageView from a drawable resource id.
     */
    private View getPageView(int resId) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }


    boolean mBroadcastIsRegistered;

    /**
     * For example, a village_count of "25" shows "已入驻25小区".
     */
    private void getCount(String responseData) {
        String key = "village_count";
        String village_count = ParentBusiness.getJsonKeyString(context, responseData, key);
        villageCount.setText("已入驻" + village_count + "小区");
    }


    /**
     * Unregisters the receiver only if onCreate registered it, then closes the share dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastIsRegistered) {
            unregisterReceiver(broadcastReceiver);
        }
        shareUtils.dismisssShareDialog();
    }
}

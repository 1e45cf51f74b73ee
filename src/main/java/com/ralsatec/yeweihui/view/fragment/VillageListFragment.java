/*
 * Shows a paged list of villages from the server, with a header holding the city label, a search
 * title, the village count and an ad banner. A one-shot location fix is reverse-geocoded, and its
 * address line is matched first against the server's province list and then against that
 * province's city list. The matched ids are written to SharedPreferences, where getThead reads
 * them back to build the list request along with the token, the keyword and page p. Replies come
 * back through Handlers: mHandle passes the list reply to getData, showAd and getCount, while
 * mDatas is shared with the adapter and p, pCount, isFlush and isLoadMore decide whether a page
 * replaces or extends it. When a default village is already stored, a FINSH_INDEX broadcast is
 * sent instead of loading, and a city picked elsewhere arrives through broadcastReceiver and
 * restarts the list from page 1.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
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
import com.ralsatec.yeweihui.presenter.HomeBusiness;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.quickadapter.QuickAdapter;
import com.ralsatec.yeweihui.utils.LocationUtils;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.ProvActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.search.MainSearchActivity;
import com.ralsatec.yeweihui.view.activity.village.AddVillageActivity;
import com.ralsatec.yeweihui.widget.RoundTransform;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageListFragment extends BaseFragment {
    @BindView(R.id.home_logo)
    ImageButton homeLogo;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Page number sent as "/p/" in getThead. Every reload resets it to 1, and load-more raises it
     * by one while it is below pCount.
     */
    private int p = 1;
    Unbinder unbinder;
    private Handler mHandler = new Handler();
    /**
     * The same list instance is handed to VillageAdapter in initView, so it is only ever cleared
     * and refilled in place; giving the field a new list would leave the adapter showing the old
     * one.
     */
    private List<Home> mDatas = new ArrayList<Home>();
    private boolean mIsNetworkEnabled = true;
    VillageAdapter villageAdapter;
    /**
     * Page count taken from "pagecount" in the last list reply. getData zeroes it first, so a
     * reply whose count is 0 leaves it at 0 and load-more stops at once.
     */
    int pCount = 0;
    private int ALLSUM = 0;
    private String keyWord = "";
    private String province_id = "";
    private String city_id = "";
    /**
     * Ad rows from the last reply. The banner click reads this list by position, which lines up
     * because showAd builds one banner view per row in the same order.
     */
    List<Map<String, String>> arrayAdList = null;
    /**
     * Appended as "/ip/" only when non-empty; handlerAddress is the only place that sets it.
     */
    String ipString = "";
    /**
     * Set true by mHandle after each list reply and cleared when the fragment is hidden.
     * onHiddenChanged reloads on show only while it is false, and onResume needs it true before it
     * refreshes.
     */
    boolean requestFlags = false;
    /**
     * Taken from the "pro" argument; "1" opens ProvActivity during onActivityCreated.
     */
    String pro = "0";
    String sayflag = "0";
    private HomeBusiness homeBusiness;
    private String jsonString;
    private List<Map<String, String>> listHome;
    /**
     * 定位相关
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    CameraTool cameraTool;
    String token = "";

    /**
     * Runs once per fix. On success with a geocoded address, it stores the first address line and
     * starts the province and city lookup chain, which ends in getThead. Without a fix or an
     * address, it puts a message in tv_address and loads the list with whatever ids are already
     * stored. tv_address is assigned in setHeaderView.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // AMapLocation reports success with error code 0; any other code takes the failure
                // path.
                if (aMapLocation.getErrorCode() == 0) {
                    double longitude = aMapLocation.getLongitude();// 经度
                    double latitude = aMapLocation.getLatitude();// 纬度

                    // A null Address sends control down the no-address branch, so the province and
                    // city lookups are skipped.
                    Address output = LocationUtils.getAddress(context, latitude, longitude);
                    if (output == null) {
                        tv_address.setText("暂无定位");
                        getThead();
                    } else {
                        address = output.getAddressLine(0);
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
     * Because setOnceLocation(true) makes each start produce a single fix, startLocation has to be
     * called again for every new fix, as the pull-down refresh does. The 30000 ms timeout bounds
     * the network request used for locating.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(true);//单次定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * Re-applies locationOption before each start; it depends on initLocation having created both
     * the client and the option.
     */
    private void startLocation() {
        Log.e("dddd", "定位开始");
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    /**
     * First step of the lookup chain. Without a network this shows only a toast, and nothing on
     * this path requests the list.
     */
    private void getProvThead() {
        provurl = AppHttpOpenUrl.getUrl("Province/index/", "/token/" + token);
        if (!UtilTools.isNetworkAvailable(context)) {
            RxToast.error("网络连接失败");
        } else {
            UtilTools.setDoLoop(true);
            // The reply comes back to mprovHandle as a Message whose Bundle carries "status",
            // "msg" and "data".
            UtilTools.doThead(mprovHandle, provurl);
        }
    }

    private String provurl = "";
    /**
     * A status of "0" means success. Any other status shows the server's "msg", and a parse
     * failure in getproData shows a network toast instead.
     */
    Handler mprovHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String ms = b.getString("msg");
            if (!"0".equals(status)) {
                RxToast.error(ms);
            } else {
                String data = b.getString("data");
                try {
                    getproData(data);
                } catch (Exception e) {
                    RxToast.error("网络连接失败");
                }
            }
        }
    };

    private String provinceId;
    private String cityId;

    /**
     * Picks the first province whose title occurs inside the address line. For example, an address
     * that contains one list entry's province_title yields that entry's province_id. provinceId is
     * a field and is not reset, so when nothing matches it keeps the value from an earlier fix, or
     * stays null, in which case the chain stops here.
     */
    private void getproData(String data) {
        JSONObject proJson = JSON.parseObject(data);
        JSONObject result = proJson.getJSONObject("result");
        // The count arrives as a string. A non-numeric value throws here, and mprovHandle's catch
        // turns that into a toast.
        int count = Integer.parseInt(result.getString("count"));
        if (count > 0) {
            JSONArray jsonArray = result.getJSONArray("list");
            if (!TextUtils.isEmpty(address)) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    String id = jsonArray.getJSONObject(i).getString("province_id");
                    String pro = jsonArray.getJSONObject(i).getString("province_title");
                    // This is a substring test, so a province title only has to appear somewhere
                    // in the full address line.
                    if (address.contains(pro)) {
                        provinceId = id;
                        break;
                    }
                }
            }
            // The province id is stored before the city request, because getThead later reads
            // "province_id" back from SharedPreferences.
            if (!TextUtils.isEmpty(provinceId)) {
                SharedPreferences.getInstance().putString("province_id", provinceId);
                getCityThead(provinceId);
            }
        } else {
            RxToast.error("接口地址返回为空");
        }
    }

    private String mcityName;

    /**
     * Second step of the chain. It sends the matched province id in the path and replies to
     * mCityHandle.
     */
    private void getCityThead(String provinceId) {
        cityUrl = AppHttpOpenUrl.getUrl("City/index/", "/token/" + token + "/province_id/" + provinceId);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mCityHandle, cityUrl);
    }

    private String cityUrl = "";
    /**
     * Errors from getCityData are swallowed here with no message, so a malformed city reply ends
     * the chain without a list request.
     */
    Handler mCityHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String ms = b.getString("msg");
            if (!"0".equals(status)) {
                RxToast.error(ms);
            } else {
                String data = b.getString("data");
                try {
                    getCityData(data);
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Matches cities the same way, as the first city_title contained in the address line. cityId
     * and mcityName are fields that are not reset, so when nothing matches, their previous values
     * (null on the first fix) are shown and stored. A count of 0 does nothing, and the list is not
     * requested.
     */
    private void getCityData(String data) {
        JSONObject cityJson = JSON.parseObject(data);
        JSONObject result = cityJson.getJSONObject("result");
        int count = Integer.parseInt(result.getString("count"));
        if (count > 0) {
            JSONArray jsonArray = result.getJSONArray("list");
            if (!TextUtils.isEmpty(address)) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    String id = jsonArray.getJSONObject(i).getString("city_id");
                    String pro = jsonArray.getJSONObject(i).getString("city_title");
                    if (address.contains(pro)) {
                        cityId = id;
                        mcityName = pro;
                        break;
                    }
                }
            }
            tv_address.setText(mcityName);
            SharedPreferences.getInstance().putString("city_id", cityId);
            SharedPreferences.getInstance().putString("cityName", mcityName);
            // getThead reads city_id and province_id from SharedPreferences, so the writes above
            // must happen before this call.
            getThead();
        }
    }

    private String address;

    /**
     * Copies the "ip" entry of the message into ipString and then loads the list.
     */
    Handler handlerAddress = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            ipString = b.getString("ip");
            getThead();
        }
    };

    /**
     * Posts an empty ip, so the getThead that follows leaves out the "/ip/" segment.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            Bundle b = new Bundle();
            b.putString("ip", "");
            message.setData(b);
            handlerAddress.sendMessage(message);
        }
    };
    @BindView(R.id.define_bga_refresh_with_load_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    /**
     * isLoadMore and isFlush tell getData whether the incoming page is appended after a load-more
     * or replaces the list after a pull-down refresh. Each is cleared once getData has used it.
     */
    private boolean isLoadMore = false;
    private boolean isFlush = false;
    TextView tv_address;
    TextView titlekeyword;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    BGABanner bannerSplashPager;
    TextView villageCount;

    private ShareUtils uts;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    Button add_village_btn;
    Button footer_btn;
    QuickAdapter<Home> adapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * The view is bound with ButterKnife here, and onDestroyView releases the binding through
     * unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.homevillage_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    View view;

    /**
     * The order matters: context and cameraTool must exist before initLocation uses them, and
     * initView must run before anything that writes header views or the adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        p = 1;
        cameraTool = new CameraTool();
        initLocation();
        // The token is read once per view. An empty token means no login, and getThead, the footer
        // button and getPtVillage all branch on it.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // A missing key gives null. keyWord null counts as empty in getThead's
            // TextUtils.isEmpty check, and pro null simply fails the "1" comparison.
            try {
                keyWord = mBundle.getString("keyword");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                pro = mBundle.getString("pro");
            } catch (Exception e) {

            }
        }
        // The error view's button shows loading and requests the current page again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                getThead();
            }
        });
        if ("1".equals(pro)) {
            Intent intent = new Intent(getActivity(), ProvActivity.class);
            startActivity(intent);
        }
        initView();
        if (!UtilTools.isNetworkAvailable(context)) {
            emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
        }
        // Registered not exported, so only broadcasts from inside the app reach broadcastReceiver.
        // The flag lets onDestroyView unregister only what was registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.FINISH_LOCATION");
        ContextCompat.registerReceiver(context, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        mBroadcastIsRegistered = true;
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        // With no token, or a stored default village of null or "0", the list is loaded. With a
        // non-empty id, a FINSH_INDEX broadcast (index "1", removeBool "1") is sent instead. For
        // example, token "t" with village "12" broadcasts only, while an empty stored id with a
        // token falls through to the last branch and loads.
        if (TextUtils.isEmpty(token) || village_id == null || "0".equals(village_id)) {
            //请求服务器
            getThead();
        } else if (!TextUtils.isEmpty(village_id)) {
            Intent intent = new Intent();
            intent.putExtra("index", "1");
            intent.putExtra("removeBool", "1");
            intent.setAction("android.intent.action.FINSH_INDEX");
            context.sendBroadcast(intent);
        } else {
            getThead();
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // When the permission check returns false, location starts at once. Otherwise it waits for
        // onRequestPermissionsResult with request code 2, which starts it there.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        if (!cameraTool.applyWritePermission((MainActivity) getActivity(), "android.permission.ACCESS_FINE_LOCATION", 2)) {
            startLocation();
        }
    }


    /**
     * Hiding clears requestFlags, so each show that follows a hide requests the list again.
     * Showing also sets MainActivity's two static index fields to 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            requestFlags = false;

        } else {
            MainActivity.MAIN_INDEX = 1;
            MainActivity.MAIN_STATUS = 1;
            if (!requestFlags) {
                getThead();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }


    /**
     * 添加头部视图
     */

    private void setHeaderView(RecyclerView recyclerView) {
        // The header is attached to villageAdapter, so this must run after the adapter is created.
        // tv_address, titlekeyword, villageCount and bannerSplashPager are assigned only here, and
        // location, broadcast and reply handlers write to them.
        View header = LayoutInflater.from(context).inflate(R.layout.search_home_fragment, recyclerView, false);
        villageAdapter.setHeaderView(header);
        tv_address = (TextView) header.findViewById(R.id.tv_address);
        titlekeyword = (TextView) header.findViewById(R.id.title);
        villageCount = (TextView) header.findViewById(R.id.village_count);
        bannerSplashPager = (BGABanner) header.findViewById(R.id.banner_splash_pager);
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
            public void onClick(View view) {
                Intent intent = new Intent(context, MainSearchActivity.class);
                startActivity(intent);
            }
        });

        // The top-bar logo scrolls the list back to its first row, which is the header.
        homeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.scrollToPosition(0);
            }
        });
    }


    /**
     * getData calls this every time a reply reaches the last page, and each call inflates and
     * attaches a fresh footer.
     */
    private void setFooterView(RecyclerView recyclerView) {
        View footer = LayoutInflater.from(context).inflate(R.layout.home_village_footer, recyclerView, false);
        villageAdapter.setFooterView(footer);
        footer_btn = (Button) footer.findViewById(R.id.footer_btn);
        add_village_btn = (Button) footer.findViewById(R.id.add_village_btn);
        add_village_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a token this opens login with request code 100; otherwise it opens
                // AddVillageActivity with code 1, whose result reloads the list in
                // onActivityResult.
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(context, LoginSmsActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(getContext().getApplicationContext(), AddVillageActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, from adding a village, triggers a reload; the login result with
        // code 100 does not.
        if (requestCode == 1) {
            getThead();
        }
    }

    /**
     * Wires the share button, the refresh and load-more delegate, the adapter over mDatas, item
     * clicks and the header, in that order.
     */
    public void initView() {
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uts = new ShareUtils((MainActivity) getActivity());
                // If no permission request is needed, the share image is downloaded at once.
                // Otherwise onRequestPermissionsResult with code 1 repeats the same download, and
                // uts is assigned before the check so that path can use it.
                if (!cameraTool.applyWritePermission((MainActivity) getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1)) {


                    AsyncTask<Void, Void, Bitmap> mAsyncTask = new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            try {

                                URL mURL = new URL("http://img.village.example/Public/shanghai.png");
                                HttpURLConnection mHttpURLConnection = (HttpURLConnection) mURL.openConnection();
                                mHttpURLConnection.setRequestMethod("GET");
                                // Both timeouts are 8 * 1024 = 8192 ms.
                                mHttpURLConnection.setConnectTimeout(8 * 1024);
                                mHttpURLConnection.setReadTimeout(8 * 1024);
                                // Any status other than 200, or any exception, returns null, and
                                // onPostExecute passes that null bitmap to setImageDrawable as it
                                // is.
                                if (mHttpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream mIS = mHttpURLConnection.getInputStream();
                                    return BitmapFactory.decodeStream(mIS);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Bitmap mBitmap) {
                            // onPostExecute runs on the main thread, so the share dialog can be
                            // shown here; the link ends with the stored "gov_id".
                            uts.setImageDrawable(mBitmap);
                            uts.showShareDialog("业委会",
                                    "邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！",
                                    "http://h5.village.example/Down/indexArea/gov_id/" + SharedPreferences.getInstance().getString("gov_id", ""));
                            super.onPostExecute(mBitmap);
                        }

                    };
                    mAsyncTask.execute();
                }

            }
        });


        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // Lets the refresh layout watch mRecyclerView's scrolling to trigger the load-more
        // delegate.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        // The list is emptied before it is handed to the new adapter, so the first reply fills it
        // from a blank state.
        mDatas.clear();
        villageAdapter = new VillageAdapter(context, mDatas);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // A pull-down refresh also asks for a new location fix. When p > 1 it resets to page
            // 1, clears the list and sets isFlush so getData replaces the rows and ends the
            // refresh. On page 1 it only ends the refresh; for example p=3 reloads, while p=1
            // sends no list request from here.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //请求定位
                if (!cameraTool.applyWritePermission((MainActivity) getActivity(), "android.permission.ACCESS_FINE_LOCATION", 2)) {
                    startLocation();
                }
                if (p > 1) {
                    isFlush = true;
                    bgaRefresh.beginRefreshing();
                    p = 1;
                    mDatas.clear();
                    villageAdapter.notifyDataSetChanged();
                    getThead();
                } else {
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }

            }

            // If p < pCount, the next page is requested and true keeps the loading view up; for
            // example p=2 and pCount=3 gives p=3. At p=3 the branch fails, loading ends and false
            // is returned.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                isLoadMore = true;
                if (p < pCount) {
                    p++;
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
        villageAdapter.setOnItemClickLitsener(new VillageAdapter.onItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // Only the btnGoPay button is handled. Its tag carries the village id, and
                // ClickCheck.isFastClick drops rapid repeat taps.
                if (view.getId() == R.id.btnGoPay) {
                    if (ClickCheck.isFastClick()) {
                        return;
                    } else {
                        // The id is kept in payVillage_id because defaultMsg later uses it to
                        // update that row in the adapter.
                        payVillage_id = view.getTag().toString();
                        getPtVillage(payVillage_id);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(villageAdapter);
        setHeaderView(mRecyclerView);
    }


    private String payVillage_id;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from the share button and repeats its download and dialog; code 2 comes
        // from the location requests and starts locating.
        if (requestCode == 1) {
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, (MainActivity) getActivity())) {
                AsyncTask<Void, Void, Bitmap> mAsyncTask = new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        try {

                            URL mURL = new URL("http://img.village.example/Public/shanghai.png");
                            HttpURLConnection mHttpURLConnection = (HttpURLConnection) mURL.openConnection();
                            mHttpURLConnection.setRequestMethod("GET");
                            mHttpURLConnection.setConnectTimeout(8 * 1024);
                            mHttpURLConnection.setReadTimeout(8 * 1024);
                            if (mHttpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream mIS = mHttpURLConnection.getInputStream();
                                return BitmapFactory.decodeStream(mIS);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Bitmap mBitmap) {
                        uts.setImageDrawable(mBitmap);
                        uts.showShareDialog("业委会",
                                "邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！",
                                "http://h5.village.example/Down/indexArea/gov_id/" + SharedPreferences.getInstance().getString("gov_id", ""));
                        super.onPostExecute(mBitmap);
                    }

                };
                mAsyncTask.execute();
            } else {
                RxToast.showToast("你禁止了储存权限，无法进行分享");

            }
        } else if (requestCode == 2) {
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, (MainActivity) getActivity())) {
                //获得定位
                startLocation();
            }
        }
    }

    /**
     * Handles the payto block and the list block of a list reply. payto sits in its own try, so a
     * missing or malformed block there does not stop the list from being handled.
     */
    public void getData(String data) {
        JSONObject proJson = JSON.parseObject(data);
        JSONObject result = proJson.getJSONObject("result");
        JSONObject payto = proJson.getJSONObject("payto");
        try {
            int status = Integer.parseInt(payto.getString("status"));
            // With a payto status of 0 and a count above 0, the returned village becomes the
            // stored default. A village id above 0 then also sends the FINSH_INDEX broadcast; any
            // other status only copies "sayflag".
            if (status == 0) {
                int count = Integer.parseInt(payto.getString("count"));
                if (count > 0) {
                    JSONObject vo = payto.getJSONObject("vo");
                    SharedPreferences.getInstance().putString("default_village_id", vo.getString("village_id"));
                    SharedPreferences.getInstance().putString("default_village_title", vo.getString("village_title"));
                    int vId = Integer.parseInt(vo.getString("village_id"));
                    if (vId > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("index", "1");
                        intent.putExtra("removeBool", "1");
                        intent.setAction("android.intent.action.FINSH_INDEX");
                        context.sendBroadcast(intent);
                    }
                }
            } else {
                sayflag = proJson.getString("sayflag");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pCount = 0;
        // A count of 0 skips the whole list block: pCount stays 0, mDatas keeps its rows and no
        // footer is added.
        int count = Integer.parseInt(result.getString("count"));
        if (count > 0) {
            pCount = Integer.parseInt(result.getString("pagecount"));
            String list = result.getString("list");
            // Each list entry is bound to Home by fastjson.
            List<Home> listObject = JSONArray.parseArray(list, Home.class);
            if (listObject != null && listObject.size() > 0) {
                // After a refresh the page replaces the rows and the refresh ends. After a
                // load-more it is appended and loading ends. A plain load replaces the rows.
                if (isFlush) {
                    isFlush = false;
                    mDatas.clear();
                    mDatas.addAll(listObject);
                    bgaRefresh.endRefreshing();
                } else if (isLoadMore) {
                    isLoadMore = false;
                    mDatas.addAll(listObject);
                    bgaRefresh.endLoadingMore();
                } else {
                    mDatas.clear();
                    mDatas.addAll(listObject);

                }
                villageAdapter.notifyDataSetChanged();

            } else {
                if (isFlush) {
                    isFlush = false;
                    mDatas.clear();
                    bgaRefresh.endRefreshing();
                } else if (isLoadMore) {
                    isLoadMore = false;
                    bgaRefresh.endLoadingMore();
                } else {
                    mDatas.clear();
                }
                villageAdapter.notifyDataSetChanged();
            }

            try {
                // The footer appears once the current page reaches the page count, for example p=2
                // with pCount=2, and also on any later load at that page.
                if ((p >= pCount)) {
                    setFooterView(mRecyclerView);
                }
            } catch (Exception e) {

            }
        }
    }

    
    /*绑定默认小区*/
    public void getPtVillage(String village_id) {
        // An empty id only shows a toast. Without a token it opens login with code 100; otherwise
        // it sends token and village id in the path and replies to payHandle.
        if (TextUtils.isEmpty(village_id)) {
            Toast.makeText(context, "没有选择小区", Toast.LENGTH_SHORT).show();
        } else {
            if (!TextUtils.isEmpty(token)) {
                String surl = AppHttpOpenUrl.getUrl("Payto/pt", "/token/" + token
                        + "/village_id/" + village_id);
                UtilTools.doThead(payHandle, surl);
            } else {
                Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, LoginSmsActivity.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Any transport status other than "0" shows a generic failure toast; otherwise the body goes
     * to defaultMsg.
     */
    Handler payHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String smg = b.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast("数据发送返回失败");
            } else {
                String info = b.getString("data");
                defaultMsg(info);
            }
        }
    };


    /**
     * A body status of "-1" marks the row "0" in the adapter. Status "0" with a village_id marks
     * it "1", hides the empty layout, stores the default village, broadcasts FINSH_INDEX with
     * index "1" only and sets doRefresh2. Any other status shows the server's msg.
     */
    public void defaultMsg(String info) {
        JSONObject jsonObject = JSON.parseObject(info);
        String status = jsonObject.getString("status");
        String msg = jsonObject.getString("msg");
        if ("-1".equals(status)) {
            RxToast.showToast("取消关注成功");
            villageAdapter.refreshData(payVillage_id, "0");
        } else if ("0".equals(status)) {
            JSONObject mjson = jsonObject.getJSONObject("result");
            String village_id = mjson.getString("village_id");
            if (!TextUtils.isEmpty(village_id)) {
                RxToast.showToast("关注成功");
                villageAdapter.refreshData(payVillage_id, "1");
                //设置默认小区信息记录
                emptyLayout.hide();
                SharedPreferences.getInstance().putString("default_village_id", mjson.getString("village_id"));
                SharedPreferences.getInstance().putString("default_village_title", mjson.getString("village_title"));
                Intent intent = new Intent();
                intent.putExtra("index", "1");
                intent.setAction("android.intent.action.FINSH_INDEX");
                context.sendBroadcast(intent);
                AppYeweihuiStatus.doRefresh2 = true;
            }
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    boolean mBroadcastIsRegistered;
    /**
     * Receives a city picked elsewhere: it stores its name and ids, clears the keyword and the
     * paging, and reloads from page 1.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UtilTools.setDoLoop(true);
            String city = intent.getStringExtra("city");
            province_id = intent.getStringExtra("return_province_id");
            city_id = intent.getStringExtra("return_city_id");
            tv_address.setText(city);
            SharedPreferences.getInstance().putString("province_id", province_id);
            SharedPreferences.getInstance().putString("city_id", city_id);
            SharedPreferences.getInstance().putString("cityName", city);
            keyWord = "";
            p = 1;
            mDatas.clear();
            // the adapter holds this same list: it is told at once, before the list lays out again
            villageAdapter.notifyDataSetChanged();
            getThead();
            // This is set after the request has started, and mHandle clears doRefresh when the
            // reply arrives. onResume therefore reloads again only if it runs before that reply.
            AppYeweihuiStatus.doRefresh = true;
        }
    };

    private String village_id;

    /**
     * Sends the same FINSH_INDEX broadcast as onActivityCreated, but only when both the token and
     * the stored default village id are non-empty.
     */
    private void villageDefault(){
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(SharedPreferences.getInstance().getString("default_village_id", ""))) {
                Intent intent = new Intent();
                intent.putExtra("index", "1");
                intent.putExtra("removeBool", "1");
                intent.setAction("android.intent.action.FINSH_INDEX");
                context.sendBroadcast(intent);
        }
    }


    /**
     * Builds the list request path. For example, token "t", p=2, no keyword, province "9", city
     * "90" and no ip give "Village/index" with "/token/t/p/2/province_id/9/city_id/90". Province
     * and city are re-read from SharedPreferences on every call, so writes made by the location
     * chain or the receiver take effect.
     */
    private void getThead() {
        city_id = SharedPreferences.getInstance().getString("city_id", "");
        province_id = SharedPreferences.getInstance().getString("province_id", "");
        StringBuilder url = new StringBuilder();
        // Each optional segment is added only when non-empty, and the keyword goes into the path
        // as it is.
        if (!TextUtils.isEmpty(keyWord)) {
            url.append("/village_title/" + keyWord);
        }
        if (!TextUtils.isEmpty(province_id)) {
            url.append("/province_id/" + province_id);
        }
        if (!TextUtils.isEmpty(city_id)) {
            url.append("/city_id/" + city_id);
        }
        if (!TextUtils.isEmpty(ipString)) {
            url.append("/ip/" + ipString);
        }
        String surl = AppHttpOpenUrl.getUrl("Village/index", "/token/" + token
                + "/p/" + p + url.toString());
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, surl);
    }


    /**
     * Hides the empty layout first and shows the server msg for any status other than "0".
     * Whatever the outcome, it ends by setting requestFlags and clearing doRefresh.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String smg = b.getString("msg");
            try {
                if (emptyLayout != null)
                    emptyLayout.hide();
            } catch (Exception e) {
            }
            if (!"0".equals(status)) {
                RxToast.showToast(smg);
            } else {
                try {
                    String info = b.getString("data");
                    JSONObject jsonInfo = JSON.parseObject(info);
                    String loginData = jsonInfo.getString("login");
                    // A login value of "-1" clears the stored token. The token field keeps its old
                    // value until onActivityCreated reads it again.
                    if ("-1".equals(loginData)) {
                        if (!TextUtils.isEmpty(token)) {
                            SharedPreferences.getInstance().putString("ui_token", "");
                        }
                    }
                    // getData, showAd and getCount each sit in their own try, so a failure in one
                    // does not skip the others. Only a failure to parse the body reaches the outer
                    // catch and shows the error view.
                    try {
                        iv_share.setVisibility(View.VISIBLE);
                        getData(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        showAd(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        getCount(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (emptyLayout != null)
                        emptyLayout.showError(R.drawable.ic_error,"网络连接异常!");
                }
            }
            requestFlags = true;
            AppYeweihuiStatus.doRefresh = false;
        }
    };


    /**
     * Replaces the share button's click with one that opens ProvActivity.
     */
    public void operaction() {
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProvActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Resets to page 1 and clears the rows. Without a token or a default village_id it reloads;
     * otherwise it sends the FINSH_INDEX broadcast instead.
     */
    public void reFreshData() {
        p = 1;
        mDatas.clear();

        /*刷新小区*/
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(village_id)) {
            getThead();
        }else if (!TextUtils.isEmpty(village_id)) {
            // The Handler is bound to the calling thread's looper, so the worker thread only posts
            // back, and the broadcast is sent on the calling thread.
            Handler handler = new Handler();
            new Thread(new Runnable() {
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("index", "1");
                            intent.putExtra("removeBool", "1");
                            intent.setAction("android.intent.action.FINSH_INDEX");
                            context.sendBroadcast(intent);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when a reply has already arrived (requestFlags) and doRefresh was set.
        // The keyword and page are then reset and the list reloaded.
        if (requestFlags && AppYeweihuiStatus.doRefresh) {
            requestFlags = false;
            keyWord = "";
            p = 1;
            mDatas.clear();
            AppYeweihuiStatus.doRefresh = false;
            getThead();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding and closes any open share dialog. It then unregisters
        // the receiver if one was registered, and stops and destroys the location client.
        unbinder.unbind();
        ShareUtils.dismisssShareDialog();
        if (mBroadcastIsRegistered) {
            context.unregisterReceiver(broadcastReceiver);
        }
        //停止定位
        locationClient.stopLocation();
        //销毁定位的Client
        if(null !=locationClient){
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void showAd(String data) {
        if (data != "") {
            JSONObject jsonIndex = JSON.parseObject(data);
            List<View> array = new ArrayList<View>();
            // Ads are shown only when "adcount" parses above 0. Otherwise the banner is handed to
            // Utils.bgaBannerChange with 740 and 1.
            if (Integer.parseInt(jsonIndex.getString("adcount")) > 0) {
                ParentBusiness.context = context;
                arrayAdList = ParentBusiness.dataMakeJsonToArray(data, "adlist");

                for (int i = 0; i < arrayAdList.size(); i++) {
                    ImageView imageView = new ImageView(context, null);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Picasso loads each ad's "pic" into its own ImageView through RoundTransform
                    // with 768 and 256, showing no_pic while loading and on error.
                    Picasso.with(context).load(arrayAdList.get(i).get("pic"))
                            .transform(new RoundTransform(context, 768, 256)).placeholder(R.mipmap.no_pic)
                            .error(R.mipmap.no_pic).into(imageView);
                    array.add(imageView);

                }
                bannerSplashPager.setData(array);
                bannerSplashPager.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                        // A click opens WebViewActivity only when the clicked row has a non-empty
                        // "ad_url".
                        if (arrayAdList != null && arrayAdList.get(position).get("ad_url") != null && !TextUtils.isEmpty(arrayAdList.get(position).get("ad_url"))) {
                            String strUrl = arrayAdList.get(position).get("ad_url");
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", strUrl);
                            intent.putExtra("title", "详情");
                            startActivity(intent);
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
     * 获取对应View
     */
    private View getPageView(int mSplash) {
        // Builds a full-size, center-cropped ImageView from a drawable resource id.
        ImageView mImageView = new ImageView(context);
        mImageView.setImageResource(mSplash);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    /**
     * Reads "village_count" from the reply through ParentBusiness and writes it into the header
     * text between two fixed parts.
     */
    private void getCount(String data) {
        String json = ParentBusiness.getJsonKeyString(context, data, "village_count");
        villageCount.setText("已入驻" + json + "小区");
    }



    /**
     * Takes the header title text as the keyword, resets to page 1 with an empty list and reloads;
     * any exception is only printed.
     */
    private void searchData() {
        try {
            keyWord = titlekeyword.getText().toString();
            p = 1;
            mDatas.clear();
            getThead();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

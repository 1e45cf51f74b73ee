/*
 * Shows one user's profile header and their paged list of posts, and lets the viewer follow that
 * user and share, like or open posts. onCreate reads the token, the default village id and the
 * target user id, builds the list and its header in initRefresh, then requests page 1 through
 * getThead. Every network call is sent through UtilTools.doThead with one of four Handlers, which
 * read "status", "msg" and "data" from the message Bundle on the UI thread and then update the
 * header, the adapter or the empty view. The page counter p and pagecount are shared between the
 * load-more delegate, getThead and endFailedLoadMore, and share_url and sy_content carry a share
 * click through to the share dialog.
 */
package com.ralsatec.yeweihui.view.activity.say;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.ralsatec.yeweihui.adapter.Say.SayListAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SayUsersListAcitivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.closetn)
    ImageButton closetn;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Set to this activity in onCreate and used wherever a Context is needed, including the static
     * ParentBusiness.context.
     */
    Context context;
    String token;
    /**
     * Holds the URL of the most recent request of any kind, because each request method overwrites
     * it before sending.
     */
    String url = "";
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_line)
    View topLine;
    /**
     * Target user id from the launching Intent's "users_id" extra; an empty or null value leaves
     * that segment out of the list request path.
     */
    String users_id = "";
    CircleImageView ico_img_view;
    TextView users_name;
    TextView num_payto_btn;
    TextView payto_btn;
    TextView fans_num_btn;
    TextView fans_btn;
    TextView tv_title;
    Button payto_to_btn;

    SayListAdapter sayListAdapter;


    /**
     * Raw "result" JSON of the last successful list response; getDataSay parses it again on every
     * page.
     */
    String sayListContent = "";
    CameraTool cameraTool;
    /**
     * Set from the second comma-separated part of a share button's tag and read later when the
     * share dialog opens, so the share response and the permission callback both depend on it.
     */
    String share_url = "";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Current page number, 1-based once onCreate has set it; it is raised before a load-more
     * request and lowered again by endFailedLoadMore if that request fails.
     */
    int p = 0;
    /**
     * Total page count taken from the last list response; load-more stops once p reaches it.
     */
    int pagecount = 0;
    String village_id = "";
    boolean refresh = false;
    int payto_bool = 1;
    private String sy_content;
    private ShareUtils uts;

    /**
     * Handles list responses. A Bundle status of "0" passes the body to getData; any other status
     * on a later page only rolls the page back, and on the first page it shows the empty view.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");

            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else if (!endFailedLoadMore()) {
                showEmpltyMsg(1, "");
            }
            refresh = true;
        }
    };

    /**
     * Handles follow and unfollow replies for both the header button and the buttons inside list
     * rows.
     */
    Handler mHandleSavePayto = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");

            if ("0".equals(status)) {

                try {
                    JSONObject argsJson = JSON.parseObject(bundle.getString("data"));

                    // A non-numeric status throws NumberFormatException, which the outer catch
                    // absorbs, leaving the button unchanged.
                    int code = Integer.parseInt(argsJson.getString("status"));
                    if (code == 0) {
                        JSONObject resultJson = argsJson.getJSONObject("result");
                        JSONObject vo = resultJson.getJSONObject("vo");
                        // A vo status of "0" means the user is now followed: the tag's second part
                        // becomes "1", so the next tap sends status "1". Any other value sets it
                        // back to "0". For example, tag "7|0" sends status "0", and a reply of vo
                        // status "0" turns the tag into "7|1".
                        if ("0".equals(vo.getString("status"))) {
                            payto_to_btn.setText("-已关注");
                            payto_to_btn.setTag(vo.getString("say_users_id") + "|1");
                            payto_to_btn.setBackground(getResources().getDrawable(R.drawable.border_button_g_r));
                            try {
                                // Each adapter refresh has its own catch, so a failure there does
                                // not stop the header button from being updated.
                                sayListAdapter.refreshDataUsers(vo.getString("say_users_id"), "1");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                sayListAdapter.refreshDataUsers(vo.getString("say_users_id"), "0");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            payto_to_btn.setText("+关注");
                            payto_to_btn.setTag(vo.getString("say_users_id") + "|0");
                            payto_to_btn.setBackground(getResources().getDrawable(R.drawable.border_button_ye_r));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Handles the reply to a share-count update, then starts the actual share: it updates the
     * row's share count, keeps the post text in sy_content and opens the share dialog once a
     * preview image is fetched.
     */
    Handler mHandleSaveShare = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");

            if ("0".equals(status)) {

                try {
                    JSONObject argsJson = JSON.parseObject(bundle.getString("data"));

                    int code = Integer.parseInt(argsJson.getString("status"));
                    if (code == 0) {
                        JSONObject resultJson = argsJson.getJSONObject("result");
                        JSONObject vo = resultJson.getJSONObject("vo");
                        if ("0".equals(vo.getString("status"))) {
                            sayListAdapter.refreshData(vo.getString("sy_id"), vo.getString("sy_share"));


                            uts = new ShareUtils(SayUsersListAcitivity.this);
                            sy_content = vo.getString("sy_content");
                            // Request code 1 here must match the case in
                            // onRequestPermissionsResult. A false result runs the download at
                            // once; a true result leaves the dialog to the permission callback.
                            if (!cameraTool.applyWritePermission(SayUsersListAcitivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
                                new AsyncTask<Void, Void, Bitmap>() {

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                    }

                                    @Override
                                    protected Bitmap doInBackground(Void... voids) {
                                        // Runs on a background thread; any failure or non-200
                                        // reply returns null, so the dialog still opens, with a
                                        // null image.
                                        try {
                                            URL url = new URL("http://img.share-assets.example/Public/shanghai.png");
                                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                            conn.setRequestMethod("GET");
                                            // Both timeouts are 8 * 1024 = 8192 milliseconds.
                                            conn.setConnectTimeout(8 * 1024);
                                            conn.setReadTimeout(8 * 1024);
                                            int responseCode = conn.getResponseCode();
                                            if (responseCode == HttpURLConnection.HTTP_OK) {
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
                                        // Runs on the UI thread after the download and uses the
                                        // uts and sy_content that were set just before execute.
                                        uts.setImageDrawable(bitmap);

                                        uts.showShareDialog("业委会", sy_content, share_url);
                                        super.onPostExecute(bitmap);
                                    }
                                }.execute();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the reply to a like request: on success it shows the server's message and updates
     * that post's like count in the adapter.
     */
    Handler mHandleSaveUp = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");

            if ("0".equals(status)) {

                try {
                    JSONObject argsJson = JSON.parseObject(bundle.getString("data"));

                    int code = Integer.parseInt(argsJson.getString("status"));
                    if (code == 0) {
                        // Uses the server's own "msg" field from the parsed body, not the Bundle's
                        // msg, which is only shown when the request failed.
                        Toast.makeText(context, argsJson.getString("msg"), Toast.LENGTH_SHORT).show();
                        JSONObject resultJson = argsJson.getJSONObject("result");
                        JSONObject vo = resultJson.getJSONObject("vo");

                        sayListAdapter.refreshDataUp(vo.getString("sy_id"), vo.getString("sy_up"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.say_users_list_activity_layout);
        // Binding has to happen before eventView and initRefresh, which use the bound views.
        ButterKnife.bind(this);
        context = this;
        token = SharedPreferences.getInstance().getString("ui_token", "");
        cameraTool = new CameraTool();
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is missing; getThead treats null and
            // empty alike through TextUtils.isEmpty.
            users_id = intent.getStringExtra("users_id");
        }
        eventView();
        // initRefresh must run before the first request so that the adapter and header views exist
        // when the response arrives.
        initRefresh();
        // Page 1 is set here, before the first request, so later load-more requests start from
        // page 2.
        p = 1;
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the header from the "vo" object of the stored result and loads the posts from
     * "datalist". It runs inside getData's try, so a missing key or a bad number makes getData
     * show the parse-error view.
     */
    private void getDataSay() {
        ParentBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();

        JSONObject resultData = JSON.parseObject(sayListContent);
        JSONObject userArray = resultData.getJSONObject("vo");

        topTitle.setText(userArray.getString("users_name"));
        Picasso.with(context).load(userArray.getString("users_ico")).resize(150, 200)
                .placeholder(R.mipmap.no_pic)
                .error(R.mipmap.no_pic).into(ico_img_view);
        users_name.setText(userArray.getString("users_name"));
        num_payto_btn.setText(userArray.getString("payto"));
        fans_num_btn.setText(userArray.getString("topayto"));
        // The tag has the form "users_id|say_payto", such as "7|1"; the click handler splits it on
        // the pipe to get the id and the status to send.
        payto_to_btn.setTag(userArray.getString("users_id") + "|" + userArray.getString("say_payto"));
        if ("1".equals(userArray.getString("say_payto"))) {
            payto_to_btn.setText("已关注");
            payto_to_btn.setBackground(getResources().getDrawable(R.drawable.border_button_g_r));
        } else {
            payto_to_btn.setText("+关注");
            payto_to_btn.setBackground(getResources().getDrawable(R.drawable.border_button_ye_r));
        }
        payto_to_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = view.getTag().toString();
                try {
                    // The pipe is escaped because split takes a regular expression; a tag without
                    // a pipe throws ArrayIndexOutOfBoundsException, which is caught and logged, so
                    // no request is sent.
                    String[] str = tag.split("\\|");
                    getTheadPayto(str[0], str[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // pagecount and count come from the same "datalist" JSON; a value that is not numeric
        // throws and ends this method early.
        String pagecountStr = ParentBusiness.getJsonKeyString(context, resultData.getString("datalist"), "pagecount");
        pagecount = Integer.parseInt(pagecountStr);
        int countNum = Integer.parseInt(ParentBusiness.getJsonKeyString(context, resultData.getString("datalist"), "count"));
        tv_title.setText("帖子:" + countNum);
        // A count of 0 leaves the adapter untouched, so only the header shows, with a post count
        // of 0.
        if (countNum > 0) {
            dataList = ParentBusiness.dataMakeJsonToArray(resultData.getString("datalist"), "list");
            sayListAdapter.setData(dataList);
        }
        // Hides the empty view and ends any load-more spinner once the page has been applied.
        emptyLayout.hide();
        bgaRefresh.endLoadingMore();
    }

    private void initRefresh() {
        // The two false arguments are passed as shown to the custom refresh header; its meaning is
        // defined in that class.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, false, false);
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // FullyLinearLayoutManager lays out the posts vertically with no reverse layout.
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        sayListAdapter = new SayListAdapter(context);
        // The header is inflated against the RecyclerView without attaching it, and its child
        // views are kept in fields for getDataSay to fill.
        View header = LayoutInflater.from(context).inflate(R.layout.say_users_header_layout, mRecyclerView, false);
        sayListAdapter.setHeaderView(header);
        ico_img_view = header.findViewById(R.id.ico_img_view);
        users_name = header.findViewById(R.id.users_name);
        num_payto_btn = header.findViewById(R.id.num_payto_btn);
        payto_btn = header.findViewById(R.id.payto_btn);
        fans_num_btn = header.findViewById(R.id.fans_num_btn);
        fans_btn = header.findViewById(R.id.fans_btn);
        tv_title = header.findViewById(R.id.tv_title);
        payto_to_btn = header.findViewById(R.id.payto_to_btn);
        // Row clicks are sent here by view id, and each case reads the row data from the clicked
        // view's tag.
        sayListAdapter.setViewBtn(new ViewBtnClickInterface() {
            String stringData = "";
            String position = "0";
            Intent intent = null;

            @Override
            public void clickResult(View view) {
                switch (view.getId()) {
                    case R.id.share_say_btn:
                        String data = view.getTag().toString();
                        stringData = data;
                        // A share tag has the form "sy_id,share_url"; the URL is stored for the
                        // dialog before the share-count request goes out.
                        String[] str = data.split("\\,");
                        String sy_id = str[0];
                        share_url = str[1];
                        getTheadShare(sy_id);

                        break;
                    case R.id.num_say_btn:
                        String sy = view.getTag().toString();
                        Intent intent = new Intent(context, SayViewActivity.class);
                        intent.putExtra("sy_id", sy);
                        startActivity(intent);
                        break;
                    case R.id.up_say_btn:
                        String up = view.getTag().toString();
                        getTheadUp(up);
                        break;
                    // A row's follow button uses the same "id|status" tag format as the header
                    // button and the same request method.
                    case R.id.payto_btn:
                        payto_bool = 2;
                        String payto = view.getTag().toString();
                        stringData = payto;
                        try {
                            String[] str_payto = payto.split("\\|");
                            getTheadPayto(str_payto[0], str_payto[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.say_content:
                        String say = view.getTag().toString();
                        intent = new Intent(context, SayViewActivity.class);
                        intent.putExtra("sy_id", say);
                        startActivity(intent);
                        break;
                    case R.id.say_type_btn:
                        String st_id = view.getTag().toString();
                        intent = new Intent(context, SayTypeViewActivity.class);
                        intent.putExtra("st_id", st_id);
                        startActivity(intent);
                        break;
                    case R.id.pic_img:
                        // An image tag has the form "position,image"; both parts go to the image
                        // viewer as extras.
                        String pic_img = view.getTag().toString();
                        stringData = pic_img;
                        String[] strings = stringData.split("\\,");
                        String img = strings[1];
                        position = strings[0];
                        intent = new Intent(context, SpaceImageDetailActivity.class);
                        intent.putExtra("img", img);
                        intent.putExtra("position", position);
                        startActivity(intent);
                        break;
                    case R.id.top_pic_iv:
                        String link = view.getTag().toString();
                        stringData = link;
                        position = "0";
                        intent = new Intent(context, SpaceImageDetailActivity.class);
                        intent.putExtra("img", stringData);
                        intent.putExtra("position", position);
                        startActivity(intent);
                        break;
                }
            }
        });

        mRecyclerView.setAdapter(sayListAdapter);
        // Pull-down refresh ends right away without reloading; only load-more fetches data.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.beginLoadingMore();
                }
                // Loads the next page while pages remain. With p = 2 and pagecount = 3, p becomes
                // 3 and page 3 is requested; on the next pull 3 < 3 fails, the header text is
                // changed and false is returned.
                if (p < pagecount) {
                    p += 1;
                    getThead();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 网络请求数据
     */
    private void getThead() {
        // Builds a path of optional segments followed by the page. With village 12, user 7 and p 2
        // it gives "/village_id/12/users_id/7/p/2", and the token segment is put in front of it.
        String param = "";
        if (!TextUtils.isEmpty(village_id)) {
            param = "/village_id/" + village_id;
        }
        if (!TextUtils.isEmpty(users_id)) {
            param += "/users_id/" + users_id;
        }
        param += "/p/" + p;
        url = AppHttpOpenUrl.getUrl("Say/getUsersSay", "/token/" + token + param);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * 获取网络数据
     *
     * @param jsonData
     */
    private void getData(String jsonData) {
        try {
            // An empty body on the first page shows the empty view and returns before any parsing.
            if (TextUtils.isEmpty(jsonData)) {
                showEmpltyMsg(1, "");
                return;
            } else {
                emptyLayout.hide();
            }
        } catch (Exception e) {
        }
        try {
            JSONObject argsJson = JSON.parseObject(jsonData);
            String appStatus = argsJson.getString("status");

            // A status of "0" in the body stores "result" and renders it; any other value rolls
            // back a later page, or shows the empty view for page 1.
            if ("0".equals(appStatus)) {
                sayListContent = argsJson.getString("result");
                mainLayout();
            } else if (!endFailedLoadMore()) {
                emptyLayout.showEmpty();
            }
        } catch (Exception e) {
            // Also catches failures thrown by getDataSay through mainLayout, so any rendering
            // error shows this error view.
            showEmpltyMsg(2, "数据解析错误");
        }
    }


    private void mainLayout() {
        getDataSay();
    }

    /**
     * Ends a load-more page that did not load and steps the page counter back. Returns false for
     * the first page.
     */
    private boolean endFailedLoadMore() {
        // Page 1 has nothing to roll back, so callers then show the empty or error view instead.
        if (p <= 1) {
            return false;
        }
        p -= 1;
        bgaRefresh.endLoadingMore();
        return true;
    }

    /**
     * 关注
     *
     * @param users_id
     * @param status
     */
    private void getTheadPayto(String users_id, String status) {
        // Sent as a POST-style parameter map, not as path segments like the list request.
        url = AppHttpOpenUrl.getUrl("Saypayto/payto");
        HashMap<String, String> params = new HashMap<>();
        params.put("say_users_id", users_id);
        // Any status other than "0", including null, is sent as "1".
        if ("0".equals(status)) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }
        params.put("village_id", village_id);
        params.put("token", token);
        // The map goes through AppHttpOpenUrl.setHashMap before sending and is replaced by
        // whatever it returns.
        params = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandleSavePayto, url, params);
    }

    /**
     * 分享
     *
     * @param sy_id
     */
    private void getTheadShare(String sy_id) {
        // Asks the server to record the share; the share dialog only opens after mHandleSaveShare
        // gets a successful reply.
        url = AppHttpOpenUrl.getUrl("Say/updateShare");
        HashMap<String, String> params = new HashMap<>();
        params.put("sy_id", sy_id);
        params.put("village_id", village_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandleSaveShare, url, params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one used by the share flow, is handled; other codes are
        // ignored.
        switch (requestCode) {
            case 1:
                // When permission is granted, this repeats the share-image download and dialog
                // from mHandleSaveShare, using the uts, sy_content and share_url kept from that
                // reply.
                if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
                    new AsyncTask<Void, Void, Bitmap>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            try {
                                URL url = new URL("http://img.share-assets.example/Public/shanghai.png");
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("GET");
                                conn.setConnectTimeout(8 * 1024);
                                conn.setReadTimeout(8 * 1024);
                                int responseCode = conn.getResponseCode();
                                if (responseCode == HttpURLConnection.HTTP_OK) {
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
                            uts.setImageDrawable(bitmap);
                            uts.showShareDialog("业委会", sy_content, share_url);
                            super.onPostExecute(bitmap);
                        }
                    }.execute();
                } else {
                    // Refusing permission skips the share and shows a toast instead.
                    RxToast.showToast("你禁止了储存权限，无法进行分享");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any share dialog still open through the static ShareUtils helper when the
        // activity is destroyed.
        ShareUtils.dismisssShareDialog();
    }

    /**
     * 点赞
     *
     * @param sy_id
     */
    private void getTheadUp(String sy_id) {
        // Like requests send only the post id and token, without the village id.
        url = AppHttpOpenUrl.getUrl("Say/updateUp");
        HashMap<String, String> params = new HashMap<>();
        params.put("sy_id", sy_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandleSaveUp, url, params);
    }

    /**
     * 显示错误消息
     *
     * @param type 1为空数据 其他显示错误信息
     * @param msg
     */
    private void showEmpltyMsg(int type, String msg) {
        try {
            // Sizes the empty view to the app height less 500 pixels: an app height of 1920 gives
            // 1420.
            ViewGroup.LayoutParams params = emptyLayout.getLayoutParams();
            int appHeight = Utils.heightApp(context);

            params.height = appHeight - 500;
            emptyLayout.setLayoutParams(params);

            if (type == 1) {
                emptyLayout.showEmpty();
            } else {
                emptyLayout.showError(R.drawable.ic_error, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows one opinion post, chosen by the sy_id passed in the launching Intent, together with its
 * paged replies, and lets the user reply to it, like it and share it. onCreate wires the buttons
 * and the RecyclerView, whose header view holds the post itself, and then getThead requests page 1
 * of "Say/view". mHandle checks the reply and hands it to getDataLayout, which fills the header,
 * the reply count in the title and the adapter. Replying (getTheadSave), liking (getTheadUp) and
 * sharing (getTheadShare) each send their own request and have their own Handler that updates the
 * screen from the returned JSON. The fields page, pagecount, upBool, boolsumit, share_url and uts
 * are shared between these callbacks, so each must be set before the request whose handler reads
 * it.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Say.SayListReplyAdapter;
import com.ralsatec.yeweihui.adapter.Say.SayPicAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.SoftKeyBoardListener;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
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

/**
 * 意见回复
 */
public class SayRelyViewActivity extends BaseActivity {
    @BindView(R.id.closetn)
    ImageButton closetn;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.submit_ok_btn)
    Button submitOkBtn;
    @BindView(R.id.share_btn)
    Button shareBtn;

    @BindView(R.id.say_reply_et)
    EditText sayReplyEt;
    @BindView(R.id.say_reply_btn)
    Button sayReplyBtn;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    /**
     * Created in initRefresh, so onResume and mHandleSave depend on initRefresh having run before
     * they call clear() on it.
     */
    SayListReplyAdapter sayListReplyAdapter = null;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    Context context;
    String token;
    /**
     * Starts as "0", but onCreate replaces it with the "sy_id" Intent extra, which is null if the
     * extra is missing; it is sent as this post's id in the view, reply and header-like requests.
     */
    String sy_id = "0";
    /**
     * One-based page number placed in the view URL; onCreate sets it to 1, load-more increments
     * it, and every full reload resets it to 1.
     */
    int page = 0;
    /**
     * Total number of reply pages from the last response with a count above 0; while it stays 0,
     * load-more is refused because page is never below it.
     */
    int pagecount = 0;

    /**
     * Views inside the RecyclerView header are not bound by ButterKnife because they live in the
     * separately inflated header layout; initRefresh looks them up, so they are null before it
     * runs.
     */
    CircleImageView img_imgview;
    Button users_name;
    Button say_time;
    TextView say_content;
    Button say_type_btn;
    Button up_say_btn;
    Button payto_btn;
    Button num_say_btn;
    Button share_say_btn;
    ImageView top_pic_iv;
    MyGridView pic_gv;

    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.up_btn)
    Button upBtn;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.default_bottom_bar)
    RelativeLayout defaultBottomBar;
    @BindView(R.id.up_default_bottom_bar)
    RelativeLayout upDefaultBottomBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Snapshot of the reply text taken when submit is pressed; getTheadSave sends it as
     * sy_content.
     */
    String say_content_string = "";
    /**
     * Sent as village_id with each reply; nothing in this class assigns it after this initializer.
     */
    String village_id = "";
    //图片
    CameraTool cameraTool;
    //点赞
    int upBool = 1;
    /**
     * Post text taken from the share response and used later as the share dialog's body, possibly
     * from onRequestPermissionsResult.
     */
    private String sy_content;
    /**
     * Created anew for each successful share response; onRequestPermissionsResult uses it, so a
     * share response must arrive before the permission result does.
     */
    private ShareUtils uts;
    //获取分享url
    String share_url = "";

    /**
     * mHandle sets this to 1 after every view response, whether it succeeds or fails, so coming
     * back to this screen after any load clears the list and fetches page 1 again.
     */
    int boolsumit =0;//为1时在onResume中重新加载列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before eventView and initRefresh, because both use the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.say_view_activity_layout);

        ButterKnife.bind(this);
        context = this;
        cameraTool = new CameraTool();
        // The token is read once here and goes into every request this screen sends.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent ti = getIntent();
        if (ti != null) {
            sy_id = ti.getStringExtra("sy_id");
        }

        // eventView and initRefresh must come before getThead, because mHandle writes into the
        // adapter and header views they create.
        eventView();
        initRefresh();//数据获取以及刷新详情
        // page is set only after initRefresh, so the first request asks for page 1 while pagecount
        // is still 0.
        page =1;
        boolsumit = 0;

        getThead();
        // When the keyboard hides, the default bottom bar comes back and the reply bar hides,
        // undoing the swap made by sayReplyBtn.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                defaultBottomBar.setVisibility(View.VISIBLE);
                upDefaultBottomBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first onResume after onCreate, boolsumit is still 0, so this does not load twice;
        // it reloads only once a view response has arrived.
        if(boolsumit==1){
            boolsumit = 0;
            page =1;
            sayListReplyAdapter.clear();
            getThead();
        }

    }



    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sayReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply bar takes the place of the default bar, then focus and a forced
                // keyboard go to the input so the user can type at once.
                defaultBottomBar.setVisibility(View.GONE);
                upDefaultBottomBar.setVisibility(View.VISIBLE);
                sayReplyEt.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(sayReplyEt, InputMethodManager.SHOW_FORCED);
            }
        });
        submitOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read before validation, so say_content_string holds it even when the
                // checks reject it.
                say_content_string = sayReplyEt.getText().toString();
                if(sayReplyEt.getText()==null){
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_LONG).show();
                }
                else if (TextUtils.isEmpty(say_content_string)) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_LONG).show();
                }
                else if(say_content_string.length()<5){
                    Toast.makeText(context, "请输入内容长度必须大于5个汉字", Toast.LENGTH_LONG).show();
                }
                else {
                    getTheadSave();
                }

            }
        });
    }

    private void initRefresh() {
        // The two false flags are passed to the project's loader view; only its loading-more text
        // is set here.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, false, false);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // Lets the refresh layout start load-more when the RecyclerView is scrolled to its end.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        sayListReplyAdapter = new SayListReplyAdapter(context);
        // Reply rows report clicks here, and the clicked view's tag is read as the id to act on.
        sayListReplyAdapter.setViewBtn(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                switch (view.getId()) {
                    // Tapping a replier's name or avatar opens SayUsersListAcitivity with the tag
                    // as users_id.
                    case R.id.users_name:
                        String users_id = view.getTag().toString();
                        Intent is_say_users = new Intent(context, SayUsersListAcitivity.class);
                        is_say_users.putExtra("users_id", users_id);
                        startActivity(is_say_users);
                        break;
                    case R.id.img_imgview:
                        String users_id_im = view.getTag().toString();
                        Intent is_say_users_im = new Intent(context, SayUsersListAcitivity.class);
                        is_say_users_im.putExtra("users_id", users_id_im);
                        startActivity(is_say_users_im);
                        break;
                    // Tapping a reply's text or its reply button opens another instance of this
                    // activity for that reply's sy_id, so a reply's own replies appear in a new
                    // screen.
                    case R.id.say_content:
                        String sy_id_v = view.getTag().toString();
                        Intent is_say_id = new Intent(context, SayRelyViewActivity.class);
                        is_say_id.putExtra("sy_id", sy_id_v);
                        startActivity(is_say_id);

                        break;
                    case R.id.rely_v_btn:
                        String sy_id_bt = view.getTag().toString();
                        Intent is_say_id_bt = new Intent(context, SayRelyViewActivity.class);
                        is_say_id_bt.putExtra("sy_id", sy_id_bt);
                        startActivity(is_say_id_bt);
                        break;
                    // upBool 2 tells mHandleSaveUp to put the new count into the adapter row
                    // rather than into the header button.
                    case R.id.up_say_btn:
                        String sy_id_up_say = view.getTag().toString();

                        upBool = 2;
                        getTheadUp(sy_id_up_say);
                        break;
                    default:
                        break;
                }
            }
        });
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh ends at once without fetching anything; only load-more pulls new
                // data.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With page 2 and pagecount 3, page becomes 3 and is fetched, and returning true
                // keeps the loading indicator until getDataLayout ends it; at page 3 it returns
                // false and nothing is fetched.
                if (page < pagecount) {
                    page = page + 1;
                    getThead();
                    return true;
                }
                return false;
            }
        });
        mRecyclerView.setAdapter(sayListReplyAdapter);
        // Inflated with the RecyclerView as parent for layout params but not attached, since the
        // adapter places it as the first row.
        View headerView = LayoutInflater.from(context).inflate(R.layout.sayrelayview_header_layout, mRecyclerView, false);
        sayListReplyAdapter.setHeaderView(headerView);
        img_imgview = (CircleImageView) headerView.findViewById(R.id.img_imgview);
        users_name = (Button) headerView.findViewById(R.id.users_name);
        say_time = (Button) headerView.findViewById(R.id.say_time);
        say_content = (TextView) headerView.findViewById(R.id.say_content);
        say_type_btn = (Button) headerView.findViewById(R.id.say_type_btn);
        up_say_btn = (Button) headerView.findViewById(R.id.up_say_btn);
        share_say_btn = (Button) headerView.findViewById(R.id.share_say_btn);
        top_pic_iv = (ImageView) headerView.findViewById(R.id.top_pic_iv);
        pic_gv = (MyGridView) headerView.findViewById(R.id.pic_gv);
    }

    /**
     * Builds the view URL for the current page, with the suffix
     * /token/<token>/p/<page>/sy_id/<sy_id>, for example /token/abc/p/2/sy_id/7.
     */
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Say/view", "/token/" + token + "/p/" + page + "/sy_id/" + sy_id);

        //开启轮询
        UtilTools.setDoLoop(true);
        // The response comes back to mHandle as a Message whose Bundle holds status, msg and data.
        UtilTools.doThead(mHandle, url);
    }

    /**
     * An outer status other than "0" shows msg as a toast; otherwise the data JSON must also have
     * status 0 before it is laid out, and any parse failure is only logged.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String str = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    int result = 0;
                    String data = bundle.getString("data");
                    result = Integer.parseInt(JSON.parseObject(data).getString("status"));
                    if (result == 0) {
                        getDataLayout(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Set after every response, including failures, and this is what arms the reload in
            // onResume.
            boolsumit =1;
        }
    };

    /**
     * Expects result.vo to hold the post and result.datalist to hold the replies. A parse error in
     * the post section outside the try blocks throws back to mHandle's catch, which stops the
     * header fields that come after it from being filled.
     */
    private void getDataLayout(String datahttp) {
        JSONObject jsonR = JSON.parseObject(datahttp).getJSONObject("result");
        JSONObject datavo = jsonR.getJSONObject("vo");
        //评论
        List<Map<String, String>> listSayR = new ArrayList<>();
        try {
            JSONObject datalistr = jsonR.getJSONObject("datalist");
            // With a count of 0, pagecount and the adapter are left as they were, but the title
            // still shows the count.
            if (Integer.parseInt(datalistr.getString("count")) > 0) {
                pagecount = Integer.parseInt(datalistr.getString("pagecount"));
                listSayR = ParentBusiness.dataMakeJsonToArray(jsonR.getString("datalist"), "list");
                sayListReplyAdapter.setData(listSayR);
            }
            //这里显示评论数量
            topTitle.setText("回复(" + datalistr.getString("count") + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Kept in its own try block, so a failure to load the avatar does not stop the rest of
            // the header from filling.
            Picasso.with(context).load(datavo.getString("users_ico")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(img_imgview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sy_time = datavo.getString("sy_time");
        // sy_time is formatted as month-day hour:minute through dateUtils.
        say_time.setText(dateUtils.getDateToString(sy_time, "MM-dd HH:mm"));

        say_content.setText(datavo.getString("sy_content"));
        users_name.setText(datavo.getString("sy_name"));

        //获取分享的url
        share_url = datavo.getString("share_url");

        // file is a nested JSON string holding a count and a list of images, each with a top_pic
        // URL.
        String file = datavo.getString("file");
        JSONObject file_j = JSON.parseObject(file);
        if (Integer.parseInt(file_j.getString("count")) > 0) {
            List<Map<String, String>> list = ParentBusiness.dataMakeJsonToArray(file, "list");
            // Exactly one image goes into the single ImageView, with its URL kept in the tag; two
            // or more go into a three-column grid.
            if(Integer.parseInt(file_j.getString("count")) <=1){
                Picasso.with(context).load(list.get(0).get("top_pic")).resize(150, 200).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(top_pic_iv);
                top_pic_iv.setTag(list.get(0).get("top_pic"));
                pic_gv.setVisibility(View.GONE);
                top_pic_iv.setVisibility(View.VISIBLE);

            }
            else {
                // A tap on any grid cell opens the full image viewer with the tapped cell's tag as
                // the image and position "0".
                SayPicAdapter adapter = new SayPicAdapter(context, list, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                        String top_pic = view.getTag().toString();
                        Intent top_pic_intent = new Intent(context, SpaceImageDetailActivity.class);
                        top_pic_intent.putExtra("img", top_pic);
                        top_pic_intent.putExtra("position", "0");
                        startActivity(top_pic_intent);
                    }
                });
                pic_gv.setAdapter(adapter);
                pic_gv.setColumnWidth(100);
                pic_gv.setNumColumns(3);
                adapter.notifyDataSetChanged();
            }

        }

        // The like count is shown, and the post's id is kept in the tag.
        up_say_btn.setText(datavo.getString("sy_up"));
        up_say_btn.setTag(datavo.getString("sy_id"));

        // The share, add and like buttons in the bar carry the post id from the response; the
        // share paths read it back from the tag.
        shareBtn.setTag(datavo.getString("sy_id"));
        topAdd.setTag(datavo.getString("sy_id"));
        upBtn.setTag(datavo.getString("sy_id"));

        // The header like button sends the field sy_id from the Intent, not its tag, and sets
        // upBool to 1 so the header count is updated.
        up_say_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upBool = 1;
                getTheadUp(sy_id);
            }
        });
        // Ends the indicator that was left running when load-more returned true.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }

        // Both the share button and the top add button start the same share request.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTheadShare(v.getTag().toString());
            }
        });
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTheadShare(v.getTag().toString());
            }
        });
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upBool = 1;
                getTheadUp(sy_id);
            }
        });
    }

    /**
     * Sends the reply as a form: sy_pid is this post's id, so the new text is stored as a reply to
     * it.
     */
    private void getTheadSave() {
        String url = AppHttpOpenUrl.getUrl("Say/update");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("sy_pid", sy_id);
        mHashMap.put("village_id", village_id);
        mHashMap.put("sy_content", say_content_string);
        mHashMap.put("token", token);

        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(mHashMap);
        UtilTools.doThead(mHandleSave, url, map);
    }

    /**
     * On success this shows the server's message, then clears the list and reloads from page 1 so
     * the new reply appears.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String str = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    int result = 0;
                    String data = bundle.getString("data");
                    JSONObject jsonObject = JSON.parseObject(data);
                    result = Integer.parseInt(jsonObject.getString("status"));
                    if (result == 0) {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        boolsumit =0;
                        page = 1;
                        sayListReplyAdapter.clear();;
                        getThead();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The parameter hides the field of the same name, so the id sent is whichever the caller
     * passed: the post's id from the header or a reply's id from a row.
     */
    private void getTheadUp(String sy_id) {
        String url = AppHttpOpenUrl.getUrl("Say/updateUp");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("sy_id", sy_id);
        mHashMap.put("token", token);

        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(mHashMap);
        UtilTools.doThead(mHandleSaveUp, url, map);
    }

    /**
     * The vo in the response carries the updated sy_up count and the sy_id it belongs to.
     */
    Handler mHandleSaveUp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String str = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    int result = 0;
                    String data = bundle.getString("data");
                    JSONObject jsonObject = JSON.parseObject(data);
                    result = Integer.parseInt(jsonObject.getString("status"));
                    if (result == 0) {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        JSONObject jsonR = jsonObject.getJSONObject("result");
                        JSONObject datavo = jsonR.getJSONObject("vo");
                        //点击点赞成功
                        if (upBool == 1) {
                            // upBool 1 means the header post was liked; in any other case the
                            // matching adapter row is updated by its sy_id.
                            up_say_btn.setText(datavo.getString("sy_up"));
                        } else {
                            sayListReplyAdapter.refreshData(datavo.getString("sy_id"), datavo.getString("sy_up"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The village id sent here comes from the "default_village_id" preference, not from the
     * village_id field used for replies.
     */
    private void getTheadShare(String sy_id) {
        String url = AppHttpOpenUrl.getUrl("Say/updateShare");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("sy_id", sy_id);
        mHashMap.put("village_id", SharedPreferences.getInstance().getString("default_village_id", ""));
        mHashMap.put("token", token);

        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(mHashMap);
        UtilTools.doThead(mHandleSaveShare, url, map);
    }

    /**
     * Sharing goes ahead only if three checks pass: the outer status, the JSON status and
     * vo.status must all be "0".
     */
    Handler mHandleSaveShare = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String str = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    int result = 0;
                    String data = bundle.getString("data");
                    JSONObject jsonObject = JSON.parseObject(data);
                    result = Integer.parseInt(jsonObject.getString("status"));
                    if (result == 0) {
                        JSONObject jsonR = jsonObject.getJSONObject("result");
                        JSONObject datavo = jsonR.getJSONObject("vo");

                        if ("0".equals(datavo.getString("status"))) {
                            // The new share count is written both to the matching reply row and to
                            // the header's share button.
                            sayListReplyAdapter.refreshDataShare(datavo.getString("sy_id"), datavo.getString("sy_share"));
                            share_say_btn.setText(datavo.getString("sy_share"));

                            //这里需要进行分享
                            sy_content = datavo.getString("sy_content");
                            //进行分享
                            uts = new ShareUtils(SayRelyViewActivity.this);

                            // The image download and dialog start here only when
                            // applyWritePermission returns false; otherwise
                            // onRequestPermissionsResult continues with request code 1.
                            if(!cameraTool.applyWritePermission(SayRelyViewActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE,1)){
                                // The image is downloaded off the main thread, and the dialog is
                                // shown in onPostExecute, back on the main thread.
                                new AsyncTask<Void, Void, Bitmap>() {
                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                    }

                                    @Override
                                    protected Bitmap doInBackground(Void... voids) {

                                        Bitmap bitmapIm = null;
                                        try {
                                            URL url=new URL("http://img.residents-board.example/Public/shanghai.png");
                                            HttpURLConnection  conn=(HttpURLConnection)url.openConnection();
                                            conn.setRequestMethod("GET");
                                            // 1024*8 is 8192 ms, about eight seconds, for both the
                                            // connect and the read timeout.
                                            conn.setConnectTimeout(1024*8);
                                            conn.setReadTimeout(1024*8);
                                            // A non-200 response or an exception leads to a null
                                            // bitmap, and the dialog is still shown with it.
                                            if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
                                                InputStream inputStream=conn.getInputStream();
                                                bitmapIm= BitmapFactory.decodeStream(inputStream);
                                                return bitmapIm;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return  null;
                                    }

                                    @Override
                                    protected void onPostExecute(Bitmap drawable) {
                                        uts.setImageDrawable(drawable);
                                        // share_url comes from the most recent getDataLayout, and
                                        // sy_content from the share response just handled.
                                        uts.showShareDialog("业委会",sy_content,share_url);
                                        super.onPostExecute(drawable);
                                    }
                                }.execute();
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the code passed to applyWritePermission in mHandleSaveShare.
        if(requestCode==1){
            // Repeats the same download and dialog as mHandleSaveShare, using the uts and
            // sy_content that handler stored before asking for permission.
            if(cameraTool.resultPermission(requestCode,permissions,grantResults,SayRelyViewActivity.this)){
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... voids) {

                        Bitmap bitmapIm = null;
                        try {
                            URL url=new URL("http://img.residents-board.example/Public/shanghai.png");
                            HttpURLConnection  conn=(HttpURLConnection)url.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(1024*8);
                            conn.setReadTimeout(1024*8);
                            if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
                                InputStream inputStream=conn.getInputStream();
                                bitmapIm= BitmapFactory.decodeStream(inputStream);
                                return bitmapIm;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return  null;
                    }

                    @Override
                    protected void onPostExecute(Bitmap drawable) {
                        uts.setImageDrawable(drawable);
                        uts.showShareDialog("业委会",sy_content,share_url);
                        super.onPostExecute(drawable);
                    }
                }.execute();
            }
            else {
                // When resultPermission returns false, only this toast is shown and no share
                // dialog opens.
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open share dialog through ShareUtils when the activity is destroyed.
        ShareUtils.dismisssShareDialog();
    }

}

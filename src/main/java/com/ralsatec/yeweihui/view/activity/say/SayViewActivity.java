/*
 * Shows one message-board post, whose id arrives as the "sy_id" intent extra, above a paged list
 * of its replies, and lets the user reply, upvote, share and follow the post's author. onCreate
 * reads the token and village id from SharedPreferences, wires the buttons, builds the refresh
 * layout with the post header, then getThead requests page p. mHandle hands a successful reply to
 * getDataLayout, which fills the header views and the reply adapter. Every server action pairs a
 * request method with its own Handler, which acts only when the bundle status is "0" and the JSON
 * status is 0. The fields p, pagecount, upBool and boolsumit are shared between the load-more
 * callback, the handlers and onResume.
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
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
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

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ralsatec.yeweihui.utils.BitmapUtil;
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
 *    业委会下的 留言板等沟通
 */
public class SayViewActivity extends BaseActivity {
    /**
     * Set to the activity itself in onCreate, and used for toasts, intents, Picasso and inflating
     * layouts.
     */
    Context context;
    /**
     * Read from the "ui_token" preference, or "" when absent, and sent with every request this
     * screen makes.
     */
    String token;
    /**
     * Read from the "default_village_id" preference and sent with the reply, share and follow
     * requests.
     */
    String village_id = "";

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    /**底部事件*/
    @BindView(R.id.default_bottom_bar)
    RelativeLayout defaultBottomBar;
    @BindView(R.id.up_default_bottom_bar)
    RelativeLayout upDefaultBottomBar;

    @BindView(R.id.say_reply_et)
    EditText sayReplyEt;
    @BindView(R.id.closetn)
    ImageButton closetn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.submit_ok_btn)
    Button submitOkBtn;
    @BindView(R.id.up_btn)
    Button upBtn;
    @BindView(R.id.say_reply_btn)
    Button sayReplyBtn;
    @BindView(R.id.share_btn)
    Button shareBtn;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    /**
     * Created in initRefresh; its header view holds the post's own views, so the adapter must
     * exist before any response is handled.
     */
    SayListReplyAdapter sayListReplyAdapter = null;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * Replaced in onCreate by the "sy_id" extra whenever an intent is present; getStringExtra
     * returns null when that extra is missing, so the value can become null.
     */
    String sy_id = "0";

    /**
     * Current page, set to 1 before each first load. Load-more raises it only while it is below
     * pagecount: with pagecount 3, pages 2 and 3 load and the fourth attempt returns false.
     */
    int p=0;
    /**
     * Total pages reported by the server. It changes only when the reply count is above zero;
     * otherwise it keeps its last value.
     */
    int pagecount = 0;

    /**
     * Copied from the input field on submit and sent as sy_content by getTheadSave.
     */
    String say_content_string = "";

    CameraTool cameraTool;

    /**
     * Chooses where an upvote result goes: 1 updates the header's up_say_btn, 2 updates the
     * matching adapter row through refreshData. Each click path sets it just before calling
     * getTheadUp.
     */
    int upBool = 1;
    /** 分享*/
    String share_url = "";
    /**
     * Filled from the share response so the dialog, opened later in onPostExecute, can use the
     * post text.
     */
    private String sy_content;
    /**
     * Created only when a share response reports status "0".
     */
    private ShareUtils uts;

    /**
     * Reload flag. mHandle sets it to 1 after every page response and mHandleSave after a saved
     * reply. onResume, when it sees 1, resets it and reloads page 1, so coming back from any
     * screen started here also reloads the list.
     */
    int boolsumit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.say_view_activity_layout);
        // Binding must come before eventView and initRefresh, which use the bound views.
        ButterKnife.bind(this);
        context = this;

        cameraTool = new CameraTool();

        token = SharedPreferences.getInstance().getString("ui_token", "");
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");

        Intent intent = getIntent();
        if(intent!=null) {
            // An intent without the extra leaves sy_id null, which then goes into the request URL
            // as text.
            sy_id = intent.getStringExtra("sy_id");
        }

        // initRefresh finds the header views that getDataLayout writes, so it must run before
        // getThead can deliver a response.
        eventView();
        initRefresh();

        // Page numbers start at 1; boolsumit is cleared so the first onResume after onCreate does
        // not start a second load.
        p=1;
        boolsumit = 0;
        getThead();
        // Only the hide event is handled: when the keyboard closes, the input bar is swapped back
        // for the default bottom bar.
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

    /**
     * 操作事件
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Swaps the default bar for the input bar, focuses the field and forces the soft keyboard
        // up. Closing the keyboard swaps the bars back through the listener set in onCreate.
        sayReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultBottomBar.setVisibility(View.GONE);
                upDefaultBottomBar.setVisibility(View.VISIBLE);
                sayReplyEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(sayReplyEt, InputMethodManager.SHOW_FORCED);
            }
        });
        submitOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read first; the null check below runs after getText() has already
                // been dereferenced.
                say_content_string = sayReplyEt.getText().toString();
                if(sayReplyEt.getText()==null){
                    Toast.makeText(context,"请输入内容",Toast.LENGTH_LONG).show();
                    return;
                }
                if(TextUtils.isEmpty(say_content_string)){
                    Toast.makeText(context,"请输入内容",Toast.LENGTH_LONG).show();
                    return;
                }else if(say_content_string.length()<5){
                    Toast.makeText(context,"请输入内容长度必须大于5个汉字",Toast.LENGTH_LONG).show();
                    return;
                }
                getTheadSave();
            }
        });
    }
    /**注册刷新和加载*/
    private void initRefresh() {
        // Pull-to-refresh and load-more both go through this refresh view holder.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, false, false);
        // Lets the layout start load-more when the RecyclerView is scrolled to its end.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        sayListReplyAdapter = new SayListReplyAdapter(context);
        // Handles clicks the adapter forwards from its rows. Each case reads the clicked view's
        // tag as the id to pass on: a user id for the avatar and name, a post id for the content,
        // reply and comment buttons.
        sayListReplyAdapter.setViewBtn(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String btn_tag = "";
                Intent intent = null;
                switch (view.getId()){
                    case R.id.img_imgview:
                        btn_tag = view.getTag().toString();
                        intent = new Intent(context, SayUsersListAcitivity.class);
                        intent.putExtra("users_id",btn_tag);
                        startActivity(intent);
                        break;
                    case R.id.say_content://回复布局
                        btn_tag = view.getTag().toString();
                        intent = new Intent(context, SayRelyViewActivity.class);
                        intent.putExtra("sy_id",btn_tag);
                        startActivity(intent);
                        break;
                    case R.id.rely_v_btn:
                        btn_tag = view.getTag().toString();
                        intent = new Intent(context, SayRelyViewActivity.class);
                        intent.putExtra("sy_id",btn_tag);
                        startActivity(intent);
                        break;
                    case R.id.title_comment_btn://评论
                        btn_tag = view.getTag().toString();
                        intent = new Intent(context, SayRelyViewActivity.class);
                        intent.putExtra("sy_id",btn_tag);
                        startActivity(intent);
                        break;
                    // upBool 2 sends the returned count to the adapter row with that id rather
                    // than to the header button.
                    case R.id.up_say_btn://顶
                        btn_tag = view.getTag().toString();
                        upBool =2;
                        getTheadUp(btn_tag);
                        break;
                    case R.id.users_name://链接到个人留言主页
                        btn_tag = view.getTag().toString();
                        intent = new Intent(context, SayUsersListAcitivity.class);
                        intent.putExtra("users_id",btn_tag);
                        startActivity(intent);
                        break;
                }

            }
        });
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh is ended at once and loads nothing; reloading happens only
                // through onResume.
                bgaRefresh.endRefreshing();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the footer loading until mHandle calls endLoadingMore;
                // returning false tells the layout there is nothing more.
                if(bgaRefresh.isLoadingMore()){
                    bgaRefresh.beginLoadingMore();
                }
                // Example: p=1, pagecount=2 gives p=2 and a request; at p=2 the check fails and
                // load-more stops.
                if(p<pagecount){
                    p++;
                    getThead();
                    return true;
                }else{
                    return false;
                }
            }
        });

        mRecyclerView.setAdapter(sayListReplyAdapter);
        // The header shows the post itself above the replies. Its views are kept in fields so each
        // page response can refill them.
        View header_view = LayoutInflater.from(context).inflate(R.layout.sayview_header_layout, mRecyclerView, false);
        sayListReplyAdapter.setHeaderView(header_view);
        img_imgview = header_view.findViewById(R.id.img_imgview);
        users_name = header_view.findViewById(R.id.users_name);
        say_time = header_view.findViewById(R.id.say_time);
        payto_btn = header_view.findViewById(R.id.payto_btn);

        say_content = header_view.findViewById(R.id.say_content);
        pic_gv = header_view.findViewById(R.id.pic_gv);
        top_pic_iv = header_view.findViewById(R.id.top_pic_iv);

        say_type_btn = header_view.findViewById(R.id.say_type_btn);
        share_say_btn = header_view.findViewById(R.id.share_say_btn);
        num_say_btn = header_view.findViewById(R.id.num_say_btn);
        up_say_btn = header_view.findViewById(R.id.up_say_btn);
    }

    /**
     * Requests the post and page p of its replies; the answer arrives in mHandle.
     */
    private void getThead() {
        /**
         输入参数：
         token:      token值
         sy_id:      留言ID
         p:          分页
         */
        String url ="";
        // Parameters go into the URL as path pairs: with token "abc", p=2 and sy_id "15" the path
        // part is "/token/abc/p/2/sy_id/15".
        String local_url = "sy_id/" + sy_id;
        url = AppHttpOpenUrl.getUrl("Say/view","/token/"+token+"/p/"+p+"/"+local_url);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }
    /**
     *      数据处理
     * @param dataResult
     */
    private void getDataLayout(String dataResult) {
        JSONObject jsonobject = JSON.parseObject(dataResult);
        JSONObject result = jsonobject.getJSONObject("result");

        JSONObject vo = result.getJSONObject("vo");
        List<Map<String,String>> data_list = new ArrayList<>();
        // A bad or missing datalist only skips the reply list and title; the header below still
        // fills from vo.
        try {
            JSONObject datalist = result.getJSONObject("datalist");
            int count = Integer.parseInt(datalist.getString("count"));
            if(count>0){
                pagecount = Integer.parseInt(datalist.getString("pagecount"));
                data_list = ParentBusiness.dataMakeJsonToArray(result.getString("datalist"), "list");
                // The parsed "list" array of the current page goes to the adapter; how it merges
                // with earlier pages is up to setData.
                sayListReplyAdapter.setData(data_list);
                sayListReplyAdapter.clearFooterView();
            }else{
                // With no replies an empty-state footer is shown instead of rows.
                View footer_view = LayoutInflater.from(context).inflate(R.layout.emply_activity_layout,null);
                sayListReplyAdapter.setFooterView(footer_view);
            }
            topTitle.setText("回复("+datalist.getString("count")+")");
        }catch (Exception e){
            e.printStackTrace();
        }
        /**
         *
vo.users_ico (string 头像)
vo.sy_time (string 留言时间)
vo.sy_content (string 留言内容)
vo.sy_num (string 评论数量)
vo.sy_up (string 顶数量)
vo.users_id (string 留言者ID)
vo.st_id (string 标签ID)
vo.st_title (string 标签名称)
         */
        try {
            Picasso.with(context)
                    .load(vo.getString("users_ico"))
                    .placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic)
                    .into(img_imgview);
        }catch (Exception e){
            e.printStackTrace();
        }
        say_time.setText(dateUtils.getDateToString(vo.getString("sy_time"),"MM-dd HH:mm"));
        // The tag carries "users_id|say_payto", such as "42|1". A tap splits it on the escaped
        // pipe and calls getTheadPayto("42","1"). A tag without a pipe throws on ss[1] and is
        // caught, so nothing is sent.
        payto_btn.setTag(vo.getString("users_id") +"|"+vo.getString("say_payto"));
        // "1" means the user already follows the author; any other value shows the follow label.
        if("1".equals(vo.getString("say_payto"))){
            payto_btn.setText("已关注");
        }else{
            payto_btn.setText("+关注");
        }

        // Re-set on every page load, replacing the earlier listener, so only one follow handler is
        // ever attached.
        payto_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = v.getTag().toString();
                try {
                    String[] ss = tag.split("\\|");
                    getTheadPayto(ss[0],ss[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        say_content.setText(vo.getString("sy_content"));
        // Linkify.ALL plus LinkMovementMethod makes links, emails and phone numbers in the text
        // tappable.
        say_content.setAutoLinkMask(Linkify.ALL);
        say_content.setMovementMethod(LinkMovementMethod.getInstance());
        users_name.setText(vo.getString("sy_name"));
        share_url = vo.getString("share_url");

        //  是否有图片
        String file = vo.getString("file");
        // "file" is itself a JSON string with "count" and "list"; a non-numeric count throws and
        // ends the method here.
        JSONObject filejson = JSON.parseObject(file);
        int count_pic = Integer.parseInt(filejson.getString("count"));
        if(count_pic>0){//有图片
            List<Map<String,String>> file_lists = new ArrayList<>();
            file_lists = ParentBusiness.dataMakeJsonToArray(file,"list");
            int setColumnWidth = 100;
            int setNumColumns = 3;
            // One picture goes to the single ImageView, sized 150 by 200; two or more go to a
            // 3-column grid of width 100. The unused view is hidden in either case.
            if(count_pic==1){
                Picasso.with(context)
                        .load(file_lists.get(0).get("top_pic"))
                        .resize(150,200)
                        .placeholder(R.mipmap.no_pic)
                        .error(R.mipmap.no_pic)
                        .into(top_pic_iv);
                // The tag holds the picture URL, which the tap listener passes to the big-picture
                // screen.
                top_pic_iv.setTag(file_lists.get(0).get("top_pic"));
                pic_gv.setVisibility(View.GONE);
                top_pic_iv.setVisibility(View.VISIBLE);
                top_pic_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                        String tag = v.getTag().toString();
                        intent.putExtra("img", tag);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    }
                });
            }else{
                // Every grid tap opens the viewer with position "0" and the tapped view's tag as
                // the image.
                SayPicAdapter sayPicAdapter = new SayPicAdapter(context,file_lists, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                        String tag = view.getTag().toString();
                        Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                        intent.putExtra("img", tag);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    }
                });
                pic_gv.setAdapter(sayPicAdapter);
                pic_gv.setColumnWidth(setColumnWidth);
                pic_gv.setNumColumns(setNumColumns);
                sayPicAdapter.notifyDataSetChanged();
                top_pic_iv.setVisibility(View.GONE);
                pic_gv.setVisibility(View.VISIBLE);
            }


        }else{
            top_pic_iv.setVisibility(View.GONE);
            pic_gv.setVisibility(View.GONE);
        }
        share_say_btn.setText(vo.getString("sy_share"));
        num_say_btn.setText(vo.getString("sy_num"));
        up_say_btn.setText(vo.getString("sy_up"));

        upBtn.setTag(vo.getString("sy_id"));
        /** 标签ID */
        int st_id = Integer.parseInt(vo.getString("st_id"));
        if(st_id>0){
            say_type_btn.setTag(vo.getString("st_id"));
            String sttitle = "#"+vo.getString("st_title");
            say_type_btn.setText(sttitle);
            say_type_btn.setVisibility(View.VISIBLE);
        }else{
            say_type_btn.setText("");
            say_type_btn.setVisibility(View.GONE);
        }
        // The share, up and comment buttons all carry this post's id as their tag for their click
        // handlers.
        share_say_btn.setTag(vo.getString("sy_id"));
        shareBtn.setTag(vo.getString("sy_id"));

        topAdd.setTag(vo.getString("sy_id"));

        num_say_btn.setTag(vo.getString("sy_id"));
        up_say_btn.setTag(vo.getString("sy_id"));

        // The three share entry points (header button, bottom button and top add button) all send
        // the tagged post id to getTheadShare.
        share_say_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = v.getTag().toString();
                getTheadShare(tag);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = v.getTag().toString();
                getTheadShare(tag);
            }
        });
        // Header upvotes use the sy_id field instead of the tag, with upBool 1, so the result
        // lands on up_say_btn.
        up_say_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upBool = 1;
                getTheadUp(sy_id);
            }
        });
        upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 upBool = 1 ;
                getTheadUp(sy_id);
            }
        });
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = v.getTag().toString();
                getTheadShare(tag);
            }
        });
        say_type_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = v.getTag().toString();
                Intent intent = new Intent(context, SayTypeViewActivity.class);
                intent.putExtra("st_id",tag);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the reply as a new item whose parent (sy_pid) is this post; mHandleSave handles the
     * answer.
     */
    private void getTheadSave() {
        String url ="";
        url = AppHttpOpenUrl.getUrl("Say/update");
        HashMap<String,String> keyValue = new HashMap<String,String>();
        keyValue.put("sy_pid", sy_id);
        keyValue.put("village_id", village_id);
        keyValue.put("sy_content", say_content_string);
        keyValue.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(keyValue);
        UtilTools.doThead(mHandleSave, url,map);
    }
    /**
     * Header views are found in initRefresh and written by getDataLayout and the handlers.
     */
    Button num_say_btn;
    Button up_say_btn;
    TextView say_content;
    ImageView top_pic_iv;
    CircleImageView img_imgview;
    Button users_name;
    Button say_time;
    Button payto_btn;
    MyGridView pic_gv;
    Button share_say_btn;
    Button say_type_btn;
    /**
     * The parameter shadows the sy_id field, so a row's upvote sends that row's id rather than
     * this post's.
     */
    private void getTheadUp(String sy_id) {
        String url ="";
        url = AppHttpOpenUrl.getUrl("Say/updateUp");
        HashMap<String,String> keyValue = new HashMap<String,String>();
        keyValue.put("sy_id", sy_id);
        keyValue.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(keyValue);
        UtilTools.doThead(mHandleSaveUp, url,map);
    }
    /**
     * Handles the upvote answer: on success it shows the server message and writes the new sy_up
     * count to the place chosen by upBool.
     */
    Handler mHandleSaveUp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle dataJson = msg.getData();
            String status = dataJson.getString("status");
            String msg_msg = dataJson.getString("msg");
            // A non-"0" status at the bundle level is a transport or server failure, and its msg
            // is shown as is.
            if (!"0".equals(status)) { //非正常返回
                Toast.makeText(context, msg_msg, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String data = dataJson.getString("data");
                    com.alibaba.fastjson.JSONObject jsonobject = JSON.parseObject(data);
                    int status_json = Integer.parseInt(jsonobject.getString("status"));
                    if (status_json == 0) {
                        Toast.makeText(context, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                        JSONObject result = jsonobject.getJSONObject("result");
                        JSONObject vo = result.getJSONObject("vo");
                        if(upBool==1)
                        up_say_btn.setText(vo.getString("sy_up"));
                        else{
                            sayListReplyAdapter.refreshData(vo.getString("sy_id"),vo.getString("sy_up"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Asks the server to record a share for the given post id; mHandleSaveShare opens the dialog.
     */
    private void getTheadShare(String sy_id) {
        String url ="";
        url = AppHttpOpenUrl.getUrl("Say/updateShare");
        HashMap<String,String> keyValue = new HashMap<String,String>();
        keyValue.put("sy_id", sy_id);
        keyValue.put("village_id", village_id);
        keyValue.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(keyValue);
        UtilTools.doThead(mHandleSaveShare, url,map);
    }
    /**
     * Only when the inner vo.status is "0" are the share counts updated and a share started.
     */
    Handler mHandleSaveShare = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle dataJson = msg.getData();
            String status = dataJson.getString("status");
            String msg_msg = dataJson.getString("msg");
            if (!"0".equals(status)) { //非正常返回
                Toast.makeText(context, msg_msg, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String data = dataJson.getString("data");
                    com.alibaba.fastjson.JSONObject jsonobject = JSON.parseObject(data);
                    int status_json = Integer.parseInt(jsonobject.getString("status"));
                    if (status_json == 0) {
                        JSONObject result = jsonobject.getJSONObject("result");
                        JSONObject vo = result.getJSONObject("vo");
                        String is_say = vo.getString("status");
                        if("0".equals(is_say)){ //分享
                            // The new share count is written both to the adapter row with that id
                            // and to the header button.
                            sayListReplyAdapter.refreshDataShare(vo.getString("sy_id"),vo.getString("sy_share"));
                            share_say_btn.setText(vo.getString("sy_share"));
                            uts = new ShareUtils(SayViewActivity.this);

                            sy_content = vo.getString("sy_content");

                            // Request code 1 ties this check to onRequestPermissionsResult, which
                            // fetches the image itself once the user answers. When the call
                            // returns false the image is fetched here.
                            boolean b = cameraTool.applyWritePermission(SayViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
                            if (!b) {
                                //加载图片
                                new AsyncTask<Void, Void, Bitmap>() {
                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                    }
                                    @Override
                                    protected Bitmap doInBackground(Void... params) {
                                        try {
                                            // Runs off the main thread inside AsyncTask. Both
                                            // timeouts are 1024 * 8 = 8192 ms, and a non-200 reply
                                            // or any exception yields null.
                                            URL url = new URL("http://img.app.example/Public/shanghai.png");
                                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                            conn.setRequestMethod("GET");
                                            conn.setConnectTimeout(1024 * 8);
                                            conn.setReadTimeout(1024 * 8);
                                            int responseCode = conn.getResponseCode();
                                            if (responseCode == conn.HTTP_OK) {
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
                                        // onPostExecute runs on the main thread, so the dialog is
                                        // shown there with the fetched bitmap, which may be null.
                                        uts.setImageDrawable(bitmap);
                                        uts.showShareDialog("业委会", sy_content, share_url);
                                        super.onPostExecute(bitmap);
                                    }
                                }.execute();

                            }
                            uts.setImageDrawable(BitmapUtil.returnBitMap("http://img.app.example/Public/shanghai.png"));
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
        if (requestCode == 1) {
            // uts and sy_content used below are set by the share response that triggered this
            // permission request.
            boolean b = cameraTool.resultPermission(requestCode, permissions, grantResults, SayViewActivity.this);
            if (b) {
                //加载图片
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        try {
                            URL url = new URL("http://img.app.example/Public/shanghai.png");
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(1024 * 8);
                            conn.setReadTimeout(1024 * 8);
                            int responseCode = conn.getResponseCode();
                            if (responseCode == conn.HTTP_OK) {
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

            }else{
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(boolsumit ==1){
            boolsumit = 0;
            p=1;
            sayListReplyAdapter.clear();

            getThead();
        }
    }
    /**
     * Handles the save-reply answer: on success it shows the message, empties the input, sets the
     * reload flag and calls onResume, so the list restarts at page 1.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle dataJson = msg.getData();
            String status = dataJson.getString("status");
            String msg_msg = dataJson.getString("msg");
            if (!"0".equals(status)) { //非正常返回
                Toast.makeText(context, msg_msg, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String data = dataJson.getString("data");
                    com.alibaba.fastjson.JSONObject jsonobject = JSON.parseObject(data);
                    int status_json = Integer.parseInt(jsonobject.getString("status"));
                    if( status_json==0){
                        Toast.makeText(context, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                        sayReplyEt.setText("");
                        boolsumit=1;  //  重新加载
                        onResume();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Handles every page request. Whatever the outcome, it sets the reload flag and ends
     * load-more, so the footer spinner stops even after a failed request.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle dataJson = msg.getData();
            String status = dataJson.getString("status");
            String msg_msg = dataJson.getString("msg");
            if (!"0".equals(status)) { //非正常返回
                Toast.makeText(context, msg_msg, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String data = dataJson.getString("data");
                    com.alibaba.fastjson.JSONObject jsonobject = JSON.parseObject(data);
                    int status_json = Integer.parseInt(jsonobject.getString("status"));
                    if( status_json==0){
                        // The whole data string, not just result, is passed, because getDataLayout
                        // parses it again.
                        getDataLayout(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            boolsumit = 1;
            bgaRefresh.endLoadingMore();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uts.dismisssShareDialog();
    }

    /* 	关注或取消关注用户
	输入参数：
	token:      token值
	say_users_id      //要关注的用户ID
	status      //0 加关注 1 取消 */
    private void getTheadPayto(String say_users_id,String typeid) {
        String url ="";
        url = AppHttpOpenUrl.getUrl("Saypayto/payto");
        HashMap<String,String> keyValue = new HashMap<String,String>();
        keyValue.put("say_users_id", say_users_id);

        if("0".equals(typeid)){
            keyValue.put("status", "0");
        }else{
            keyValue.put("status", "1");
        }
        keyValue.put("village_id", village_id);
        keyValue.put("token", token);

        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(keyValue);
        UtilTools.doThead(mHandleSavePayto, url, map);
    }
    /**
     * Handles the follow answer: vo.status "0" means now following, so the tag's second part
     * becomes "1" and the next tap unfollows; otherwise it becomes "0" and the next tap follows
     * again.
     */
    Handler mHandleSavePayto = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle dataJson = msg.getData();
            String status = dataJson.getString("status");
            String msg_msg = dataJson.getString("msg");
            if (!"0".equals(status)) { //非正常返回
                Toast.makeText(context, msg_msg, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String data = dataJson.getString("data");
                    com.alibaba.fastjson.JSONObject jsonobject = JSON.parseObject(data);
                    int status_json = Integer.parseInt(jsonobject.getString("status"));
                    if( status_json==0){
                        JSONObject result = jsonobject.getJSONObject("result");
                        JSONObject vo = result.getJSONObject("vo");
                        String is_say = vo.getString("status");
                        if("0".equals(is_say)){ //0 为已关注
                            payto_btn.setText("-已关注");
                            payto_btn.setTag(vo.getString("say_users_id")+"|1");
                        }else{
                            payto_btn.setText("+关注");
                            payto_btn.setTag(vo.getString("say_users_id")+"|0");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}

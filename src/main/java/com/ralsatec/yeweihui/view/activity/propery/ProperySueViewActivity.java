/*
 * Shows one announcement with its comments, likes and sharing. When ps_id is "01" or "02", the
 * article comes from a bundled asset JSON and no request is sent. Any other ps_id is fetched with
 * getThead; mHandle hands the reply to getData, which calls mainLoyout to draw the title, picture
 * list and HTML body, then builds the comment list and calls getCheckMainThread. That call stores
 * the user's levels in ye and yememberlevel, which doPower reads before a like is sent. Saving,
 * liking and deleting a comment each send their own request and get their own Handler; saving and
 * a successful like call getThead again to reload the page.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.comment.CommentRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ImageJavascriptInterface;
import com.ralsatec.yeweihui.interfaceModel.UrlJavascriptInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Comment.CommentActivity;
import com.ralsatec.yeweihui.view.activity.Comment.RCommentActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 公告详情
 */
public class ProperySueViewActivity extends BaseActivity {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_btn)
    TextView timeBtn;
    @BindView(R.id.chat_btn)
    Button chatBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_btn)
    TextView contentBtn;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.click_btn)
    TextView clickBtn;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.content_webview)
    WebView contentWebview;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_count)
    TextView commentCount;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.comment_btn)
    TextView commentBtn;
    @BindView(R.id.payto)
    ImageButton payto;

    /**
     * village_id and ps_id come from the Intent extras and are sent with every request and share
     * link. getStringExtra returns null for a missing extra, which replaces the empty-string
     * default.
     */
    String village_id="";//小区ID
    String ps_id="";
    String ps_class="";
    /**
     * Holds the "result" JSON string of the article reply; getData parses it for the comments and
     * mainLoyout parses it for the article.
     */
    String content="";
    /**
     * Names under which the two Java bridges are exposed to page script. setWebImageClick and
     * setWebUrlClick build script that calls window.<name>.openImage or .openUrl, so these strings
     * must match the names passed to addJavascriptInterface.
     */
    String method="properysue";

    String methodUrl="properysueurl";
    String token;
    Context context;
    /**
     * Filled from the input box just before saveCommentThread sends it as c_content.
     */
    String comment_content="";
    /**
     * Tag of the comment view clicked last. upThread, delThread and the delete handler all read
     * this shared field, so a second click before a reply arrives changes which comment they act
     * on.
     */
    String c_id="";

    /**
     * Shown before a like is sent and dismissed by the comment and like handlers.
     */
    ZLoadingDialog dialog;

    CommentRecyclerAdapter commentRecyclerAdapter=null;
    CameraTool cameraTool;
    //当前登录用户所属的当前小区的某种职能
    String ye= "0";
    /**
     * These stay "0" until checkDataMain copies the server's values over them. While ye is "0",
     * doPower takes its last branch and refuses every like.
     */
    String yememberlevel= "0";
    String p= "0";
    String plevel="0";
    /**
     * Created anew on each share click; the AsyncTask callbacks and onDestroy reach it through
     * this field.
     */
    private ShareUtils uts;

    /**
     * Assigned only when the article has at least one picture, which is why onPageFinished checks
     * it for null.
     */
    private PicAdapter picAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propery_sue_view);

        ButterKnife.bind(this);
        context=this;
        cameraTool=new CameraTool();

        // Login token from preferences, or an empty string when none is stored; sent with every
        // request on this page.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent=getIntent();
        if(intent!=null){
            village_id=intent.getStringExtra("village_id");//小区ID
            ps_id=intent.getStringExtra("ps_id");
            ps_class=intent.getStringExtra("ps_class");//这个属性没有使用
        }else{
            // Runs the back button's listener, which finishes the activity when no Intent is
            // present.
            backBtn.callOnClick();
        }


        // Loading dialog built once here and reused for every like request.
        dialog=new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5)  // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        topTitle.setText("公告详情");
        // Built-in articles: the asset JSON has the same result/ps_title/ps_content/ps_click shape
        // as the server reply. The time shown is the current time, and no comment list or level
        // check is loaded in these branches.
        if("01".equals(ps_id)){
            //文章一，写在配置文件之中
            String str = UtilTools.getAssetsFile(context, "sue_01.json");
            JSONObject jsonObject = JSON.parseObject(str);
            jsonObject=jsonObject.getJSONObject("result");
            titleTv.setText(jsonObject.getString("ps_title"));
            // Html.fromHtml turns the HTML string into styled text, and LinkMovementMethod lets
            // the links inside it respond to taps.
            Spanned spanned = Html.fromHtml(jsonObject.getString("ps_content"));
            contentBtn.setText(spanned);
            contentBtn.setAutoLinkMask(Linkify.ALL);
            contentBtn.setMovementMethod(LinkMovementMethod.getInstance());
            // The current time is turned into a string because getDateToString takes its time
            // argument as a string.
            Object time=dateUtils.getCurTimeLong();
            timeBtn.setText(dateUtils.getDateToString(""+time,"yyyy-MM-dd HH:mm"));
            chatBtn.setText("点击:("+jsonObject.getString("ps_click")+")");
        }else if("02".equals(ps_id)){
            //文章2
            String str = UtilTools.getAssetsFile(context, "sue_02.json");
            JSONObject jsonObject = JSON.parseObject(str);
            jsonObject=jsonObject.getJSONObject("result");
            titleTv.setText(jsonObject.getString("ps_title"));
            Spanned spanned = Html.fromHtml(jsonObject.getString("ps_content"));
            contentBtn.setText(spanned);
            contentBtn.setAutoLinkMask(Linkify.ALL);
            contentBtn.setMovementMethod(LinkMovementMethod.getInstance());
            Object time=dateUtils.getCurTimeLong();
            timeBtn.setText(dateUtils.getDateToString(""+time,"yyyy-MM-dd HH:mm"));
            chatBtn.setText("点击:("+jsonObject.getString("ps_click")+")");
        }else{
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getThead();
                }
            });
            getThead();
        }
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a notice. Otherwise the box is cleared before the request
                // is sent, so the text lives on only in comment_content.
                comment_content=commentContent.getText().toString();
                if(TextUtils.isEmpty(comment_content)){
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "",null);
                    return ;
                }else{
                    commentContent.setText("");
                    saveCommentThread();
                }
            }
        });

        commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full comment list under the same "Properysue" table name and
                // "tablieId" key that the comment requests on this page use.
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("tablieId",ps_id);
                intent.putExtra("tableName","Properysue");
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });

        // The repair record shares this layout and has no share, so its bar keeps top_add hidden;
        // this page shows it as 分享.
        topAdd.setImageResource(R.drawable.ph_share);
        topAdd.setVisibility(View.VISIBLE);
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uts = new ShareUtils(ProperySueViewActivity.this) ;
                   // When applyWritePermission returns true, this click stops here. The download
                   // then runs from onRequestPermissionsResult, which checks for the same request
                   // code 1.
                   if (cameraTool.applyWritePermission(ProperySueViewActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE,1)){
                        return;
                    }
                    // The image download runs in doInBackground, off the main thread.
                    // onPostExecute runs on the main thread, where the share dialog and titleTv
                    // may be used.
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            try {
                                URL url = new URL("http://img.community-app.example/Public/shanghai.png");
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("GET");
                                // Both timeouts are in milliseconds, so each is 8*1024 = 8192 ms.
                                conn.setConnectTimeout(8*1024);
                                conn.setReadTimeout(8*1024);
                                // Any status other than 200, or any exception, ends in the null
                                // return below, and that null bitmap is passed to setImageDrawable
                                // as is.
                                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream is = conn.getInputStream();
                                    return BitmapFactory.decodeStream(is);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            uts.setImageDrawable(bitmap);
                            // The share link carries ps_id, the stored gov_id and village_id, so
                            // the shared page opens this same announcement.
                            uts.showShareDialog(""+ titleTv.getText().toString(), "邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！", "http://h5.community-app.example/Down/viewsue/ps_id/" + ps_id+"/gov_id/"+SharedPreferences.getInstance().getString("gov_id","")+"/village_id/"+village_id);

                            super.onPostExecute(bitmap);
                        }
                    }.execute();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 belongs to the share button here; other codes pass through to super
        // alone.
        if (requestCode == 1) {

            // On grant, the same download and share runs that the click would have run. uts was
            // already created by that click before the permission request.
            if (cameraTool.resultPermission(requestCode, permissions, grantResults,ProperySueViewActivity.this)){
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        try {
                            URL url = new URL("http://img.community-app.example/Public/shanghai.png");
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(8*1024);
                            conn.setReadTimeout(8*1024);
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream is = conn.getInputStream();
                                return BitmapFactory.decodeStream(is);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        uts.setImageDrawable(bitmap);
                        uts.showShareDialog(""+ titleTv.getText().toString(), "邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！", "http://h5.community-app.example/Down/viewsue/ps_id/" + ps_id+"/gov_id/"+SharedPreferences.getInstance().getString("gov_id","")+"/village_id/"+village_id);

                        super.onPostExecute(bitmap);
                    }
                }.execute();
            }else {
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog that ShareUtils opened from the share button.
        uts.dismisssShareDialog();
    }

    /**
     * Sends village_id, ps_id and token to the article endpoint. UtilTools.doThead returns the
     * outcome as a Message to mHandle, whose Bundle carries status, msg and data.
     */
    private  void getThead(){
        String url= AppHttpOpenUrl.getUrl("Properysue/view");
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("village_id",village_id);
        user.put("ps_id",ps_id);
        user.put("token",token);
        user= AppHttpOpenUrl.setHashMap(user);
        UtilTools.doThead(mHandle,url,user);
    }

    /**
     * Runs on the main thread. The bundle status reports the connection, while getData checks a
     * second status inside the JSON body.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Wrapped in try so an error from hiding the empty layout cannot stop the reply
                // from being handled.
                emptyLayout.hide();
            }catch (Exception e){
            }
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");//0连接成功
            String msgStr = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Empty data does nothing. A JSON status other than "0" skips mainLoyout but still parses
     * content, so a reply that was never stored falls into the catch and shows the parse-error
     * view.
     */
    private void getData(String data){
        if (!TextUtils.isEmpty(data)){
            try {
                JSONObject json = JSON.parseObject(data);
                String status=json.getString("status");
                if("0".equals(status)){
                    content=json.getString("result");
                    mainLoyout();
                }

                //这里开始加载评论内容
                List<Map<String, String>> dataList =new ArrayList<Map<String,String>>();
                // The comment block lives in the same result JSON as the article, under "comment",
                // with "count" and "list".
                json = JSON.parseObject(content);


                // A fresh refresh holder and layout manager are set on every load. Nested
                // scrolling is off, so the list moves with the outer scrolling container instead
                // of scrolling on its own.
                DefineBAGRefreshWithLoadView bAGViewHolder = new DefineBAGRefreshWithLoadView(context, false, false);
                bgaRefresh.setRefreshViewHolder(bAGViewHolder);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setNestedScrollingEnabled(false);

                //用来记录点击的按钮是属于哪一条评论的；
                commentRecyclerAdapter=new CommentRecyclerAdapter(context, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View currentview) {
                        c_id=currentview.getTag().toString();
                        switch (currentview.getId()){
                            case R.id.up_btn://点赞
                                //判断是否可以点赞;
                                if(doPower()==0){
                                    return ;
                                }
                                //点赞
                                dialog.show();
                                upThread();
                                break;
                            case R.id.rcomment_btn://回复
                                // Replies open RCommentActivity with the comment id as c_pid, plus
                                // the same table name and id, so the reply attaches to this
                                // comment.
                                Intent intent = new Intent(context, RCommentActivity.class);
                                intent.putExtra("c_pid",c_id);
                                intent.putExtra("village_id",village_id);
                                intent.putExtra("tableName","Properysue");
                                intent.putExtra("tablieId",ps_id);
                                startActivity(intent);
                                break;
                            case R.id.del_btn://删除;
                                // Deleting runs without a doPower check or a confirmation step.
                                delThread();
                                break;
                            case R.id.moremmcomment_btn://更多评论
                                // The more-replies button opens the same screen with the same
                                // extras as the reply button.
                                Intent intent2 = new Intent(context, RCommentActivity.class);
                                intent2.putExtra("c_pid",c_id);
                                intent2.putExtra("village_id",village_id);
                                intent2.putExtra("tableName","Properysue");
                                intent2.putExtra("tablieId",ps_id);
                                startActivity(intent2);
                                break;
                            case R.id.content_tv://跳转到评论的回复
                                if (1==1){
                                    // A tap on the comment text also opens that comment's reply
                                    // screen.
                                    Intent cintent = new Intent(context, RCommentActivity.class);
                                    cintent.putExtra("c_pid",c_id);
                                    cintent.putExtra("village_id",village_id);
                                    cintent.putExtra("tableName","Properysue");
                                    cintent.putExtra("tablieId",ps_id);
                                    startActivity(cintent);

                                }
                                break;
                        }
                    }
                });

                // count arrives as a string; text that is not a number throws and lands in the
                // catch, which shows the parse-error view. For example, "3" leads to the list
                // being read and shown, while "0" leaves the adapter unattached.
                int count=Integer.parseInt(ParentBusiness.getJsonKeyString(context,json.getString("comment"),"count"));
                if(count>0){
                    dataList=ParentBusiness.dataMakeJsonToArray(json.getString("comment"),"list");
                    commentRecyclerAdapter.setData(dataList);
                    mRecyclerView.setAdapter(commentRecyclerAdapter);
                }
                // Runs after every successful parse, so the user's levels are refreshed each time
                // the page reloads.
                getCheckMainThread();

            }catch (Exception e){
                e.printStackTrace();
                emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
            }
        }
    }

    /**
     * Reads "vo" for ps_title, ps_content, ps_click and ps_time, and "piclist2" for count and
     * list. The local content declared below holds the raw ps_content HTML and hides the field of
     * the same name within this method.
     */
    private void mainLoyout(){
        JSONObject json = JSON.parseObject(content);
        JSONObject jsodata = json.getJSONObject("vo");
        titleTv.setText(jsodata.getString("ps_title"));
        String content=jsodata.getString("ps_content");
        String item=json.getString("piclist2");

        // Pictures are read only when piclist2 exists and its count is above zero.
        // ParentBusiness.context is a static field, so it must be set before picFileList runs.
        if(!TextUtils.isEmpty(item)&&item!=null){
            if(Integer.parseInt(json.getJSONObject("piclist2").getString("count"))>0){
                ParentBusiness.context=ProperySueViewActivity.this.context;
                final List<Map<String, String>> finalDataList = ParentBusiness.picFileList(item,"list","f_id","file_url");
                //提出图片
                picAdapter = new PicAdapter(finalDataList, ProperySueViewActivity.this.context, new PicAdapter.ViewClick() {
                    @Override
                    public void itemClick(View v) {
                        // Joins every top_pic with "|"; for pictures a, b and c the result is
                        // "a|b|c". The clicked view's tag is passed as the position to open first.
                        String index=v.getTag().toString();
                        String urls="";
                        for(int i=0;i<finalDataList.size();i++){
                            if(i<finalDataList.size()-1){
                                urls+=finalDataList.get(i).get("top_pic")+"|";
                            }else{
                                urls+=finalDataList.get(i).get("top_pic");
                            }
                        }
                        Intent intent = new Intent(ProperySueViewActivity.this.context, SpaceImageDetailActivity.class);
                        intent.putExtra("img", urls);
                        intent.putExtra("position",index);
                        startActivity(intent);
                    }
                });

                listView.setAdapter(picAdapter);
                picAdapter.notifyDataSetChanged();
            }
        }

        // Declares the page text as UTF-8 before the HTML is loaded.
        contentWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        String[] urlss = returnImageUrlsFromHtml(jsodata.getString("ps_content"));
        if(urlss!=null){

        }
        // Both arrays come from the same ps_content HTML and are null when it has no img tag.
        final String[] imageurls = returnImageUrlsFromHtml(jsodata.getString("ps_content"));



        // Script must be on for the injected click scripts and the two bridges to run.
        contentWebview.getSettings().setJavaScriptEnabled(true);
        contentWebview.getSettings().setSupportMultipleWindows(true);
        if (!TextUtils.isEmpty(content)){
            // Every img gets an inline width limit. When a body element exists, only that match is
            // kept and wrapped in a new html with a viewport and styles; for
            // "<p>a</p><body>b</body>" only "<body>b</body>" survives. Without a body element the
            // HTML is loaded as is.
            content = content.replace("<img", "<img style=\"max-width:100%;height:auto\" ");
            Pattern p1 = Pattern.compile("<body[^>]*>([\\s\\S]*)<\\/body>");
            Matcher m1 = p1.matcher(content);
            if (m1.find()) {
                content = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style></head>"+ m1.group()+"</html>";
            }
        }
        contentWebview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // urlss reaches the image bridge and imageurls the link bridge, under the names in method
        // and methodUrl.
        contentWebview.addJavascriptInterface(new ImageJavascriptInterface(ProperySueViewActivity.this, urlss), method);
        contentWebview.addJavascriptInterface(new UrlJavascriptInterface(ProperySueViewActivity.this, imageurls), methodUrl);
        contentWebview.setWebViewClient(new WebViewClient() {

            // Both bridges are removed before a followed link loads, so the page it opens cannot
            // call into this activity.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.removeJavascriptInterface(method);
                view.removeJavascriptInterface(methodUrl);
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("flag", "onPageFinished: ");
                setWebImageClick(view, method);
                setWebUrlClick(view,methodUrl);
                if(picAdapter!=null){
                    picAdapter.notifyDataSetChanged();
                }
            }
        });
        // Each field is read in its own try, so a missing click count or a bad time leaves that
        // view's old text and does not stop the other.
        try{
            chatBtn.setText("点击:("+json.getJSONObject("vo").getString("ps_click")+")");
        }catch (Exception e){}
        try{
            timeBtn.setText(dateUtils.getDateToString(jsodata.getString("ps_time"),"yyyy-MM-dd HH:mm"));
        }catch (Exception e){}


    }
    /**
     * Builds a javascript: URL that numbers every a element by its order in the page. A tap calls
     * window.<method>.openUrl(href, pos), so the position matches the element's place among links.
     */
    public static void setWebUrlClick(WebView view, final String method) {
        String trim = "javascript:(function(){var as=document.getElementsByTagName(\"a\");for(var i=0;i<as.length;i++){" +
                "as[i].pos = i;" +
                "as[i].onclick=function(){window."+method+".openUrl(this.href,this.pos);}" +
                "}})()";
        view.loadUrl(trim);
    }

    /**
     * Same scheme for img elements: each gets its index, and a tap calls
     * window.<method>.openImage(src, pos) on the bridge named by method.
     */
    public static void setWebImageClick(WebView view, final String method) {
        String trim = "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].onclick=function(){window."+method+".openImage(this.src,this.pos);}" +
                "}})()";

        view.loadUrl(trim);

    }
    /**
     * Group 1 is the optional quote and group 2 the src value, which stops at a quote, newline or
     * '>'. For <img src="a/b.png" width=1>, group 1 is '"' and "a/b.png" is kept as is. Returns
     * null rather than an empty array when nothing matches.
     */
    public static String[] returnImageUrlsFromHtml(String htmlCode) {
        List<String> imageUrls = new ArrayList<String>();
        String regEx_img = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";

        Pattern p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        Matcher m_image = p_image.matcher(htmlCode);
        while (m_image.find()) {
            String quote = m_image.group(1);
            // A quoted value is used whole; an unquoted one is split and only its first piece is
            // kept.
            String src = (quote == null || quote.trim().length() == 0) ? m_image.group(2).split("//s+")[0] : m_image.group(2);
            imageUrls.add(src);
        }
        if (imageUrls.size() != 0) {
            return imageUrls.toArray(new String[imageUrls.size()]);
        } else {
            return null;
        }
    }
    //保存评论；
    private void saveCommentThread(){
        // Stores the comment against this article through c_tablename "Properysue" and c_tableid
        // ps_id; the reply goes to mHandleViewComment.
        String url = AppHttpOpenUrl.getUrl("Comment/update");
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("village_id",village_id);
        user.put("c_content",comment_content);
        user.put("c_tablename","Properysue");
        user.put("c_tableid",ps_id);
        user.put("token", token);
        user= AppHttpOpenUrl.setHashMap(user);
        UtilTools.doThead(mHandleViewComment, url, user);
    }
    /**
     * Whatever the result, the page reloads through getThead at the end, so a stored comment
     * appears in the list.
     */
    Handler mHandleViewComment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");//0连接成功
            String msgstr = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                if(true){
                    JSONObject json = null;
                    try {
                        json = JSON.parseObject(data);
                        // The inner status is the server's verdict on the save; a refusal shows
                        // the server's own msg text.
                        if("0".equals(json.getString("status"))){//保存成功;
                            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

                        }else{
                            Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            getThead();
        }
    };
    /**
     * Likes the comment in c_id; mHandleViewCommentUp receives the reply.
     */
    private void upThread(){
        String url = AppHttpOpenUrl.getUrl("Comment/doUp");
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("village_id",village_id);
        user.put("c_id",c_id);
        user.put("token", token);
        user= AppHttpOpenUrl.setHashMap(user);
        UtilTools.doThead(mHandleViewCommentUp, url, user);
    }
    /**
     * Dismisses the loading dialog first, so it closes on success, refusal or a failed connection
     * alike.
     */
    Handler mHandleViewCommentUp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");//0连接成功
            String msgstr = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                JSONObject json = null;
                try {
                    json = JSON.parseObject(data);
                    // Only a successful like reloads the page and clears the input box; a refusal
                    // shows the server's msg.
                    if("0".equals(json.getString("status"))){
                        Toast.makeText(context, "赞成功", Toast.LENGTH_SHORT).show();
                        getThead();
                        commentContent.setText("");

                    }else{
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /***
     * 开始删除评论；
     */
    private void delThread(){
        // Deletes the comment in c_id; mHandleViewCommentDel receives the reply.
        String url = AppHttpOpenUrl.getUrl("Comment/delete");
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("village_id",village_id);
        user.put("c_id",c_id);
        user.put("token", token);
        user= AppHttpOpenUrl.setHashMap(user);
        UtilTools.doThead(mHandleViewCommentDel, url, user);
    }

    Handler mHandleViewCommentDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");//0连接成功
            String msgstr = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                JSONObject json = null;
                try {
                    json = JSON.parseObject(data);
                    if("0".equals(json.getString("status"))){
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

                    }else{
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            // deleteRefreshData runs after every reply, whatever its status, and drops c_id from
            // the adapter's rows.
            commentRecyclerAdapter.deleteRefreshData(c_id);
        }
    };

    /***
     * 查询当前用户在本小区的操作权限
     */
    public void getCheckMainThread(){
        // The token and village id travel in the URL path instead of a parameter map. With no
        // village_id the empty layout shows instead, and ye keeps its "0" default.
        if(!TextUtils.isEmpty(village_id)){
            String postUrl= AppHttpOpenUrl.getUrl("Querylevel/index","/token/"+ token+"/village_id/"+village_id);
            UtilTools.doThead(mHandleCheckMain,postUrl);
        }else{
            emptyLayout.showEmpty();
        }
    }
    /**
     * Only a connection status of "0" is handled; any other reply is ignored and the level fields
     * keep their values.
     */
    Handler mHandleCheckMain=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");//0连接成功
            String msgstr = bundle.getString("msg");
            if("0".equals(status)){
                String data=bundle.getString("data");
                checkDataMain(data);
            }
        }
    };
    //解析返回的数据
    public void checkDataMain(String data){
        // Missing data shows a notice and leaves the level fields unchanged.
        if(TextUtils.isEmpty(data)){
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            JSONObject jsondata = JSON.parseObject(data);
            JSONObject jsondata2 = jsondata.getJSONObject("result");
             // Copies four fields from result. A parse error is swallowed, so the values from
             // before this call remain.
             ye=jsondata2.getString("ye");
             yememberlevel=jsondata2.getString("yememberlevel");
             p=jsondata2.getString("p");
             plevel=jsondata2.getString("plevel");
        }catch (Exception e){
        }
    }
    //判断评论所具备的功能；
    public int doPower(){
        if("1".equals(ye)){
            // The two branches differ only in which person the dialog tells the user to contact.
            if(Integer.parseInt(yememberlevel)<2){
                DialogUtils.showMyDialog(context, "提示", "请联系筹备组第一人确认身份!", "确定", "",null);
                return 0;
            }else{
                return 1;
            }
        }else if("2".equals(ye)){
            if(Integer.parseInt(yememberlevel)<2){
                DialogUtils.showMyDialog(context, "提示", "请联系业委会主任确认身份!", "确定", "",null);
                return 0;
            }else{
                return 1;
            }
        }else{
            DialogUtils.showMyDialog(context, "提示", "本小区还未开通业委会,没有权限操作!", "确定", "",null);
            return 0;
        }
    }
}

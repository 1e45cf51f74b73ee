/*
 * Shows and edits a lawyer's profile: gender, areas of expertise, introduction, portrait photo,
 * honor text and honor photos, plus the villages the current user follows. onCreate reads the ids
 * from the intent and the token from shared preferences, then starts two requests whose handlers
 * fill the views from JSON. A photo from the camera or gallery is cropped with uCrop and uploaded;
 * picSelect, set before the source dialog opens, decides whether the uploaded path becomes
 * lawyer_pic or is appended to the honor photo list dataPhoto. Saving validates the fields and
 * posts them to lawyer/update, closing the screen when the server status is "0".
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.LawyerShanChangAdapter;
import com.ralsatec.yeweihui.adapter.Justice.LawyerVillageAdapter;
import com.ralsatec.yeweihui.adapter.Justice.RongyuPhotoAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawyerInfoActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    String nianxian,zhicheng,name,phone,zhiyenno,zhiyepath,shenfenno,shenfenpath,province_id,city_id;
    @BindView(R.id.iv_jianjie)
    YLCircleImageView ivJianjie;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.gender_nan)
    RadioButton genderNan;
    @BindView(R.id.gender_nv)
    RadioButton genderNv;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.tv_nianxian)
    TextView tvNianxian;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_lingyu)
    LinearLayout ll_lingyu;
    @BindView(R.id.mgv_shanchang)
    MyGridView mgvShanchang;
    @BindView(R.id.et_jianjie)
    EditText etJianjie;

    /*
    * 上传数据
    * */
    @BindView(R.id.pic_rongyu)
    MyGridView picRongyu;
    @BindView(R.id.et_rongyu)
    EditText etRongyu;
    /**
     * Target of the next photo pick, read later by startPhotoZoom and getDataUpload after the
     * camera, crop and upload round trips. It is 1 when the portrait is tapped (square crop,
     * stored in lawyer_pic) and 2 when the camera tile is tapped (4:3 crop, appended to
     * dataPhoto), so it must be set before openDialog.
     */
    int picSelect;
    RongyuPhotoAdapter photoAdapter;


    private Context context;
    String village_id = "";
    String lawyer_id = "";
    @BindView(R.id.tv_village_into)
    TextView tv_village_into;
    @BindView(R.id.iv_village_into)
    ImageView iv_village_into;

    private List<String> goodList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lawyer_info_layout);
        ButterKnife.bind(this);
        context=LawyerInfoActivity.this;
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so an absent id replaces the "" default
        // with null, which is then concatenated into request URLs as the text "null".
        if(intent != null){
            try {
                village_id = intent.getStringExtra("village_id");
                lawyer_id = intent.getStringExtra("lawyer_id");
            }catch (Exception e){

            }
        }
        // Read before any request is built, because getBaseThread, getVillageThead, getThead and
        // getUploadThread all put this token into the URL or parameters.
        token= SharedPreferences.getInstance().getString("ui_token","");
        topTitle.setText("律师资料");
        addVillageyeweihui.setText("保存");
        addVillageyeweihui.setVisibility(View.VISIBLE);
        // Created once here and reused; getUploadThread shows it and the upload handlers dismiss
        // it.
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)// 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5)//设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); //设置背景色


        // Both adapters must exist before either request is sent, because the response handlers
        // call photoAdapter and lawyerShanChangAdapter when data arrives. cameraTool is created
        // last, which is enough since it is only used from later clicks and permission callbacks.
        initEvent();
        initListView();
        getBaseThread();
        getVillageThead();
        cameraTool = new CameraTool();

    }

    private LawyerVillageAdapter lawyerVillageAdapter;
    /**
     * Expertise grid: three columns, each a third of the app width, backed by goodList.
     */
    private void initListView(){
        lawyerShanChangAdapter = new LawyerShanChangAdapter(context,goodList);
        mgvShanchang.setAdapter(lawyerShanChangAdapter);
        mgvShanchang.setNumColumns(3);
        mgvShanchang.setColumnWidth(Utils.widthApp(context) / 3);

    }

    /**
     * Built in initListView over goodList; baseData and the expertise result refill goodList and
     * then call notifyDataSetChanged on this adapter.
     */
    private LawyerShanChangAdapter lawyerShanChangAdapter;
    private void initEvent(){
        // Passes the current comma-separated good_at to the picker; the new value comes back in
        // onActivityResult under request 100 with result code 101.
        ll_lingyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,LawyerGoodAtActivity.class);
                intent.putExtra("lingyuDesc",good_at);
                startActivityForResult(intent,100);
            }
        });
        // The image and the text beside it both open village management for the same lawyer_id.
        iv_village_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,LawyerVillageManageActivity.class);
                intent.putExtra("lawyer_id",lawyer_id);
                startActivity(intent);
            }
        });
        tv_village_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,LawyerVillageManageActivity.class);
                intent.putExtra("lawyer_id",lawyer_id);
                startActivity(intent);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //图片上传准备开始
        HashMap<String, String> maph = new HashMap<>();
        // dataPhoto is replaced by what ParentBusiness.picDataListAdd returns for an empty map, so
        // photoAdapter starts on that list before the profile loads.
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, maph);

        // Each tile's tag holds "path|index"; the close button removes a photo, and the photo
        // button either adds one (camera tile) or opens the viewer.
        photoAdapter = new RongyuPhotoAdapter(dataPhoto, context, new RongyuPhotoAdapter.ViewClick() {

            @Override
            public void itemClick(View view) {
                try {
                    //这是通过Tag存储的一个数据，这个数据包括1类型，2索引
                    String[] tag0 = view.getTag().toString().split("\\|");
                    String localPath = tag0[0];
                    // The tile's index is passed to the viewer as the picture to open first.
                    int itemPosition = Integer.parseInt(tag0[1]);
                    switch (view.getId()) {
                        //点击关闭按钮
                        case R.id.closeBtn:
                            // The placeholder tile whose path is "camera" cannot be removed.
                            if (!"camera".equals(localPath)) {
                                //删除图片
                                for (int i = 0; i < dataPhoto.size(); i++) {
                                    // Entries are matched by top_pic, so every entry whose top_pic
                                    // equals the tapped path is a removal candidate.
                                    if(localPath.equals(dataPhoto.get(i).get("top_pic"))){
                                        dataPhoto.remove(dataPhoto.get(i));
                                    }

                                }
                                // The adapter is set again and given the changed list so the grid
                                // redraws without the removed photo.
                                picRongyu.setAdapter(photoAdapter);
                                photoAdapter.setData(dataPhoto);
                                photoAdapter.notifyDataSetChanged();
                            }
                            break;
                        case R.id.photoBtn:
                            // The camera tile starts an honor-photo pick, so picSelect is 2 and
                            // the upload result is appended to dataPhoto.
                            if ("camera".equals(localPath)) {
                                picSelect=2;
                                openDialog();
                            } else {
                                String strList = "";
                                // Joins the display paths into one '|'-separated string and leaves
                                // out the last entry of dataPhoto. For [a, b, camera] (size 3):
                                // i=0 is below size-2=1, giving "a|"; i=1 takes the else branch,
                                // giving "a|b". Empty paths are skipped entirely.
                                for (int i = 0; i < dataPhoto.size() - 1; i++) {
                                    String pic = dataPhoto.get(i).get("top_pic");
                                    //添加分隔符
                                    if (i < dataPhoto.size() - 2) {
                                        if (!TextUtils.isEmpty(pic)) {
                                            // Paths without "http:" or "https:" are relative, so the image
                                            // host is prefixed to them.
                                            if(pic.contains("http:") || pic.contains("https:")){
                                                strList = strList + dataPhoto.get(i).get("top_pic")
                                                        + "|";
                                            }else {
                                                strList = strList +"http://img.app.example"+ dataPhoto.get(i).get("top_pic")
                                                        + "|";
                                            }

                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(pic)) {
                                            if(pic.contains("http:") || pic.contains("https:")){
                                                strList = strList + dataPhoto.get(i).get("top_pic");
                                            }else {
                                                strList = strList + "http://img.app.example"+ dataPhoto.get(i).get("top_pic");
                                            }
                                        }
                                    }
                                }
                                //放大图片
                                Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                                intent.putExtra("img", strList);
                                intent.putExtra("position", itemPosition);
                                startActivity(intent);
                            }
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        picRongyu.setAdapter(photoAdapter);
        picRongyu.setNumColumns(3);
        picRongyu.setColumnWidth(Utils.widthApp(context) / 3);

        // Radio id gender_nan maps to "1" and any other checked id to "2"; setSelected is kept in
        // step with the checked button so the selected-state styling matches.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                if(radioButtonId == R.id.gender_nan){
                    gender="1";
                    genderNan.setSelected(true);
                    genderNv.setSelected(false);
                }else {
                    gender="2";
                    genderNan.setSelected(false);
                    genderNv.setSelected(true);
                }
            }
        });

        // Tapping the portrait starts a portrait pick, so the upload replaces lawyer_pic.
        ivJianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picSelect=1;
                openDialog();
            }
        });

        addVillageyeweihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String profile = etJianjie.getText().toString().trim();
                String honor = etRongyu.getText().toString().trim();
                //文档集合路径
                 fileidcollection = ParentBusiness.getFileCollectionPath(dataPhoto);
                // Checks run in a fixed order and stop at the first missing value with a dialog.
                // Gender is not checked, so it is sent as whatever is current, "0" if neither the
                // profile nor the radio group set it.
                if(TextUtils.isEmpty(good_at)){
                    DialogUtils.showMyDialog(context, "提示", "请选择领域!", "确定", "", null);
                    return;
                }
                if(TextUtils.isEmpty(profile)){
                    DialogUtils.showMyDialog(context, "提示", "请输入个人简介!", "确定", "", null);
                    return;
                }
                if(TextUtils.isEmpty(lawyer_pic)){
                    DialogUtils.showMyDialog(context, "提示", "请上传个人展示照片!", "确定", "", null);
                    return;
                }
                if(TextUtils.isEmpty(honor)){
                    DialogUtils.showMyDialog(context, "提示", "请输入个人荣誉!", "确定", "", null);
                    return;
                }
                if(TextUtils.isEmpty(fileidcollection)){
                    DialogUtils.showMyDialog(context, "提示", "请上传个人荣誉照片!", "确定", "", null);
                    return;
                }
                getThead(gender,good_at,profile,lawyer_pic,honor,fileidcollection);
            }
        });
    }

    private void getBaseThread(){
        // This local village_id comes from the saved default village and hides the field read from
        // the intent. When no default village is stored, no request is made and the form stays
        // empty.
        String village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        if(!TextUtils.isEmpty(village_id)){
            // Parameters are encoded as path segments: /token/<t>/village_id/<v>/lawyer_id/<l>.
            String url = AppHttpOpenUrl.getUrl("lawyer/info", "/token/" + token + "/village_id/"+village_id +"/lawyer_id/"+lawyer_id);
            UtilTools.doThead(mHandleBase, url);
        }
    }

    /**
     * UtilTools.doThead delivers its result here as a Bundle with status, msg and data; status "0"
     * means the call itself succeeded, and baseData then checks the server's own status inside
     * data.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            String data;
            if (!"0".equals(status)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                data = bundle.getString("data");
                Log.v("法律","data=="+data);
                baseData(data);
            }
        }
    };


    /**
     * Gender code sent on save: "1" and "2" come from the profile or the radio group, "0" until
     * either sets it.
     */
    private String gender="0";
    /**
     * Parses the profile JSON and fills the form; an empty response shows a toast, a non-zero
     * server status shows the server msg, and any exception while parsing or filling views shows
     * one generic toast.
     */
    private void baseData(String result){
        if(TextUtils.isEmpty(result)){
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(result);
            String msg = jsonObject.getString("msg");
            String status0 = jsonObject.getString("status");
            if ("0".equals(status0)) {
                JSONObject jsonObject0 = jsonObject.getJSONObject("result");

                // The raw server path is kept for the update request, while the copy below is
                // cleaned and prefixed only for display.
                lawyer_pic=jsonObject0.getString("lawyer_pic");

                if(!TextUtils.isEmpty(lawyer_pic)){
                    // The regex "\\\\" matches one literal backslash, so an escaped
                    // "\/upload\/a.jpg" becomes "/upload/a.jpg" before the image host is
                    // prepended.
                    String lawyerPic = jsonObject0.getString("lawyer_pic").replaceAll("\\\\","");
                    Log.v("法律","mlawyer_pic="+lawyerPic);
                    Picasso.with(context)
                            .load("http://img.app.example"+lawyerPic)
                            .error(R.mipmap.no_pic)
                            .into(ivJianjie);
                }
                name=jsonObject0.getString("name");
                phone=jsonObject0.getString("mobile");
                zhicheng=jsonObject0.getString("position");
                nianxian=jsonObject0.getString("practice");
                zhiyenno=jsonObject0.getString("license_num");
                zhiyepath=jsonObject0.getString("license_pic");
                shenfenno=jsonObject0.getString("id_card");
                city_id=jsonObject0.getString("city_id");
                province_id=jsonObject0.getString("province_id");
                shenfenpath=jsonObject0.getString("id_card_pic");

                tvName.setText(jsonObject0.getString("name"));
                gender=jsonObject0.getString("gender");
                // Only the selected state is set, not the checked state, so the radio group's
                // listener does not fire and gender keeps the server value.
                if("1".equals(gender)){
                    genderNan.setSelected(true);
                    genderNv.setSelected(false);
                }else if("2".equals(gender)){
                    genderNan.setSelected(false);
                    genderNv.setSelected(true);
                }else {
                    genderNan.setSelected(false);
                    genderNv.setSelected(false);
                }
                tvNianxian.setText(jsonObject0.getString("practice"));
                tvCity.setText(jsonObject0.getString("city_name"));
                good_at = jsonObject0.getString("good_at");

                // Splits on the ASCII comma first and only tries the full-width comma when there
                // is none. "A,B" gives [A, B]; "A" matches neither, leaves the array empty and is
                // added as one item.
                String[] goodatTemp = new String[]{};
                if(!TextUtils.isEmpty(good_at)){
                    //先按英文逗号，再按中文逗号拆分
                    if(good_at.contains(",")){
                        goodatTemp = good_at.split(",");
                    }else if(good_at.contains("，")){
                        goodatTemp = good_at.split("，");
                    }
                    goodList.clear();
                    if(goodatTemp.length>0){
                        for (int i=0;i<goodatTemp.length;i++){
                            goodList.add(goodatTemp[i]);
                        }
                    }else {
                        goodList.add(good_at);
                    }
                    lawyerShanChangAdapter.notifyDataSetChanged();
                }

                etJianjie.setText(jsonObject0.getString("profile"));
                // Moves the cursor to the end of the loaded text.
                etJianjie.setSelection(jsonObject0.getString("profile").length());
                etRongyu.setText(jsonObject0.getString("honor"));
                etRongyu.setSelection(jsonObject0.getString("honor").length());

                // Honor photos arrive as one comma-separated string; a value without a comma
                // becomes a single entry. Each entry stores the server value as both path and
                // top_pic.
                String temp = jsonObject0.getString("honor_pic");
                String[] picTemp = new String[]{};
                if (!TextUtils.isEmpty(temp)) {
                    if (temp.contains(",")) {
                        picTemp = temp.split(",");
                    }
                    // The seeded entries are dropped only when the server has honor photos; with
                    // none, the list from initEvent stays as it is.
                    dataPhoto.clear();
                    if (picTemp.length>0){
                        //图片添加到list
                        for (int i=0;i<picTemp.length;i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("path", picTemp[i]);
                            map.put("top_pic", picTemp[i]);
                            map.put("is_delete", "1");
                            dataPhoto.add(map);
                        }
                    }else {
                        Map<String, String> map = new HashMap<>();
                        map.put("path", temp);
                        map.put("top_pic", temp);
                        map.put("is_delete", "1");
                        dataPhoto.add(map);
                    }

                    // The camera tile is appended only while fewer than 9 photos are loaded: 3
                    // photos give 4 tiles, 9 photos give 9 tiles and no way to add more.
                    if (dataPhoto.size() < 9) {
                        Map<String, String> mapc = new HashMap<>();
                        mapc.put("top_pic", "camera");
                        mapc.put("is_delete", "1");
                        dataPhoto.add(mapc);
                    }
                    Log.v("法律","dataPhoto="+dataPhoto.toString());
                    picRongyu.setAdapter(photoAdapter);
                    photoAdapter.setData(dataPhoto);
                    photoAdapter.notifyDataSetChanged();
                }


            } else {
                RxToast.showToast(msg);
            }
        }catch (Exception e){
            RxToast.showToast("解析错误无法发布!");

        }
    }

    private void getVillageThead(){
        // Requests the villages this token follows (follow_type 1); the result goes to
        // mHandleVillage.
        String url = AppHttpOpenUrl.getUrl("lawyer/myvillage", "/token/" + token + "/follow_type/1");
        UtilTools.doThead(mHandleVillage, url);
    }
    Handler mHandleVillage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            String data;
            if (!"0".equals(status)) {
                RxToast.showToast(message);
            } else {
                data = bundle.getString("data");
                Log.v("法律","data="+data);
                getDataVillage(data);
            }
        }
    };

    private List<Map<String, String>> data_list = new ArrayList<Map<String, String>>();
    /**
     * Parses the followed-village response; each map in the "list" array supplies a village_title
     * shown as a tag, and the flow layout is hidden when the list is empty.
     */
    private void getDataVillage(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        String msg = jsonObject.getString("msg");
        String status0 = jsonObject.getString("status");
        if ("0".equals(status0)) {
            String temp = jsonObject.getString("result");
            ParentBusiness.context = context;
            Integer.parseInt(ParentBusiness.getJsonKeyString(context, temp, "count"));
            data_list = ParentBusiness.dataMakeJsonToArray(temp, "list");
            if (data_list.size() > 0){
                idFlowlayout.setVisibility(View.VISIBLE);
                idFlowlayout.setAdapter(new TagAdapter<Map<String, String>>(data_list) {
                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> map) {
                        // Inflating with the flow layout as parent but not attaching it gives the
                        // tag view correct layout parameters; TagFlowLayout adds it itself.
                        View view = LayoutInflater.from(context).inflate(R.layout.ly_village_item, idFlowlayout, false);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        tv_name.setText(map.get("village_title"));
                        return view;
                    }
                });
            }else {
                idFlowlayout.setVisibility(View.GONE);
            }
        } else {
            RxToast.showToast(msg);
        }
    }


    /**
     * Honor photo list shared by the grid adapter, its click handler, baseData, getDataUpload and
     * the save button. Each map has path (server path), top_pic (display path or URL, or "camera"
     * for the add tile) and is_delete.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    String file_id = "";

    String fileidcollection = "";
    /**
     * Server path of the portrait, from the profile or the last portrait upload; saving is refused
     * while it is empty.
     */
    private String lawyer_pic;
    /*
    *
    * 提交修改
    * */
    private void getThead(String gender,String good_at,String profile,String lawyer_pic,String honor,String honor_pic){
        String url = AppHttpOpenUrl.getUrl("lawyer/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("lawyer_id", lawyer_id);
        map.put("gender", gender);
        map.put("lawyer_pic", lawyer_pic);
        map.put("good_at", good_at);
        map.put("profile", profile);
        map.put("honor", honor);
        map.put("honor_pic", honor_pic);
        map.put("token",token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
        // The response arrives on mHandle, which passes successful calls to getData.
        UtilTools.doThead(mHandle, url,params);
    }
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            String data;
            if (!"0".equals(status)) {
                RxToast.showToast(message);
            } else {
                data = bundle.getString("data");
                getData(data);
            }
        }
    };

    /**
     * Server status "0" means the update was accepted: a toast is shown and the screen closes. Any
     * other value shows the server's msg in a dialog and keeps the form open.
     */
    private void getData(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        if(Integer.parseInt(status)==0){
            RxToast.showToast("提交成功！");
            finish();
        }else {
            DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);
        }

    }

    /*
   * 选取相片的参数
   * */
    ZLoadingDialog loadingDialog;
    boolean doSumit = false;
    CameraTool cameraTool;
    /**
     * Holds the image being handled through capture, pick, crop and upload; each step overwrites
     * it, so getUploadThread always sends the latest one.
     */
    Uri imageUri;
    private String good_at;
    private String token;

    /**
     * 打开上传选择窗口
     */
    private void openDialog() {
        // Source chooser sized to 75% of the app width with a minimum height of 23% of the app
        // height, centered.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView cancleBtn = (TextView) view.findViewById(R.id.close);
        TextView cameraBtn = (TextView) view.findViewById(R.id.tv_camera);
        TextView albumBtn = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // 取消按钮
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 拍照
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A false result lets the flow go on at once; otherwise onRequestPermissionsResult
                // resumes it under request code 3, which then checks the camera permission under
                // code 1 before opening the camera.
                boolean writeRequested=cameraTool.applyWritePermission(LawyerInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                if(!writeRequested){
                    boolean cameraRequested = cameraTool.applyWritePermission(LawyerInfoActivity.this, Manifest.permission.CAMERA, 1);
                    if (!cameraRequested) {
                        openTakePhoto();
                    }
                }

            }
        });
        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same chain for the gallery: code 4 for write storage, then code 2 for read
                // storage, then choosePhoto.
                boolean writeRequested=cameraTool.applyWritePermission(LawyerInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                if(!writeRequested){
                    boolean readRequested = cameraTool.applyWritePermission(LawyerInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                    if (!readRequested) {
                        choosePhoto();
                    }
                }
            }
        });
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 拍照
     */
    private void openTakePhoto() {
        // Inserts an empty MediaStore image row to get a URI the camera app writes into; the
        // result comes back as request 9, which deletes the row if the capture is cancelled.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            imageUri = this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE,
                        null);
                takePictureIntent.putExtra("orientation", 0);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        imageUri);
                startActivityForResult(takePictureIntent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 相册选择
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // The album result (code 11) replaces imageUri with data.getData(), so the entry inserted
        // here is not used for the pick and is removed there.
        imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // The result arrives as request 11 in onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request codes continue the chains started in openDialog: 3 leads to the camera check
        // (1), 4 leads to the read check (2), and 1 or 2 open the camera or gallery.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            }else if(requestCode == 3){
                boolean cameraRequested = cameraTool.applyWritePermission(LawyerInfoActivity.this, Manifest.permission.CAMERA, 1);
                if (!cameraRequested) {
                    openTakePhoto();
                }
            }else if(requestCode == 4){
                boolean readRequested = cameraTool.applyWritePermission(LawyerInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!readRequested) {
                    choosePhoto();
                }
            }
        } else {
            // A denial at any step ends that chain with a message naming the refused permission.
            if (requestCode == 1) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == 2) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            }else if(requestCode == 3){
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }else if(requestCode == 4){
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //照相
            case 9:

                // A finished capture goes to cropping; a cancelled one removes the empty
                // MediaStore row made in openTakePhoto.
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }
                } else if (imageUri != null) {
                    this.getContentResolver().delete(imageUri, null, null);
                }
                break;
            // 相册
            case 10:
                // Uploads imageUri as it is, without cropping. A URI containing the gallery marker
                // checked here is turned into a MediaStore content URI through its real file path
                // so the upload can find the file.
                if (resultCode == RESULT_OK) {
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context,new File(PathUtils.getRealFilePath(context,imageUri)));
                    }
                    getUploadThread();
                }
                break;
            case 11:
                if (imageUri != null) {
                    this.getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // The picked image replaces imageUri and is cropped next.
                    imageUri = data.getData();
                    try {
                        //进入裁剪页面
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            case 100:
                // Result code 101 carries the new expertise text, which is split into goodList the
                // same way as in baseData.
                if(resultCode == 101){
                    if(data != null){
                        good_at = data.getStringExtra("lingyuDesc");
                        String[] goodatTemp = new String[]{};
                        if(!TextUtils.isEmpty(good_at)){
                            //先按英文逗号，再按中文逗号拆分
                            if(good_at.contains(",")){
                                goodatTemp = good_at.split(",");
                            }else if(good_at.contains("，")){
                                goodatTemp = good_at.split("，");
                            }
                            goodList.clear();
                            if(goodatTemp.length>0){
                                for (int i=0;i<goodatTemp.length;i++){
                                    goodList.add(goodatTemp[i]);
                                }
                            }else {
                                goodList.add(good_at);
                            }
                            lawyerShanChangAdapter.notifyDataSetChanged();
                        }

                    }

                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop output is the cache file set in startPhotoZoom; it goes through the
                    // same URI conversion as request 10, then is uploaded.
                    imageUri = UCrop.getOutput(data);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context,new File(PathUtils.getRealFilePath(context,imageUri)));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case 15:
                if (resultCode == RESULT_OK) {
                    try {
                        //拿到照片
                        imageUri = data.getData();
                        Bitmap bm = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(context);
                        Tools.saveFile(bm, MiPictureHelper.getRealFilePath(context,imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * 裁剪图片
     */
    private void startPhotoZoom(int widthDp, Uri uri) {
        // The crop always writes to the same cache file, so each crop overwrites the previous
        // output.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop.Options options = new UCrop.Options();
        //设置源uri及目标uri
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        //设置裁剪图片可操作的手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // Portrait crops are square; honor photos use 4:3.
        if(picSelect==1){
            //设置裁剪比例
            options.withAspectRatio(1, 1);
        }else {
            //设置裁剪比例
            options.withAspectRatio(4, 3);
        }
        options.setHideBottomControls(true);
        //设置toolbar颜色
        options.setToolbarColor(ActivityCompat.getColor(LawyerInfoActivity.this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(LawyerInfoActivity.this, R.color.colorPrimary));
        uCrop.withOptions(options);
        // The cropped image returns to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(LawyerInfoActivity.this);

    }

    //=====================================图片上传======================================

    /**
     * 获取uri 上传图片
     */
    public void getUploadThread() {
        // The loading dialog is dismissed in mHandleUpload on failure, or in getDataUpload.
        loadingDialog.show();
        String url = AppHttpOpenUrl.getUrl("lawyer/upload");
        HashMap<String, String> param = new HashMap<>();
        param.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(param); //设置签名加 token

        // Resolves the content URI to a file path; nothing is sent when that file does not exist.
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            return;
        }
        //文件上传
        UtilTools.doThead(mHandleUpload, url, map, file);
    }

    /**
     * A failed call dismisses the loading dialog and shows a toast; on success getDataUpload runs
     * and any exception it throws is swallowed here.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            String data = null;
            if (!"0".equals(status)) {
                loadingDialog.dismiss();
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    data = bundle.getString("data");
                    getDataUpload(data);
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * The upload response has "path" (server path) and "httpurl" (full URL). With picSelect 1 the
     * path becomes lawyer_pic and the portrait shows the URL; otherwise a new honor photo entry is
     * added.
     */
    private void getDataUpload(String strData) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(strData)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = JSON.parseObject(strData);
        String path;

        String imageUrl = "";
        if (picSelect == 1) {
            path = jsonObject.getString("path");
            lawyer_pic=path;
            imageUrl = jsonObject.getString("httpurl");
            Picasso.with(context)
                    .load( imageUrl)
                    .into(ivJianjie);
        }else {
            //获取fileid
            String fileid = jsonObject.getString("path");
            String top_pic = jsonObject.getString("httpurl");
            Map<String, String> temp = new HashMap<>();
            // top_pic holds the full URL, so the viewer's http check in the click handler uses it
            // without adding the image host.
            temp.put("path", fileid);
            temp.put("top_pic", top_pic);
            temp.put("is_delete", "1");
            // The list returned by ParentBusiness.picRongyuDataListAdd replaces dataPhoto and is
            // handed to the adapter so the grid shows the new photo.
            dataPhoto = ParentBusiness.picRongyuDataListAdd(dataPhoto, temp);
            //刷新荣誉图片列表
            picRongyu.setAdapter(photoAdapter);
            photoAdapter.setData(dataPhoto);
            photoAdapter.notifyDataSetChanged();
        }


    }
}

/*
 * Builds a form for starting a village proceeding: title, content, one of four type radio buttons,
 * start and end times, attached photos and, for types 2 and 4, a list of vote options. Photos come
 * from the camera or gallery after a two-step runtime permission chain, are re-saved to their file
 * path and uploaded one at a time through UtilTools.doThead, whose replies come back on Handlers;
 * each accepted upload adds an id and URL to dataPhoto, which feeds the photo grid. Photo deletes
 * and form submits share the doSumit flag. On submit the fields are checked in order, file ids are
 * gathered from dataPhoto, vote options are read from the visible rows into JSON, and the form is
 * posted; a reply with status "0" closes the screen.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.Manifest;
import android.app.Activity;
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
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.ThinksNewAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起议事
 */
public class HairUpAboutThingsActivity extends Activity {
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.type3)
    RadioButton type3;
    @BindView(R.id.type4)
    RadioButton type4;
    @BindView(R.id.group_list)
    RadioGroup groupList;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.start_time)
    EditText startTime;
    @BindView(R.id.end_time)
    EditText endTime;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.left_linear)
    LinearLayout leftLinear;
    @BindView(R.id.right_linear)
    LinearLayout rightLinear;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.main_vote)
    RelativeLayout mainVote;
    @BindView(R.id.mainList)
    LinearLayout mainList;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.main_vote1)
    RelativeLayout mainvote1;
    @BindView(R.id.groupye_list)
    RadioGroup groupyeList;
    @BindView(R.id.type_view1)
    RadioButton typeView1;
    @BindView(R.id.type_view2)
    RadioButton typeView2;
    @BindView(R.id.iv_diss2)
    ImageView ivdiss2;
    @BindView(R.id.tv_diss1)
    TextView tvdiss1;

    /**
     * Set to this in onCreate and used as the Context for dialogs, toasts and helper calls.
     */
    Context context;
    /**
     * Read from the launching Intent in onCreate and sent as village_id on submit; getStringExtra
     * gives null if the extra is absent.
     */
    String village_id = "";
    /**
     * Intent extra "type", sent to the server as t_from on submit.
     */
    String type = "";
    /**
     * Not reassigned in this class, so submit sends an empty t_id.
     */
    String t_id = "";
    String village_title = "";
    String t_title = "";
    String t_content = "";
    /**
     * Computed from dataPhoto by ParentBusiness.getFileCollection just before the submit request
     * is built.
     */
    String fileidcollection = "";
    String t_startTime = "";
    String t_endTime = "";
    /**
     * Proceeding type "1" to "4", set by the groupList listener; eventView also resets it to "3"
     * as the starting choice.
     */
    String t_type = "3";
    /**
     * Filled only when the type is "2" or "4", with the vote options as JSON; sent as tjson on
     * submit.
     */
    String tjson = "";

    /**
     * Read from SharedPreferences key "ui_token" in onCreate and added to every upload, delete and
     * submit request.
     */
    String token;

    /**
     * Photo entries shown by photoAdapter; seeded in eventView and replaced by the lists returned
     * from ParentBusiness.picDataListAdd and picDataListDel after each upload or delete.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    PhotoAdapter photoAdapter;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    /**
     * Shared between the camera, gallery, crop and upload steps: each picker step sets it before
     * or when its result arrives, and getUploadThread reads the file behind it.
     */
    Uri imageUri;
    /**
     * Loading overlay shown at the start of each network request and dismissed in that request's
     * Handler or when no request is sent.
     */
    ZLoadingDialog dialog;
    int doOpen = 1;
    /**
     * Id of the photo whose delete request is in flight; delThread sets it and delData reads it.
     */
    String file_id = "";
    /**
     * Set only in delThread and cleared by mHandleDel and mHandleTransactions.
     */
    boolean doSumit = false;
    ThinksNewAdapter thinksAdapter;
    /**
     * Vote option rows for thinksAdapter, each a map with keys i, id and title; initData adds the
     * first row.
     */
    final List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Permission helper; the code goes on to the next step only when applyWritePermission returns
     * false, which the inline notes treat as already granted.
     */
    CameraTool cameraTool;
    /**
     * Set to "0" or "1" by the groupyeList listener, starting at "1".
     */
    String t_view="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hairup_about_things_layout);
        ButterKnife.bind(this);
        topTitle.setText("发起议事");
        context = this;
        // eventView only registers listeners, so dialog and cameraTool, created further down,
        // exist before any click can reach them.
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            type = intent.getStringExtra("type");
        } else {
            // With no Intent the back button's handler runs, which finishes the activity.
            backBtn.callOnClick();
        }
        dialog = new ZLoadingDialog(context);
        // The overlay is built once here and reused by every request method.
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置加载类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) //设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间速度
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));//设置背景色
        cameraTool = new CameraTool();
        initData();

    }

    /**
     * Seeds dataList with one blank option row (i "0", id "0") and attaches thinksAdapter to the
     * RecyclerView with a delete callback.
     */
    private void initData() {

        Map<String, String> map = new HashMap<>();
        map.put("i", "0");
        map.put("id", "0");
        map.put("title", "");
        dataList.add(map);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The callback runs when a row's delete control is clicked.
        thinksAdapter = new ThinksNewAdapter(this, R.layout.activity_haiup_about_things_listview_item_layout, dataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View clickView) {

                // Copies typed text from the visible rows back into dataList first, so refreshing
                // the adapter after the delete keeps what the user entered; child i is paired with
                // dataList entry i.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    LinearLayout view = (LinearLayout) listView.getChildAt(i);

                    EditText editText = view.findViewById(R.id.title_edit);
                    // A blank field leaves that row's map as it was.
                    if (TextUtils.isEmpty(editText.getText().toString())) {

                    } else {
                        // The EditText tag carries the option id, stored next to the title.
                        dataList.get(i).put("id", editText.getTag().toString());
                        dataList.get(i).put("title", editText.getText().toString());
                    }
                }
                // The clicked view's tag names the row that deleteRefreshData removes.
                thinksAdapter.deleteRefreshData(clickView.getTag().toString());
            }
        });
        listView.setAdapter(thinksAdapter);
        thinksAdapter.notifyDataSetChanged();
    }

    /**
     * Registers every click and check listener on the form and builds the photo grid.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starting state is type 3 with the vote option panel mainVote hidden.
        t_type = "3";
        mainVote.setVisibility(View.GONE);
        // Types 1 and 3 show mainvote1 and swap tvdiss1 and ivdiss2 (type 1 shows the image, type
        // 3 the text); types 2 and 4 show mainVote, where the vote options are entered.
        groupList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.type1:
                        t_type = "1";
                        mainVote.setVisibility(View.GONE);
                        mainvote1.setVisibility(View.VISIBLE);
                        tvdiss1.setVisibility(View.GONE);
                        ivdiss2.setVisibility(View.VISIBLE);
                        break;
                    case R.id.type2:
                        t_type = "2";
                        mainVote.setVisibility(View.VISIBLE);
                        mainvote1.setVisibility(View.GONE);

                        break;
                    case R.id.type3:
                        t_type = "3";
                        mainVote.setVisibility(View.GONE);
                        mainvote1.setVisibility(View.VISIBLE);
                        tvdiss1.setVisibility(View.VISIBLE);
                        ivdiss2.setVisibility(View.GONE);

                        break;
                    case R.id.type4:
                        t_type = "4";
                        mainVote.setVisibility(View.VISIBLE);
                        mainvote1.setVisibility(View.GONE);

                        break;
                }
            }
        });

        // Maps the second radio group to t_view: type_view1 gives "0", type_view2 gives "1".
        groupyeList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.type_view1:
                        t_view="0";
                        break;
                    case R.id.type_view2:
                        t_view="1";
                        break;

                }
            }
        });


        // Saves typed text from visible rows into dataList, the same way as the delete callback,
        // before addRefreshData appends a new row, so existing entries are not lost on refresh.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < listView.getChildCount(); i++) {
                    LinearLayout view1 = (LinearLayout) listView.getChildAt(i);

                    EditText editText = view1.findViewById(R.id.title_edit);
                    if (TextUtils.isEmpty(editText.getText().toString())) {

                    } else {
                        dataList.get(i).put("id", editText.getTag().toString());
                        dataList.get(i).put("title", editText.getText().toString());
                    }
                }
                thinksAdapter.addRefreshData();
            }
        });


        // Opens a year-month-day-hour-minute picker limited to 5 years either side; the chosen
        // time is written into the field as text.
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickDialog dialog = new DatePickDialog(context);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMDHM);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                //设置选择回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // DateFormat.format is static and is reached here through an instance; the
                        // pattern matches the picker's display format.
                        DateFormat sFormatter = new DateFormat();
                        startTime.setText(sFormatter.format("yyyy-MM-dd HH:mm",
                                date));
                    }
                });
                //显示控件
                dialog.show();
            }
        });

        // Same picker as the start field, writing into the end field.
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickDialog dialog = new DatePickDialog(context);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMDHM);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                //设置选择回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {

                        DateFormat sFormatter = new DateFormat();
                        endTime.setText(sFormatter.format("yyyy-MM-dd HH:mm", date));
                    }
                });
                //显示控件
                dialog.show();
            }
        });
        // Reads the four text fields, then checks title, content, type, start and end in that
        // order; the first empty one shows a prompt and nothing is sent.
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t_title = title.getText().toString();
                t_content = contentEdit.getText().toString();
                t_startTime = startTime.getText().toString();
                t_endTime = endTime.getText().toString();

                if (TextUtils.isEmpty(t_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                } else if (TextUtils.isEmpty(t_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                } else if (TextUtils.isEmpty(t_type)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择选项!", "确定", "", null);
                } else if (TextUtils.isEmpty(t_startTime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入开始日期!", "确定", "", null);
                } else if (TextUtils.isEmpty(t_endTime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入结束日期!", "确定", "", null);
                } else {
                    // Collects the ids of the uploaded photos for the fileidcollection parameter.
                    fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                    // Only types 2 and 4 carry vote options.
                    if ("2".equals(t_type.toString()) || "4".equals(t_type.toString())) {
                        JSONObject jSONObject = new JSONObject();
                        JSONArray jSONArray = new JSONArray();
                        // Options are read from the visible row views, not from dataList; rows
                        // with blank text are skipped.
                        for (int i = 0; i < listView.getChildCount(); i++) {
                            LinearLayout view1 = (LinearLayout) listView.getChildAt(i);

                            EditText editText = view1.findViewById(R.id.title_edit);
                            if (TextUtils.isEmpty(editText.getText().toString())) {

                            } else {
                                JSONObject object = new JSONObject();
                                object.put("id", editText.getTag().toString());
                                object.put("title", editText.getText().toString());
                                jSONArray.add(object);
                            }
                        }
                        // Needs at least three non-blank options: with two filled rows and one
                        // blank, the array size is 2, so the prompt shows and the method returns
                        // before any request.
                        if (jSONArray.size() < 3) {
                            DialogUtils.showMyDialog(context, "提示", "请添加投票选项，至少三项,且不能为空！", "确定", "", null);
                            return;
                        }
                        // The result has the shape {"data":[{"id":...,"title":...},...]} and is
                        // stored in tjson for the request.
                        jSONObject.put("data", jSONArray);
                        tjson = jSONObject.toString();
                    }
                    sendSaveTransactionThread();
                }
            }
        });


        // An empty map is passed as the first photo entry.
        HashMap<String, String> maps = new HashMap<String, String>();

        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, maps);
        // The clicked view's tag holds a file id; the adapter uses "0" for the entry that opens
        // the picker and cannot be deleted.
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {

                String file_ids = view.getTag().toString();
                switch (view.getId()) {
                    // Only the "0" entry opens the camera or gallery chooser.
                    case R.id.photoBtn:
                        if ("0".equals(file_ids)) {
                            openDialog();
                        }

                        break;
                    case R.id.closeBtn:
                        // Close on the "0" entry does nothing; any other id starts a server
                        // delete.
                        if ("0".equals(file_ids)) {

                        } else {
                            delThread(file_ids);
                        }
                        break;
                }
            }


        });
        picGridview.setAdapter(photoAdapter);
        // Three columns, each a third of the app width: with widthApp 1080 each column is 360.
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

    }


    /**
     * 弹出框：照相或相册
     */
    private void openDialog() {
        // Builds the camera-or-gallery chooser; each choice dismisses the dialog before starting
        // its permission chain.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.camera_dialog, null);
        TextView close = view.findViewById(R.id.close);
        TextView tvCamera = view.findViewById(R.id.tv_camera);
        TextView tvXIangce = view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        //权限判断
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                /*------------------------------相机权限适配----------------------------------*/

                //检查写入权限
                if (!cameraTool.applyWritePermission(HairUpAboutThingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, RE_CAMERA)) {
                    //如果已经有了写入权限，检测是否有相机权限
                    //如果没有相机权限，申请相机权限
                    if (!cameraTool.applyWritePermission(HairUpAboutThingsActivity.this, Manifest.permission.CAMERA, RESULT_CAMERA)) {
                        //如果有相机权限 走正常逻辑
                        openTakePhoto();
                    }
                }

            }
        });
        // Same chain for the gallery: write storage with RE_PHOTO, then read storage with
        // RESULT_PHOTO, then choosePhoto.
        tvXIangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                /*----------------------------相册权限适配--------------------------------*/

                //检查写入权限
                if (!cameraTool.applyWritePermission(HairUpAboutThingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, RE_PHOTO)) {
                    //如果已经有写入权限，申请查看相册权限
                    if (!cameraTool.applyWritePermission(HairUpAboutThingsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, RESULT_PHOTO)) {
                        //如果有查看相册权限，走正常逻辑
                        choosePhoto();
                    }
                }

            }
        });
        // Minimum height is 23% of the app height and width 75% of the app width: with widthApp
        // 1080 the dialog is 810 wide.
        int hight = (int) (Utils.heightApp(context) * 0.23F);
        view.setMinimumHeight(hight);
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (Utils.widthApp(context) * 0.75F);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        dialog.show();
    }


    //申请相机权限的请求码
    private static final int RESULT_CAMERA = 1;
    //应用再次申请需要照相的权限
    private static final int RE_CAMERA = 3;

    /**
     * 打开相机
     */
    private void openTakePhoto() {

        // The camera opens only when external storage is mounted; otherwise a toast says no
        // storage card is present.
        String sdState = Environment
                .getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            ContentValues cv = new ContentValues();
            // The capture target comes from FileTools.takePicRootDir and is passed as
            // EXTRA_OUTPUT, so the camera writes there and result code 9 reads the same imageUri.
            imageUri = FileTools.takePicRootDir(context);
            try {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);

                intent.putExtra(
                        android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
                // Result arrives in onActivityResult under code 9.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    //申请查看相册权限的请求码
    private static final int RESULT_PHOTO = 2;
    //应用再次申请需要相册的权限
    private static final int RE_PHOTO = 4;

    /**
     * 从相册选择照片
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // Inserts an empty MediaStore image row and keeps its uri; onActivityResult code 11
        // replaces imageUri with the picked item's uri.
        imageUri = this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Result arrives in onActivityResult under code 11.
        startActivityForResult(intent, 11);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, RESULT_ codes finish a chain and RE_ codes move on to the second permission:
        // tapping camera with neither permission goes storage request (3), then camera request
        // (1), then openTakePhoto.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, HairUpAboutThingsActivity.this)) {
            if (requestCode == RESULT_CAMERA) {
                //申请相机权限
                openTakePhoto();
            } else if (requestCode == RESULT_PHOTO) {
                //申请查看相册权限
                choosePhoto();
            } else if (requestCode == RE_CAMERA) {
                //应用再次申请相机权限
                if (!cameraTool.applyWritePermission(HairUpAboutThingsActivity.this, Manifest.permission.CAMERA, RESULT_CAMERA)) {
                    openTakePhoto();
                }
            } else if (requestCode == RE_PHOTO) {
                //应用再次申请相册权限
                if (!cameraTool.applyWritePermission(HairUpAboutThingsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, RESULT_PHOTO)) {
                    choosePhoto();
                }
            }
        } else {

            // On a denial, the toast names the permission that step asked for; the chain stops
            // there.
            if (requestCode == RESULT_CAMERA) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == RESULT_PHOTO) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            } else if (requestCode == RE_CAMERA) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            } else if (requestCode == RE_PHOTO) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 9 (camera) and 11 (gallery) re-save the image and upload it, 10 uploads imageUri
        // as it stands, and UCrop.REQUEST_CROP uploads the cropped result.
        switch (requestCode) {
            case 9:
                if (resultCode == RESULT_OK) {

                    Bitmap btp;
                    try {
                        // Decodes the Bitmap from imageUri and writes it back to the uri's real
                        // file path, because getUploadThread uploads the file found at that path.
                        btp = Tools.getBitmapFormUri(imageUri, context);
                        Tools.saveFile(btp, MiPictureHelper.getRealFilePath(context, imageUri));
                        getUploadThread();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {

                    // The picked image's uri replaces the one set in choosePhoto before decoding.
                    imageUri = data.getData();

                    Bitmap btp;
                    try {
                        btp = Tools.getBitmapFormUri(imageUri, context);
                        Tools.saveFile(btp, MiPictureHelper.getRealFilePath(context, imageUri));
                        getUploadThread();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    imageUri = resultUri;
                    // A uri containing "com.miui.gallery.open" is turned into a file path and then
                    // a content uri, so getUploadThread can resolve a real path from it.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String targetPath = PathUtils.getRealFilePath(context, imageUri);
                        File mfile = new File(targetPath);
                        imageUri = PathUtils.getImageContentUri(context, mfile);

                    }

                    getUploadThread();


                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
                break;
        }

    }


    /**
     * 裁剪图片
     *
     * @param doOpen 标记
     * @param uri
     */
    private void startPhotoZoom(int doOpen, Uri uri) {
        // Crops the image at imageUri into the cache file myCroppedImage.jpg with a 4:3 aspect
        // ratio and bottom controls hidden; the result comes back as UCrop.REQUEST_CROP.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destination);
        UCrop.Options options = new UCrop.Options();
        /**
         * 设置裁剪图片可操作的手势
         * ALL:所有手势都可用
         * NONE：无
         * ROTATE：旋转
         * SCALE：缩放
         */
        options.setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL);
        options.withAspectRatio(4f, 3f);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * 上传图片
     */
    public void getUploadThread() {
        // Posts the file behind imageUri to "Transactions/upload" with the token; the reply is
        // handled by mHandleUpload.
        dialog.show();
        String httpUrl = AppHttpOpenUrl.getUrl("Transactions/upload");
        HashMap<String, String> par = new HashMap<String, String>();

        par.put("token", token);

        // AppHttpOpenUrl.setHashMap builds the final parameter map from the token entry.
        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(par);
        // If the real path does not exist, the overlay is dismissed and nothing is sent.
        if (new File(MiPictureHelper.getRealFilePath(context, imageUri)).exists()) {
            UtilTools.doThead(mHandleUpload, httpUrl, maps, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
        } else {
            dialog.dismiss();
        }
    }

    //图片上传
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            //status=0 表示数据正确返回;status=1 表示数据返回异常
            Bundle bunde = msg.getData();
            // The message Bundle carries status, msg and data; status "0" means the request itself
            // returned data.
            String status = bunde.getString("status");
            String msg2 = bunde.getString("msg");
            if ("0".equals(status)) {
                String result = bunde.getString("data");
                getDataUpload(result);

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 显示上传的图片
     *
     * @param result
     */
    private void getDataUpload(String result) {
        // Adds the uploaded photo to the grid when the server's own status is "0".
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The server's JSON holds its own status plus id and httpurl for the stored file.
            JSONObject json = JSONObject.parseObject(result);
            String status = json.getString("status");
            if ("0".equals(status)) {
                Map<String, String> data = new HashMap<>();
                data.put("id", json.getString("id"));
                data.put("top_pic", json.getString("httpurl"));
                // The new entry keeps the server id as its tag value, so its close button reaches
                // delThread.
                data.put("is_delete", "1");
                // picDataListAdd returns the list that is stored back into dataPhoto and handed to
                // the adapter.
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, data);
                photoAdapter.setData(dataPhoto);
                // The adapter is set again and the column layout reapplied after the data change.
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception e) {
        }
    }


//-----------------删除图片-------------

    private void delThread(String file_id) {
        // Posts "File/fileDelete" with f_id and the token; the reply goes to mHandleDel.
        dialog.show();
        String httpUrl = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> par = new HashMap<String, String>();

        par.put("f_id", file_id);
        par.put("token", token);

        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(par);
        // doSumit guards both delete and submit. It is set here and cleared when the delete
        // reply arrives, so while a delete is pending, any further delete or submit just shows
        // 请等待提交 and sends nothing.
        if (doSumit) {
            dialog.dismiss();
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            // Stored so delData knows which entry to remove once the reply arrives.
            this.file_id = file_id;
            UtilTools.doThead(mHandleDel, httpUrl, maps);
        }

    }

    /**
     * Clears doSumit before checking the status, so a failed delete also lets later deletes and
     * submits through.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            //status=0 表示数据正确返回;status=1 表示数据返回异常
            Bundle bunde = msg.getData();
            String status = bunde.getString("status");
            String msg2 = bunde.getString("msg");
            doSumit = false;
            if ("0".equals(status)) {
                String result = bunde.getString("data");
                delData(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Removes the deleted photo from dataPhoto and refreshes the grid.
     */
    private void delData(String result) {
        // An empty reply body shows a failure toast and leaves the list unchanged.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // Removes by the file_id field, not by a parameter. delThread sets it only when the delete
        // is sent, and doSumit refuses another delete until this one replies.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }


    /**
     * 提交议事
     */
    private void sendSaveTransactionThread() {
        // Posts every form field, the photo id list, the vote JSON, t_from and the token to
        // "Transactions/update"; the reply goes to mHandleTransactions.
        dialog.show();
        String httpUrl = AppHttpOpenUrl.getUrl("Transactions/update");
        HashMap<String, String> par = new HashMap<String, String>();

        par.put("village_id", village_id);
        // Prefixing "" turns a null into the text "null"; with t_id as "" it sends an empty value.
        par.put("t_id", "" + t_id);
        par.put("t_title", t_title);
        par.put("t_type", t_type);
        par.put("t_content", t_content);
        par.put("t_starttime", t_startTime);
        par.put("t_endtime", t_endTime);
        par.put("fileidcollection", "" + fileidcollection);
        par.put("tjson", tjson);
        // type comes from the launching Intent and is sent as t_from.
        par.put("t_from",type);
        par.put("token", token);

        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(par);
        // While a photo delete is pending the submit is refused with a wait toast and the overlay
        // is closed.
        if (doSumit) {
            dialog.dismiss();
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
        } else {
            UtilTools.doThead(mHandleTransactions, httpUrl, maps);
        }

    }

    /**
     * Handles the submit reply on the main thread and hands status "0" data to
     * saveReturnTransactionsData.
     */
    Handler mHandleTransactions = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            //status=0 表示数据正确返回;status=1 表示数据返回异常
            Bundle bunde = msg.getData();
            String status = bunde.getString("status");
            String msg2 = bunde.getString("msg");
            // Any submit reply clears doSumit, whatever its status, so a later delete or submit
            // can go ahead.
            doSumit = false;
            if ("0".equals(status)) {
                String result = bunde.getString("data");
                saveReturnTransactionsData(result);

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The server's own status "0" shows a success toast and finishes the activity; any other
     * status shows the server's msg and keeps the form open.
     */
    private void saveReturnTransactionsData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // A reply that fails to parse only prints the stack trace, so the form stays open.
        try {
            JSONObject json = JSON.parseObject(result);
            String status = json.getString("status");
            if ("0".equals(status)) {
                RxToast.showToast("提交成功!");
                finish();
            } else {
                RxToast.showToast(json.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

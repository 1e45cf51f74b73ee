/*
 * Edits an existing transaction for a village. It loads the record by village_id and t_id, fills
 * in the title, content, dates, type, photos and option rows, and posts the edited form back in
 * one update request. Photos are handled on their own: each one taken or picked is uploaded at
 * once and each delete is sent at once, so dataPhoto always mirrors server-side files. The fields
 * imageUri, url and doSumit are shared between the picker, crop, upload, delete and save steps,
 * and network results come back through Handler callbacks.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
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
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.ThinksNewAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each network call is started by a *Thread method and finished by the matching Handler field,
 * which parses the returned data string and updates the views or lists.
 */
public class EditYeweihuiOkTransactionsActivity extends BaseActivity {
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.left_linear)
    LinearLayout leftLinear;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.pic_gridview)
    GridView picGridview;
    PhotoAdapter photoAdapter;//图片适配器
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.type3)
    RadioButton type3;
    @BindView(R.id.type4)
    RadioButton type4;
    /**
     * Option rows are read straight from the attached row views by child index whenever options
     * are added, deleted or submitted.
     */
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.start_time)
    EditText startTime;
    @BindView(R.id.end_time)
    EditText endTime;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.group_list)
    RadioGroup groupList;
    /**
     * Shown only for types 2 and 4, the types whose option rows are sent as tjson.
     */
    @BindView(R.id.main_vote)
    RelativeLayout mainVote;
    /**
     * Covers the form until the detail response arrives; mHandle hides it, or switches it to an
     * error state.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Replaced by a new adapter in listThinks once the detail loads, so callbacks must go through
     * this field rather than a captured instance.
     */
    ThinksNewAdapter thinksAdapter;
    /**
     * One loading dialog shared by upload, photo delete and save; the detail load uses emptyLayout
     * instead.
     */
    ZLoadingDialog dialog;
    CameraTool cameraTool;
    Context context;

    //变量
    String token;
    /**
     * village_id and t_id come from the launching intent and are sent with both the detail and
     * update requests.
     */
    String village_id = "";
    String t_id = "";
    String village_title = "";
    /**
     * Overwritten by every request method just before it dispatches, so it only holds the most
     * recent endpoint.
     */
    String url = "";
    /**
     * Passes from one step to the next: first an empty MediaStore row from openTakePhoto or
     * choosePhoto, then the picked or cropped image, then the file getUploadThread resolves and
     * sends.
     */
    Uri imageUri;
    String t_title = "";
    String t_content = "";
    /**
     * Rebuilt from dataPhoto on each submit, so it reflects photos uploaded or deleted up to that
     * moment.
     */
    String fileidcollection = "";
    String t_startTime = "";
    String t_endTime = "";
    /**
     * Set to "1" to "4" by the radio listeners; an empty value blocks submit.
     */
    String t_type = "";
    /**
     * Filled only when submitting type 2 or 4, but sent with every update; for other types it
     * keeps its last value, which starts as "".
     */
    String tjson = "";
    /**
     * Rows keyed "i", "id" and "title". Only the adapter from initData uses this list; listThinks
     * builds its own list for the adapter that replaces it.
     */
    final List<Map<String, String>> dataList = new ArrayList<>();
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    boolean boolCamera = false;
    /**
     * True when the upload source is the user's own gallery image, so getDataUpload will not
     * delete it afterwards.
     */
    boolean boolPhoto = false;
    int doOpen = 1;
    /**
     * Id of the photo whose delete is in flight, read by delData to remove that entry.
     */
    String file_id = "";
    boolean doSumit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_yeweihui_ok__transactions_layout);
        ButterKnife.bind(this);

        context = this;
        // Must run before the intent check below, because the back listener that the null-intent
        // branch triggers is attached here.
        eventView();

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            t_id = intent.getStringExtra("t_id");
        } else {
            // Triggers the back listener, which finishes the activity.
            backBtn.callOnClick();
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        //初始化选项列表
        initData();
        // Its response overwrites the fields and replaces the option list that initData just
        // built.
        getTransactionsViewThread();
    }

    //初始化
    private void initData() {

        //初始化列表
        Map<String, String> addAdapter = new HashMap<>();
        // A blank row with id "0" and an empty title is the slot the user types a new option into;
        // listThinks appends the same kind of row after the loaded options.
        addAdapter.put("i", "0");
        addAdapter.put("id", "0");
        addAdapter.put("title", "");

        dataList.add(addAdapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        thinksAdapter = new ThinksNewAdapter(context,
                R.layout.activity_haiup_about_things_listview_item_layout, dataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Copies typed text back into dataList before the adapter removes a row, so edits
                // in other rows survive the refresh. Attached child i is paired with dataList
                // entry i.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    LinearLayout mARo = (LinearLayout) listView.getChildAt(i);
                    EditText itemNo = (EditText) mARo.findViewById(R.id.title_edit);
                    // Rows left empty keep their stored id and title.
                    if (!TextUtils.isEmpty(itemNo.getText().toString())) {
                        dataList.get(i).put("id", itemNo.getTag().toString());
                        dataList.get(i).put("title", itemNo.getText().toString());
                    }
                }
                // The clicked view's tag identifies the row for the adapter to remove.
                thinksAdapter.deleteRefreshData(view.getTag().toString());
            }
        });
        listView.setAdapter(thinksAdapter);
        thinksAdapter.notifyDataSetChanged();
    }

    //监听
    private void eventView() {

        //退出
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //单选事件
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type2.setChecked(false);
                    type3.setChecked(false);
                    type4.setChecked(false);
                    t_type = "1";
                    mainVote.setVisibility(View.GONE);
                }
            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type1.setChecked(false);
                    type3.setChecked(false);
                    type4.setChecked(false);
                    t_type = "2";
                    mainVote.setVisibility(View.VISIBLE);
                }
            }
        });
        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type1.setChecked(false);
                    type2.setChecked(false);
                    type4.setChecked(false);
                    t_type = "3";
                    mainVote.setVisibility(View.GONE);
                }
            }
        });
        type4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type1.setChecked(false);
                    type2.setChecked(false);
                    type3.setChecked(false);
                    t_type = "4";
                    mainVote.setVisibility(View.VISIBLE);
                }
            }
        });
        type3.callOnClick();

        //选项添加
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same text sync as on delete, so that typed but unsaved options are not lost
                // when the adapter adds a blank row.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    LinearLayout mARo = (LinearLayout) listView.getChildAt(i);
                    EditText itemNo = (EditText) mARo.findViewById(R.id.title_edit);

                    if (!TextUtils.isEmpty(itemNo.getText().toString())) {
                        dataList.get(i).put("id", itemNo.getTag().toString());
                        dataList.get(i).put("title", itemNo.getText().toString());
                    }

                }
                thinksAdapter.addRefreshData();

            }
        });

        //确定
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is read only at submit time, so edits made while uploads run are still
                // captured.
                t_title = title.getText().toString();
                t_content = contentEdit.getText().toString();
                t_startTime = startTime.getText().toString();
                t_endTime = endTime.getText().toString();

                // Checks run in the order title, content, type, start date, end date; the first
                // empty one shows a dialog and stops the submit.
                if (TextUtils.isEmpty(t_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(t_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(t_type)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择选项!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(t_startTime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入开始日期!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(t_endTime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入结束日期!", "确定", "", null);
                    return;
                }

                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);


                // Options are serialised only for the voting types. For example, rows "A" (tag 12)
                // and a trailing blank give a data array holding one object with id 12 and title
                // A.
                if ("2".equals(t_type.toString()) || "4".equals(t_type.toString())) {
                    JSONObject mainJSON = new JSONObject();
                    JSONArray arrary = new JSONArray();
                    for (int i = 0; i < listView.getChildCount(); i++) {
                        LinearLayout mARo = (LinearLayout) listView.getChildAt(i);
                        EditText itemNo = (EditText) mARo.findViewById(R.id.title_edit);

                        // Blank rows, including the trailing input row, are never sent.
                        if (!TextUtils.isEmpty(itemNo.getText().toString())) {
                            JSONObject obj = new JSONObject();
                            obj.put("id", itemNo.getTag().toString());
                            obj.put("title", itemNo.getText().toString());
                            arrary.add(obj);
                        }
                    }

                    mainJSON.put("data", arrary);
                    tjson = mainJSON.toString();
                }

                sendSaveTransactionThread();

            }
        });
        //初始化列表
        {
            // Starts dataPhoto through picDataListAdd with an empty map, before the adapter is
            // built around it.
            HashMap<String, String> addAdapter = new HashMap<>();
            dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, addAdapter);
        }

        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                int viewId = v.getId();
                String tagItem = v.getTag().toString();

                // A tag of "0" marks the add slot: photoBtn opens the picker only there, and
                // closeBtn ignores it.
                switch (viewId) {
                    case R.id.photoBtn:
                        if ("0".equals(tagItem)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(tagItem)) {
                            // delThread keeps it in file_id so delData can remove the same entry
                            // from dataPhoto once the server replies.
                            delThread(tagItem);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter); //绑定适配器
        picGridview.setNumColumns(3); //设置列数量
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
    }

    /**
     * Shows a chooser for camera or gallery. Each choice closes the dialog, then works through its
     * permission chain before opening the source.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //拍照
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Camera chain: storage under code 3, then camera under code 1. A false return is
                // taken to mean nothing is pending, so the next step runs now. On true,
                // onRequestPermissionsResult carries on with the same code.
                boolean bool = cameraTool.applyWritePermission(EditYeweihuiOkTransactionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                if (!bool) {
                    bool = cameraTool.applyWritePermission(EditYeweihuiOkTransactionsActivity.this, Manifest.permission.CAMERA, 1);
                    if (!bool) {
                        openTakePhoto();
                    }
                }

            }
        });
        //相册
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Gallery chain: write storage under code 4, then read storage under code 2, then
                // the picker.
                boolean bool = cameraTool.applyWritePermission(EditYeweihuiOkTransactionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                if (!bool) {
                    bool = cameraTool.applyWritePermission(EditYeweihuiOkTransactionsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                    if (!bool) {
                        choosePhoto();
                    }
                }

            }
        });

        // The dialog is 23% of the app height and 75% of its width, centred; on a 1080 px wide app
        // the width is 810 px.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    //打开相机
    private void openTakePhoto() {
        // The camera opens only when external storage is mounted; otherwise a toast is shown.
        String state = Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            // Inserts an empty MediaStore row so the camera has a content URI to write into.
            // onActivityResult deletes it if the capture is cancelled.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent;
                intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Code 9 sends the photo through cropping before it is uploaded.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }

    }

    //相册获取图片
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // This placeholder row is deleted in case 11 before the picked image's URI takes its
        // place.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        openAlbumIntent.setType("image/*");
        // Code 11 uploads the picked image directly, without cropping.
        startActivityForResult(openAlbumIntent, 11);
    }

    /**
     * 申请权限
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // cameraTool decides whether the grant succeeded. Codes 1 and 2 open the source, while 3
        // and 4 go on to request the second permission of their chain.
        boolean bool = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (bool) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                bool = cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1);
                if (!bool) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                bool = cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!bool) {
                    choosePhoto();
                }
            }
        } else {
            // Each denied code gets its own toast, and the chain stops there.
            if (requestCode == 1) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == 2) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            } else if (requestCode == 3) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            } else if (requestCode == 4) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    /**
     * activity回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Flow: code 9 (camera) leads to a crop, the crop result leads to an upload, and code 11
        // (gallery) goes straight to upload.
        switch (requestCode) {
            case 9://拍照
                if (resultCode == RESULT_OK) {
                    try {
                        // Any exception while launching the crop is swallowed, leaving the
                        // placeholder row in place.
                        startPhotoZoom(500);

                    } catch (Exception e) {

                    }
                } else if (imageUri != null) {
                    // A cancelled capture removes the empty MediaStore row inserted for it.
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11://相册
                // The placeholder row goes whether or not the pick succeeded.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // The gallery URI is uploaded as it is, and boolPhoto stops the user's picture
                    // from being deleted later.
                    imageUri = data.getData();
                    boolPhoto = true;
                    getUploadThread();
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop output sits in the app cache, and boolPhoto is false so the file is
                    // deleted after upload.
                    imageUri = UCrop.getOutput(data);
                    boolPhoto = false;
                    String tmpString = imageUri.toString();
                    // URIs carrying that gallery marker are turned into a MediaStore content URI
                    // through their real file path.
                    if (tmpString.contains("com.miui.gallery.open")) {
                        File file = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(context, file);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // A crop error is read but not acted on, so nothing is uploaded.
                    UCrop.getError(data);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Crops imageUri to 4:3 into a fixed cache file that each crop overwrites. The result comes
     * back as UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int aspect) {
        //创建剪切的图片的保存的目录以及裁剪的图片
        File croppedFile = new File(getCacheDir(), "myCroppedImage.jpg");
        Uri croppedFileUri = Uri.fromFile(croppedFile);
        //配置UCrop.Options
        UCrop.Options options = new UCrop.Options();
        //设置裁剪图片可操作的手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置裁剪图片的宽高比 4:3
        options.withAspectRatio(4, 3);
        //隐藏底部容器
        options.setHideBottomControls(true);
        //设置ToolBar颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        //开始设置开启源图片的uri，targuri是存储的地址和名称
        UCrop uCrop = UCrop.of(imageUri, croppedFileUri);
        uCrop.withOptions(options);
        uCrop.start(this);

    }

    //上传图片
    public void getUploadThread() {
        // The dialog is dismissed either by mHandleUpload or by the missing-file return below.
        dialog.show();
        //网络处理
        url = AppHttpOpenUrl.getUrl("yeweihuioafinancial/upload");

        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("token", token);

        HashMap<String, String> mapParamstemp = AppHttpOpenUrl.setHashMap(mapParams);
        //本地文件路径
        File imgFile = new File(MiPictureHelper.getRealFilePath(context,imageUri));
        if (!imgFile.exists()) {
            dialog.dismiss();
            return;
        }
        // The result is delivered to mHandleUpload.
        UtilTools.doThead(mHandleUpload, url, mapParamstemp, new File(MiPictureHelper.getRealFilePath(context,imageUri)));
    }

    /**
     * An outer status of "0" only means that the request went through; getDataUpload then checks
     * the status inside the returned JSON.
     */
    Handler mHandleUpload = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String statusdesc = bundle.getString("msg");

            if ("0".equals(status)) {
                String data = bundle.getString("data");

                getDataUpload(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A successful upload appends an entry with the server file id and URL, shaped like the photos
     * loaded in viewTransactionsInfo, so deleting and submitting treat both alike.
     */
    private void getDataUpload(String JsonStr) {
        if (TextUtils.isEmpty(JsonStr)) {
            // An empty body shows a toast with no text.
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSONObject.parseObject(JsonStr);
                String code = jsonObject.getString("status");
                if ("0".equals(code)) {
                    Map<String, String> addAdapter = new HashMap<>();
                    addAdapter.put("id", jsonObject.getString("id"));
                    addAdapter.put("top_pic", jsonObject.getString("httpurl"));
                    // is_delete "1" is set on every entry added here and in viewTransactionsInfo.
                    addAdapter.put("is_delete", "1");
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, addAdapter);
                    photoAdapter.notifyDataSetChanged();
                }
                // The local file is deleted once the JSON parses, whether or not the inner status
                // was "0", unless it is the user's own gallery picture. Parse errors skip the
                // delete and are swallowed.
                if (!boolPhoto) {
                    FileTools.deleteFile(context, imageUri);
                }
            } catch (Exception e) {
            }
        }
    }

    //删除图片
    private void delThread(String fileID) {
        // The dialog is shown before the in-flight check, which dismisses it again on refusal.
        dialog.show();
        //网络处理
        url = AppHttpOpenUrl.getUrl("File/fileDelete");

        HashMap<String, String> mapParams = new HashMap<String, String>();
        // The server deletes by f_id, the "id" value stored in the photo entry.
        mapParams.put("f_id", fileID);
        mapParams.put("token", token);

        HashMap<String, String> mapParamstemp = AppHttpOpenUrl.setHashMap(mapParams);
        // Allows one photo delete in flight at a time. doSumit is cleared in mHandleDel when the
        // response arrives.
        if (doSumit) {
            dialog.dismiss();
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        file_id = fileID;
        UtilTools.doThead(mHandleDel, url, mapParamstemp);
    }

    /**
     * doSumit is cleared on both branches, so a failed delete does not block later deletes or the
     * save.
     */
    Handler mHandleDel = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String statusdesc = bundle.getString("msg");

            if ("0".equals(status)) {
                String data = bundle.getString("data");

                delData(data);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Any non-empty body counts as success; no status inside it is checked before file_id is
     * removed from dataPhoto.
     */
    private void delData(String JsonStr) {
        if (TextUtils.isEmpty(JsonStr)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
            photoAdapter.notifyDataSetChanged();
        }
    }

    //加载详情
    private void getTransactionsViewThread() {
        // Loads the record to edit; the reply goes to mHandle.
        url = AppHttpOpenUrl.getUrl("Villagenews/view");

        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("village_id", village_id);
        mapParams.put("t_id", t_id);
        mapParams.put("token", token);

        HashMap<String, String> mapParamstemp = AppHttpOpenUrl.setHashMap(mapParams);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, mapParamstemp);
    }

    /**
     * Hides the empty layout first; on failure it shows it again as an error with the server's
     * msg.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String statusdesc = bundle.getString("msg");

            if ("0".equals(status)) {
                String data = bundle.getString("data");

                viewTransactionsInfo(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, statusdesc);

            }
        }
    };

    /**
     * Expects result.vo with the text fields, a type and an "item" JSON array string, plus a
     * result.listpic array of files.
     */
    private void viewTransactionsInfo(String JsonStr) {
        if (TextUtils.isEmpty(JsonStr)) {

            // An empty body leaves the empty layout on screen in its loading state, with an error
            // icon.
            emptyLayout.showLoading(R.drawable.ic_error, "错误成员");

        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(JsonStr);
                JSONObject result = jsonObject.getJSONObject("result");
                JSONObject vo = result.getJSONObject("vo");
                title.setText(vo.getString("t_title"));
                contentEdit.setText(vo.getString("vn_content"));
                // Both dates are shown as yyyy-MM-dd, the form that is sent back at submit.
                endTime.setText(dateUtils.getDateToString(vo.getString("t_endtime"), "yyyy-MM-dd"));
                startTime.setText(dateUtils.getDateToString(vo.getString("t_starttime"), "yyyy-MM-dd"));
                // Only "1" checks type1; any other value checks type2, whose listener sets t_type
                // to "2" and shows the option panel.
                if ("1".equals(vo.getString("t_type"))) {
                    type1.setChecked(true);
                } else {
                    type2.setChecked(true);
                }

                //图片列表
                JSONArray listpic = result.getJSONArray("listpic");
                for (int i = 0; i < listpic.size(); i++) {
                    JSONObject obj = listpic.getJSONObject(i);
                    Map<String, String> addAdapter = new HashMap<>();
                    // "i" is the current size of dataPhoto plus the loop index.
                    addAdapter.put("i", "" + (dataPhoto.size() + i));
                    addAdapter.put("id", obj.getString("f_id"));
                    addAdapter.put("top_pic", obj.getString("file_url"));
                    addAdapter.put("is_delete", "1");
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, addAdapter);
                }
                // The adapter is given dataPhoto again because picDataListAdd's return value is
                // assigned back to the field.
                photoAdapter.setData(dataPhoto);
                photoAdapter.notifyDataSetChanged();

                //议题列表
                String item = vo.getString("item");
                listThinks(item);

            } catch (Exception e) {

            }
        }
    }

    /**
     * 议题列表
     */
    private void listThinks(String data) {
        // A fresh local list shadows the field. The new adapter and its delete callback both work
        // on this list, and the field's list is left unused from then on.
        final List<Map<String, String>> dataList = new ArrayList<>();

        // An exception thrown here reaches the catch in viewTransactionsInfo, which swallows it
        // and keeps the old option list.
        JSONArray jsonArray = com.alibaba.fastjson.JSON.parseArray(data);
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Map<String, String> addAdapter = new HashMap<>();
            // Rows are indexed from 0 and the blank input row gets the next index; for two loaded
            // options the indexes are "0", "1", then "2".
            addAdapter.put("i", "" + i);
            addAdapter.put("id", jsonObject.getString("ts_id"));
            addAdapter.put("title", jsonObject.getString("ts_title"));
            dataList.add(addAdapter);
        }
        Map<String, String> addAdapter = new HashMap<>();
        addAdapter.put("i", "" + jsonArray.size());
        addAdapter.put("id", "0");
        addAdapter.put("title", "");

        dataList.add(addAdapter);
        thinksAdapter = new ThinksNewAdapter(context,
                R.layout.activity_haiup_about_things_listview_item_layout, dataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                for (int i = 0; i < listView.getChildCount(); i++) {
                    LinearLayout mARo = (LinearLayout) listView.getChildAt(i);
                    EditText itemNo = (EditText) mARo.findViewById(R.id.title_edit);
                    if (!TextUtils.isEmpty(itemNo.getText().toString())) {
                        dataList.get(i).put("id", itemNo.getTag().toString());
                        dataList.get(i).put("title", itemNo.getText().toString());
                    }
                }
                thinksAdapter.deleteRefreshData(view.getTag().toString());
            }
        });
        listView.setAdapter(thinksAdapter);
        thinksAdapter.notifyDataSetChanged();
    }

    /**
     * doSumit is cleared before the status check, whatever the outcome.
     */
    Handler mHandleTransactions = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String statusdesc = bundle.getString("msg");
            doSumit = false;
            if ("0".equals(status)) {
                String data = bundle.getString("data");

                saveReturnTransactionsData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();

            }
        }
    };


    //提交数据请求
    private void sendSaveTransactionThread() {
        // The dialog is shown before the doSumit check, which dismisses it again on refusal.
        dialog.show();
        url = AppHttpOpenUrl.getUrl("Transactions/update");

        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("village_id", village_id);
        mapParams.put("t_id", t_id);
        mapParams.put("t_title", t_title);
        mapParams.put("t_type", t_type);
        mapParams.put("t_content", t_content);
        mapParams.put("t_starttime", t_startTime);
        mapParams.put("t_endtime", t_endTime);
        mapParams.put("fileidcollection", fileidcollection);
        // tjson is sent for every type and holds whatever the last voting-type submit built.
        mapParams.put("tjson", tjson);
        mapParams.put("token", token);

        HashMap<String, String> mapParamstemp = AppHttpOpenUrl.setHashMap(mapParams);
        // A save is refused while doSumit is set, which is set when a photo delete is sent and
        // cleared when that delete answers.
        if (doSumit) {
            dialog.dismiss();
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        UtilTools.doThead(mHandleTransactions, url, mapParamstemp);
    }

    /**
     * Only an inner status of "0" shows the success dialog, whose confirm button closes the
     * screen; other statuses and parse errors are silent.
     */
    private void saveReturnTransactionsData(String JsonStr) {
        if (TextUtils.isEmpty(JsonStr)) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSONObject.parseObject(JsonStr);
                if ("0".equals(jsonObject.getString("status"))) {
                    DialogUtils.showMyDialog(context, "提示", "修改成功!", "确定", "", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            finish();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });

                }
            } catch (Exception e) {

            }
        }
    }

}

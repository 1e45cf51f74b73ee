/*
 * Lets the user fill in and publish a volunteer activity for a village (title, content, start and
 * end dates, contact phone and a grid of uploaded photos), loading an existing record first when
 * the launching intent carries an av_id. Each server call builds a parameter map, hands it with a
 * Handler to UtilTools.doThead, and the Handler's message is then parsed by a matching method:
 * load, upload, delete and save each have such a pair. Photos go through a chain of permission
 * requests, camera or gallery, UCrop cropping and an upload, with the shared imageUri field
 * carrying the picture between these steps. The doSumit flag is shared by delete and save so only
 * one of them is pending at a time.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.Manifest;
import android.app.Activity;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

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
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form and photo grid are bound by ButterKnife in onCreate, so the bound fields are usable
 * only after ButterKnife.bind has run.
 */
public class VolunteerActivity extends Activity {

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.volunteer_time_edit)
    EditText volunteerTimeEdit;
    @BindView(R.id.volunteer_endtime_edit)
    EditText volunteerEndtimeEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    /**
     * Used only to check and request runtime permissions; its boolean answers decide whether the
     * camera or gallery opens now or waits for onRequestPermissionsResult.
     */
    CameraTool cameraTool;
    PhotoAdapter photoAdapter;
    /**
     * Rebuilt from dataPhoto each time the submit button is pressed, so it always reflects the
     * photos present at that moment rather than at upload time.
     */
    String fileidcollection = "";
    /**
     * Set while a delete or save request is in flight and cleared by its Handler on both the error
     * and the success path; the same flag guards both calls, so a delete blocks a save and vice
     * versa.
     */
    boolean doSumit = false;
    /**
     * Each entry is a map with id, top_pic and is_delete; the list is seeded with one empty map in
     * eventView and is replaced by the return value of every ParentBusiness add or delete call.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    /**
     * Remembers the id of the photo being deleted.
     */
    String file_id = "";
    Context context;
    ZLoadingDialog dialog;
    /**
     * Read once in onCreate and sent with every request.
     */
    String token;
    String baseContent = "";
    String village_id = "";
    String content = "";
    String village_title = "";
    String av_id = "";
    String av_title = "";
    String av_content = "";
    String av_starttime = "";
    String av_endtime = "";
    String av_tel = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer_layout);
        ButterKnife.bind(this);
        context = this;
        // eventView runs before the intent is read, so the click handlers and the photo grid exist
        // even when no extras were passed.
        eventView();
        Intent parameter = getIntent();
        // Any missing extra comes back as null; only av_id is tested later, and village_id and
        // av_id are sent as they are.
        if (parameter != null) {
            village_id = parameter.getStringExtra("village_id");
            village_title = parameter.getStringExtra("village_title");
            av_id = parameter.getStringExtra("av_id");
        }

        SharedPreferences sp = SharedPreferences.getInstance();
        // An empty string is the fallback when no token is stored, and requests are still sent
        // with it.
        token = sp.getString("ui_token", "");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        cameraTool = new CameraTool();
        // Without an av_id the form starts empty and no load is made; with one, the empty layout
        // shows loading and its error button retries the same load.
        if (null != av_id) {
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBaseThread();
                }
            });
            emptyLayout.showLoading();
            getBaseThread();
        }
        topTitle.setText("志愿者发布");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both date fields open a picker with a five-year limit and year-to-minute columns, but
        // the chosen Date is formatted as yyyy-MM-dd, so the hour and minute the user picks are
        // dropped from the text.
        volunteerTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DatePickDialog dialog = new DatePickDialog(context);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMDHM);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd");
                //设置选择回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // The static DateFormat.format is reached through a throwaway instance;
                        // the result is the day only, and it replaces whatever was typed.
                        DateFormat inputFormat = new DateFormat();
                        CharSequence time = inputFormat.format("yyyy-MM-dd", date);
                        volunteerTimeEdit.setText(time);
                    }
                });
                dialog.show();
            }
        });
        // Same picker as the start date, writing into the end date field; the two dates are not
        // compared with each other.
        volunteerEndtimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DatePickDialog dialog = new DatePickDialog(context);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMDHM);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd");
                //设置选择回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        DateFormat inputFormat = new DateFormat();
                        CharSequence time = inputFormat.format("yyyy-MM-dd", date);
                        volunteerEndtimeEdit.setText(time);
                    }
                });
                dialog.show();
            }
        });
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Form values are copied into fields because saveThread reads them from there
                // rather than from the views.
                av_title = titleEdit.getText().toString();
                av_content = contentEdit.getText().toString();
                av_starttime = volunteerTimeEdit.getText().toString();
                av_endtime = volunteerEndtimeEdit.getText().toString();
                av_tel = telEdit.getText().toString();
                // Computed before validation, so it is refreshed even when a check below stops the
                // submit.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);

                // Checks run in the order title, content, start date, end date, phone; the first
                // empty one shows a dialog and stops, so the user sees one missing field at a
                // time.
                if (TextUtils.isEmpty(av_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(av_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(av_starttime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入开始时间!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(av_endtime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入结束时间!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(av_tel)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入联系电话!", "确定", "", null);
                    return;
                }
                // Reached only when all five fields are non-empty; the phone and dates are not
                // checked for format.
                saveThread();
            }
        });
        // The empty map is the first grid item, added before any uploaded or loaded photo.
        Map<String, String> map = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The tag is read as a string; a tag of "0" on the photo button is the only case
                // that opens the picker, and on the close button any other tag is treated as a
                // file id to delete.
                String fileItem = v.getTag().toString();
                int id = v.getId();
                switch (id) {
                    case R.id.photoBtn:
                        if ("0".equals(fileItem)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(fileItem)) {
                            // delThread keeps it in a field because delData removes the entry by
                            // this id after the server answers.
                            delThread(fileItem);
                        }
                        break;
                }
            }
        });
        // Three columns each a third of the app width, e.g. 1080 px wide gives 360 px columns;
        // getDataUpload repeats these settings after it resets the adapter.
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
    }

    private void openDialog() {
        // Builds a small chooser with cancel, camera and gallery choices; each choice dismisses it
        // before starting the permission chain.
        final Dialog mCameraDialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.camera_dialog, null);
        TextView cancleBtn = (TextView) view.findViewById(R.id.close);
        TextView mCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView mXiangce = (TextView) view.findViewById(R.id.tv_xiangce);
        mCameraDialog.setContentView(view);
        mCameraDialog.setCanceledOnTouchOutside(true);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
                // The camera path asks for storage write first under code 3 and then the camera
                // under code 1; a true return from either call stops here and the flow resumes in
                // onRequestPermissionsResult with that code.
                if (!cameraTool.applyWritePermission(VolunteerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(VolunteerActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        mXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
                // The gallery path mirrors the camera path: storage write under code 4, then
                // storage read under code 2, then choosePhoto.
                if (!cameraTool.applyWritePermission(VolunteerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(VolunteerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // The chooser is sized from the app size, e.g. a 1920 px tall and 1080 px wide app gives a
        // minimum height of 441 px and a width of 810 px, centred.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = mCameraDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Holds the picture between steps: the MediaStore entry the camera writes into, the picked
     * gallery item, then the crop output that getUploadThread reads.
     */
    Uri imageUri;

    private void openTakePhoto() {
        String state = Environment.getExternalStorageState();
        // The camera is only started when external storage is mounted; otherwise a toast reports
        // the missing card and imageUri is left as it was.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            ContentValues values = new ContentValues();
            imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                // The camera writes its full-size picture into imageUri through EXTRA_OUTPUT, and
                // code 9 routes the result back to onActivityResult.
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                openCameraIntent.putExtra("orientation", 0);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(openCameraIntent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts an empty MediaStore entry into imageUri before picking; onActivityResult code 11
     * deletes it again whether or not a picture is chosen.
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Picking from the external images collection restricted to image types; the chosen item's
        // URI arrives in the result Intent under code 11.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 设置文件类型
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, codes 1 and 2 open the camera or gallery directly, while 3 and 4 go on to
        // ask for the second permission of their chain; on a refusal each code shows its own toast
        // and nothing opens.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                // For example, code 3 granted leads to a CAMERA check under code 1; if that needs
                // no request the camera opens at once, otherwise this method runs again with code
                // 1.
                if (!cameraTool.applyWritePermission(VolunteerActivity.this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(VolunteerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 9 is the camera and 11 the gallery pick.
        switch (requestCode) {
            case 9:
                // On success the captured picture in imageUri goes to the cropper; on cancel or
                // failure the empty MediaStore entry created for the camera is deleted.
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    this.getContentResolver().delete(imageUri, null, null);
                }
                break;
            // Code 10 uploads imageUri directly on success, without cropping.
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:
                // The placeholder entry from choosePhoto is removed first, so cancelling the
                // picker leaves nothing behind.
                if (imageUri != null) {
                    this.getContentResolver().delete(imageUri, null, null);
                }
                // The picked URI replaces imageUri, because startPhotoZoom crops whatever imageUri
                // holds.
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    imageUri = uri;
                    startPhotoZoom(600, imageUri);
                }
                break;
            case UCrop.REQUEST_CROP:// 裁剪结果
                // The crop output becomes imageUri and is uploaded; on an error result
                // UCrop.getError is called but nothing is shown to the user.
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // When the output URI contains that gallery marker, it is turned into a file
                    // path and back into a MediaStore content URI so getUploadThread can resolve a
                    // real file.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
        }
    }


    private void startPhotoZoom(int width, Uri uri) {
        // The crop is always written to the same cache file, so each new crop overwrites the
        // previous one once it has been uploaded.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));

        // The source is the imageUri field, which both callers have already set to the URI they
        // pass in.
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // Crops are fixed to a 4:3 frame with the bottom controls hidden, while scale and rotate
        // gestures stay enabled.
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true); // 底部工具
        options.setToolbarColor(ActivityCompat.getColor(VolunteerActivity.this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(VolunteerActivity.this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Shows the loading dialog and uploads the file behind imageUri with the token; the answer
     * arrives in mHandleUpload.
     */
    public void getUploadThread() {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Activityvolunteers/upload");
        HashMap<String, String> data = new HashMap<>();
        data.put("token", token);
        // The parameters pass through AppHttpOpenUrl.setHashMap and its returned map replaces the
        // local one before sending.
        data = AppHttpOpenUrl.setHashMap(data);
        File files;
        // If the URI does not resolve to an existing file, the dialog is hidden and no request is
        // sent.
        if (!(files = new File(MiPictureHelper.getRealFilePath(context, imageUri))).exists()) {
            dialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, data, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * Hides the loading dialog first, so it closes on every outcome; a bundle status other than
     * "0" ends with a generic error toast.
     */
    Handler mHandleUpload = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String Status = bundle.getString("status");
            String Msg = bundle.getString("msg");
            if (!"0".equals(Status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String Data = bundle.getString("data");
            getDataUpload(Data);
        }

        ;
    };

    private void getDataUpload(String Data) {
        // The answer is JSON whose own status must also be "0"; only then is a photo entry added.
        if (TextUtils.isEmpty(Data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jobj = JSONObject.parseObject(Data);
            String status = jobj.getString("status");
            // The new entry takes the server's id and httpurl, with is_delete set to "1", and the
            // grid is given the updated list; a parse exception is swallowed and the grid is left
            // unchanged.
            if ("0".equals(status)) {
                Map<String, String> map = new HashMap<>();
                map.put("id", jobj.getString("id"));
                map.put("top_pic", jobj.getString("httpurl"));
                map.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                photoAdapter.setData(dataPhoto);
                // The adapter is set again and the column settings repeated after the list grows.
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the file id and token to the file delete endpoint; the answer arrives in mHandleDel,
     * which calls delData.
     */
    private void delThread(final String f_id) {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> data = new HashMap<>();
        data.put("f_id", f_id);
        data.put("token", token);
        data = AppHttpOpenUrl.setHashMap(data);
        // While a delete or save is pending, a second request gets a "please wait" toast and is
        // not sent.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is set and the id stored before the request starts, so delData can use file_id
        // once the answer comes back.
        doSumit = true;
        file_id = f_id;
        UtilTools.doThead(mHandleDel, url, data);
    }

    /**
     * Clears doSumit on the error path and after delData, so a failed delete does not block later
     * requests.
     */
    Handler mHandleDel = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String Status = bundle.getString("status");
            String Msg = bundle.getString("msg");
            // A status other than "0" means the request itself failed, and the photo stays in the
            // grid.
            if (!"0".equals(Status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
                return;
            }
            String Data = bundle.getString("data");
            delData(Data);
            doSumit = false;
        }

        ;
    };

    /**
     * Any non-empty answer counts as success here; the answer's content is not parsed.
     */
    private void delData(String Data) {
        if (TextUtils.isEmpty(Data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes the entry whose id matches file_id and refreshes the grid; an empty answer
        // leaves the list untouched.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }


    /**
     * Loads the record for av_id within village_id; it is called from onCreate and again from the
     * empty layout's error button.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Activityvolunteers/view");
        HashMap<String, String> data = new HashMap<>();
        data.put("village_id", village_id);
        data.put("av_id", av_id);
        data.put("token", token);
        data = AppHttpOpenUrl.setHashMap(data);
        UtilTools.doThead(mHandleBase, url, data);
    }

    /**
     * Hides the loading layout before checking the status, so a failed request leaves the form
     * visible and only shows a toast.
     */
    Handler mHandleBase = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Hidden first, so only baseData can bring the layout back as an error screen.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String Status = bundle.getString("status");
            String Msg = bundle.getString("msg");
            if (!"0".equals(Status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String Data = bundle.getString("data");
            baseData(Data);
        }

        ;
    };

    private void baseData(String Data) {
        if (TextUtils.isEmpty(Data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Expects result.vo with the title and content, and result.piclist.list with f_id and
            // file_url per photo; only title, content and photos are filled, while the dates and
            // phone stay empty.
            JSONObject json = JSON.parseObject(Data);
            String status = json.getString("status");
            if ("0".equals(status)) {
                // A missing result, vo or piclist throws inside the try and ends in the parse
                // error screen, not a crash.
                JSONObject result = json.getJSONObject("result");
                JSONObject vo = result.getJSONObject("vo");
                titleEdit.setText(vo.getString("av_title"));
                contentEdit.setText(vo.getString("av_content"));
                JSONObject piclist = result.getJSONObject("piclist");
                JSONArray jlist = piclist.getJSONArray("list");
                Map<String, String> map = null;
                // Each photo is appended after the seed entry in server order and marked with
                // is_delete "1", the same shape getDataUpload produces.
                for (int i = 0; i < jlist.size(); i++) {
                    JSONObject jobjitem = jlist.getJSONObject(i);
                    map = new HashMap<>();
                    map.put("id", jobjitem.getString("f_id"));
                    map.put("top_pic", jobjitem.getString("file_url"));
                    map.put("is_delete", "1");
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                }
                photoAdapter.notifyDataSetChanged();
            } else {
                // A non-zero inner status covers the form with an error screen, so nothing can be
                // submitted.
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            // Any exception while reading the JSON covers the form with an error screen, so a
            // half-filled record cannot be published.
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }

    }

    /**
     * Sends every form field, the photo id collection, av_id and village_id to the update
     * endpoint; av_id is the one given by the intent, so the same call serves a loaded record and
     * a new one.
     */
    private void saveThread() {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Activityvolunteers/update");
        HashMap<String, String> data = new HashMap<>();
        data.put("av_id", av_id);
        data.put("village_id", village_id);
        data.put("av_title", av_title);
        data.put("av_content", av_content);
        data.put("av_starttime", av_starttime);
        data.put("av_endtime", av_endtime);
        data.put("av_tel", av_tel);
        data.put("fileidcollection", fileidcollection);
        data.put("token", token);
        data = AppHttpOpenUrl.setHashMap(data);
        // The guard is shared with delThread: a save while a delete or another save is pending is
        // not sent.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, url, data);
    }

    /**
     * Clears doSumit on both paths, so a failed save can be retried with the same values.
     */
    Handler mHandleSave = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String Status = bundle.getString("status");
            String Msg = bundle.getString("msg");
            if (!"0".equals(Status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
                return;
            }
            String Data = bundle.getString("data");
            saveData(Data);
            doSumit = false;
        }

        ;
    };

    /**
     * Any non-empty answer is treated as success: a toast is shown and the activity closes, with
     * no result passed back to the caller.
     */
    private void saveData(String Data) {
        if (TextUtils.isEmpty(Data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        RxToast.showToast("提交成功！");
        finish();
    }
}

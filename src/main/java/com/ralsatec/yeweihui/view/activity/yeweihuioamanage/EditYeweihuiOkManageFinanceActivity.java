/*
 * Lets a committee member edit one existing finance record (project title, explanation, amount,
 * income/expense class and attached pictures) for a village, identified by the village_id and f_id
 * extras. onCreate binds the views and wires the listeners, then requests the record's current
 * values. The reply fills the form and the photo grid. The grid is backed by the shared dataPhoto
 * list, which the load, upload and delete replies all rewrite before calling photoAdapter.
 * Pictures come from the camera (through a uCrop step) or the gallery, are uploaded one at a time,
 * and join the list as server file ids. Saving gathers those ids into fileidcollection and posts
 * the whole record to the update endpoint. Each network call runs through UtilTools.doThead and
 * reports back to its own Handler as a Bundle with status, msg and data keys.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditYeweihuiOkManageFinanceActivity extends Activity {
    /**
     * Set to this activity in onCreate. It is used for toasts, dialogs, path helpers and the
     * screen-size helpers.
     */
    Context context;
    String village_id = "";
    String village_title = "";
    /**
     * Server id of the finance record being edited. It is sent with both the view and the update
     * requests.
     */
    String f_id = "";
    String token = "";
    PhotoAdapter photoAdapter;
    /**
     * Backing list of the photo grid. Each entry holds "id", "top_pic" and "is_delete".
     * ParentBusiness helpers may return a new list, so every change is assigned back to this
     * field.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    CameraTool cameraTool;
    /**
     * Shared across the camera and gallery callbacks: first the empty MediaStore row made before
     * launching, then the captured, cropped or picked image that getUploadThread reads.
     */
    Uri imageUri;
    String fileName = "";
    String f_title = "";
    String f_content = "";
    /**
     * Comma-joined or similar collection of picture ids, built by ParentBusiness.getFileCollection
     * just before saving.
     */
    String fileidcollection = "";
    String f_money = "";
    /**
     * Class code sent on save. It is set only by the radio listeners: type1 gives "2" and type2
     * gives "1", the same mapping finanViewData reads back.
     */
    String f_class = "";
    String picList = "";
    /**
     * Allows only one picture delete at a time. delThread sets it and mHandleDel clears it on
     * either outcome.
     */
    boolean doSumit = false;
    /**
     * Id of the picture being deleted. delData needs it because the delete reply itself does not
     * carry the id.
     */
    String file_id = "";
    /**
     * True when imageUri points at the user's own gallery image, so getDataUpload must not delete
     * that file after upload.
     */
    boolean pickedFromGallery = false;

    /**
     * Loading spinner shown during uploads, saves and deletes. The page load instead uses
     * emptyLayout.showLoading.
     */
    ZLoadingDialog dialog;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.pepole_edit)
    EditText pepoleEdit;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.time)
    EditText time;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.pic_gridview)
    GridView picGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_yeweihui_oa_manage_finance_activity_layout);
        ButterKnife.bind(this);

        context = this;

        // The three extras are read as given. A missing extra leaves the field null, and that null
        // is then put into the request params.
        Intent it = getIntent();
        if (it != null) {
            village_id = it.getStringExtra("village_id");
            village_title = it.getStringExtra("village_title");
            f_id = it.getStringExtra("f_id");
        } else {
            backBtn.callOnClick();
        }

        // Session token saved under "ui_token". Each request below sends it, and an empty string
        // is used when none is stored.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        //loadding初始化设置
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        cameraTool = new CameraTool();

        eventView();

        // The error view's retry button repeats the same view request, which finanViewData's
        // parse-error branch relies on.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFinanceDataView();
            }
        });
        emptyLayout.showLoading();

        // eventView must run before this call, because finanViewData appends to dataPhoto and
        // reuses the photoAdapter that eventView creates.
        getFinanceDataView();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The two radio buttons clear each other by hand. Checking one unchecks the other and
        // records its class code in f_class. Unchecking only fires the other listener with
        // isChecked false, so nothing else changes.
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type2.setChecked(false);
                    f_class = "2";
                }
            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type1.setChecked(false);
                    f_class = "1";
                }
            }
        });

        // Passing an empty map seeds the list with its first entry before any data arrives, so the
        // grid can show something from the start.
        Map<String, String> map = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
        photoAdapter = new PhotoAdapter(dataPhoto, this, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The view's tag carries the entry id. Id "0" is the slot that opens the picker,
                // so its close button does nothing, while a real picture id on the photo button
                // does nothing.
                String id = v.getTag().toString();
                int num = v.getId();
                switch (num) {
                    case R.id.closeBtn:
                        if (!"0".equals(id)) {
                            // delThread keeps the id in a field, after its doSumit guard, because
                            // delData needs it when the reply arrives.
                            delThread(id);
                        }
                        break;
                    case R.id.photoBtn:
                        if ("0".equals(id)) {
                            openDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        // Three equal columns: on a 1080-pixel-wide app area each column is 1080 / 3 = 360 pixels.
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f_title = pepoleEdit.getText().toString();
                f_content = contentEdit.getText().toString();
                f_money = moneyEdit.getText().toString();

                // Checks run in screen order and stop at the first empty field, so only one prompt
                // shows at a time. The class and the date are not checked, and the date field is
                // not sent at all.
                if (TextUtils.isEmpty(f_title)) {
                    DialogUtils.showMyDialog (context, "提示", "请输入收入支出项目!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(f_content)) {
                    DialogUtils.showMyDialog (context, "提示", "请输入说明!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(f_money)) {
                    DialogUtils.showMyDialog (context, "提示", "请输入金额!", "确定", "", null);
                    return;
                }

                // Read from dataPhoto at tap time, so uploads or deletes done after loading are
                // reflected in the ids sent.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);

                sendSaveFinanceThread();
            }
        });
    }

    private void openDialog() {
        // This local Dialog hides the ZLoadingDialog field of the same name inside this method and
        // its listeners.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View outeView = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView btnClose = (TextView) outeView.findViewById(R.id.close);
        TextView btnCamera = (TextView) outeView.findViewById(R.id.tv_camera);
        TextView btnPhoto = (TextView) outeView.findViewById(R.id.tv_xiangce);

        dialog.setContentView(outeView);
        dialog.setCanceledOnTouchOutside(true); //可设置点击外部时dialog消失
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each permission helper call returns false when the flow may go on now. Any other
                // result leaves the next step to onRequestPermissionsResult under the given code.
                // The camera path asks for storage write first (code 3), then the camera (code 1),
                // then opens the camera.
                boolean boolWriter = cameraTool.applyWritePermission(EditYeweihuiOkManageFinanceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                if (!boolWriter) {
                    boolean boolCamera = cameraTool.applyWritePermission(EditYeweihuiOkManageFinanceActivity.this, Manifest.permission.CAMERA, 1);
                    if (!boolCamera) {
                        openTakePhoto();
                    }

                }
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery path mirrors the camera path: write storage (code 4), then read
                // storage (code 2), then the picker.
                boolean boolWriter = cameraTool.applyWritePermission(EditYeweihuiOkManageFinanceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                if (!boolWriter) {
                    boolean boolPhoto = cameraTool.applyWritePermission(EditYeweihuiOkManageFinanceActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                    if (!boolPhoto) {
                        choosePhoto();
                    }

                }
            }
        });
        // The sheet is at least 23% of the app height tall and 75% of its width wide. On a 1080 by
        // 1920 area that is 810 pixels wide with a minimum of about 441 pixels high.
        outeView.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    //调用相机
    private void openTakePhoto() {
        String state = Environment.getExternalStorageState();       //拿到sdcard是否可用的状态码
        if (state.equals(Environment.MEDIA_MOUNTED)) {             //如果可用
            ContentValues values = new ContentValues();
            // An empty MediaStore row is inserted first, so the camera app has a content Uri to
            // write into through EXTRA_OUTPUT. Result code 9 deletes that row again if the capture
            // is cancelled.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

                intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 9 routes the result to the crop step in onActivityResult.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    //打开相册选择图片
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // A MediaStore row is inserted here too. Case 11 deletes it before replacing imageUri with
        // the picked image, whether the pick succeeds or not.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The gallery result is uploaded directly with code 11 and skips the crop step the camera
        // path uses.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        openAlbumIntent.setType("image/*");
        startActivityForResult(openAlbumIntent, 11);
    }

    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 3 and 4 are only the first of two permission steps. When granted, they ask for the
        // second permission and continue straight away if the helper reports it is not needed.
        boolean boo = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (boo) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                boolean boolCamera = cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1);
                if (!boolCamera) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                boolean boolPhoto = cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!boolPhoto) {
                    choosePhoto();
                }
            }
        } else {
            // A refusal at either step ends the flow with a toast. Codes 3 and 4 share the same
            // storage message.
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
        switch (requestCode) {
            // A crop always comes from the camera path, so pickedFromGallery is cleared and the
            // cropped cache file is deleted once the upload reply is handled.
            case UCrop.REQUEST_CROP:        //裁剪返回
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    pickedFromGallery = false;
                    // Uris from that gallery app are turned into a content Uri through the file's
                    // real path, so the path lookup in getUploadThread can resolve them.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {        //小米相册返回的uri需转换为content uri
                        Uri uriXM = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                        imageUri = uriXM;
                    }

                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);

                }
                break;
            case 9:
                if (resultCode == RESULT_OK) {          //拍照返回
                    try {
                        // Any exception while starting the crop is swallowed, and then no upload
                        // happens for this capture.
                        startPhotoZoom(500);
                    } catch (Exception ex) {

                    }


                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }

                break;
            // Code 10 uploads whatever imageUri already holds, without cropping or changing
            // pickedFromGallery.
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:        //本地图片返回
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // The picked Uri replaces the inserted row's Uri. The flag makes getDataUpload
                    // leave the user's original image in place.
                    imageUri = data.getData();
                    pickedFromGallery = true;
                    getUploadThread();
                }
                break;
            default:
                break;
        }
    }

    private void startPhotoZoom(int width) {
        // The crop always writes to the same cache file name, so each new crop overwrites the
        // previous output.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));

        UCrop uCrop = UCrop.of(imageUri, destinationUri);

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // The crop frame is fixed at 4:3, and the bottom controls are hidden, so the user cannot
        // change the ratio.
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);

        int colorB = ActivityCompat.getColor(this, R.color.colorPrimary);
        options.setToolbarColor(colorB);
        options.setStatusBarColor(colorB);

        uCrop = uCrop.withOptions(options);

        // uCrop starts its own activity, which answers with UCrop.REQUEST_CROP in
        // onActivityResult.
        uCrop.start(this);
    }

    public void getUploadThread() {
        dialog.show();

        String url = AppHttpOpenUrl.getUrl("yeweihuioafinancial/upload");

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);

        File file;
        // imageUri is mapped to a file system path because the upload helper takes a File.
        file = new File(MiPictureHelper.getRealFilePath(context, imageUri));

        // If the path does not resolve to an existing file, the spinner is closed and nothing is
        // sent.
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }

        UtilTools.doThead(mHandleUpload, url, map, file);

    }

    //图片上传handler
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bt = msg.getData();
            String status = bt.getString("status");
            String message = bt.getString("msg");
            // There are two status levels. This outer one tells whether the request returned, and
            // the JSON inside data has its own status that getDataUpload checks.
            if ("0".equals(status)) {
                String data = bt.getString("data");
                getDataUpload(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A successful upload reply gives the new file's id and its URL. They become a grid
            // entry in the same shape as the ones loaded from piclist.
            JSONObject object = JSONObject.parseObject(data);
            String status = object.getString("status");
            if ("0".equals(status)) {
                Map<String, String> map = new HashMap<>();
                map.put("id", object.getString("id"));
                map.put("top_pic", object.getString("httpurl"));
                map.put("is_delete", "1");

                // The list is reassigned, but the adapter was built with the earlier reference.
                // The refresh depends on picDataListAdd's return, which is not shown here.
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                photoAdapter.notifyDataSetChanged();
            }
            // Runs whether or not the inner status was "0", so the local image is removed even
            // when the server rejected the upload. A picture picked from the gallery is kept.
            if (!pickedFromGallery) {
                FileTools.deleteFile(context, imageUri);
            }
        } catch (Exception ex) {

        }
    }

    private void getFinanceDataView() {

        String url = AppHttpOpenUrl.getUrl("yeweihuioafinancial/view");

        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("f_id", f_id);
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(getmHandleFinanceView, url, map);
    }

    //视图数据返回handler
    Handler getmHandleFinanceView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bt = msg.getData();
            String status = bt.getString("status");
            String message = bt.getString("msg");
            // Only status "0" fills the form. Any other status shows a toast and leaves
            // emptyLayout in its loading state.
            if ("0".equals(status)) {
                String data = bt.getString("data");
                finanViewData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void finanViewData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // The record sits under the "vo" key. A missing key or a malformed body is caught
            // below and shows the parse error view with its retry button.
            JSONObject object = JSON.parseObject(data);

            object = object.getJSONObject("vo");

            pepoleEdit.setText(object.getString("f_title"));
            contentEdit.setText(object.getString("f_content"));
            moneyEdit.setText(object.getString("f_money"));

            // This local hides the field. The field is still filled, because setChecked(true)
            // fires the radio listener: "1" checks type2, and that listener stores "1" again. Any
            // other value leaves both radios and the field unset.
            String f_class = object.getString("f_class");
            if ("1".equals(f_class)) {
                type2.setChecked(true);
            } else if ("2".equals(f_class)) {
                type1.setChecked(true);
            } else {
                type2.setChecked(false);
            }

            // f_time is formatted as yyyy-MM-dd for display only. The update request does not send
            // a date.
            String f_time = dateUtils.getDateToString(object.getString("f_time"), "yyyy-MM-dd");
            time.setText(f_time);

            picList = object.getString("piclist");
            JSONArray array = object.getJSONArray("piclist");
            // The server's pictures are appended after the entry added in eventView. Their "f_id"
            // becomes the grid id that delThread later sends for deletion.
            for (int i = 0; i < array.size(); i ++) {
                object = array.getJSONObject(i);
                Map<String, String> map = new HashMap<>();
                map.put("id", object.getString("f_id"));
                map.put("top_pic", object.getString("file_url"));
                map.put("is_delete", "1");

                dataPhoto.add(map);

            }

            dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, null);

            // The adapter gets the reassigned list and is attached again, so the grid shows this
            // list rather than the one it was built with.
            photoAdapter.setData(dataPhoto);
            picGridview.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();

            picGridview.setNumColumns(3);
            picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        } catch (Exception ex) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误");
        }
    }

    private void sendSaveFinanceThread() {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("yeweihuioafinancial/update");

        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("f_id", f_id);
        params.put("f_title", f_title);
        params.put("f_money", f_money);
        params.put("f_content", f_content);
        // f_class can still be an empty string here if the loaded class was neither "1" nor "2"
        // and no radio was tapped.
        params.put("f_class", f_class);
        params.put("fileidcollection", fileidcollection);
        params.put("token", token);

        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);

        // The update reply goes to mHandleFinance, which closes the spinner before reading it.
        UtilTools.doThead(mHandleFinance, url, map);

    }

    //保存提交handler
    Handler mHandleFinance = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bt = msg.getData();
            String status = bt.getString("status");
            String message = bt.getString("msg");
            if ("0".equals(status)) {
                String data = bt.getString("data");
                saveReturnFinanceData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void saveReturnFinanceData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsobj = JSON.parseObject(data);
            String status = jsobj.getString("status");
            // Only an inner status of "0" shows the success dialog, and its confirm button closes
            // the screen. Other statuses and parse failures give no message.
            if ("0".equals(status)) {
                DialogUtils.showMyDialog (context, "提示", "修改成功!", "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        finish();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            }
        } catch (Exception ex) {

        }
    }

    private void delThread(String fid) {
        // The spinner and the request map are set up before the busy check. A second delete while
        // one is in flight only adds the toast.
        dialog.show();

        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> params = new HashMap<>();
        params.put("f_id", fid);
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);

        if (doSumit){
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        // doSumit and file_id are set only once the request is sure to go out, so mHandleDel's
        // reset always pairs with this call.
        doSumit = true;
        file_id = fid;
        UtilTools.doThead(mHandleDel, url, map);
    }

    //删除数据返回
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bt = msg.getData();
            String status = bt.getString("status");
            String message = bt.getString("msg");
            if ("0".equals(status)) {
                String data = bt.getString("data");
                delData(data);
                // doSumit is cleared in both branches, so a failed delete does not block later
                // ones.
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void delData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The entry is removed by the id saved in delThread. If data is empty the entry stays,
        // even though the outer status was "0".
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }
}

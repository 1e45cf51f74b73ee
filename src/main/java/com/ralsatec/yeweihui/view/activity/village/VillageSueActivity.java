/*
 * Builds a form for writing a village post with a title, a body and attached photos, then sends it
 * to the "Villagesue/update" endpoint. When the intent carries a ps_id, the existing post is first
 * fetched from "Villagesue/view" and its text and pictures fill the form. Each photo is taken with
 * the camera or picked from the gallery after a chain of runtime permission requests. It is
 * re-saved to a fresh file and uploaded at once, and the returned file id is appended to
 * dataPhoto. On submit, the ids collected in dataPhoto go along with the text. Network calls run
 * through UtilTools.doThead and report back to Handler fields. Those fields share the loading
 * dialog, the doSumit busy flag and the imageUri field.
 */
package com.ralsatec.yeweihui.view.activity.village;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.EmptyLayout;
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
 * Its fields are mutated from click listeners, permission callbacks, activity results and handler
 * messages, so their values at any moment depend on which of those has already run.
 */
public class VillageSueActivity extends Activity {

    /**
     * Set to the activity itself in onCreate before any dialog, toast or size helper uses it.
     */
    Context context;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    /**
     * Backed by dataPhoto; because ParentBusiness returns the list that dataPhoto is reassigned
     * to, the add paths call setData again before notifying.
     */
    PhotoAdapter photoAdapter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Shared loading spinner for upload, delete and save; each matching handler dismisses it.
     * openDialog declares a local variable with the same name, which hides this field there.
     */
    ZLoadingDialog dialog;
    String village_id = "";
    String village_title = "";
    String fileidcollection = "";
    /**
     * Read once in onCreate from the "ui_token" preference, defaulting to empty, and sent with
     * every request.
     */
    String token;
    /**
     * Busy flag for delete and save only: set just before the request and cleared by mHandleDel or
     * mHandleSave whatever the status; uploads do not check it.
     */
    boolean doSumit = false;
    /**
     * Each entry holds "id", "top_pic" and "is_delete"; eventView seeds it with one entry built
     * from an empty map, which gives the add-photo cell.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    CameraTool cameraTool;
    boolean boolCamera = false;
    boolean boolPhoto = false;

    int doOpen = 1;
    //参数
    String file_id = "";
    String ps_title = "";
    String ps_content = "";
    /**
     * Stays null when the intent has no "ps_id" extra, and is still put into the save request in
     * that case.
     */
    String ps_id = "";//帖子id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_sue_layout);
        // Binding must happen before eventView, which sets listeners and the adapter on the bound
        // views.
        ButterKnife.bind(this);
        context = this;
        topTitle.setText("发布小区公告");  //标题
        eventView();
        //数据
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, so these assignments can replace the
        // empty-string defaults with null.
        if (intent != null) {
            //数据的提交
            village_id = intent.getStringExtra("village_id"); //帖子随着不同小区id
            village_title = intent.getStringExtra("village_title"); //小区名称
            ps_id = intent.getStringExtra("ps_id"); //帖子id,有帖子id就是修改

        }

        token = SharedPreferences.getInstance().getString("ui_token", "");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Must exist before any photo click, because checkCamera and checkPhoto call it
        // immediately.
        cameraTool = new CameraTool();

        //初始化 给监听
        if (ps_id != null) {
            // The error view's retry button repeats the same load, e.g. after baseData reports a
            // parse failure.
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewThread();
                }
            });
            // Stays in the loading state until mHandleBase hides it on reply.
            emptyLayout.showLoading();
            getViewThread();
        }

    }



    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //增加一个相机的样式
        Map<String, String> map = new HashMap<>();
        //初始化数据
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
        // The adapter callback reads each clicked view's tag, so it relies on the adapter tagging
        // both buttons. An add button tagged "0" opens the source chooser, and a close button with
        // any other tag passes that tag to delThread as the file id.
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                String vtag = v.getTag().toString();
                //当增加的时候弹出窗口
                switch (v.getId()) {
                    case R.id.photoBtn:
                        if ("0".equals(vtag)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        //文件删除的id
                        if (!"0".equals(vtag)) {
                            //执行删除
                            delThread(vtag);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        // Three equal columns, e.g. an app width of 1080 gives 360 per column.
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
        //提交
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are copied into fields so saveThread can read them after the click
                // returns.
                ps_title = titleEdit.getText().toString();
                ps_content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(ps_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(ps_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                // Computed at click time so uploads and deletions made since the form opened are
                // included.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                saveThread();
            }
        });


    }

    //自定义选择对话框	
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.camera_dialog, null);
        TextView closeText = (TextView) view.findViewById(R.id.close);
        TextView cameraText = (TextView) view.findViewById(R.id.tv_camera);
        TextView albumText = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        closeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkCamera();
            }

        });
        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPhoto();
            }

        });
        // Sizes derive from the app area: the view is at least 23% of its height and the window
        // 75% of its width, e.g. 1080 wide gives 810.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    //点击相机事件
    private void checkCamera() {
        // When applyWritePermission returns true a request is pending, so the flow stops here and
        // resumes in onRequestPermissionsResult. Storage is asked first under code 3, then the
        // camera under code 1.
        if (cameraTool.applyWritePermission(VillageSueActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
            return;
        }
        if (cameraTool.applyWritePermission(VillageSueActivity.this, android.Manifest.permission.CAMERA, 1)) {
            return;
        }
        openTakePhoto();
    }

    //权限申请的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断有木有允许权限
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, VillageSueActivity.this)) {
            if (requestCode == 1) {
                //打开相机
                openTakePhoto();
            } else if (requestCode == 2) {
                //打开相册
                choosePhoto();
            } else if (requestCode == 3) {
                // Same check as in checkCamera: only when no camera request is still pending does
                // the camera open now.
                if (!cameraTool.applyWritePermission(VillageSueActivity.this, android.Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(VillageSueActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }

        } else {
            //没有成功申请权限，提示用户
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
    //点击相册事件
    private void checkPhoto() {
        // Mirror of checkCamera for the gallery: write storage under code 4, then read storage
        // under code 2.
        if (cameraTool.applyWritePermission(VillageSueActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
            return;
        }
        if (cameraTool.applyWritePermission(VillageSueActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
            return;
        }
        choosePhoto();
    }

    //拍照图片的地址
    Uri imageUri;

    //打开相机
    private void openTakePhoto() {
        //调用相机
        String sdState = Environment.getExternalStorageState();
        // The capture is only started when external storage reports mounted; otherwise a toast is
        // shown.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            // The display name is the current time in milliseconds plus ".jpg", so names differ
            // between captures.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new Date().getTime() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The new MediaStore row is the target the camera app writes the full image to through
            // EXTRA_OUTPUT, so case 9 of onActivityResult reads imageUri rather than the returned
            // intent.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    //打开相册
    private void choosePhoto() {
        // The picked image comes back in data.getData() under request code 11.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Order matters in this case. The bitmap is read from the MediaStore uri, then
            // imageUri is replaced by a new location and the bitmap is written there.
            // getUploadThread then uploads whatever file imageUri points to.
            case 9:
                //拍照的回调
                if (resultCode == RESULT_OK) {
                    try {
                        // Read and write failures are only logged, and no upload starts.
                        Bitmap bit = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(context);//生成一个地址
                        Tools.saveFile(bit, MiPictureHelper.getRealFilePath(context, imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Result of startPhotoZoom, whose output already went to imageUri, so it uploads
            // directly.
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            // Same re-save as case 9, except the source uri comes from the gallery's returned
            // intent.
            case 11:
                //相册选择的回调
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        Bitmap bit = Tools.getBitmapFormUri(imageUri, context);//获取图片
                        imageUri = FileTools.takePicRootDir(context);//生成一个地址
                        Tools.saveFile(bit, MiPictureHelper.getRealFilePath(context, imageUri));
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
     * Asks a crop activity for an f by f square, because aspectX and aspectY are both 1. The JPEG
     * output goes to a fresh imageUri and the result arrives as request code 10.
     */
    private void startPhotoZoom(int f, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "false");// crop为true是设置在开启的intent中设置显示的view可以剪裁
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", f);
        intent.putExtra("outputY", f);
        // return-data为true时,会直接返回bitmap数据,但是大图裁剪时会出现问题,推荐下一个
        // return-data为false时,不会返回bitmap,但需要指定一个MediaStore.EXTRA_OUTPUT保存图片uri
        imageUri = FileTools.takePicRootDir(context);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 10);
    }

    //上传
    public void getUploadThread() {
        // Shown before the file check so the spinner covers the whole upload; it is dismissed on
        // both exit paths.
        dialog.show();
        String dataUrl = AppHttpOpenUrl.getUrl("Villagesue/upload");
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("token", token);
        HashMap<String, String> dataPost = AppHttpOpenUrl.setHashMap(p);
        // If the resolved file is missing, the method quietly stops without uploading.
        if (!new File(MiPictureHelper.getRealFilePath(context, imageUri)).exists()) {
            dialog.dismiss();
            return;
        }
        // Sends the token parameters together with the image file; the reply reaches
        // mHandleUpload.
        UtilTools.doThead(mHandleUpload, dataUrl, dataPost, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that built the activity. The bundle's own "status" is checked first, and its "data"
     * string carries a second status inside.
     */
    Handler mHandleUpload = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");

            if ("0".equals(status)) {
                String strData = b.getString("data");
                getDataUpload(strData);

            } else {
                Toast.makeText(context, "数据返回异常", android.widget.Toast.LENGTH_SHORT).show();
            }

        }
    };

    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Expects JSON with "status", "id" and "httpurl"; only an inner status of "0" adds a
            // picture.
            JSONObject jaStatus = JSONObject.parseObject(data);
            String status = jaStatus.getString("status");
            if ("0".equals(status)) {
                Map<String, String> map = new HashMap<>();
                // The same keys as pictures loaded in baseData, with "is_delete" set to "1", so
                // uploaded and existing pictures are shown alike.
                map.put("id", jaStatus.getString("id"));
                map.put("top_pic", jaStatus.getString("httpurl"));
                map.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                photoAdapter.setData(dataPhoto);
                // The adapter and column layout are re-applied after the list is replaced.
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception e) {
            //数据解析失败
        }
    }
     //上传移除
    private void delThread(String file_id) {
        dialog.show();
        String dataUrl = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("f_id", file_id);
        p.put("token", token);
        HashMap<String, String> dataPost = AppHttpOpenUrl.setHashMap(p);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        // Kept in a field because the delete reply carries no id; delData reads it to know which
        // entry to drop.
        this.file_id = file_id;
        UtilTools.doThead(mHandleDel, dataUrl, dataPost);
    }

    Handler mHandleDel = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");

            if ("0".equals(status)) {
                String strData = b.getString("data");
                delData(strData);
                // Clearing the flag in both branches lets the next delete or save go ahead.
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", android.widget.Toast.LENGTH_SHORT).show();
                doSumit = false;
            }

        }
    };

    private void delData(String strData) {
        if (TextUtils.isEmpty(strData)) {
            Toast.makeText(context, "返回值失败", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        //首先去掉指定id的数据,然后重新加载
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    //加载数据 如果是修改的话
    private void getViewThread() {
        // Uses the empty layout instead of the loading dialog as its progress indicator.
        String dataUrl = AppHttpOpenUrl.getUrl("Villagesue/view");
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("village_id", village_id);
        p.put("ps_id", ps_id);
        p.put("token", token);
        HashMap<String, String> dataPost = AppHttpOpenUrl.setHashMap(p);
        UtilTools.doThead(mHandleBase, dataUrl, dataPost);
    }

    Handler mHandleBase = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the status check, so a transport failure leaves the blank form visible
            // with only a toast.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");

            if ("0".equals(status)) {
                String strData = b.getString("data");
                baseData(strData);

            } else {
                Toast.makeText(context, "数据返回异常", android.widget.Toast.LENGTH_SHORT).show();
            }

        }
    };

    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jaStatus = JSON.parseObject(data);
            String status = jaStatus.getString("status");
            if ("0".equals(status)) {
                // Expected shape: result.vo holds ps_title and ps_content, and result.piclist.list
                // is an array of objects with f_id and file_url.
                JSONObject jaResult = jaStatus.getJSONObject("result");
                JSONObject jaData = jaResult.getJSONObject("vo");
                titleEdit.setText(jaData.getString("ps_title"));
                contentEdit.setText(jaData.getString("ps_content"));
                JSONArray jaPic = jaResult.getJSONObject("piclist").getJSONArray("list");
                // Each stored picture is appended in server order, with f_id mapped to "id" and
                // file_url to "top_pic" to match uploaded entries.
                for (int y = 0; y < jaPic.size(); y++) {
                    JSONObject jaObj = jaPic.getJSONObject(y);
                    Map<String, String> map = new HashMap<>();
                    map.put("id", jaObj.getString("f_id"));
                    map.put("top_pic", jaObj.getString("file_url"));
                    map.put("is_delete", "1");
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                }
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();

            } else {
                // Shows an error with the retry button set in onCreate.
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    private void saveThread() {
        // Sends the current text, village, post id and collected file ids; the reply is handled in
        // mHandleSave.
        dialog.show();
        String dataUrl = AppHttpOpenUrl.getUrl("Villagesue/update");
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("ps_id", ps_id);
        p.put("ps_title", ps_title);
        p.put("village_id", village_id);
        p.put("ps_content", ps_content);
        p.put("fileidcollection", fileidcollection);
        p.put("token", token);
        HashMap<String, String> dataPost = AppHttpOpenUrl.setHashMap(p);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after the busy check, so a second tap while a request is running gets the wait
        // toast instead of a second request.
        doSumit = true;
        UtilTools.doThead(mHandleSave, dataUrl, dataPost);
    }

    Handler mHandleSave = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");

            // Mirrors the delete handler: doSumit is reset on both paths so a failed save can be
            // retried.
            if ("0".equals(status)) {
                String strData = b.getString("data");
                saveData(strData);
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", android.widget.Toast.LENGTH_SHORT).show();
                doSumit = false;
            }

        }
    };

    /**
     * Only a non-empty payload whose own status is "0" counts as success before the activity
     * closes.
     */
    private void saveData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        String status;
        try {
            // A body that is not JSON is treated like a missing status and falls into the failure
            // toast below.
            status = JSON.parseObject(data).getString("status");
        } catch (Exception e) {
            status = null;
        }
        if (!"0".equals(status)) {
            Toast.makeText(context, "返回值失败", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }

        // Closing the activity here is the only exit after a save; no result is passed back to the
        // caller.
        RxToast.showToast("提交成功!");
        finish();

    }
}

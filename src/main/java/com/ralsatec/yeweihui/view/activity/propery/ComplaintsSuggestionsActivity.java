/*
 * Lets the user file a complaint or suggestion with a title, a type and a body, attach photos, and
 * post it all to the server. A photo comes from the camera or the gallery, is cropped 4:3 by UCrop
 * into the cache, and is then uploaded; each upload reply adds an entry to dataPhoto, the list
 * behind the photo grid. Deleting a photo and saving the form each post through UtilTools.doThead
 * and get their reply on a Handler, and each reply clears the doSumit flag. Runtime permissions
 * are asked in a chain whose request codes come back together in onRequestPermissionsResult.
 */
package com.ralsatec.yeweihui.view.activity.propery;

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
import android.widget.EditText;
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
import com.alibaba.fastjson.JSONObject;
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
 * @Description:   意见反馈
 */

public class ComplaintsSuggestionsActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;

    @BindView(R.id.doBtnOk)
    Button doBtnOk;

    @BindView(R.id.top_title)
    Button topTitle;

    @BindView(R.id.top_add)
    ImageButton topAdd;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @BindView(R.id.title_edit)
    EditText titleEdit;

    @BindView(R.id.type1)
    RadioButton type1;

    @BindView(R.id.type2)
    RadioButton type2;

    @BindView(R.id.rg)
    RadioGroup rg;

    @BindView(R.id.house_edit)
    EditText houseEdit;

    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @BindView(R.id.left_bar)
    LinearLayout leftBar;

    @BindView(R.id.right_bar)
    LinearLayout rightBar;

    @BindView(R.id.pic_gridview)
    MyGridView picGridview;

    @BindView(R.id.content_edit)
    EditText contentEdit;

    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    /**
     * Filled from the launching intent's "village_id" extra in onCreate and sent unchanged with
     * the save request.
     */
    String village_id = "";

    /**
     * Loading spinner shown before each request and dismissed by each reply handler; openDialog
     * declares a local Dialog of the same name that hides this field inside that method.
     */
    ZLoadingDialog dialog;
    Context context;
    CameraTool cameraTool;
    PhotoAdapter photoAdapter;
    String token;

    /**
     * Backing list of the photo grid, one map per slot. It is reassigned with whatever
     * picDataListAdd or picDataListDel return, so code must not keep an older reference to it.
     */
    List<Map<String,String>> dataPhoto = new ArrayList<>();

    boolean boolCamera = false;
    boolean boolPhoto = false;

    int doOpen = 1;

    String file_id = "";   //图片删除字段
    boolean doSumit = false;  //提交处理中  重复请求
    String fileidcollection = ""; //图片附件
    String s_title = "";
    String s_type = "";
    String s_content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_suggestions_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
        }
        // Token stored under "ui_token", or "" when absent; it is sent with every upload, delete
        // and save request.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // eventView only registers listeners, so it may run before dialog and cameraTool exist;
        // they are used only once a click arrives.
        eventView();
        topTitle.setText("意见反馈");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps s_type and both buttons in step with the group: type1 gives "1", type2 gives "2",
        // and any other id leaves everything unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.type1:
                        s_type = "1";
                        type1.setChecked(true);
                        type2.setChecked(false);
                        break;
                    case R.id.type2:
                        s_type = "2";
                        type1.setChecked(false);
                        type2.setChecked(true);
                        break;
                }
            }
        });
        // s_type is also set directly, so the default type is "2" whether or not setting the
        // button fires the group listener.
        type1.setChecked(false);
        type2.setChecked(true);
        s_type = "2";

        // An empty map is passed to picDataListAdd before the adapter is built, giving the grid
        // its first slot before any upload.
        Map<String,String> tem = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto,tem);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // The tag is read as a string: "0" marks the slot whose photo button opens the
                // picker, and any other value is passed to delThread as the file id.
                String v_tag = v.getTag().toString();
                switch (v.getId()) {
                    case R.id.photoBtn:
                        if ("0".equals(v_tag)) {   //0默认图片
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(v_tag)) {
                            // delThread keeps the id in file_id because delData removes the list
                            // entry by this field once the server confirms.
                            delThread(v_tag);
                        }
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        // Three columns, each a third of the app width; a width of 1080 gives 360 per column.
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context)/3);

        doBtnOk.setOnClickListener(new View.OnClickListener() {  //保存按钮
            @Override
            public void onClick(View v) {
                // Title and content are read at click time, so the save request sends the text as
                // it stands when the button is pressed.
                s_title = titleEdit.getText().toString();
                s_content = contentEdit.getText().toString();
                // Both buttons are checked separately; if neither is checked, s_type keeps the
                // value set last by the group listener or by eventView.
                if (type1.isChecked()) {    //分开调用检测选择状态
                    s_type = "1";
                }
                if (type2.isChecked()) {    //分开调用检测选择状态
                    s_type = "2";
                }
                // The attachment list is rebuilt from the current dataPhoto, so photos deleted
                // earlier are no longer included.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                saveThread();
            }
        });
    }

    //   打开相机
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close = (TextView) inflate.findViewById(R.id.close);
        TextView tv_camera = (TextView) inflate.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) inflate.findViewById(R.id.tv_xiangce);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Camera chain: storage write permission under code 3, then CAMERA under code 1.
                // When applyWritePermission returns false, the next step runs at once; otherwise
                // onRequestPermissionsResult resumes the chain from that code.
                if (!cameraTool.applyWritePermission(ComplaintsSuggestionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,3)) {
                    if (!cameraTool.applyWritePermission(ComplaintsSuggestionsActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Gallery chain: storage write permission under code 4, then storage read under
                // code 2, resumed the same way as the camera chain.
                if (!cameraTool.applyWritePermission(ComplaintsSuggestionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(ComplaintsSuggestionsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // The picker is at least 23% of the app height and 75% of its width; for a 1920 by 1080
        // app that is 441 high and 810 wide.
        inflate.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * .75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void openTakePhoto() {
        // The camera opens only when external storage is mounted; otherwise a toast is shown and
        // nothing is launched.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            // An empty MediaStore row is inserted and its URI passed as EXTRA_OUTPUT, so the
            // camera writes the picture there. The URI stays in imageUri for case 9 of
            // onActivityResult.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE",null);
                intent.putExtra(MediaStore.Images.Media.ORIENTATION,0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }else{
            Toast.makeText(context,"内存卡不存在！",Toast.LENGTH_SHORT).show();
        }
    }

    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // This also inserts an empty row into imageUri; case 11 deletes it whatever the result
        // before taking the picked image's URI.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent,11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, codes 1 and 2 open the camera or gallery, while 3 and 4 move on to the next
        // permission in their chain. On a denial, a toast names the refused permission and the
        // chain stops.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            }else if (requestCode == 2) {
                choosePhoto();
            }else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            }else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        }else{
            if (requestCode == 1) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            }else if (requestCode == 2) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            }else if (requestCode == 3) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }else if (requestCode == 4) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    /**
     * Holds, in turn, the camera target or picked image, then the crop output, then the file to
     * upload; every step reads and writes this one field.
     */
    Uri imageUri;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The crop output replaces imageUri. A URI from the MIUI gallery is resolved to a file
            // path and turned back into a content URI before upload. On a crop error the error is
            // read and nothing is uploaded.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {    //小米相册返回的Uri转为文件Uri
                        File file = new File(PathUtils.getRealFilePath(context,imageUri));
                        imageUri = PathUtils.getImageContentUri(context,file);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            // A cancelled capture deletes the empty row made by openTakePhoto, so no blank image
            // is left in the media store.
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500,imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            // Code 10 uploads imageUri as it is, with no crop.
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:
                // The placeholder row inserted by choosePhoto is removed first, even on cancel,
                // since the picked image has its own URI.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if(resultCode==RESULT_OK){
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500,imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    private void startPhotoZoom(int height,Uri uri) {
        // 初始设置，进入到页面
        Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), "myCroppedImage.jpg"));
        // The crop source is the imageUri field, set just before this call by case 9 or case 11.
        UCrop uCrop = UCrop.of(imageUri, destinationUri);   //设置源路径和目标路径
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL); //设置手势
        // The crop box is fixed at 4:3, and the bottom controls are hidden, leaving the simple
        // layout.
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);   //简单模式
        options.setToolbarColor(ActivityCompat.getColor(this,R.color.colorPrimary));//标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this,R.color.colorPrimary));//状态栏颜色
        uCrop.withOptions(options); // 设置参数
        uCrop.start(this);
    }
    /**
     * 上传图片
     */
    public void getUploadThread() {
        // The spinner goes up first and comes down either when the file is missing or in
        // mHandleUpload.
        dialog.show();
        String tempUrl = "Suggestion/upload";
        String url = AppHttpOpenUrl.getUrl(tempUrl);
        HashMap<String,String> params = new HashMap<String,String>() ;
        params.put("token", token);
        HashMap<String,String> hashMap = AppHttpOpenUrl.setHashMap(params);  //添加
        // The real path is resolved from the content URI; if no file exists there, the upload
        // stops silently.
        if (!new File(MiPictureHelper.getRealFilePath(context,imageUri)).exists()) {
            dialog.dismiss();//图片不存在
            return;
        }
        // The request carries the file and the token map, and its reply is posted to
        // mHandleUpload.
        UtilTools.doThead(mHandleUpload, url, hashMap, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }
    /**
     * Created without a Looper argument during activity construction, so messages are handled on
     * that thread and handleMessage may update views.
     */
    Handler mHandleUpload = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            // Status "0" in the bundle only means the request went through; getDataUpload then
            // checks the status inside the JSON body.
            String status = data.getString("status");//0为成功
            data.getString("msg");
            if ("0".equals(status)) {//获取成功
                String string = data.getString("data");
                getDataUpload(string);
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    private void getDataUpload(String string) {
        if(TextUtils.isEmpty(string)){
            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Parse errors are caught and ignored, so a malformed reply leaves the grid unchanged.
            JSONObject json = JSONObject.parseObject(string);
            String stateMsg = json.getString("status");
            if ("0".equals(stateMsg)) {//获取成功
                Map<String,String> tem = new HashMap<>();
                // The new slot maps the server's "id" to id and "httpurl" to top_pic, with
                // is_delete set to "1".
                tem.put("id",json.getString("id"));
                tem.put("top_pic",json.getString("httpurl"));
                tem.put("is_delete","1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto,tem);
                photoAdapter.setData(dataPhoto);
                // The adapter is reattached and the three-column layout set again so the grid
                // picks up the reassigned list.
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context)/3);
            }
        } catch (Exception e) {
        }
    }
    //图片删除接口
    private void delThread(String t_id) {
        dialog.show();
        String tempUrl = "File/fileDelete";
        String url = AppHttpOpenUrl.getUrl(tempUrl);
        HashMap<String,String> params = new HashMap<String,String>() ;
        params.put("f_id", t_id);
        params.put("token", token);
        HashMap<String,String> hashMap = AppHttpOpenUrl.setHashMap(params);  //添加
        // doSumit is shared by delete and save, so only one of these requests runs at a time. It
        // is cleared when a handler receives the reply.
        if (doSumit) {
            Toast.makeText(context,"请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        // The id is recorded only after the busy check passes, so a rejected delete never changes
        // file_id.
        file_id = t_id;
        UtilTools.doThead(mHandleDel, url, hashMap);
    }
    Handler mHandleDel = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");//0为成功
            data.getString("msg");
            // doSumit is cleared on both branches, so a failed delete does not block later
            // requests.
            if ("0".equals(status)) {//获取成功
                String string = data.getString("data");
                delData(string);
                doSumit = false;
            }else{
                doSumit = false;
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    private void delData(String string) {
        if(TextUtils.isEmpty(string)){
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }
        // Any non-empty reply counts as success, and the reply body is not parsed; the slot is
        // removed by the file_id recorded in delThread.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto,file_id);
        photoAdapter.notifyDataSetChanged();
    }
    //data上传
    private void saveThread() {
        // Sends the title, type, content, attachment ids, village and token to
        // "Suggestion/update", with the values captured by the save click.
        dialog.show();
        String tempUrl = "Suggestion/update";
        String url = AppHttpOpenUrl.getUrl(tempUrl);
        HashMap<String,String> params = new HashMap<String,String>() ;
        params.put("s_title", s_title);
        params.put("village_id", village_id);
        params.put("s_type", s_type);
        params.put("s_content", s_content);
        params.put("fileidcollection", fileidcollection);
        params.put("token", token);
        HashMap<String,String> hashMap = AppHttpOpenUrl.setHashMap(params);  //添加
        // A second request is refused while doSumit is set; the flag is cleared only in mHandleDel
        // or mHandleSave.
        if (doSumit) {
            Toast.makeText(context,"请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, url, hashMap);
    }
    Handler mHandleSave = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");//0为成功
            data.getString("msg");
            // As with delete, doSumit is cleared whether or not the request succeeded.
            if ("0".equals(status)) {//获取成功
                String string = data.getString("data");
                saveData(string);
                doSumit = false;
            }else{
                doSumit = false;
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    private void saveData(String string) {
        if(TextUtils.isEmpty(string)){
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // JSON status "0" shows the server's message with a confirm that closes the page. Any
            // other status shows the message and keeps the form. A parse failure shows a fixed
            // creation-failed notice.
            JSONObject json = JSON.parseObject(string);
            String stateMsg = json.getString("status");
            if ("0".equals(stateMsg)) {//获取成功
                // Only the confirm button finishes the activity; the cancel callback does nothing.
                DialogUtils.showMyDialog(context, "提示", json.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        finish();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            } else {
                DialogUtils.showMyDialog(context, "提示", json.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }
}

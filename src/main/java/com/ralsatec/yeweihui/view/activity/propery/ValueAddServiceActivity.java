/*
 * Lets a user publish a value-added service for a village, with photos, a fee, an optional
 * neighbourhood voucher and a payment method. onCreate shows a loading view and calls
 * getBaseThread; its handler passes the reply to baseData, which fills the suggested fee and
 * voucher balance, and getPayType then shows the payment rows the server lists. Photos go from
 * openDialog through a chain of permission requests to the camera or gallery, then to a uCrop
 * step, and each cropped image is uploaded and added as a tile in dataPhoto. Tapping the submit
 * button checks the form, then saveThread sends it, and saveData either closes the screen or hands
 * off to paySelect. Every request returns through its own Handler on the main thread, and the
 * delete and save requests share the doSumit flag.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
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

//增值服务
public class ValueAddServiceActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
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
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.donationsRelative)
    RelativeLayout donationsRelative;
    @BindView(R.id.nations_text_title)
    TextView nationsTextTitle;
    @BindView(R.id.nations_text_title_labe)
    TextView nationsTextTitleLabe;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    @BindView(R.id.nations_content)
    TextView nationsContent;
    @BindView(R.id.nations_text)
    EditText nationsText;
    @BindView(R.id.wexin_img)
    ImageButton wexinImg;
    @BindView(R.id.weixin_text)
    TextView weixinText;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.pay_linear_01)
    LinearLayout payLinear01;
    @BindView(R.id.alipay_img)
    ImageButton alipayImg;
    @BindView(R.id.alipay_text)
    TextView alipayText;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.pay_linear_02)
    LinearLayout payLinear02;
    @BindView(R.id.unionpay_img)
    ImageButton unionpayImg;
    @BindView(R.id.unionpay_text)
    TextView unionpayText;
    @BindView(R.id.type3)
    RadioButton type3;
    @BindView(R.id.pay_linear_03)
    LinearLayout payLinear03;
    @BindView(R.id.title_volume_tv)
    TextView titleVolumeTv;
    @BindView(R.id.ch_volume_p)
    CheckBox chVolumeP;
    @BindView(R.id.volume_linear)
    RelativeLayout volumeLinear;
    @BindView(R.id.paylinear_la_type)
    LinearLayout paylinearLaType;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.title_edit)
    EditText titleEdit;


    /**
     * Set to the activity in onCreate; used for the dialogs, toasts and adapter created here.
     */
    Context context;
    /**
     * A single loading dialog shared by the upload, delete and save requests; each request's
     * handler dismisses it.
     */
    ZLoadingDialog dialog;
    String token;
    /**
     * Read from the launching intent and sent with both the parameter request and the save
     * request.
     */
    String village_id = "";
    String village_title = "";
    String content = "";
    String baseContent = "";
    /**
     * Rebuilt from dataPhoto on each submit, just before the checks, so it reflects the tiles
     * present at that moment.
     */
    String fileidcollection = "";

    /**
     * Shared by delete and save, so only one of those requests runs at a time. It is set just
     * before the request starts and cleared when that handler gets its reply.
     */
    boolean doSumit = false;

    /**
     * Photo tiles shown by photoAdapter; eventView seeds it with an empty map, and each upload
     * appends a map with id, top_pic and is_delete.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();

    PhotoAdapter photoAdapter;

    CameraTool cameraTool;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;

    /**
     * Holds the image currently in the flow: the MediaStore row made for the camera, the picked
     * gallery image, then the uCrop output that getUploadThread reads.
     */
    Uri imageUri;

    /**
     * Id of the tile being deleted, kept so delData can remove it after the reply arrives.
     */
    String file_id = "";

    String pv_title = "";
    String pva_title = "";
    String pva_content = "";
    String pva_price = "";
    String pva_tel = "";
    /**
     * One of "wx", "alipay" or "unionpay", set by whichever payment radio was checked last.
     */
    String pva_paytype = "";
    String pva_submitamount = "";
    String pi_id = "";
    /**
     * Lower bound of the fee, read from pricerange.min2 in baseData, and also placed in the fee
     * field as the suggested value.
     */
    String min = "0";
    String max = "0";
    /**
     * "1" while the voucher checkbox is checked, else "0"; it skips the fee checks and hides the
     * payment rows.
     */
    String volume = "0";
    /**
     * Voucher balance from usersvolume; baseData parses it as an int, so a value like "2.5" throws
     * and shows the parse-error view.
     */
    String volumeCount = "0";
    /**
     * Starts at "1"; the fee checks run only when it is "0", and while it is "1" saveData closes
     * the screen after the server message instead of going on to payment.
     */
    String nopay = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_value_add_service_layout);
        // Set before any dialog or request is built, because they all take context.
        context = this;
        ButterKnife.bind(this);
        topTitle.setText("增值服务");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Runs before the intent check so the back button already has its finish listener when
        // callOnClick is used below.
        eventView();

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            pv_title = intent.getStringExtra("pv_title");
        } else {
            // With no intent this clicks back, which finishes through the listener eventView set.
            backBtn.callOnClick();
        }

        // Built here because the later requests show it, and the uCrop return path depends on it
        // existing.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        // The retry button on the error view repeats the parameter request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBaseThread();
            }
        });
        emptyLayout.showLoading();
        // Only the parameter load runs here; the photo and save requests wait for user action.
        getBaseThread();
        topTitle.setText("增值服务");
    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking the other two radios fires their listeners with b false; this early
                // return keeps those calls from overwriting pi_id and pva_paytype.
                if (!b) return;
                // The three radios are kept exclusive by hand: checking one clears the other two.
                type2.setChecked(false);
                type3.setChecked(false);
                // The tag is the pi_id that getPayType set for this row.
                pi_id = type1.getTag().toString();

                pva_paytype = "wx";
            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) return;
                type1.setChecked(false);
                type3.setChecked(false);
                pi_id = type2.getTag().toString();
                pva_paytype = "alipay";
            }
        });
        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) return;
                type2.setChecked(false);
                type1.setChecked(false);
                pi_id = type3.getTag().toString();
                pva_paytype = "unionpay";
            }
        });
        // Checking the voucher hides the payment list; unchecking brings it back. This only
        // changes the view and the volume flag; pi_id keeps its last value.
        chVolumeP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //使用邻里抵用卷，隐藏支付方式
                    volume = "1";
                    paylinearLaType.setVisibility(View.GONE);
                } else {
                    //不使用抵用卷，显示支付方式
                    volume = "0";
                    paylinearLaType.setVisibility(View.VISIBLE);
                }
            }
        });
        Map map = new HashMap();

        // The empty map is handed to picDataListAdd so the grid starts with a first tile; its id
        // tag is "0", which the click handler below treats as add-photo.
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);

        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {
                // Each tile's view tag is its file id; "0" marks the add-photo tile, which can't
                // be deleted.
                String ids = view.getTag().toString();
                switch (view.getId()) {
                    case R.id.closeBtn:
                        if (!"0".equals(ids)) {
                            // delThread stores it in the field because delData removes the tile by
                            // this id once the server replies.
                            delThread(ids);
                        }
                        break;
                    case R.id.photoBtn:
                        if ("0".equals(ids)) {//相机
                            openDialog();
                        }
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Three columns, each a third of the app width; for example 1080 px wide gives 360 px
        // columns.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All inputs are read before any check, so an early return still leaves the fields
                // updated but sends nothing.
                pva_title = titleEdit.getText().toString();
                pva_content = contentEdit.getText().toString();
                pva_price = priceEdit.getText().toString();
                pva_tel = telEdit.getText().toString();
                pva_submitamount = nationsText.getText().toString();
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                // The checks run in order (title, content, price, phone), and the first empty
                // field shows its prompt and stops the submit.
                if (TextUtils.isEmpty(pva_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入名称!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pva_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pva_price)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入现价!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(pva_tel)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入手机!", "确定", "", null);
                    return;
                }
                // The fee is checked only when payment is required and no voucher is used.
                if ("0".equals(nopay) && !"1".equals(volume)){
                    if (TextUtils.isEmpty(pva_submitamount)) {
                        DialogUtils.showMyDialog(context, "提示", "请输入费用!", "确定", "", null);
                        return;
                    } else {
                        if (!Tools.isNumeric(pva_submitamount)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入费用!", "确定", "", null);
                            return;
                        }
                        // Compared as doubles: with min "5", an entry of "3" shows the prompt
                        // asking for the suggested 5, while "5" or "5.5" passes.
                        if (Double.parseDouble(pva_submitamount) < Double.parseDouble(min)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入建议" + min + "费用!", "确定", "", null);
                            return;
                        }
                    }
                }
                saveThread();
            }
        });
    }

    /**
     * Builds a bottom sheet style chooser with close, camera and album actions.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);

        TextView tvClose = view.findViewById(R.id.close);
        TextView tvCarmare = view.findViewById(R.id.tv_camera);
        TextView tvAlbum = view.findViewById(R.id.tv_xiangce);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCarmare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Asks for storage write first with code 3, then camera with code 1. When
                // applyWritePermission returns true, the flow resumes in
                // onRequestPermissionsResult, where code 3 goes on to the camera check under code
                // 1.
                if (!cameraTool.applyWritePermission(ValueAddServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(ValueAddServiceActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same chain for the album: storage write with code 4, then storage read with code
                // 2, and choosePhoto runs only once neither call returns true.
                if (!cameraTool.applyWritePermission(ValueAddServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(ValueAddServiceActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });

        // The content is at least 23% of the app height, and the window is 75% of the app width,
        // so 1080 px gives a window width of 810.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Needs mounted external storage, because the camera writes into a new MediaStore row whose
     * uri is kept in imageUri.
     */
    private void openTakePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            // Creates an empty image row; if the camera is cancelled, case 9 in onActivityResult
            // deletes it.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Code 9 routes the result to the crop step in onActivityResult.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException ex) {
                // When no camera app exists, only a stack trace is printed, and the empty
                // MediaStore row stays.
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // Also inserts an empty row; case 11 deletes it before replacing imageUri with the picked
        // image.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CameraTool decides whether the request under requestCode was granted; the branches then
        // resume the chain begun in openDialog.
        boolean openPermission = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (openPermission) {
            if (requestCode == 1) {//相机权限
                openTakePhoto();
            } else if (requestCode == 2) {//读取相册
                choosePhoto();
            } else if (requestCode == 3) {
                // Storage write was granted for the camera path; now it checks the camera
                // permission, and the camera opens right away if no further request is needed.
                if (!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else {
            // On denial the chain stops, and a toast names the missing permission.
            if (requestCode == 1) {//相机权限
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == 2) {//读取相册
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            } else if (requestCode == 3) {//保存照片权限
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            } else if (requestCode == 4) {//保存照片权限
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The uCrop result. Its output replaces imageUri, and the image is uploaded at once.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);

                    // A MIUI gallery uri is turned into a real file path and back into a content
                    // uri so the upload step can find the file.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }
                    getUploadThread();

                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            // Camera result. On success the captured row is cropped; on cancel the empty row made
            // in openTakePhoto is deleted.
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        // Any exception from starting the crop is swallowed, so the user just sees
                        // no crop screen.
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;

            case 11:
                // Deletes the placeholder row from choosePhoto whether or not a picture was
                // picked.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // The picked image's uri becomes imageUri, which is what startPhotoZoom crops.
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
        }
    }

    /**
     * Crops the imageUri field into myCroppedImage.jpg in the cache dir, overwritten on each crop,
     * with a fixed 4:3 ratio and the bottom controls hidden; the result returns under
     * UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int min, Uri url) {
        Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Uploads the file behind imageUri with the token. If the path doesn't resolve to an existing
     * file, the spinner is dismissed and nothing is sent.
     */
    public void getUploadThread() {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Properyvalueadd/upload");
        Map map = new HashMap();
        map.put("token", token);

        // setHashMap processes the parameters before sending; every request in this class goes
        // through it.
        map = AppHttpOpenUrl.setHashMap((HashMap<String, String>) map);

        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, (HashMap<String, String>) map, file);
    }

    /**
     * Reads status, msg and data from the message bundle; status "0" means the transport worked,
     * and the data string carries its own status.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                getDataUpload(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Parses the upload reply; with inner status "0" it appends a tile (id, httpurl as top_pic,
     * is_delete "1") and rebinds the grid. Parse errors are swallowed, so no tile appears.
     */
    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = JSONObject.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                Map map = new HashMap();
                map.put("id", jsonObject.getString("id"));
                map.put("top_pic", jsonObject.getString("httpurl"));
                map.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                photoAdapter.setData(dataPhoto);
                // The adapter is reattached and the column layout set again, the same as
                // eventView's grid setup.
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sends a delete for the tile id; if doSumit is already set by a delete or save in flight, it
     * shows a wait toast and sends nothing.
     */
    private void delThread(String file_id) {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        Map map = new HashMap();
        map.put("f_id", file_id);
        map.put("token", token);

        map = AppHttpOpenUrl.setHashMap((HashMap<String, String>) map);

        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit = true;
            this.file_id = file_id;
        }
        UtilTools.doThead(mHandleDel, url, (HashMap<String, String>) map);
    }

    /**
     * Clears doSumit on both success and failure, so the next delete or save can go.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                delData(data);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * An empty reply shows a toast and leaves the tile in the grid, because the list is only
     * changed after a non-empty reply.
     */
    private void delData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes the entry whose id is file_id, the one delThread sent.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches village parameters for village_id; the reply drives the fee, voucher and payment
     * sections.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        Map map = new HashMap();

        map.put("village_id", village_id);
        map.put("token", token);

        map = AppHttpOpenUrl.setHashMap((HashMap<String, String>) map);

        UtilTools.doThead(mHandleBase, url, (HashMap<String, String>) map);
    }

    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the loading view on any reply; baseData may then show the error view again.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                baseData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reads result.village_title, pricerange min2/max2 and usersvolume, then the pay list. A
     * non-zero status shows a no-permission error; any exception, such as a missing pricerange
     * object or a non-integer usersvolume, shows the parse-error view.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                JSONObject jsonObjectData = jsonObject.getJSONObject("result");
                // Keeps the raw result JSON, which getPayType parses again to read its pay list.
                baseContent = jsonObject.getString("result");
                village_title = jsonObjectData.getString("village_title");
                JSONObject priceRange = jsonObjectData.getJSONObject("pricerange");
                min = priceRange.getString("min2");
                max = priceRange.getString("max2");
                nationsText.setText(min);
                volumeCount = jsonObjectData.getString("usersvolume");
                titleVolumeTv.setText("您拥有" + volumeCount + "元邻里抵用卷!,使用请选择");
                // For example usersvolume "0" replaces the hint with an invite message and
                // disables the voucher checkbox, so volume stays "0".
                if (Integer.parseInt(volumeCount) == 0) {
                    titleVolumeTv.setText("您拥有0元邻里抵用卷!,邀请业主免费加入可获得个邻里抵用卷!");
                    chVolumeP.setEnabled(false);
                }
                // Called inside the try, so an error in the pay list also ends in the parse-error
                // view.
                getPayType();
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception ex) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    /**
     * Hides all three payment rows, then shows each one named in pay.list and tags its radio with
     * that entry's pi_id. Unknown identifiers are skipped, a repeated identifier keeps the last
     * pi_id, and a null pi_identify throws in the string switch.
     */
    private String getPayType() {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(baseContent);
        JSONObject jsonObjectOrder = jsonObject.getJSONObject("pay");
        String pi_id = "";
        payLinear01.setVisibility(View.GONE);
        payLinear02.setVisibility(View.GONE);
        payLinear03.setVisibility(View.GONE);
        JSONArray jsonarray = jsonObjectOrder.getJSONArray("list");
        for (int i = 0; i < jsonarray.size(); i++) {
            JSONObject jsonAdobj = jsonarray.getJSONObject(i);
            String payType = jsonAdobj.getString("pi_identify");
            switch (payType) {
                case "wx":
                    payLinear01.setVisibility(View.VISIBLE);
                    type1.setTag(jsonAdobj.getString("pi_id"));
                    break;
                case "alipay":
                    payLinear02.setVisibility(View.VISIBLE);
                    type2.setTag(jsonAdobj.getString("pi_id"));
                    break;
                case "unionpay":
                    payLinear03.setVisibility(View.VISIBLE);
                    type3.setTag(jsonAdobj.getString("pi_id"));
                    break;
            }
        }
        return pi_id;
    }

    /**
     * Builds the submit request from the values read on the button tap, plus the chosen pi_id and
     * pva_paytype and the tile ids.
     */
    private void saveThread() {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Properyvalueadd/update");
        Map map = new HashMap();
        map.put("pva_title", pva_title);
        map.put("village_id", village_id);
        map.put("pva_content", pva_content);
        map.put("pva_price", pva_price);
        map.put("pva_tel", pva_tel);
        map.put("pva_submitamount", pva_submitamount);
        map.put("pi_id", pi_id);
        map.put("pva_paytype", pva_paytype);
        map.put("fileidcollection", fileidcollection);
        map.put("nopay", nopay);
        // The volume field is sent only when payment is required and the voucher is checked;
        // otherwise it is left out.
        if ("0".equals(nopay)) {
            if ("1".equals(volume)){
                map.put("volume",volume);//是否使用
            }
        }
        map.put("token", token);

        map = AppHttpOpenUrl.setHashMap((HashMap<String, String>) map);

        // The map is built first, but it is sent only when no delete or save is in flight.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit = true;
        }
        UtilTools.doThead(mHandleSave, url, (HashMap<String, String>) map);
    }

    /**
     * Clears doSumit on both branches; on success it does so after saveData has run.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                saveData(data);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * With inner status "0", a voucher or no-payment submission shows the server message and
     * finishes on confirm; any other case goes to paySelect with the server's pay data and the
     * chosen pay type. A non-zero status shows the server message, and a parse error shows a
     * creation-failed dialog.
     */
    private void saveData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                if ("1".equals(volume) || "1".equals(nopay)) {
                    DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            finish();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });
                } else {
                    paySelect(jsonObject.getString("pay"), pva_paytype, context, this);
                }
            } else {
                DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);
            }
        } catch (Exception ex) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }
}

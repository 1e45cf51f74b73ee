/*
 * Collects an idle-item listing for one village, uploads its photos one at a time and submits it,
 * possibly followed by payment. onCreate reads village_id from the intent and the token from
 * preferences, then getBaseThread fetches the village parameters, and baseData fills in the fee
 * minimum, the voucher balance and the visible payment rows. Photos pass from openDialog through a
 * permission chain, the camera or gallery, and UCrop to getUploadThread, and each uploaded file id
 * is added to dataPhoto, which feeds both the grid and the submitted fileidcollection. The submit
 * button validates the fields and calls saveThread, whose reply either finishes the screen or
 * hands the pay data to paySelect. Every network reply arrives through a Handler field, and
 * doSumit keeps delete and save requests from overlapping.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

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
import com.ralsatec.yeweihui.custom.ScoreLoadMsgView;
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

/**
 * 发布闲置物品
 */

public class ReleaseIdleArticlesActivity extends BaseActivity {

    Context context;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    /**
     * The submit button copies the form values into these fields, and saveThread sends them under
     * the same keys. nui_type starts as "1" to match t1, which eventView checks. nui_paytype and
     * pi_id stay empty until a payment button is checked. baseContent keeps the raw text of the
     * "result" object so that getPayType can parse it again.
     */
    String village_id = "", village_title = "", content = "", baseContent = "", nui_title = "", nui_content = "",
            nui_presentprice = "", nui_originalprice = "", nui_address = "", nui_contact = "", nui_tel = "", nui_type = "1",
            nui_paytype = "",
            nui_submitamount = "",
            pi_id = "",
            fileidcollection = "";
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.present_edit)
    EditText presentEdit;
    @BindView(R.id.original_edit)
    EditText originalEdit;
    @BindView(R.id.delivery_address_edit)
    EditText deliveryAddressEdit;
    @BindView(R.id.the_contact_edit)
    EditText theContactEdit;
    @BindView(R.id.the_tel_edit)
    EditText theTelEdit;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.alipay_img)
    ImageButton alipayImg;
    @BindView(R.id.alipay_text)
    TextView alipayText;
    @BindView(R.id.wexin_img)
    ImageButton wexinImg;
    @BindView(R.id.weixin_text)
    TextView weixinText;
    @BindView(R.id.unionpay_img)
    ImageButton unionpayImg;
    @BindView(R.id.unionpay_text)
    TextView unionpayText;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    /**
     * Set before a delete or save request is sent, and cleared on any reply in
     * mHandleDel or mHandleSave. While it is set, both delThread and saveThread refuse to send, so
     * a delete and a save never run at once.
     */
    boolean doSumit = false;
    /**
     * This list backs the photo grid and is the source of fileidcollection. Uploads append to it
     * and deletes remove from it by id. A view tagged "0" is treated as the add slot: its photo
     * button opens the picker and its close button is ignored.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    boolean boolCamera = false;
    boolean boolPhoto = false;
    PhotoAdapter photoAdapter;
    ZLoadingDialog dialog;
    /**
     * This field holds the image as it moves through the pipeline: first an empty MediaStore row
     * or the picked gallery uri, then the crop output, which getUploadThread resolves to a file.
     */
    Uri imageUri;
    CameraTool cameraTool;
    int doOpen = 1;
    /**
     * This is the id of the photo in the last delete request sent. delData removes that entry once
     * the reply arrives, and a second delete cannot replace it in between because doSumit blocks
     * the send.
     */
    String file_id = "";
    @BindView(R.id.t1)
    RadioButton t1;
    @BindView(R.id.t2)
    RadioButton t2;
    /**
     * baseData sets min and max from pricerange min2/max2, and both stay "0" until then. min is
     * also the default fee text and the lower bound checked on submit. token comes from
     * preferences in onCreate.
     */
    String min = "0", max = "0", token;
    @BindView(R.id.nations_text)   //费用
            EditText nationsText;
    @BindView(R.id.nations_text_title)
            TextView nationsTextTitle;
    @BindView(R.id.nations_text_title_labe)
            TextView nationsTextTitleLabe;
    @BindView(R.id.nations_content)
            TextView nationsContent;
    @BindView(R.id.pay_line_layout)
    LinearLayout payLayout;
    @BindView(R.id.pay_linear_01)
    LinearLayout payLinear01;
    @BindView(R.id.pay_linear_02)
    LinearLayout payLinear02;
    @BindView(R.id.pay_linear_03)
    LinearLayout payLinear03;
    @BindView(R.id.paylinear_la_type)
    LinearLayout paylinearLaType;
    @BindView(R.id.type1)     //支付选择
            RadioButton type1;
    @BindView(R.id.type2)     //支付选择
            RadioButton type2;
    @BindView(R.id.type3)     //支付选择
            RadioButton type3;
    @BindView(R.id.donationsRelative)
            RelativeLayout donationsRelative;
    @BindView(R.id.ch_volume_p)  //使用抵用卷
            CheckBox chVolumeP;
    @BindView(R.id.title_volume_tv)  //拥有的抵用卷数量
            TextView titleVolumeTv;
    @BindView(R.id.volume_linear)
    RelativeLayout volumeLinear;
    /**
     * volume is "1" while the voucher box is checked, and volumeCount is the balance text from the
     * server. When nopay is "1", the fee and pay-type checks are skipped, and saveData finishes at
     * once instead of going to payment.
     */
    String volume = "0", volumeCount = "0", nopay = "1";

    /**
     * This view shows the points reward after a successful save that needs no payment.
     */
    ScoreLoadMsgView scoreLoadMsgView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_idle_articles_layout);
        context = this;
        // Views must be bound before eventView runs, because eventView attaches listeners to them.
        ButterKnife.bind(this);
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            // When an extra is missing, getStringExtra returns null, and that null goes into the
            // request params of getBaseThread and saveThread.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        SharedPreferences shapre = SharedPreferences.getInstance();
        // If no token is stored, an empty string is used.
        token = shapre.getString("ui_token", "");
        // The upload, delete and save requests share this loading dialog, and each of their
        // handlers dismisses it when a reply arrives.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        topTitle.setText("发布闲置物品");
        // The error state's retry button re-sends the base request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });
        // The loading state stays until mHandleBase hides it on the first reply, whatever its
        // status.
        emptyLayout.showLoading();
        getBaseThread();
        scoreLoadMsgView=new ScoreLoadMsgView(context);
    }

    /**
     * Wires up every control on the form, seeds the photo grid, and installs the submit handler
     * that validates the fields before calling saveThread.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These buttons are kept exclusive by hand: each listener unchecks the other two and
        // records its own tag as pi_id and its code as nui_paytype. An uncheck does nothing.
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) return;
                type2.setChecked(false);
                type3.setChecked(false);
                pi_id = type1.getTag().toString();
                nui_paytype="wx";
            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) return;
                type1.setChecked(false);
                type3.setChecked(false);
                pi_id = type2.getTag().toString();
                nui_paytype="alipay";
            }
        });
        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) return;
                type2.setChecked(false);
                type1.setChecked(false);
                pi_id = type3.getTag().toString();
                nui_paytype="unionpay";
            }
        });
        // t1 is checked before its listener is attached, so no listener fires here, and the
        // initial value "1" of nui_type already matches it.
        t1.setChecked(true);
        t2.setChecked(false);

        // t1 and t2 exclude each other by hand, in the same way as the payment buttons: checking
        // one unchecks the other and sets nui_type to "1" or "2", and an uncheck does nothing.
        t1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    t2.setChecked(false);
                    nui_type = "1";
                }
            }
        });
        t2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    t1.setChecked(false);
                    nui_type = "2";
                }
            }
        });
        // Checking the voucher box sets volume to "1" and hides the pay-type block. Submit then
        // skips the fee and pay-type checks, and saveThread sends volume when nopay is "0".
        chVolumeP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    volume = "1";
                    paylinearLaType.setVisibility(View.GONE);
                } else {
                    volume = "0";
                    paylinearLaType.setVisibility(View.VISIBLE);
                }
            }
        });
        // The grid is seeded with one entry built from an empty map through picDataListAdd, before
        // any photo is uploaded.
        Map<String, String> map = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {
                // The tag holds the entry's id as a string, and the value "0" decides which action
                // applies.
                String ids = view.getTag().toString();
                switch (view.getId()) {
                    case R.id.closeBtn:
                        if (!"0".equals(ids)) {
                            // delThread keeps it in a field because delData removes the grid
                            // entry by this id once the server replies.
                            delThread(ids);
                        }
                        break;
                    case R.id.photoBtn:
                        if ("0".equals(ids)) {
                            openDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        picGridview.setAdapter(photoAdapter);
        // With three columns, each one gets a third of the app width; for example, 1080 px gives
        // 360 px columns.
        picGridview.setNumColumns(3); //设置列数量=列数
        picGridview.setColumnWidth(Utils.widthApp(context) / 3); //设置列表项宽
        // All field values and the photo ids are read first, then checked in order. The first
        // empty or invalid value shows a dialog and stops the submit.
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nui_title = titleEdit.getText().toString();
                nui_content = contentEdit.getText().toString();
                nui_presentprice = presentEdit.getText().toString();
                nui_originalprice = originalEdit.getText().toString();
                nui_address = deliveryAddressEdit.getText().toString();
                nui_contact = theContactEdit.getText().toString();
                nui_tel = theTelEdit.getText().toString();
                nui_submitamount = nationsText.getText().toString();
                // The photo ids are built from dataPhoto now, but they are only checked after all
                // the text fields pass.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                if (TextUtils.isEmpty(nui_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入产品名称!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(nui_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(nui_presentprice)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入现价!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(nui_originalprice)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入原价!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(nui_address)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入交货地址!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(nui_contact)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入联系人!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(nui_tel)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入手机号码!", "确定", "", null);
                    return;
                }
                // The fee block runs only when payment is required (nopay is "0") and the voucher
                // box is unchecked.
                if("0".equals(nopay)){
                   //判断抵用卷是否勾选,确定付款类型
                    if(!"1".equals(volume)){
                        if (TextUtils.isEmpty(nui_submitamount)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入费用!", "确定", "", null);
                            return;
                        }
                        // Tools.isNumeric is checked before parseDouble, so the parse only
                        // receives text that passed that check.
                        if (!Tools.isNumeric(nui_submitamount)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入数字费用!", "确定", "", null);
                            return;
                        }
                        // For example, with min "5" an entered fee of "3" gives 3.0 < 5.0, and the
                        // dialog asks for the suggested 5 元 fee; an entry of "5" passes.
                        if (Double.parseDouble(nui_submitamount) < Double.parseDouble(min)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入建议" + (min) + "元费用!", "确定", "", null);
                            return;
                        }
                        // nui_paytype stays empty until one of type1 to type3 is checked.
                        if (TextUtils.isEmpty(nui_paytype)) {
                            DialogUtils.showMyDialog(context, "提示", "请选择支付类型!", "确定", "", null);
                            return;
                        }
                    }
                }
                if (TextUtils.isEmpty(fileidcollection)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传图!", "确定", "", null);
                    return;
                }
                // If a delete or save is still pending, saveThread only shows a wait toast.
                saveThread();
            }
        });
    }

    /**
     * Shows a centered chooser with camera, gallery and close options. Each option dismisses the
     * chooser first and then walks through its permission chain before opening the camera or
     * gallery.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView txt_cout = (TextView) dialogView.findViewById(R.id.close);
        TextView txt_xiangce = (TextView) dialogView.findViewById(R.id.tv_xiangce);
        TextView txt_camera = (TextView) dialogView.findViewById(R.id.tv_camera);

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        txt_cout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                //文件写入权限(没有其他地方使用到该权限的时候可以不用获取，方便用户授权)
                if (cameraTool.applyWritePermission(ReleaseIdleArticlesActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    return;
                }
                //拍照权限
                if (cameraTool.applyWritePermission(ReleaseIdleArticlesActivity.this,
                        Manifest.permission.CAMERA, 1)) {
                    return;
                }
                openTakePhoto();

            }
        });
        txt_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相册权限和文件读取权限
                dialog.dismiss();
                //文件写入权限(没有其他地方使用到该权限的时候可以不用获取，方便用户授权)
                if (cameraTool.applyWritePermission(ReleaseIdleArticlesActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    return;
                }
                if (cameraTool.applyWritePermission(ReleaseIdleArticlesActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    return;
                }
                choosePhoto();
            }
        });
        // The size is derived from the app size. For example, on 1080×1920 the minimum height is
        // (int)(1920×0.23) = 441 and the width is 810.
        dialogView.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Inserts an empty image row into MediaStore and passes its uri as EXTRA_OUTPUT, so the camera
     * writes the photo there. The result comes back under request code 9. If external storage is
     * not mounted, only a toast is shown.
     */
    private void openTakePhoto() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intentcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intentcamera.putExtra("orientation", 0);
                intentcamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intentcamera, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                //没有找到相机应用
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    //选择图片之前先对读写文件的权限进行申请
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            //申请成功时的各种操作
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (cameraTool.applyWritePermission(this,
                        Manifest.permission.CAMERA, 1)) {
                    return;
                }
                openTakePhoto();
            } else if (requestCode == 4) {
                if (cameraTool.applyWritePermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    return;
                }
                choosePhoto();
            }
        } else {
            //权限有某些个没有成功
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
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 11:
                if (imageUri != null) {
                    // The empty row inserted by choosePhoto is deleted whether or not an image was
                    // picked.
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = intent.getData();
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        // The camera wrote into imageUri, so cropping starts from that same uri.
                        // On cancel, the empty row is deleted.
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop output becomes the new imageUri. A MIUI gallery uri is resolved to
                    // a real file path and turned back into an image content uri before upload.
                    imageUri = UCrop.getOutput(intent);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        File file = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(context, file);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Starts UCrop on the imageUri field, so callers must set it first. The output goes to a fixed
     * file in the cache directory, which every crop reuses. The crop is locked to 4:3 with the
     * bottom controls hidden, and the result comes back under UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int w, Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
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
     * Resolves imageUri to a file path with MiPictureHelper and uploads that file with the token.
     * If the file does not exist, the loading dialog is dismissed and the method returns without
     * any message.
     */
    public void getUploadThread() {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Neighborunuseitems/upload");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        if (!(new File(MiPictureHelper.getRealFilePath(context, imageUri)).exists())) {
            dialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, map, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * Dismisses the loading dialog on every reply. Only an outer status of "0" passes the data on
     * to getDataUpload.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String info = b.getString("msg");
            if ("0".equals(status)) {
                String datastr = b.getString("data");
                getDataUpload(datastr);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * If the inner status is also "0", a new entry with the returned id, httpurl as top_pic and
     * is_delete "1" is appended, and the adapter and column settings are applied again. A parse
     * error leaves the grid unchanged, and empty data shows a toast with empty text.
     */
    private void getDataUpload(String datastr) {
        if (TextUtils.isEmpty(datastr)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsobj = JSONObject.parseObject(datastr);
            String status = jsobj.getString("status");
            if ("0".equals(status)) {
                Map<String, String> map = new HashMap<>();
                map.put("id", jsobj.getString("id"));
                map.put("top_pic", jsobj.getString("httpurl"));
                map.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3); //设置列数量=列数
                picGridview.setColumnWidth(Utils.widthApp(context) / 3); //设置列表项宽
            }
        } catch (Exception e) {
        }
    }

    //删除图片
    private void delThread(String f_id) {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> params = new HashMap<>();
        params.put("f_id", f_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        file_id = f_id;
        UtilTools.doThead(mHandleDel, url, params);
    }

    /**
     * doSumit is cleared on every reply, success or not, so a failed delete can be tried again.
     * The entry is removed only when the status is "0".
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            doSumit = false;
            Bundle b = msg.getData();
            String status = b.getString("status");
            String info = b.getString("msg");
            if ("0".equals(status)) {
                String datastr = b.getString("data");
                delData(datastr);
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Empty data shows a toast and leaves the list unchanged.
     */
    private void delData(String datastr) {
        if (TextUtils.isEmpty(datastr)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes the entry whose id equals file_id from the last delete sent.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    //获取基础数据
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleBase, url, params);
    }

    /**
     * Hides the loading layout on every reply. A status other than "0" only shows a toast, and the
     * form stays visible.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String info = b.getString("msg");
            if ("0".equals(status)) {
                String datastr = b.getString("data");
                baseData(datastr);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * baseContent is set before getPayType runs, because that method parses it again. Any
     * exception, such as a missing pricerange or pay object, or a usersvolume that is not an
     * integer like "5.0" reaching Integer.parseInt, shows the parse-error layout. For example, a
     * usersvolume of "0" disables the voucher box and shows the invite text, while "5" shows a
     * balance of 5 元.
     */
    private void baseData(String datastr) {
        if (TextUtils.isEmpty(datastr)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonOb = JSON.parseObject(datastr);
            String status = jsonOb.getString("status");
            if ("0".equals(status)) {
                JSONObject resultObje = jsonOb.getJSONObject("result");
                baseContent = jsonOb.getString("result");
                village_title = resultObje.getString("village_title");
                neighborhoodtypeString = resultObje.getString("neighborhoodtype");
                JSONObject priceObja = resultObje.getJSONObject("pricerange");
                min = priceObja.getString("min2");
                max = priceObja.getString("max2");
                // The fee field starts at the server's minimum, so by default it meets the check
                // on submit.
                nationsText.setText(min);
                volumeCount = resultObje.getString("usersvolume");
                titleVolumeTv.setText("您拥有" + volumeCount + "元邻里抵用券!,使用请选择");
                if (Integer.parseInt(volumeCount) == 0) {
                    titleVolumeTv.setText("您拥有0元邻里抵用券!,邀请业主免费加入可获得邻里抵用券!");
                    chVolumeP.setEnabled(false);
                }
                getPayType();
                typeShowDialogNew(context, "闲置物品", village_id, village_title);

            } else {
                // An inner status other than "0" shows the error layout with the no-permission
                // text.
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    //获取支付类型
    private String getPayType() {
        String res = "";
        JSONObject jsOb = JSON.parseObject(baseContent);
        JSONObject payObje = jsOb.getJSONObject("pay");
        payLinear01.setVisibility(View.GONE);
        payLinear02.setVisibility(View.GONE);
        payLinear03.setVisibility(View.GONE);
        JSONArray listArray = payObje.getJSONArray("list");
        for (int i = 0; i < listArray.size(); i++) {
            JSONObject jsObItem = listArray.getJSONObject(i);
            switch (jsObItem.getString("pi_identify")) {
                case "wx":
                    payLinear01.setVisibility(View.VISIBLE);
                    type1.setTag(jsObItem.getString("pi_id"));
                    break;
                case "alipay":
                    payLinear02.setVisibility(View.VISIBLE);
                    type2.setTag(jsObItem.getString("pi_id"));
                    break;
                case "unionpay":
                    payLinear03.setVisibility(View.VISIBLE);
                    type3.setTag(jsObItem.getString("pi_id"));
                    break;
                default:
                    break;
            }
        }
        if ("1".equals(nopay)) {//不需要支付
        }
        return res;
    }



    /**
     * Sends every form field along with nopay and the token. volume is added only when payment is
     * required and the voucher box is checked. The doSumit guard is checked after the params are
     * built, and a refused call only shows a wait toast.
     */
    private void saveThread() {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Neighborunuseitems/update");
        HashMap<String, String> params = new HashMap<>();
        params.put("nui_title", nui_title);
        params.put("village_id", village_id);
        params.put("nui_content", nui_content);
        params.put("nui_presentprice", nui_presentprice);
        params.put("nui_originalprice", nui_originalprice);
        params.put("nui_address", nui_address);
        params.put("nui_contact", nui_contact);
        params.put("nui_tel", nui_tel);
        params.put("nui_type", nui_type);
        params.put("nui_submitamount", nui_submitamount);
        params.put("nui_paytype", nui_paytype);
        params.put("pi_id", pi_id);
        params.put("fileidcollection", fileidcollection);
        params.put("nopay", nopay);
        if ("0".equals(nopay)) {
            if ("1".equals(volume)) {
                params.put("volume", volume);
            }
        }
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleSave, url, params);
    }

    /**
     * Like mHandleDel, this handler clears doSumit on every reply, so a failed save can be
     * submitted again.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            doSumit = false;
            Bundle b = msg.getData();
            String status = b.getString("status");
            String info = b.getString("msg");
            if ("0".equals(status)) {
                String datastr = b.getString("data");
                saveData(datastr);
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * An inner status of "0" with either a voucher or no payment due shows a points popup when
     * score is not "0", then a success toast, and finishes the activity. Any other success passes
     * the pay object text and the chosen pay type to paySelect.
     */
    private void saveData(String datastr) {
        if (TextUtils.isEmpty(datastr)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonOb = JSON.parseObject(datastr);
            String status = jsonOb.getString("status");
            if ("0".equals(status)) {
                if ("1".equals(volume) || "1".equals(nopay)) {
                    //非常状态不用获取支付数据，进行保存数据刷新列表
                    try{
                        if(!"0".equals(jsonOb.getString("score"))){
                            scoreLoadMsgView.setBar_title("发布奖励");
                            scoreLoadMsgView.setTitle_tv(jsonOb.getString("score")+"积分");
                            scoreLoadMsgView.show();
                        }
                    } catch (Exception e){}
                    RxToast.showToast("提交成功！");
                    try {
                        scoreLoadMsgView.dismiss();
                    } catch (Exception e){}
                    finish();
                } else {
                    paySelect(jsonOb.getString("pay"), nui_paytype, context, this);
                }
            } else {
                // A status other than "0" shows the server's msg text in a dialog.
                DialogUtils.showMyDialog(context, "提示", jsonOb.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            // A parse failure, or an exception thrown by paySelect, shows the creation-failed
            // dialog.
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }
}

/*
 * Runs a form for publishing an auction listing in a village. On start it fetches the village's
 * parameters, which give the suggested fee range, the user's voucher balance and the payment
 * methods to offer, and it blocks the form behind a loading view until they arrive. Photos follow
 * a fixed chain: camera or gallery, then permission checks, then a crop, then an upload, then an
 * entry in dataPhoto. Submission validates the fields, posts them under the shared doSumit guard,
 * and then either closes or hands the server's pay payload on for payment. All network replies
 * come back through Handler objects as Bundles whose "status" is "0" on success.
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
import android.text.format.DateFormat;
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

import androidx.annotation.NonNull;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 趣味拍卖
 */

public class InterestingAutionActivity extends BaseActivity {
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
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;

    /**
     * Read from the launching intent in onCreate before getBaseThread sends it, and included again
     * in the submitted form.
     */
    String village_id = "";
    String content = "";
    String village_title = "";
    @BindView(R.id.nations_text_title_labe)
    TextView nationsTextTitleLabe;
    @BindView(R.id.nations_text_title)
    TextView nationsTextTitle;
    @BindView(R.id.nations_text)
    EditText nationsText;
    @BindView(R.id.nations_content)
    TextView nationsContent;
    /**
     * Built from dataPhoto at submit time; an empty value blocks submission with a request to
     * upload a picture.
     */
    String fileidcollection = "";
    /**
     * Shared in-flight flag for save and delete requests, set before the request is sent and
     * cleared by mHandleSave or mHandleDel.
     */
    boolean doSumit = false;
    /**
     * Backing list of the photo grid; each successful upload adds a map with the keys id, top_pic
     * and is_delete, and a delete removes one by id.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    /**
     * Id of the picture whose delete request is in flight; delData uses it to remove that entry
     * once the server answers.
     */
    String file_id = "";
    @BindView(R.id.starttime_edit)
    EditText starttimeEdit;
    @BindView(R.id.endtime_edit)
    EditText endtimeEdit;
    @BindView(R.id.startprice_edit)
    EditText startpriceEdit;
    @BindView(R.id.submitprice_edit)
    EditText submitpriceEdit;
    @BindView(R.id.submitaddress_edit)
    EditText submitaddressEdit;
    @BindView(R.id.alipay_img)
    ImageButton alipayImg;
    @BindView(R.id.alipay_text)
    TextView alipayText;
    @BindView(R.id.unionpay_img)
    ImageButton unionpayImg;
    @BindView(R.id.unionpay_text)
    TextView unionpayText;
    @BindView(R.id.wexin_img)
    ImageButton wexinImg;
    @BindView(R.id.weixin_text)
    TextView weixinText;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.type3)
    RadioButton type3;
    @BindView(R.id.pay_linear_01)
    LinearLayout payLinear01;
    @BindView(R.id.pay_linear_02)
    LinearLayout payLinear02;
    @BindView(R.id.pay_linear_03)
    LinearLayout payLinear03;
    @BindView(R.id.donationsRelative)
    RelativeLayout donationsRelative;
    /**
     * Snapshots of the form fields, taken when the submit button is pressed and sent as same-named
     * parameters by saveThread.
     */
    String na_title = "";
    String na_content = "";
    String na_starttime = "";
    String na_endtime = "";
    String na_startprice = "";
    String na_submitprice = "";
    String na_address = "";
    /**
     * Set by the payment radio listeners to "wx", "alipay" or "unionpay"; it must be non-empty
     * when a fee is charged.
     */
    String na_paytype = "";
    String priceterm_id = "";
    String na_submitamount = "";
    /**
     * Server id of the selected payment method, read from the checked radio button's tag, which
     * getPayType sets.
     */
    String pi_id = "";
    /**
     * Raw JSON text of the parameter response's "result" object, kept so getPayType can parse the
     * payment list from it.
     */
    String baseContent = "";
    /**
     * Lower bound of the suggested fee; the fee field is prefilled with it and a lower entry is
     * rejected at submit.
     */
    String min = "0";
    String max = "0";
    /**
     * "1" when the voucher checkbox is ticked; it then skips the fee checks, is sent only when
     * nopay is "0", and makes a successful save close the screen.
     */
    String volume = "0";
    /**
     * Voucher balance reported by the server; a value of 0 disables the voucher checkbox.
     */
    String volumeCount = "0";
    /**
     * While this is "1", submission skips every fee and payment check and a successful save
     * finishes without payment.
     */
    String nopay = "1";
    @BindView(R.id.volume_linear)
    RelativeLayout volumeLinear;
    @BindView(R.id.paylinear_la_type)
    LinearLayout paylinearLaType;
    @BindView(R.id.title_volume_tv)
    TextView titleVolumeTv;
    @BindView(R.id.ch_volume_p)
    CheckBox chVolumeP;

    PhotoAdapter photoAdapter;
    /**
     * Current photo URI: first an empty MediaStore row for the camera or a placeholder row for the
     * gallery, then the picked image, and finally the crop output that gets uploaded.
     */
    Uri imageUri;
    /**
     * Loading dialog shown around the upload, delete and save requests and dismissed in their
     * handlers.
     */
    ZLoadingDialog dialog;
    CameraTool cameraTool;
    String token;
    Context context;
    /**
     * Popup that shows the points reward after a successful save when the server returns a
     * non-zero score.
     */
    ScoreLoadMsgView scoreLoadMsgView;

    /**
     * Binds the views and reads the login token, then wires the listeners. It reads village_id and
     * village_title from the intent before getBaseThread sends village_id, so that order matters.
     * The screen stays on the loading view until mHandleBase hides it, and the error button
     * retries the same parameter request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interesting_aution_layout);
        ButterKnife.bind(this);
        context = this;
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // When the token is empty this finishes the activity, but finish does not return from
        // onCreate, so the rest of setup still runs.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBaseThread();
            }
        });
        emptyLayout.showLoading();
        getBaseThread();
        topTitle.setText("发布趣味拍卖");
        scoreLoadMsgView = new ScoreLoadMsgView(context);
    }

    /**
     * Wires every control on the form. The three payment radio buttons exclude one another by
     * hand, the date fields open pickers, the voucher checkbox switches the payment section, the
     * photo grid gets its adapter with the add and remove callbacks, and the submit button runs
     * field-by-field validation before calling saveThread.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (TextUtils.isEmpty(token)) {
            backBtn.callOnClick();
        }

        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other two buttons calls their listeners with false; this early
                // return keeps those calls from changing pi_id or na_paytype.
                if (!isChecked) return;
                type2.setChecked(false);
                type3.setChecked(false);

                // The tag holds the pi_id that getPayType set for this method. Rows for methods
                // absent from the server list stay hidden, so only tagged buttons can be checked.
                pi_id = type1.getTag().toString();
                na_paytype = "wx";

            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) return;
                type1.setChecked(false);
                type3.setChecked(false);

                pi_id = type2.getTag().toString();
                na_paytype = "alipay";

            }
        });
        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) return;
                type2.setChecked(false);
                type1.setChecked(false);

                pi_id = type3.getTag().toString();
                na_paytype = "unionpay";

            }
        });

        // Picks a date and time within five years either way and writes it as "yyyy-MM-dd HH:mm",
        // for example "2024-03-05 14:30"; the end-time field below does the same.
        starttimeEdit.setOnClickListener(new View.OnClickListener() {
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
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                //设置选择回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        DateFormat format = new DateFormat();
                        starttimeEdit.setText(format.format("yyyy-MM-dd HH:mm", date));
                    }
                });

                dialog.show();
            }
        });
        endtimeEdit.setOnClickListener(new View.OnClickListener() {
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
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                //设置选择回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        DateFormat format = new DateFormat();
                        endtimeEdit.setText(format.format("yyyy-MM-dd HH:mm", date));
                    }
                });

                dialog.show();


            }
        });
        // Ticking the voucher hides the payment-type section, because with volume "1" no payment
        // method is needed.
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

        {
            // Seeds the grid list from an empty map before any upload. The adapter then reports
            // clicks with the item id as the view tag.
            HashMap<String, String> mapDate = new HashMap<>();
            dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, mapDate);
            photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
                @Override
                public void itemClick(View view) {
                    // A tag of "0" on the photo button opens the camera or gallery chooser, while
                    // a close button with any other tag deletes that uploaded file on the server.
                    String file_id_str = view.getTag().toString();
                    switch (view.getId()) {
                        case R.id.photoBtn:
                            if ("0".equals(file_id_str)) {
                                openDialog();
                            }
                            break;
                        case R.id.closeBtn:

                            if (!"0".equals(file_id_str)) {
                                delThread(file_id_str);
                            }
                            break;
                    }
                }
            });
            picGridview.setAdapter(photoAdapter);
            picGridview.setNumColumns(3);
            picGridview.setColumnWidth(Utils.widthApp(context) / 3);
        }

        // Validates the fields in order and stops at the first failure with a dialog, so only one
        // problem is reported per press.
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                na_title = titleEdit.getText().toString();
                na_content = contentEdit.getText().toString();
                na_starttime = starttimeEdit.getText().toString();
                na_endtime = endtimeEdit.getText().toString();
                na_startprice = startpriceEdit.getText().toString();
                na_submitprice = submitpriceEdit.getText().toString();
                na_address = submitaddressEdit.getText().toString();
                na_submitamount = nationsText.getText().toString();
                // Computed here, after the latest uploads and deletes, so the submitted ids match
                // the grid at the moment of pressing.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);

                if (TextUtils.isEmpty(na_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入产品名称!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(na_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(na_starttime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入开始时间!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(na_endtime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入结束时间!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(na_startprice)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入起拍价格!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(na_submitprice)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入成交价格!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(na_address)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入交货地址!", "确定", "", null);
                    return;
                }
                // Fee checks run only when payment is required and no voucher is used. For
                // example, with min "5" an entry of "3" fails because 3.0 < 5.0, and the dialog
                // asks for the suggested price 5.
                if ("0".equals(nopay) && !"1".equals(volume)) {
                    if (TextUtils.isEmpty(na_submitamount)) {
                        DialogUtils.showMyDialog(context, "提示", "请输入费用!", "确定", "", null);
                        return;
                    }
                    if (!Tools.isNumeric(na_submitamount)) {
                        DialogUtils.showMyDialog(context, "提示", "请输入数字费用!", "确定", "", null);
                        return;
                    }
                    if (Double.parseDouble(na_submitamount) < Double.parseDouble(min)) {
                        DialogUtils.showMyDialog(context, "提示", "请输入建议价格" + min + "元!", "确定", "", null);
                        return;
                    }
                    if (TextUtils.isEmpty(na_paytype)) {
                        DialogUtils.showMyDialog(context, "提示", "请选择支付类型!", "确定", "", null);
                        return;
                    }
                }
                // A missing picture is checked last, so it is reported only after every text field
                // has passed.
                if (TextUtils.isEmpty(fileidcollection)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传图!", "确定", "", null);
                    return;
                }
                saveThread();

            }
        });
    }

    /**
     * Shows a centred chooser, 75% of the screen width and at least 23% of its height, with camera
     * and gallery options. Each option asks for storage access first and then camera or read
     * access. A true result from applyWritePermission means a request is pending, so the action
     * resumes in onRequestPermissionsResult under codes 3 and 4, which chain to codes 1 and 2.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view1 = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView close_text = view1.findViewById(R.id.close);
        TextView tv_camera = view1.findViewById(R.id.tv_camera);
        TextView tv_xiangce = view1.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view1);
        dialog.setCanceledOnTouchOutside(true);
        close_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //拍照。需要先进行动态权限判断
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 动态权限申请
                if (cameraTool.applyWritePermission(InterestingAutionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                } else if (cameraTool.applyWritePermission(InterestingAutionActivity.this, Manifest.permission.CAMERA, 1)) {
                } else {
                    //已获取权限
                    openTakePhoto();
                }
            }
        });
        //从相册中选取照片
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 动态权限申请
                if (cameraTool.applyWritePermission(InterestingAutionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                } else if (cameraTool.applyWritePermission(InterestingAutionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                } else {
                    //已获取权限
                    choosePhoto();
                }
            }
        });
        /*** 设置弹出框的高度 */
        view1.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        // Window attributes are applied before show so the dialog opens at the computed width.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * .75f); //设置宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Inserts an empty MediaStore image row and asks the camera to write into it, using request
     * code 9. No capture starts when external storage is not mounted, and a missing camera app is
     * only logged.
     */
    private void openTakePhoto() {

        //判断内存卡是否可用，可用的话就进行存储
        if (("mounted").equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);//创建一个uri地址，用于存放拍摄后的照片
            try {
                //跳转相机
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                //设置拍照图片保存的路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        imageUri);
                // If no camera activity exists, the inserted row stays in imageUri; the camera
                // branch of onActivityResult is then never reached to remove it.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system picker for images under request code 11. The MediaStore row inserted first
     * is always deleted when that result arrives, and the picked URI replaces it.
     */
    private void choosePhoto() {
        // 激活系统图库，选择一张图片
        //先创建图片存放路径，
        ContentValues values = new ContentValues();
        imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent,11);
    }

    /**
     * Routes permission results by request code: 1 for the camera, 2 for gallery read, and 3 and 4
     * for the storage write that precedes each of them. A granted 3 or 4 moves on to the second
     * permission and only opens the action once nothing further is pending. A denial shows a toast
     * that names the missing access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            // 权限申请成功
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            }else if (requestCode == 3) {
                // A false return means camera access is already held, so the photo opens right
                // away; otherwise the flow continues under code 1.
                if(!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)){
                    openTakePhoto();
                }
            }else if (requestCode == 4) {
                if(!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)){
                    choosePhoto();
                }
            }
        } else {
            // 权限申请失败
            if (requestCode == 1) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == 2) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            }else if (requestCode == 3) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }else if (requestCode == 4) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }


    /**
     * Drives the photo chain. A camera (9) or gallery (11) result goes to the cropper, and a
     * successful crop comes back under UCrop.REQUEST_CROP, which starts the upload; code 10
     * uploads directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }
                } else if (imageUri != null) {
                    // A cancelled capture leaves the empty MediaStore row from openTakePhoto, so
                    // it is deleted here.
                    context.getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            //选择完了一张图片
            case 11:
                if (imageUri != null) {
                    context.getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // data is read only when resultCode is RESULT_OK, so a cancelled pick, which
                    // may carry no intent, never reaches it.
                    imageUri = data.getData();
                    startPhotoZoom(600,imageUri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // URIs carrying this marker are rebuilt as media content URIs from their real
                    // file path, because getUploadThread resolves the file by its real path.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri  = PathUtils.getImageContentUri(this,new File(PathUtils.getRealFilePath(this, imageUri)));
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(data);
                }
                break;
            default:

                break;
        }


    }

    /**
     * 裁剪图片
     */
    private void startPhotoZoom(int size,Uri imageUri) {
        // The crop always writes to the same cache file, so each crop overwrites the last one; the
        // result is limited to a 4:3 aspect ratio.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options =new  UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4,3);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this,R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }



    /**
     * Uploads the file behind imageUri with the token and shows the loading dialog first.
     * mHandleUpload receives the reply and adds the picture to the grid.
     */
    public void getUploadThread(){
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Neighborauction/upload");
        HashMap<String,String> map = new HashMap<>();
        map.put("token",token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
        //如果图片不存在
        if(!new File(MiPictureHelper.getRealFilePath(context,imageUri)).exists())
        {
            return;
        }
        // The file path is resolved again here rather than stored, so imageUri must still point at
        // the cropped image when this runs.
        UtilTools.doThead(mHandleUpload, url,params,new File(MiPictureHelper.getRealFilePath(context,imageUri)));
    }

    /**
     * Created as a field, so it is bound to the UI thread's looper and its replies can touch
     * views. A transport status of "0" passes the data string on, and anything else shows a
     * generic error toast.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgData = data.getString("msg");
            if ("0".equals(status)) {
                String dataReturn = data.getString("data");
                getDataUpload(dataReturn);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Parses the upload reply; a status of "0" appends the server id and image URL to dataPhoto
     * and reattaches the adapter so the new tile shows. Parse errors are swallowed and leave the
     * grid unchanged.
     */
    private void getDataUpload(String dataReturn){
        if (TextUtils.isEmpty(dataReturn)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject info = JSONObject.parseObject(dataReturn);
            String status = info.getString("status");
            if ("0".equals(status)) {
                Map<String, String> mapDate = new HashMap<>();
                mapDate.put("id", info.getString("id"));
                mapDate.put("top_pic", info.getString("httpurl"));
                mapDate.put("is_delete", "1");
                // is_delete "1" marks the entry as removable, and its id is what later reaches
                // delThread through the close button's tag.
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, mapDate);
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }

        } catch (Exception e) {
        }
    }

    //  获取删除图片请求
    private void delThread(String file_id) {
        // The loading dialog is shown before the doSumit check, so a refused second request
        // returns with the dialog still on screen.
        dialog.show();

        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> map = new HashMap<>();
        map.put("f_id", file_id);
        map.put("token", token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit = true;
            // Stored for delData, because the server reply is not used to find which picture to
            // remove.
            this.file_id = file_id;
        }
        UtilTools.doThead(mHandleDel, url, params);

    }

    /**
     * Clears doSumit on both branches, so a failed delete never blocks later saves or deletes.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if ("0".equals(status)) {
                String dataReturn = data.getString("data");
                delData(dataReturn);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Any non-empty reply counts as success; the entry matching file_id is removed from dataPhoto
     * and the grid is refreshed.
     */
    private void delData(String dataReturn) {
        if (TextUtils.isEmpty(dataReturn)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();

    }


    /**
     * Requests the village's publishing parameters for village_id and token; mHandleBase fills in
     * the form from the reply. The error view's retry button calls it again.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);

        UtilTools.doThead(mHandleBase, url, params);

    }

    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden whatever the status, so a transport failure leaves the
            // form visible with only a toast.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if ("0".equals(status)) {
                String dataReturn = data.getString("data");
                baseData(dataReturn);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Reads the "result" object: the village title, price range, voucher balance and payment list.
     * It prefills the fee with min, sets the voucher text, and finally shows the type dialog. A
     * status other than "0" shows a no-permission error view, and any parse failure shows a parse
     * error view that blocks publishing.
     */
    private void baseData(String dataReturn) {
        if (TextUtils.isEmpty(dataReturn)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject info = JSON.parseObject(dataReturn);
            String status = info.getString("status");
            if ("0".equals(status)) {
                JSONObject DataInfo = info.getJSONObject("result");
                // Kept as text so getPayType can parse the same object again to find the payment
                // list.
                baseContent = info.getString("result");
                village_title = DataInfo.getString("village_title");
                neighborhoodtypeString = DataInfo.getString("neighborhoodtype");
                JSONObject priceRange = DataInfo.getJSONObject("pricerange");
                min = priceRange.getString("min");
                max = priceRange.getString("max");
                nationsText.setText(min);
                volumeCount = DataInfo.getString("usersvolume");
                titleVolumeTv.setText("您拥有" + volumeCount + "元邻里抵用卷!,使用请选择");
                // parseInt needs a whole number; a value such as "12.5" throws, and the catch
                // below then turns the screen into the parse error view.
                if (Integer.parseInt(volumeCount) == 0) {
                    titleVolumeTv.setText("您拥有0元邻里抵用卷!,邀请业主免费加入可获得邻里抵用卷!");
                    chVolumeP.setEnabled(false);
                }
                // Runs after min and max are set and before the dialog, so the payment rows are
                // visible and tagged before the user can pick one.
                getPayType();
                typeShowDialogNew(context, "趣味拍卖", village_id, village_title);
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    //  提交表单
    private void saveThread() {

        // Sends every form field plus nopay and the token. volume is included only when payment
        // applies and the voucher is ticked, so with nopay "1" the server never gets a volume key.
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Neighborauction/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("na_title", na_title);
        map.put("village_id", village_id);
        map.put("na_content", na_content);
        map.put("na_starttime", na_starttime);
        map.put("na_endtime", na_endtime);
        map.put("na_startprice", na_startprice);
        map.put("na_submitprice", na_submitprice);
        map.put("na_address", na_address);
        map.put("na_paytype", na_paytype);
        map.put("na_submitamount", na_submitamount);
        map.put("pi_id", pi_id);
        map.put("fileidcollection", fileidcollection);
        map.put("nopay", nopay);
        if("0".equals(nopay))
        {
            if("1".equals(volume))
            {
                map.put("volume",volume);
            }
        }
        map.put("token", token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
        // One flag guards both save and delete. While either request is in flight, a second one is
        // refused with a toast. The flag is cleared in the handlers when the request completes,
        // whatever the transport status.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit = true;
        }
        UtilTools.doThead(mHandleSave, url, params);

    }

    /**
     * Calls saveData on a transport status of "0" and clears doSumit in both branches, so the form
     * can be resubmitted after any reply.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if ("0".equals(status)) {
                String dataReturn = data.getString("data");
                saveData(dataReturn);
                doSumit = false;
            } else {
                doSumit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Handles the create reply. A non-"0" status shows the server's message. On success a non-zero
     * score shows the reward popup, and then either the screen closes or the pay payload goes to
     * paySelect with the chosen method. A failure while reading score is ignored, while one in the
     * close or pay step shows a creation-failed dialog.
     */
    private void saveData(String dataReturn) {
        if (TextUtils.isEmpty(dataReturn)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject info = JSON.parseObject(dataReturn);
            String status = info.getString("status");
            if ("0".equals(status)) {
                try {
                    String score = info.getString("score");
                    // A missing score reads as null, which is not "0", so the popup also shows,
                    // with "null积分".
                    if(!"0".equals(score))
                    {
                        scoreLoadMsgView.setBar_title("发布奖励");
                        scoreLoadMsgView.setTitle_tv(score+"积分");
                        scoreLoadMsgView.show();
                    }
                }catch (Exception e)
                {

                }
                try {
                    // When no payment is due, whether through the voucher or through nopay, the
                    // success message is toasted, the popup is dismissed and the activity
                    // finishes.
                    if("1".equals(volume)||"1".equals(nopay))
                    {
                        String msg = info.getString("msg");
                        RxToast.showToast(msg);
                        try {
                            scoreLoadMsgView.dismiss();
                        } catch (Exception e)
                        {

                        }
                        finish();
                    }else {
                        // Passes this handler object as the last argument to paySelect alongside
                        // the raw pay payload.
                        String payreturn = info.getString("pay");
                        paySelect(payreturn,na_paytype,context,this);
                    }
                } catch (Exception e) {
                    DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
                }

            } else {
                String msg = info.getString("msg");
                DialogUtils.showMyDialog(context, "提示", msg, "确定", "", null);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }


    /**
     * Hides all three payment rows and then shows and tags only those whose pi_identify appears in
     * the parameter payload's pay.list. An identifier it does not know is ignored. It always
     * returns an empty string.
     */
    private String getPayType() {
        String payreturn = "";
        JSONObject baseData = JSON.parseObject(baseContent);
        JSONObject pay = baseData.getJSONObject("pay");
        // Hiding every row first means a method missing from the list can never be chosen, so its
        // untagged radio button never reaches the getTag call in its listener.
        payLinear01.setVisibility(View.GONE);
        payLinear02.setVisibility(View.GONE);
        payLinear03.setVisibility(View.GONE);
        JSONArray list = pay.getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            JSONObject info = list.getJSONObject(i);
            String pi_identify = info.getString("pi_identify");
            // Each row's radio button keeps that method's pi_id in its tag, so the listener can
            // copy it into pi_id when the button is checked.
            switch (pi_identify) {
                case "wx":
                    payLinear01.setVisibility(View.VISIBLE);
                    type1.setTag(info.getString("pi_id"));
                    break;
                case "alipay":
                    payLinear02.setVisibility(View.VISIBLE);
                    type2.setTag(info.getString("pi_id"));
                    break;
                case "unionpay":
                    payLinear03.setVisibility(View.VISIBLE);
                    type3.setTag(info.getString("pi_id"));
                    break;
            }

        }
        return payreturn;
    }
}

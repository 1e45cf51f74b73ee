/*
 * Runs a form for publishing a neighborhood specialty listing. On create it requests the village
 * parameters; their reply sets the suggested amount, the voucher text and which payment options
 * are shown. Photos come from the camera or the gallery and are cropped with UCrop. Each one is
 * uploaded on its own, and the returned id and url are appended to dataPhoto, which backs a
 * three-column grid. Submitting validates the fields and posts them along with the uploaded file
 * ids. Every request goes through UtilTools.doThead with a Handler, and each Handler reads status,
 * msg and data from the message Bundle.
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
 * Form state lives in package-private fields: the np_ strings, dataPhoto and the payment
 * selection. Button listeners write these fields, and the request builders read them.
 */
public class NeighborSpecialtyActivity extends BaseActivity {

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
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
    @BindView(R.id.starttime_edit)
    EditText starttimeEdit;
    @BindView(R.id.endttime_edit)
    EditText endttimeEdit;
    @BindView(R.id.number_edit)
    EditText numberEdit;
    @BindView(R.id.the_address_edit)
    EditText theAddressEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    @BindView(R.id.origin_edit)
    EditText originEdit;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    @BindView(R.id.market_price_edit)
    EditText marketPriceEdit;
    @BindView(R.id.pay_linear_01)
    LinearLayout payLinear01;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.wexin_img)
    ImageButton wexinImg;
    @BindView(R.id.weixin_text)
    TextView weixinText;
    @BindView(R.id.pay_linear_02)
    LinearLayout payLinear02;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.alipay_img)
    ImageButton alipayImg;
    @BindView(R.id.alipay_text)
    TextView alipayText;
    @BindView(R.id.pay_linear_03)
    LinearLayout payLinear03;
    @BindView(R.id.type3)
    RadioButton type3;
    @BindView(R.id.unionpay_img)
    ImageButton unionpayImg;
    @BindView(R.id.unionpay_text)
    TextView unionpayText;
    @BindView(R.id.nations_text)
    EditText nationsText;
    @BindView(R.id.nations_content)
    TextView nationsContent;
    @BindView(R.id.nations_text_title)
    TextView nationsTextTitle;
    @BindView(R.id.nations_text_title_labe)
    TextView nationsTextTitleLabe;
    @BindView(R.id.donationsRelative)
    RelativeLayout donationsRelative;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.ch_volume_p)
    CheckBox chVolumeP;
    @BindView(R.id.title_volume_tv)
    TextView titleVolumeTv;
    @BindView(R.id.volume_linear)
    RelativeLayout volumeLinear;
    @BindView(R.id.paylinear_la_type)
    LinearLayout paylinearLaType;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * A single loading dialog is shared by upload, delete and save; each of their Handlers
     * dismisses it when the reply arrives.
     */
    ZLoadingDialog dialog;
    /**
     * Shows the reward score after a successful save that needs no payment step.
     */
    ScoreLoadMsgView scoreLoadMsgView;
    Context context;
    /**
     * Read once in onCreate and sent as the token parameter with every request.
     */
    String token;
    String village_id = "";
    String village_title = "";
    String content = "";
    /**
     * The np_ fields are copied from the inputs only when the submit button is pressed, then sent
     * by saveThread under keys of the same names.
     */
    String np_title = "";
    String np_content = "";
    String np_origin = "";
    String np_price = "";
    String np_marketprice = "";
    String np_num = "";
    String np_address = "";
    String np_tel = "";
    String np_amount = "";
    String np_submitamount = "";
    String np_starttime = "";
    String np_endtime = "";
    /**
     * Set to wx, alipay or unionpay by the checked payment radio button; it stays empty until one
     * is checked.
     */
    String np_paytype = "";
    /**
     * Copied from the tag of the checked radio button; getPayType put the server's pi_id into that
     * tag.
     */
    String pi_id = "";
    /**
     * Holds the raw result object from the village parameters reply so that getPayType can parse
     * it again.
     */
    String baseContent = "";
    /**
     * Built from dataPhoto on submit; an empty value blocks the submission.
     */
    String fileidcollection = "";
    /**
     * Delete and save share this guard. While it is true, either call shows a wait message and
     * sends nothing. The handlers clear it when the reply arrives.
     */
    boolean doSumit=false;
    /**
     * Backs the photo grid. Entries added after an upload carry id, top_pic and is_delete keys.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    PhotoAdapter photoAdapter;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    CameraTool cameraTool;
    /**
     * Remembers which file delThread asked to delete, so that delData removes that same entry when
     * the reply comes back.
     */
    String file_id = "";
    /**
     * Minimum and maximum amounts taken from pricerange; min is also the prefilled amount and the
     * lower bound checked on submit.
     */
    String min = "0";
    String max = "0";
    /**
     * Set to 1 while the voucher checkbox is checked, otherwise 0.
     */
    String volume = "0";
    /**
     * The voucher balance from the server, kept as text; the value 0 disables the voucher
     * checkbox.
     */
    String volumeCount = "0";
    /**
     * With its initial value of 1, the amount and payment checks are skipped on submit, and
     * saveData finishes directly instead of starting a payment.
     */
    String nopay ="1";

    /**
     * Binding must come before eventView, because the listeners attach to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighbor_specialty_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        Intent intent = getIntent();
        if (null != intent) {
            // getStringExtra returns null when an extra is absent, so village_id can become null
            // and is then sent as is.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        // When no token is stored, the default is an empty string.
        token = com.ralsatec.yeweihui.utils.SharedPreferences.getInstance().getString("ui_token", "");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        cameraTool = new CameraTool();
        // The error button of the empty layout re-sends the parameters request, so a failed load
        // can be retried without leaving the screen.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });
        emptyLayout.showLoading();
        // village_id has been read from the intent by this point, so the request carries it.
        getBaseThread();
        topTitle.setText("发布邻家特产");
        // Created after the request is sent; its reply is handled on this same thread only after
        // onCreate returns.
        scoreLoadMsgView = new ScoreLoadMsgView(context);

    }

    /**
     * Attaches every listener: back, the two date pickers, the three payment radios, the photo
     * grid, the voucher checkbox and submit.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        starttimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new picker limited to five years around the current one; the
                // chosen date is written as minute-precision text in the yyyy-MM-dd HH:mm pattern.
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
                        DateFormat dat = new DateFormat();
                        starttimeEdit.setText(dat.format("yyyy-MM-dd HH:mm", date));
                    }
                });

                dialog.show();
            }
        });
        endttimeEdit.setOnClickListener(new View.OnClickListener() {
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
                        DateFormat dat = new DateFormat();
                        endttimeEdit.setText(dat.format("yyyy-MM-dd HH:mm", date));
                    }
                });

                dialog.show();
            }
        });
        // The three radio buttons are kept mutually exclusive by hand. Checking one unchecks the
        // other two, and their listeners then return early on false, so they leave pi_id and
        // np_paytype alone.
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // only the newly checked button updates the selection
                if (!isChecked) {
                    return;
                }
                type2.setChecked(false);
                type3.setChecked(false);
                // getTag is non-null only after getPayType has tagged this button, which happens
                // only when the server lists this payment type.
                pi_id = type1.getTag().toString();
                np_paytype = "wx";

            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                type1.setChecked(false);
                type3.setChecked(false);
                pi_id = type2.getTag().toString();
                np_paytype = "alipay";


            }
        });
        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                type2.setChecked(false);
                type1.setChecked(false);
                pi_id = type3.getTag().toString();
                np_paytype = "unionpay";


            }
        });
        // Seeds the grid list through picDataListAdd with an empty map before any upload, so the
        // grid has an entry to show from the start.
        Map<String, String> dataMap = new HashMap<>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, dataMap);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {
                // The adapter tags each button. On photoBtn, a tag of 0 opens the source chooser.
                // On closeBtn, any other tag is treated as the file id to delete.
                String _tag = view.getTag().toString();
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.photoBtn:
                        if ("0".equals(_tag)) {
                            openDialog();
                        }
                        break;
                    case R.id.closeBtn:
                        if (!"0".equals(_tag)) {
                            delThread(_tag);
                        }
                        break;
                }
            }
        });

        picGridview.setAdapter(photoAdapter);
        // Three equal columns; for example a width of 1080 gives 360 per column.
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        // Checking the voucher hides the payment type list. That matches the submit check, which
        // skips the amount and payment checks when volume is 1.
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

        // Collects every input, then checks them in a fixed order. The first empty or invalid
        // field shows a prompt dialog and stops, so saveThread runs only when all checks pass.
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                np_num = numberEdit.getText().toString();
                np_title = titleEdit.getText().toString();
                np_content = contentEdit.getText().toString();
                np_starttime = starttimeEdit.getText().toString();
                np_endtime = endttimeEdit.getText().toString();
                np_origin = originEdit.getText().toString();
                np_price = priceEdit.getText().toString();
                np_marketprice = marketPriceEdit.getText().toString();
                np_submitamount = nationsText.getText().toString();
                np_address = theAddressEdit.getText().toString();
                np_tel = telEdit.getText().toString();
                // Derived from the current dataPhoto, so photos deleted earlier are not included.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);

                if (TextUtils.isEmpty(np_num)) {
                    DialogUtils.showMyDialog(context,"提示","请输入产品数量!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(np_address)) {
                    DialogUtils.showMyDialog(context,"提示","请输入交货地址!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(np_tel)) {
                    DialogUtils.showMyDialog(context,"提示","请输入联系电话!","确定","",null);
                    return;
                }

                if (TextUtils.isEmpty(np_title)) {
                    DialogUtils.showMyDialog(context,"提示","请输入产品名称!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(np_content)) {
                    DialogUtils.showMyDialog(context,"提示","请输入内容!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(np_starttime)) {
                    DialogUtils.showMyDialog(context,"提示","请输入开始时间!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(np_endtime)) {
                    DialogUtils.showMyDialog(context,"提示","请输入结束时间!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(np_origin)) {
                    DialogUtils.showMyDialog(context,"提示","请输入产地!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(np_price)) {
                    DialogUtils.showMyDialog(context,"提示","请输入价格!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(np_marketprice)) {
                    DialogUtils.showMyDialog(context,"提示","请输入市场价格!","确定","",null);
                    return;
                }

                if (TextUtils.isEmpty(np_submitamount)) {
                    DialogUtils.showMyDialog(context,"提示","请输入捐助!","确定","",null);
                    return;
                }else{
                    // Trimmed before the numeric check, so an entry of " 12 " becomes "12".
                    np_submitamount = np_submitamount.trim();
                }
                // The numeric, minimum and payment type checks apply only when nopay is 0 and the
                // voucher is not used.
                if("0".equals(nopay)&&!"1".equals(volume)){
                    if (!Tools.isNumeric(np_submitamount)) {
                        DialogUtils.showMyDialog(context,"提示","请输入数字费用!","确定","",null);
                        return;
                    }
                    // Compared as doubles. For example, with min at 10, entering 8 gives 8.0 <
                    // 10.0, and the prompt quotes the suggested 10.
                    if(Double.parseDouble(np_submitamount)<Double.parseDouble(min)){
                        DialogUtils.showMyDialog(context,"提示","请输入建议"+min+"元!","确定","",null);
                        return;
                    }

                    if (TextUtils.isEmpty(np_paytype)) {
                        DialogUtils.showMyDialog(context,"提示","请选择支付类型!","确定","",null);
                        return;
                    }
                }

                // At least one uploaded photo is required, because an empty collection stops here.
                if (TextUtils.isEmpty(fileidcollection)) {
                    DialogUtils.showMyDialog(context,"提示","请上传图!","确定","",null);
                    return;
                }

                saveThread();

            }
        });
    }

    /**
     * Shows a centered chooser with close, camera and album actions. Each action dismisses the
     * dialog before doing anything else.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View mView = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView txtClose = (TextView) mView.findViewById(R.id.close);
        TextView txtCamera = (TextView) mView.findViewById(R.id.tv_camera);
        TextView txtAlbum = (TextView) mView.findViewById(R.id.tv_xiangce);

        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The camera path asks for write storage first (code 3), then camera (code 1).
                // openTakePhoto runs at once only when both calls return false. Otherwise
                // onRequestPermissionsResult continues the chain from the request code given here.
                if (!cameraTool.applyWritePermission(NeighborSpecialtyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(NeighborSpecialtyActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        txtAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The album path does the same with write storage (code 4) and then read storage
                // (code 2) before choosePhoto.
                if (!cameraTool.applyWritePermission(NeighborSpecialtyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(NeighborSpecialtyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // The minimum height is 23% of the app height; for 1920 that is 441 after the int cast.
        mView.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is 75% of the app width, for example 810 for 1080.
        lp.width = (int) (Utils.widthApp(context) * .75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Holds the current image: first the MediaStore row made for the camera, then the picked or
     * cropped result. onActivityResult and the upload both read it.
     */
    Uri imageUri;//原始图片的Uri

    /**
     * Inserts an empty MediaStore image row and asks the camera to write into it. The result
     * returns with request code 9, where a cancel deletes the row. If storage is not mounted, only
     * a toast is shown.
     */
    private void openTakePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                //将拍照结果保存至file对应的Uri中
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 9 is the camera branch in onActivityResult.
                int requestCode = 9;
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also inserts a placeholder row into imageUri before opening the gallery; the code 11 branch
     * deletes it before taking the picked uri.
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }


    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the permission is granted, codes 1 and 2 open the camera or gallery directly. Codes
        // 3 and 4 go on to request the second permission of their chain. When it is denied, a
        // message is shown for each code.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            //允许权限
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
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

    /**
     * Routes each returned image to cropping or uploading. A camera shot (9) and a gallery pick
     * (11) go to the cropper, and a crop result goes to the upload. Code 10 uploads imageUri
     * directly.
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
                    // A cancelled camera shot leaves an empty MediaStore row, so the row is
                    // removed here.
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    // Uris from the MIUI gallery provider are resolved to a file path and turned
                    // back into a content uri before the upload.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String imagePath = PathUtils.getRealFilePath(context, imageUri);
                        File imageFile = new File(imagePath);
                        imageUri = PathUtils.getImageContentUri(context, imageFile);
                    }
                    getUploadThread();
                }
                break;
            case 11:
                // Deletion runs first, before imageUri is replaced below. Otherwise the
                // placeholder row inserted by choosePhoto would no longer be reachable.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    // The picked image becomes imageUri, which startPhotoZoom crops.
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {

                    }

                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop output replaces imageUri, so getUploadThread sends the cropped
                    // file.
                    imageUri = UCrop.getOutput(data);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String imagePath = PathUtils.getRealFilePath(context, imageUri);
                        File imageFile = new File(imagePath);
                        imageUri = PathUtils.getImageContentUri(context, imageFile);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Crops imageUri, not the uri argument, into one fixed cache file. Each crop overwrites the
     * previous one, and the result comes back as UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int size, Uri uri) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destination);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // Fixes the crop frame at 4:3, with the bottom controls hidden.
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);

    }

    /**
     * Uploads the file behind imageUri. mHandleUpload receives the reply, and a successful reply
     * adds a grid entry.
     */
    public void getUploadThread() {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Neighborspecialty/upload");
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        // The path is resolved from the content uri; if no file exists there, the loading dialog
        // is closed and nothing is sent.
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, hashMap, file);

    }

    /**
     * The outer status 0 only means the request returned; the inner status in the data JSON is
     * checked separately by getDataUpload.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgr = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            } else {
                String _data = data.getString("data");
                getDataUpload(_data);
            }
        }
    };

    private void getDataUpload(String _data) {
        if (TextUtils.isEmpty(_data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(_data);
            String status = jsonObject.getString("status");
            // Only an inner status of 0 adds a photo. The server id becomes the entry's id and
            // httpurl becomes top_pic.
            if ("0".equals(status)) {
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("id", jsonObject.getString("id"));
                dataMap.put("top_pic", jsonObject.getString("httpurl"));
                dataMap.put("is_delete", "1");
                // The list is reassigned and given back to the adapter, then the adapter is reset
                // on the grid with the same three-column layout as in eventView.
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, dataMap);
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Deletes an uploaded file by id. It shares the doSumit guard with saveThread, so a delete
     * cannot start while a save or another delete is pending.
     */
    private void delThread(String img_id) {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("f_id", img_id);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit = true;
            // Stored so that delData knows which entry to remove once the reply arrives.
            file_id = img_id;
        }
        UtilTools.doThead(mHandleDel, url, hashMap);
    }

    /**
     * The guard is cleared on both branches, so a failed delete does not block later requests.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgr = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
                return;
            } else {
                String _data = data.getString("data");
                delData(_data);
                doSumit = false;
            }
        }
    };

    private void delData(String _data) {
        if (TextUtils.isEmpty(_data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The entry matching file_id is removed only after the server returns non-empty data.
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the village parameters. mHandleBase then hides the loading state and either fills
     * the form or shows an error view.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleBase, url, hashMap);
    }

    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden before the status check, so on failure it is replaced by
            // the error view instead of staying on screen.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgr = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
                return;
            } else {
                String _data = data.getString("data");
                baseData(_data);
            }
        }
    };

    /**
     * Any exception in parsing, including a missing pay or pricerange object or a voucher count
     * that is not an integer, lands in the catch and shows a parse error view.
     */
    private void baseData(String _data) {
        if (TextUtils.isEmpty(_data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            emptyLayout.showError(R.drawable.ic_error, "返回值失败");
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(_data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                JSONObject resultJson = jsonObject.getJSONObject("result");
                // Stored before getPayType is called, because getPayType parses baseContent rather
                // than resultJson.
                baseContent = jsonObject.getString("result");
                village_title = resultJson.getString("village_title");
                neighborhoodtypeString = resultJson.getString("neighborhoodtype");
                JSONObject jsonObject1 = resultJson.getJSONObject("pricerange");
                min = jsonObject1.getString("min2");
                max = jsonObject1.getString("max2");
                // The amount field is prefilled with the minimum, so by default the minimum check
                // passes unchanged.
                nationsText.setText(min);
                volumeCount = resultJson.getString("usersvolume");
                titleVolumeTv.setText("您拥有" + volumeCount + "元邻里抵用卷!,使用请选择");
                // Integer.parseInt means a count of "0" disables the voucher checkbox and swaps in
                // the invitation text.
                if(Integer.parseInt(volumeCount)==0){
                    titleVolumeTv.setText("您拥有0元邻里抵用卷!,邀请业主免费加入可获得邻里抵用卷!");
                    chVolumeP.setEnabled(false);
                }
                // Payment rows are configured before the type dialog opens, so the rows shown
                // match the server's list.
                getPayType();
                typeShowDialogNew(context, "邻里特产", village_id, village_title);
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");

            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    /**
     * Builds the submission from the np_ fields. The doSumit check comes after the map is built,
     * so a second press while a save is pending only shows a wait toast.
     */
    private void saveThread() {
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("Neighborspecialty/update");
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put("np_title", np_title);
        hashMap.put("village_id", village_id);
        hashMap.put("np_content", np_content);
        hashMap.put("np_origin", np_origin);
        hashMap.put("np_price", np_price);
        hashMap.put("np_marketprice", np_marketprice);
        hashMap.put("np_num", np_num);
        hashMap.put("np_address", np_address);
        hashMap.put("np_tel", np_tel);
        hashMap.put("np_submitamount", np_submitamount);
        hashMap.put("np_starttime", np_starttime);
        hashMap.put("np_endtime", np_endtime);
        hashMap.put("np_paytype", np_paytype);
        hashMap.put("pi_id", pi_id);
        hashMap.put("nopay", nopay);
        // The volume key is sent only when nopay is 0 and the voucher is checked; otherwise it is
        // left out.
        if("0".equals(nopay)) {
            if("1".equals(volume)) {
                hashMap.put("volume", volume);
            }
        }
        hashMap.put("fileidcollection", fileidcollection);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit=true;
        }
        UtilTools.doThead(mHandleSave, url, hashMap);
    }


    /**
     * doSumit is cleared on both branches after the reply, which allows another submission.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgr = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
                return;
            } else {
                String _data = data.getString("data");
                saveData(_data);
                doSumit = false;
            }
        }
    };

    /**
     * Handles the save reply. An inner status other than 0 shows the server's msg. A parse failure
     * shows a generic failure dialog.
     */
    private void saveData(String _data) {
        if (TextUtils.isEmpty(_data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(_data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                // When the voucher was used or nopay is 1, no payment follows. A non-zero score is
                // shown, then the activity finishes.
                if("1".equals(volume)||"1".equals(nopay)){
                    try {
                        String score = jsonObject.getString("score");
                            if(!"0".equals(score)) {
                                scoreLoadMsgView.setBar_title("发布奖励");
                                scoreLoadMsgView.setTitle_tv(jsonObject.getString("score")+"积分");
                                scoreLoadMsgView.show();
                            }
                    } catch (Exception e) {

                    }
                    RxToast.showToast("提交成功！");
                    try {
                        // The score view is dismissed right before finish, inside its own try so
                        // that a failure there does not stop finish.
                        scoreLoadMsgView.dismiss();
                    }catch (Exception e){

                    }
                    finish();
                }else {
                    // Otherwise the pay object from the reply and the chosen payment type are
                    // passed on to start the payment.
                    paySelect(jsonObject.getString("pay"),np_paytype,context,this);
                    }
                } else {
                DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);

            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);

        }

    }


    /**
     * Hides all three payment rows, then shows only those named in pay.list. The return value is
     * always an empty string.
     */
    private String getPayType() {
        JSONObject jsonObject = JSON.parseObject(baseContent);
        JSONObject jsonObject1 = jsonObject.getJSONObject("pay");
        payLinear01.setVisibility(View.GONE);
        payLinear02.setVisibility(View.GONE);
        payLinear03.setVisibility(View.GONE);
        JSONArray jsonArray = jsonObject1.getJSONArray("list");
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            String pi_type = json.getString("pi_identify");
            // Any pi_identify other than wx, alipay or unionpay is ignored and leaves its row
            // hidden.
            switch (pi_type) {
                case "wx":
                    payLinear01.setVisibility(View.VISIBLE);
                    // The pi_id stored in the tag is what type1's listener later copies into the
                    // pi_id field.
                    type1.setTag(json.getString("pi_id"));
                    break;
                case "alipay":
                    payLinear02.setVisibility(View.VISIBLE);
                    type2.setTag(json.getString("pi_id"));
                    break;
                case "unionpay":
                    payLinear03.setVisibility(View.VISIBLE);
                    type3.setTag(json.getString("pi_id"));
                    break;
            }
        }
        return "";
    }


}

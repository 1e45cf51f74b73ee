/*
 * Lets a resident publish a convenience-service listing for a village: it collects shop name,
 * service type, phone, address, description, optional photos and, in some cases, a fee and payment
 * method, then posts them to the server. On start, getBaseThread fetches village parameters.
 * baseData fills in the suggested fee and voucher balance, and getPayType shows only the payment
 * rows the server offers. Photos go through a permission chain, then the camera or gallery, then a
 * UCrop crop, and are uploaded one at a time. Each uploaded photo's server id lands in dataPhoto,
 * which the submit handler turns into fileidcollection. Every network call returns through its own
 * Handler on the main thread, and doSumit lets only one save or delete run at a time.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.menu.SpinnerOption;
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

public class ConvenienceServiceActivity  extends BaseActivity {
    /*基础*/
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.shop_edit)
    EditText shopEdit;
    @BindView(R.id.company_edit)
    Spinner companyEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    @BindView(R.id.address_edit)
    EditText addressEdit;
    /*  描述*/
    @BindView(R.id.content_edit)
    EditText contentEdit;
    /**
     * Adapter behind the photo grid. The click callback set in eventView sends picker and delete
     * actions back into this activity.
     */
    PhotoAdapter photoAdapter;//照片适配器
    List<Map<String, String>> dataPhoto = new ArrayList<>();//图片初始化
    /**
     * Helper that requests runtime permissions. applyWritePermission returning false is treated as
     * "already granted, go ahead", and onRequestPermissionsResult resumes the chain by request
     * code.
     */
    CameraTool cameraTool;
    Context context;
    /**
     * Image currently being captured, picked, cropped or uploaded. Both pickers overwrite it, the
     * crop result replaces it, and getUploadThread reads the file it points to.
     */
    Uri imageUri;
    /**
     * Loading dialog shown during upload, delete and save requests. Each request's handler
     * dismisses it.
     */
    ZLoadingDialog dialog;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;//加载框
    @BindView(R.id.nations_text_title)
    TextView nationsTextTitle;
    @BindView(R.id.nations_text_title_labe)
    TextView nationsTextTitleLabe;
    @BindView(R.id.nations_text)
    EditText nationsText;
    String token;//token
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.picgridview)
    MyGridView picgridview;

    @BindView(R.id.volume_linear)
    RelativeLayout volumeLinear;
    @BindView(R.id.ch_volume_p)
    CheckBox chVolumeP;

    @BindView(R.id.nations_content)
    TextView nationsContent;
     /**
      * The delete flow (delThread/mHandleDel) and the save flow (saveThread/mHandleSave) share
      * this flag. While either request is pending, the other is refused with a "please wait"
      * toast, and each handler clears the flag on both success and failure.
      */
     boolean  doSumit=false; //防止重复提交
    boolean boolCamera = false;
    boolean boolPhoto = false;


    int doOpen=1;

    /**
     * Sent as-is in the save request. Nothing in this class assigns it, so every submission
     * carries an empty id.
     */
    String pfvs_id="";  //服务ID
    String  pfvs_title="";    //服务标题/商铺名称
    String pfvs_tel="";    //电话
    String        pfvs_type="";    //不上传
    String pfvs_address="";    //地址
    String  pfvs_content="";    //描述
    String        pfvs_submitamount="";   // 申请金额


    String      st_id="";    //        服务类型ID(services_type)
    String      pi_id="";    //支付类型
    String pfvs_paytype ="";
    String fileidcollection="";       //照片列表


    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;


    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.type3)
    RadioButton type3;

    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;

    /*基础值*/
    String village_id="";
    String village_title="";
    String baseContent="";
    /**
     * Minimum and maximum of the suggested fee, kept as strings from the server's
     * pricerange.min2/max2. The submit check compares min with Double.parseDouble.
     */
    String min="0";
    String max="0";
    private List<Map<String, String>> serviceList;
    @BindView(R.id.donationsRelative)
    RelativeLayout donationsRelative;

    /**
     * "1" when the voucher checkbox is ticked. The fee and payment checks are then skipped, and
     * saveThread sends volume=1 (only when nopay is "0").
     */
    String volume="0";
    String volumeCount="0";
    /**
     * "1" means no payment is needed. At this value the submit handler skips the fee and payment
     * checks, and saveData closes the screen after the server message instead of starting payment.
     */
    String nopay="1";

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
    @BindView(R.id.title_volume_tv)
    TextView titleVolumeTv;
    @BindView(R.id.pay_linear_01)
    LinearLayout payLinear01;
    @BindView(R.id.pay_linear_02)
    LinearLayout payLinear02;
    @BindView(R.id.pay_linear_03)
    LinearLayout payLinear03;
    @BindView(R.id.paylinear_la_type)
    LinearLayout paylinearLaType;


    /**
     * Setup order matters: views must be bound before eventView attaches listeners. The intent
     * extras and token must be read before getBaseThread, which sends them. The loading screen is
     * shown until mHandleBase hides it, and the error button retries the same request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenience_service_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        topTitle.setText("便民服务");
        /*传递值*/
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        /*token*/
        token = SharedPreferences.getInstance().getString("ui_token", "");
        //  加载Loading
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置动画样式
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        cameraTool = new CameraTool();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });
        emptyLayout.showLoading();
        getBaseThread();
    }

    /**
     * Wires every listener: back, the three exclusive payment radios, the voucher checkbox, the
     * photo grid, submit, and the service-type spinner. The spinner is built from a local
     * convenienceType.json asset, not from the server.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*选择支付的方式*/

        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other two radios fires their listeners with false. Returning
                // early here stops those calls from clearing pi_id/pfvs_paytype or triggering
                // further setChecked calls.
                if(!isChecked){
                    return;
                }
                type2.setChecked(false);
                type3.setChecked(false);
                // The tag holds the server's pi_id, set by getPayType when it shows this row, so
                // the row can only be checked after baseData has run.
                pi_id=type1.getTag().toString();
                pfvs_paytype="wx";
            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    return;
                }
              type1.setChecked(false);
               type3.setChecked(false);
                pi_id=type2.getTag().toString();
                pfvs_paytype="alipay";
            }
        });
        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    return;
                }
               type2.setChecked(false);
               type1.setChecked(false);
                pi_id=type3.getTag().toString();
                pfvs_paytype="unionpay";
            }
        });

        chVolumeP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A ticked voucher hides the payment-type section. The submit handler then skips
                // the fee and pay-type checks, because volume is "1".
                if(isChecked){
                    volume="1";
                    paylinearLaType.setVisibility(View.GONE);
                }else{
                    volume="0";
                    paylinearLaType.setVisibility(View.VISIBLE);
                }
            }
        });


            /*照片控件*/
            Map<String, String> hashMapPic = new HashMap<>();
            // Seeds the grid with one empty map before any upload. Uploaded photos are added
            // through the same picDataListAdd helper.
            dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, hashMapPic);
            photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                    // The view tag decides the action. A photo button tagged "0" opens the
                    // camera/gallery picker. A close button tagged with anything else passes that
                    // tag to delThread as the server file id.
                    String tag = v.getTag().toString();
                    int id = v.getId();
                    switch (id) {
                        case R.id.photoBtn:
                            if ("0".equals(tag)) {
                                openDialog();//调用相册或则照相机
                            }
                            break;
                        case R.id.closeBtn:
                            if (!"0".equals(tag)) {
                                delThread(tag);
                            }
                            break;
                    }
                }
            });
            picgridview.setAdapter(photoAdapter);
            picgridview.setNumColumns(3);
            // Three columns, each a third of the app width, e.g. 1080 px wide gives 360 px
            // columns. getDataUpload reapplies the same settings after each upload.
            picgridview.setColumnWidth(Utils.widthApp(context) / 3);
            /*提交*/
            doBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads every form field at tap time, so the values sent are the ones on
                    // screen when submit is pressed, not ones from an earlier tap.
                    pfvs_title=shopEdit.getText().toString();//店铺
                    st_id=((SpinnerOption) companyEdit.getSelectedItem()).getValue().toString();
                    pfvs_tel=telEdit.getText().toString();//服务电话
                    pfvs_address=addressEdit.getText().toString();//详细地址
                    pfvs_content=contentEdit.getText().toString();//描述
                    pfvs_submitamount=nationsText.getText().toString();//申请费用
                    // Checks run in order and stop at the first failure with one dialog. Spinner
                    // position 0 is the "选择项目" placeholder whose value is "0", so a non-empty
                    // st_id alone does not count as a choice.
                    if(TextUtils.isEmpty(pfvs_title)){
                        DialogUtils.showMyDialog(context,"提示","请输入店名称!","确定","",null);

                    }else if(TextUtils.isEmpty(st_id) || companyEdit.getSelectedItemPosition() == 0){
                        DialogUtils.showMyDialog(context,"提示","请选择项目类型!","确定","",null);
                    }else if(TextUtils.isEmpty(pfvs_tel)){
                        DialogUtils.showMyDialog(context,"提示","请输入服务电话!","确定","",null);
                    }else if(TextUtils.isEmpty(pfvs_address)){
                        DialogUtils.showMyDialog(context,"提示","请输入服务地址!","确定","",null);
                    }else if(TextUtils.isEmpty(pfvs_content)){
                        DialogUtils.showMyDialog(context,"提示","请输入内容!","确定","",null);
                    }else {
                        // Built from the ids stored in dataPhoto by getDataUpload, so only photos
                        // that uploaded successfully are attached.
                        fileidcollection= ParentBusiness.getFileCollection(dataPhoto);
                        // Fee and payment are checked only when payment is required (nopay "0")
                        // and no voucher is used. Otherwise saveThread runs at once with whatever
                        // amount is in the field.
                        if("0".equals(nopay)&& !"1".equals(volume)){
                            if(TextUtils.isEmpty(pfvs_submitamount)){
                                DialogUtils.showMyDialog(context,"提示","请输入费用!","确定","",null);
                            }else if(!Tools.isNumeric(pfvs_submitamount)){
                                DialogUtils.showMyDialog(context,"提示","请输入数字费用!","确定","",null);
                            }else if(Double.parseDouble(pfvs_submitamount) <Double.parseDouble(min)){
                                DialogUtils.showMyDialog(context, "提示", "请输入建议" + min + "费用!", "确定", "", null);
                            } else if(TextUtils.isEmpty( pfvs_paytype)){
                                DialogUtils.showMyDialog(context,"提示","请选择支付类型!","确定","",null);
                            }else{
                                saveThread();
                            }
                        }else{
                                saveThread();
                        }
                    }
                }
            });
        /*项目类型*/
        serviceList = new ArrayList<>();
        // Loads the "result" array from the bundled convenienceType.json through ParentBusiness.
        // Each entry must have "id" and "title" for the spinner options below.
        List<String> jsonPhones = new ArrayList<>();
        jsonPhones.add("result");
        String jsonStringMarket = ParentBusiness.getJsonString(context, jsonPhones, "convenienceType.json");
        serviceList = ParentBusiness.dataMakeJsonToList(jsonStringMarket);
        //Spinner选择器
        List<SpinnerOption> sList = new ArrayList<>();
        // Placeholder at index 0 with value "0". The submit check rejects position 0, so the real
        // types start at index 1.
        sList.add(new SpinnerOption("0", "选择项目"));
        for (int i = 0; i < serviceList.size(); i++) {
            sList.add(new SpinnerOption(serviceList.get(i).get("id"), serviceList.get(i).get("title")));
        }
        ArrayAdapter<SpinnerOption> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        companyEdit.setAdapter(spinnerArrayAdapter);
        companyEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps st_id in step with the spinner. The submit handler reads it again anyway,
                // so this value only matters before a submit.
                st_id=((SpinnerOption) companyEdit.getSelectedItem()).getValue().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /*照片相册*/
    private void openDialog() {
        // Builds the camera/gallery chooser. Each option dismisses the dialog first, then starts a
        // permission chain that ends in openTakePhoto or choosePhoto once every needed permission
        // is granted.
        final Dialog dialogDonghua = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
        TextView closeTextView = (TextView) view.findViewById(R.id.close);
        TextView camera = view.findViewById(R.id.tv_camera);
        TextView xiangce = view.findViewById(R.id.tv_xiangce);
        dialogDonghua.setContentView(view);
        dialogDonghua.setCanceledOnTouchOutside(true); // 点击屏幕外Dialog消失
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDonghua.dismiss();

            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDonghua.dismiss();
                // Camera chain: storage-write is requested with code 3, then CAMERA with code 1.
                // If a request is still pending, onRequestPermissionsResult picks up the chain
                // from that code.
                if (!cameraTool.applyWritePermission(ConvenienceServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if(!cameraTool.applyWritePermission(ConvenienceServiceActivity.this, Manifest.permission.CAMERA, 1)){
                        openTakePhoto();//开启相机
                    }
                }

            }
        });
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDonghua.dismiss();
                // Gallery chain: storage-write with code 4, then storage-read with code 2,
                // followed by choosePhoto.
                if (!cameraTool.applyWritePermission(ConvenienceServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if(!cameraTool.applyWritePermission(ConvenienceServiceActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();//从相册选择
                    }
                }
            }
        });
        // Sizes the chooser relative to the app window, e.g. a 2000×1080 px window gives a minimum
        // content height of 460 px and a dialog width of 810 px, centred.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialogDonghua.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogDonghua.show();
    }

    /*开启相机*/
    private void openTakePhoto() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted external storage
        // there is nowhere for the MediaStore row below to live, so a toast is shown instead.
        if ("mounted".equals(Environment.getExternalStorageState())) { //检测sd是否可用
            ContentValues values = new ContentValues();
            // Inserts an empty MediaStore image row so the camera has a content URI to write into.
            // If the capture is cancelled, onActivityResult case 9 deletes this row.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = null;
            try {
                // Request code 9 routes the result to the crop step in onActivityResult. If no
                // camera app exists, the exception is only printed and nothing else happens.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                //输出地址，高清裁剪必备
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException anf) {
                anf.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /*相册获取图片*/
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // Also inserts a placeholder row. Case 11 in onActivityResult deletes it before replacing
        // imageUri with the picked image's URI.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent.setType("image/*");//获取图片
        startActivityForResult(intent, 11);
    }

    /*权限回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // resultPermission decides from the grant results whether to go on. On success each code
        // resumes its chain at the next step: 3 continues to the CAMERA request and 4 to the
        // storage-read request.
        boolean bool = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (bool) {// 是否授权
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if(!cameraTool.applyWritePermission(ConvenienceServiceActivity.this, Manifest.permission.CAMERA, 1)){
                    openTakePhoto();//开启相机
                }

            } else if (requestCode == 4) {

                if(!cameraTool.applyWritePermission(ConvenienceServiceActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();//从相册选择
                }
            }
        } else {
            // Denial stops the chain. Codes 3 and 4 both concern storage-write, so they show the
            // same message.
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

    /*开启Activity 然后回调*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 9 is a camera capture, 11 a gallery pick, and UCrop.REQUEST_CROP a
        // finished crop. The crop step is checked after the switch, so a crop result goes through
        // both checks without matching any case.
        switch (requestCode) {
            case 9:
                if (resultCode == RESULT_OK) {//OK完成
                    //startPhotoZoom中便是调用了裁剪功能
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    // A cancelled capture leaves the empty placeholder row from openTakePhoto. It
                    // is removed here so no blank image is left in MediaStore.
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case 11:
                // The placeholder from choosePhoto is deleted on every result, picked or
                // cancelled, before imageUri is reused.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
        }
        //以下是裁剪功能
        if (requestCode == UCrop.REQUEST_CROP) {
            // A successful crop points imageUri at the cropped file in the cache directory, and
            // that file is what getUploadThread sends.
            if (resultCode == RESULT_OK) {
                imageUri = UCrop.getOutput(data);
                /*
                 * 建议使用 MiPictureHelper.getRealFilePath()获取真实路径
                 * */
                if (imageUri.toString().contains("com.miui.gallery.open")) {//小米相册返回的Uri转换
                    String path = PathUtils.getRealFilePath(context, imageUri);
                    File file = new File(path);
                    imageUri = PathUtils.getImageContentUri(context, file);
                }
                getUploadThread();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
            }
        }
    }

    /**
     * Starts UCrop from the imageUri field, not from the uri parameter; both current callers pass
     * imageUri. The output always goes to the same cache file, so each crop overwrites the last
     * one. Options allow scale and rotate gestures, fix a 4:3 aspect ratio, hide the bottom
     * controls and use the primary colour for the toolbar and status bar. The result comes back
     * through onActivityResult with UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int heightN, Uri uri) {
        //设置开启活动
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);

        //option用来进行裁剪的设置
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4, 3);//设置宽高比例
        options.setHideBottomControls(true);//底部控件不显示
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));//标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));//状态栏颜色
        uCrop.withOptions(options);

        uCrop.start(ConvenienceServiceActivity.this);//开启裁剪活动
    }
    /*照片上传*/
    public void getUploadThread() {
        // Uploads the single file behind imageUri with the token. If the resolved path does not
        // exist, the loading dialog is dismissed and nothing is sent.
        dialog.show();//Loading 开启
        String uri = AppHttpOpenUrl.getUrl("Properyforvillageservice/upload");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            dialog.dismiss();
            return;
        }
        // doThead runs the request off the main thread and reports through mHandleUpload. The file
        // is resolved a second time from the same imageUri.
        UtilTools.doThead(mHandleUpload, uri, map, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * Created while the activity is constructed, so its messages run on the main thread and it can
     * touch views. Bundle status "0" means the request itself succeeded; the server's own status
     * sits inside "data".
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                getDataUpload(data);
            }
        }
    };

    /**
     * Reads the server's status from the JSON body. On "0" it adds an entry with the server file
     * id, the returned httpurl as top_pic, and is_delete "1", then rebinds the adapter and grid
     * layout. Parse errors are swallowed, so a bad reply adds no photo.
     */
    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jonest = JSONObject.parseObject(data);
                if ("0".equals(jonest.getString("status"))) {//服务器回执正常
                    Map<String, String> hashMapPic = new HashMap<>();
                    hashMapPic.put("id", jonest.getString("id"));
                    hashMapPic.put("top_pic", jonest.getString("httpurl"));
                    hashMapPic.put("is_delete", "1");
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, hashMapPic);
                    photoAdapter.setData(dataPhoto);
                    picgridview.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                    picgridview.setNumColumns(3);
                    picgridview.setColumnWidth(Utils.widthApp(context) / 3);
                }

            } catch (Exception e) {
            }
        }

    }

    /**
     * Id of the photo being deleted. It is set when delThread sends the delete and read later by
     * delData when the response arrives. It holds a single id, so it relies on doSumit allowing
     * only one delete at a time.
     */
    String file_id = "";

    /**
     * Deletes one uploaded photo on the server by its file id. The id is stored in file_id only
     * when the request is actually sent, so a refused second tap does not overwrite the id still
     * in flight.
     */
    private void delThread(String fid) {
        dialog.show();//Loading 开启/
        String uri = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> map = new HashMap<>();
        map.put("f_id", fid);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        // doSumit is checked after the loading dialog is shown and the map is built. A refused
        // request therefore still shows the dialog until a pending handler dismisses it.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            file_id = fid;
            UtilTools.doThead(mHandleDel, uri, map);
        }
    }

    /**
     * Clears doSumit on both branches so another delete or save can start. The photo entry is
     * removed only through delData.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            } else {
                String data = bundle.getString("data");
                delData(data);
                doSumit = false;
            }
        }
    };

    private void delData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            // The entry is removed only after a non-empty reply. file_id still holds the id that
            // delThread sent.
            dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
            photoAdapter.notifyDataSetChanged();
        }

    }
    /*创建数据*/
    private void saveThread() {
        // Sends every form value collected by the submit handler, plus village_id and token. The
        // request goes to the update endpoint with the empty pfvs_id.
        dialog.show();//Loading 开启/
        String uri = AppHttpOpenUrl.getUrl("Properyforvillageservice/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("pfvs_id", pfvs_id); //服务ID
        map.put("village_id", village_id); //小区ID
        map.put("pfvs_title", pfvs_title);    //服务标题/商铺名称
        map.put("pfvs_tel", pfvs_tel);    //电话
        map.put("pfvs_address", pfvs_address);    //地址
        map.put("pfvs_content", pfvs_content);    //描述
        map.put("pfvs_paytype", pfvs_paytype);//wx alipay unionpay
        map.put("pi_id", pi_id);    //支付类型
        map.put("st_id", st_id);    //        服务类型ID(services_type)
        map.put("pfvs_submitamount", pfvs_submitamount);   // 申请金额
        map.put("fileidcollection", fileidcollection);       //照片列表
        map.put("nopay", nopay);
        // volume is added only when nopay is "0" and volume is "1". With the default nopay of "1",
        // the map never carries volume.
        if(!"1".equals(nopay)){
            if("0".equals(nopay)){
                if("1".equals(volume) ){
                    map.put("volume", volume);
                }
            }
        }
        map.put("token", token); //
        map = AppHttpOpenUrl.setHashMap(map);
        // The guard comes after the loading dialog is shown, so a refused save leaves that dialog
        // open until the pending request's handler dismisses it.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            UtilTools.doThead(mHandleSave, uri, map);
        }
    }

    /**
     * Same pattern as mHandleDel: dismiss loading, clear doSumit on both branches, and hand a
     * successful body to saveData.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            } else {
                String data = bundle.getString("data");
                saveData(data);
                doSumit = false;
            }
        }
    };

    /**
     * Uses the server status inside "data". On "0" with a voucher or no payment needed, it shows
     * the server message and closes the screen on confirm. Otherwise it hands the "pay" value and
     * the chosen pay type to paySelect. A non-zero status only shows the message, and a parse
     * failure shows "创建失败!".
     */
    private void saveData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = JSON.parseObject(data);
                if ("0".equals(object.getString("status"))) {//服务器回执正常
                    if("1".equals(volume)||"1".equals(nopay)){
                        DialogUtils.showMyDialog(context, "提示", object.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                finish();
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });
                    }else{
                        // this here is the activity, since saveData is an instance method and not
                        // inside an anonymous class. pfvs_paytype is one of "wx", "alipay" or
                        // "unionpay", set by the radio listeners.
                        paySelect(object.getString("pay"),pfvs_paytype,context,this);
                    }
                } else {
                    DialogUtils.showMyDialog(context, "提示", object.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onCancleClick() {

                        }

                        @Override
                        public void onSureClick() {

                        }
                    });
                }
            } catch (Exception e) {
                DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
            }

        }
    }

    /*基础值*/
    private void getBaseThread() {
        // Fetches village parameters (price range, voucher balance, payment methods) for the
        // village_id from the intent. The empty layout's error button calls this again on retry.
        String uri = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleBase, uri, map);
    }

    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading layout is hidden before status is checked. A transport failure therefore
            // leaves the form visible with only a toast, while baseData can show an error layout
            // over it.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                baseData(data);
            }
        }
    };

    /**
     * Reads result.village_title, result.pricerange.min2/max2 and result.usersvolume, then builds
     * the payment rows. The raw "result" string is kept in baseContent for getPayType to parse
     * again.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = JSON.parseObject(data);
                if ("0".equals(object.getString("status"))) {
                    JSONObject objectc = object.getJSONObject("result");
                    village_title = objectc.getString("village_title");
                    baseContent = object.getString("result");
                    JSONObject obj = objectc.getJSONObject("pricerange");
                    min = obj.getString("min2");
                    max = obj.getString("max2");
                    // Pre-fills the fee with the suggested minimum, so a user who leaves it alone
                    // passes the "below min" check.
                    nationsText.setText(min);
                    volumeCount=objectc.getString("usersvolume");
                    titleVolumeTv.setText("您拥有"+volumeCount+"元邻里抵用卷!,使用请选择");
                    // usersvolume must parse as an integer. A value such as "5" keeps the voucher
                    // checkbox enabled, "0" disables it with an invite message, and a non-integer
                    // throws into the catch below, which shows the parse-error layout.
                    if(Integer.parseInt(volumeCount)==0){
                        titleVolumeTv.setText("您拥有0元邻里抵用卷!,邀请业主免费加入可获得邻里抵用卷!");
                        chVolumeP.setEnabled(false);
                    }

                    /*获取所有支付方式*/
                    getPayType();
                } else {
                    // A non-zero server status covers the form with an error layout.
                    emptyLayout.showError(R.drawable.ic_error,"没有权限!");
                }

            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error,"解析错误无法发布!");
            }

        }
    }

    /*获取支付方式*/
    private String getPayType() {
        // Re-parses the stored result JSON and shows a payment row only for each pay.list entry
        // whose pi_identify is wx, alipay or unionpay; unknown identifiers are ignored. Each shown
        // row's radio is tagged with the entry's pi_id, which the radio listeners copy into pi_id.
        // For example, a list holding only {pi_identify:"alipay", pi_id:"7"} shows payLinear02
        // alone and gives type2 the tag "7". It returns an empty string in every case.
        JSONObject objectc = JSON.parseObject(baseContent);
        JSONObject pay = objectc.getJSONObject("pay");
        // All three rows are hidden first, so a method missing from the server list stays hidden
        // even if the layout shows it by default.
        payLinear01.setVisibility(View.GONE);
        payLinear02.setVisibility(View.GONE);
        payLinear03.setVisibility(View.GONE);
        JSONArray jsAr = pay.getJSONArray("list");
        for (int i = 0; i < jsAr.size(); i++) {
            JSONObject jsObject = jsAr.getJSONObject(i);
            switch (jsObject.getString("pi_identify")) {
                case "wx":
                    payLinear01.setVisibility(View.VISIBLE);
                    type1.setTag(jsObject.getString("pi_id"));
                    break;
                case "alipay":
                    payLinear02.setVisibility(View.VISIBLE);
                    type2.setTag(jsObject.getString("pi_id"));
                    break;
                case "unionpay":
                    payLinear03.setVisibility(View.VISIBLE);
                    type3.setTag(jsObject.getString("pi_id"));
                    break;

                default:
                    break;

            }
        }


        return "";
    }



}

/*
 * Lets a resident compose and publish a neighborhood activity for one village: title, content,
 * start and end time, phone, optional photos and, when the activity charges, an amount plus a
 * payment method or a voucher. onCreate binds views, wires every listener in eventView and
 * requests village parameters; the reply runs mHandleBase, then baseData, then getPayType, and
 * fills the price floor, voucher balance and visible payment rows. Photos pass through openDialog,
 * permission checks, camera or album, uCrop, then getUploadThread, with imageUri carrying the
 * picture between steps and dataPhoto holding the grid. Submission validates the form, then
 * saveThread posts it and saveData either finishes or hands off to paySelect.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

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
 * Each network call goes through UtilTools.doThead and is answered on a Handler field. Those
 * handlers are built with the no-argument constructor while the activity is constructed, so they
 * run replies on the main thread and may touch views directly.
 */
public class NeighborhoodActivities extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    /**
     * Both are filled from the launching Intent in onCreate, and village_id is sent with the
     * parameter and save requests. A missing extra leaves null here, because getStringExtra
     * returns null for absent keys. baseData later replaces village_title with the server's value.
     */
    String village_id = "";
    String village_title = "";
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    PhotoAdapter photoAdapter;
    /**
     * Built from dataPhoto by ParentBusiness.getFileCollection just before saveThread, so it
     * reflects the photos present at the moment of submission.
     */
    String fileidcollection = "";
    /**
     * Shared by delThread and saveThread, so only one delete or save request is in flight at a
     * time. It is set before the request and cleared when the handler receives the reply.
     */
    boolean doSumit = false;
    /**
     * Backing list for the photo grid. eventView seeds it with an empty map through
     * picDataListAdd, and uploads and deletions replace it with the list returned by
     * ParentBusiness.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    /**
     * Session token read once in onCreate from the "ui_token" preference and sent with every
     * request; it is empty when the preference is absent.
     */
    String token;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.starttime_edit)
    EditText starttimeEdit;
    @BindView(R.id.endttime_edit)
    EditText endttimeEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;

    /**
     * Loading dialog shown around upload, delete and save requests and dismissed by their
     * handlers; the parameter request uses emptyLayout instead.
     */
    ZLoadingDialog dialog;
    Context context;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    int doOpen = 1;
    /**
     * Remembers the id passed to delThread so delData can remove that entry once the server
     * replies. It changes only when a delete is accepted, because a rejected call returns before
     * the assignment.
     */
    String file_id = "";
    /**
     * Form values copied from the inputs by the submit listener and then read by saveThread.
     * na_paytype is set by the payment radio listeners instead and stays empty until one is
     * checked.
     */
    String na_title = "";
    String na_content = "";
    String na_starttime = "";
    String na_endtime = "";
    String na_submitamount = "";
    String na_tel = "";
    String na_paytype = "";
    @BindView(R.id.nations_text)
    EditText nationsText;
    @BindView(R.id.nations_text_title)
    TextView nationsTextTitle;
    @BindView(R.id.nations_text_title_labe)
    TextView nationsTextTitleLabe;
    @BindView(R.id.nations_content)
    TextView nationsContent;
    @BindView(R.id.donationsRelative)
    RelativeLayout donationsRelative;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.wexin_img)
    ImageButton wexinImg;
    @BindView(R.id.weixin_text)
    TextView weixinText;
    @BindView(R.id.pay_linear_01)
    LinearLayout payLinear01;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.alipay_img)
    ImageButton alipayImg;
    @BindView(R.id.alipay_text)
    TextView alipayText;
    @BindView(R.id.pay_linear_02)
    LinearLayout payLinear02;
    @BindView(R.id.type3)
    RadioButton type3;
    @BindView(R.id.unionpay_img)
    ImageButton unionpayImg;
    @BindView(R.id.unionpay_text)
    TextView unionpayText;
    @BindView(R.id.pay_linear_03)
    LinearLayout payLinear03;
    @BindView(R.id.paylinear_la_type)
    LinearLayout paylinearLaType;
    /**
     * Raw JSON text of the "result" object, kept by baseData so getPayType can parse it again for
     * its "pay" section.
     */
    String baseContent = "";

    /**
     * Payment-method id copied from the tag of the checked radio button; getPayType sets those
     * tags from the server list.
     */
    String pi_id = "";
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.ch_volume_p)
    CheckBox chVolumeP;
    @BindView(R.id.title_volume_tv)
    TextView titleVolumeTv;
    @BindView(R.id.volume_linear)
    RelativeLayout volumeLinear;
    /**
     * min and max hold the server's min2 and max2 bounds as strings. The "0" defaults keep
     * Double.parseDouble(min) valid if validation runs before baseData fills them. volume is "1"
     * while the voucher box is checked and "0" otherwise, and volumeCount is the voucher balance
     * text.
     */
    String min = "0";
    String max = "0";
    String volume = "0";
    String volumeCount = "0";
    /**
     * With nopay at "1", the submit listener skips the amount and payment checks, saveThread omits
     * the volume key, and saveData finishes right after a successful save instead of calling
     * paySelect.
     */
    String nopay = "1";


    /**
     * Popup for points awarded by a successful save; it is created at the end of onCreate and used
     * only in saveData.
     */
    ScoreLoadMsgView scoreLoadMsgView;

    /**
     * ButterKnife.bind must run before eventView because every listener is attached to a bound
     * view. cameraTool is created after eventView, which works because only click handlers read
     * it. The error button of emptyLayout reissues getBaseThread, so a failed parameter load can
     * be retried without leaving the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighborhood_activities_layout);
        context = this;
        //初始化黄油刀控件
        ButterKnife.bind(this);
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        cameraTool = new CameraTool();


        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)  // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });
        // The form stays behind the loading state until mHandleBase hides it; baseData may then
        // replace it with an error view.
        emptyLayout.showLoading();
        getBaseThread();
        topTitle.setText("发布邻里活动");

         scoreLoadMsgView = new ScoreLoadMsgView(context);
    }

    /**
     * Attaches all form listeners and builds the photo grid. It runs once from onCreate, after
     * binding and before any server data arrives, so the payment radio tags are still unset at
     * this point.
     */
    private void eventView() {
        //获取返回按钮
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //微信支付类型
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking returns here without touching pi_id or na_paytype, including the
                // uncheck caused by another button's listener, so those fields keep the last
                // checked method. Because each listener unchecks the other two, at most one method
                // stays selected.
                if (!isChecked) {
                    return;
                }
                type2.setChecked(false);
                type3.setChecked(false);
                pi_id = type1.getTag().toString();
                na_paytype = "wx";
            }
        });
        //支付宝类型
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                type1.setChecked(false);
                type3.setChecked(false);
                pi_id = type2.getTag().toString();
                na_paytype = "alipay";

            }
        });
        //银联支付类型
        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                type2.setChecked(false);
                type1.setChecked(false);
                pi_id = type3.getTag().toString();
                na_paytype = "unionpay";
            }
        });
        /**
         * 选择时间
         * */
        starttimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on each tap. It limits the year range with setYearLimt(5)
                // and picks down to the minute, and the confirmed Date is written back as
                // yyyy-MM-dd HH:mm, the text later sent as na_starttime.
                DatePickDialog dialog = new DatePickDialog(context);
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_YMDHM);
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        DateFormat df = new DateFormat();
                        starttimeEdit.setText(df.format("yyyy-MM-dd HH:mm", date));
                    }
                });
                dialog.show();
            }
        });
        /**
         * 选择时间
         * */
        endttimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the start picker, writing to endttimeEdit, whose text becomes
                // na_endtime.
                DatePickDialog dialog = new DatePickDialog(context);
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_YMDHM);
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        DateFormat df = new DateFormat();
                        endttimeEdit.setText(df.format("yyyy-MM-dd HH:mm", date));
                    }
                });
                dialog.show();
            }
        });
        /**
         * 使用抵用卷时隐藏支付类型
         * */
        chVolumeP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked voucher box sets volume to "1" and hides the payment rows. The submit
                // listener then skips the amount and payment checks, and saveThread sends volume
                // only when nopay is "0".
                if (isChecked) {
                    volume = "1";
                    paylinearLaType.setVisibility(View.GONE);
                } else {
                    volume = "0";
                    paylinearLaType.setVisibility(View.VISIBLE);
                }
            }
        });

        /**
         * 提交
         * */
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All inputs are re-read on each tap, so the na_ fields match the screen when
                // saveThread builds the request.
                na_title = titleEdit.getText().toString();
                na_content = contentEdit.getText().toString();
                na_starttime = starttimeEdit.getText().toString();
                na_endtime = endttimeEdit.getText().toString();
                na_tel = telEdit.getText().toString();
                na_submitamount = nationsText.getText().toString();
                // Required fields are checked in the order title, content, start, end, phone. Only
                // the first empty one is reported and nothing is sent.
                if (TextUtils.isEmpty(na_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                } else if (TextUtils.isEmpty(na_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                } else if (TextUtils.isEmpty(na_starttime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入开始时间!", "确定", "", null);
                } else if (TextUtils.isEmpty(na_endtime)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入结束时间!", "确定", "", null);
                } else if (TextUtils.isEmpty(na_tel)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入电话!", "确定", "", null);
                } else {
                    //收费且不使用抵用卷时校验金额与支付类型
                    if ("0".equals(nopay)) {
                        if (!"1".equals(volume)) {
                            if (TextUtils.isEmpty(na_submitamount)) {

                                DialogUtils.showMyDialog(context, "提示", "请输入反馈金额!", "确定", "", null);
                                return;
                            } else {
                                if (Tools.isNumeric(na_submitamount)) {
                                    // Both sides are parsed as doubles, so "10.0" and "10" compare
                                    // equal and the minimum itself is accepted.
                                    if (Double.parseDouble(na_submitamount) < Double.parseDouble(min)) {
                                        DialogUtils.showMyDialog(context, "提示", "请输入建议" + min + "元!", "确定", "", null);

                                        return;
                                    }

                                } else {
                                    DialogUtils.showMyDialog(context, "提示", "请输入数字金额!", "确定", "", null);

                                    return;
                                }

                            }
                            // na_paytype is empty until a payment radio is checked, so a charged
                            // activity cannot be sent without a method.
                            if (TextUtils.isEmpty(na_paytype)) {
                                DialogUtils.showMyDialog(context, "提示", "请选择支付类型!", "确定", "", null);
                                return;
                            }
                        }


                    }


                    // Photo ids are gathered only after every check passes, right before the
                    // request is built.
                    fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                    saveThread();
                }
            }
        });


        /**
         * 图片添加
         * 设置适配器
         */
        //初始添加项
        Map<String, String> dataDemoMap = new HashMap<>();
        // 初始化
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, dataDemoMap);

        // Each grid cell reports clicks through its view tag. A delete button whose tag is a file
        // id sends that id to delThread, while delete is ignored on the cell tagged "0". The photo
        // button opens the camera or album choice only on the "0" cell; on other cells it does
        // nothing.
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {
                String str = view.getTag().toString();
                int id = view.getId();

                switch (id) {
                    case R.id.closeBtn:
                        if (!"0".equals(str)) {
                            delThread(str);
                        }
                        break;
                    case R.id.photoBtn:
                        if ("0".equals(str)) {
                            openDialog();
                        }
                        break;
                }
            }
        });


        // Three columns, each a third of the app width; for example 360 pixels when Utils.widthApp
        // returns 1080. getDataUpload reapplies the same settings after each upload.
        picGridview.setAdapter(photoAdapter);
        //动态控制显示几行
        picGridview.setNumColumns(3);
        //设置表格宽度
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
    }

    /**
     * 选择拍照或相册
     */
    private void openDialog() {

        // Builds a dialog with close, camera and album actions. Each action dismisses the dialog
        // before starting its permission chain.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.camera_dialog, null);
        TextView lltiao = (TextView) view.findViewById(R.id.close);

        TextView llcrop = (TextView) view.findViewById(R.id.tv_camera);

        TextView lluncrop = (TextView) view.findViewById(R.id.tv_xiangce);


        //定义对话框内容
        dialog.setContentView(view);

        //点击空白处消失
        dialog.setCanceledOnTouchOutside(true);
        lltiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });




        /*
          1.拍照
         */
        llcrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Permissions are requested one at a time. A false return from
                // applyWritePermission is treated as the permission already being held, so the
                // next check runs. Otherwise the request code (3 for storage, then 1 for camera)
                // comes back through onRequestPermissionsResult, which resumes the chain.
                if (!cameraTool.applyWritePermission(NeighborhoodActivities.this, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {
                    if (!cameraTool.applyWritePermission(NeighborhoodActivities.this, "android.permission.CAMERA", 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        //相片
        lluncrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Album path: write storage under code 4, then read storage under code 2, then
                // choosePhoto.
                if (!cameraTool.applyWritePermission(NeighborhoodActivities.this, "android.permission.WRITE_EXTERNAL_STORAGE", 4)) {
                    if (!cameraTool.applyWritePermission(NeighborhoodActivities.this, "android.permission.READ_EXTERNAL_STORAGE", 2)) {
                        choosePhoto();
                    }
                }
            }
        });


        //高度
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        //Gravity属性一定要在show方法之前设置
        Window mWindow = dialog.getWindow();
        // The dialog is sized from the app size. With a 1080 by 1920 app it is 810 pixels wide,
        // and its content is at least 441 pixels tall (1920 × 0.23 = 441.6, truncated by the int
        // cast).
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.CENTER;
        //设置对话框大小
        mWindow.setAttributes(lp);


        dialog.show();


    }

    // 拍照工具类
    CameraTool cameraTool;
    /**
     * A single URI threads through the photo flow. It first holds the empty MediaStore row
     * inserted before capture or picking, then the picked image, then the uCrop output read by
     * getUploadThread. Each new capture or pick overwrites it.
     */
    Uri imageUri;//7.0拍照获取图片统一路径

    /**
     * Needs mounted external storage; otherwise only a toast is shown. An empty MediaStore image
     * row is inserted first so the camera app has a content URI to write into through
     * EXTRA_OUTPUT, and the result returns under request code 9. If no app handles the capture
     * intent, the exception is only logged.
     */
    private void openTakePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            ContentValues contentValues = new ContentValues(1);
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);//设置竖屏
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//设置保存地址
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Also inserts an empty MediaStore row into imageUri. onActivityResult case 11 deletes that
     * row before replacing imageUri with the picked image. The picker is limited to image types
     * and returns under code 11.
     */
    private void choosePhoto() {

        ContentValues contentValues = new ContentValues(1);
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    /*****************ActivityCompat.requestPermissions申请获取权限的回调**********************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // cameraTool.resultPermission decides whether the request was granted. Codes 1 and 2 are
        // the last step and open the camera or album directly. Codes 3 and 4 are the storage step
        // and go on to ask for camera or read permission, opening the source only when that one is
        // already held. A denial at any step shows a toast and ends the chain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean operable = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (operable) {
            //允许权限，有权限时的处理
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                boolean flag = cameraTool.applyWritePermission(NeighborhoodActivities.this, "android.permission.CAMERA", 1);
                if (!flag) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                boolean flag = cameraTool.applyWritePermission(NeighborhoodActivities.this, "android.permission.READ_EXTERNAL_STORAGE", 2);
                if (!flag) {
                    choosePhoto();
                }
            }
        } else {
            //拒绝权限申请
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
     * 拍照回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: 9 for the camera, 11 for the album, 10 to upload
        // directly, and UCrop.REQUEST_CROP for the cropped image. Other codes are ignored.
        switch (requestCode) {
            case 9:
                // On success the captured image at imageUri is cropped. On cancel, the empty row
                // inserted by openTakePhoto is deleted so no blank entry stays in MediaStore.
                // Errors when launching the crop are swallowed.
                if (resultCode == RESULT_OK) {
                    try {
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 11:
                // The row from choosePhoto is removed whatever the result; on success imageUri
                // becomes the picked image's URI.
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
            case 10:
                //回调后更新UI
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            case UCrop.REQUEST_CROP:
                //回调后更新UI
                if (resultCode == RESULT_OK) {
                    // uCrop writes to the cache file set in startPhotoZoom. If the output URI
                    // contains the gallery-provider marker, it is resolved to a real path and
                    // converted back into a MediaStore content URI before the upload.
                    imageUri = UCrop.getOutput(data);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        File files = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(context, files);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
                break;
        }
    }


    /**
     * 裁剪拍照的图片
     *
     * @param outputX
     * @param imageUri
     */
    private void startPhotoZoom(int outputX, Uri imageUri) {
        // Every crop writes to the same cache file, so a later crop overwrites the earlier one;
        // the upload reads it as soon as the crop result arrives. The crop frame is fixed at 4:3
        // with bottom controls hidden, and the result returns through onActivityResult under
        // UCrop.REQUEST_CROP.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));//裁剪存放地址
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        // 相应手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // 设置剪切框比例
        options.withAspectRatio(4f, 3f);
        // 设置隐藏底部容器
        options.setHideBottomControls(true);
        //设置toolbar 颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        //设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(NeighborhoodActivities.this);
    }

    /**
     * Posts the image at imageUri with the token to Neighboractivty/upload. The file path is
     * resolved through MiPictureHelper; when no file exists there, the loading dialog is closed
     * and nothing is sent. The reply goes to mHandleUpload.
     */
    public void getUploadThread() {


        dialog.show();
        String urlCodeString = AppHttpOpenUrl.getUrl("Neighboractivty/upload");

        HashMap<String, String> doDPMap = new HashMap<>();

        doDPMap.put("token", token);

        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(doDPMap);

        if (!new File(MiPictureHelper.getRealFilePath(context, imageUri)).exists()) {
            dialog.dismiss();
            return;
        }
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        UtilTools.doThead(mHandleUpload, urlCodeString, params, file);


    }

    /**
     * Closes the loading dialog on every reply. Only a bundle status of "0" passes the data on;
     * anything else shows a generic error toast.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mess = bundle.getString("msg");

            if ("0".equals(status)) {
                String jsonData = bundle.getString("data");
                getDataUpload(jsonData);

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The data carries its own status. On "0", the uploaded file's id and httpurl become a new
     * grid entry (id, top_pic, is_delete "1") and the adapter is refreshed with the returned list.
     * Parse errors and other statuses are ignored, so the grid stays unchanged.
     */
    private void getDataUpload(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject userInfo = JSONObject.parseObject(jsonData);
            String status = userInfo.getString("status");
            if ("0".equals(status)) {
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("id", userInfo.getString("id"));
                dataMap.put("top_pic", userInfo.getString("httpurl"));
                dataMap.put("is_delete", "1");

                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, dataMap);
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                //动态控制显示几行
                picGridview.setNumColumns(3);
                //设置表格宽度
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Requests deletion of file f_id on the server. The doSumit guard turns the call away with a
     * toast while a delete or save is pending; when the call is accepted, f_id is kept in file_id
     * for delData.
     */
    private void delThread(String f_id) {

        dialog.show();
        String urlCodeString = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> doDPMap = new HashMap<>();

        doDPMap.put("f_id", f_id);
        doDPMap.put("token", token);


        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(doDPMap);

        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit = true;
            file_id = f_id;
        }
        UtilTools.doThead(mHandleDel, urlCodeString, params);
    }

    /**
     * Clears doSumit on both outcomes, so a failed delete does not block later requests. The grid
     * changes only through delData, and only on status "0".
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mess = bundle.getString("msg");

            if ("0".equals(status)) {
                String jsonData = bundle.getString("data");
                delData(jsonData);
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            }
        }
    };


    /**
     * Any non-empty reply counts as success here. The entry whose id matches file_id is removed
     * through picDataListDel and the adapter is told to redraw.
     */
    private void delData(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();

    }

    /**
     * Sends the form to Neighboractivty/update with village, times, phone, amount, payment id and
     * type, nopay, photo ids and token. volume is added only when nopay is "0" and the voucher box
     * is checked; otherwise the key is absent. The request is guarded by doSumit like delThread,
     * and mHandleSave clears the flag.
     */
    private void saveThread() {


        dialog.show();
        String urlCodeString = AppHttpOpenUrl.getUrl("Neighboractivty/update");
        HashMap<String, String> doDPMap = new HashMap<>();

        doDPMap.put("na_title", na_title);
        doDPMap.put("village_id", village_id);
        doDPMap.put("na_content", na_content);
        doDPMap.put("na_starttime", na_starttime);
        doDPMap.put("na_endtime", na_endtime);
        doDPMap.put("na_tel", na_tel);
        doDPMap.put("na_submitamount", na_submitamount);
        doDPMap.put("pi_id", pi_id);
        doDPMap.put("na_paytype", na_paytype);
        doDPMap.put("nopay", nopay);
        if ("0".equals(nopay)) {
            if ("1".equals(volume)) {
                doDPMap.put("volume", volume);
            }

        }

        doDPMap.put("fileidcollection", fileidcollection);

        doDPMap.put("token", token);


        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(doDPMap);

        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        } else {
            doSumit = true;
        }
        UtilTools.doThead(mHandleSave, urlCodeString, params);
    }

    /**
     * Handles replies the same way as the delete handler: dismiss the dialog, clear doSumit either
     * way, and parse the data only on bundle status "0".
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mess = bundle.getString("msg");

            if ("0".equals(status)) {
                String jsonData = bundle.getString("data");
                saveData(jsonData);
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            }
        }
    };

    /**
     * The success path is chosen by volume and nopay. With either at "1" no payment is needed, so
     * a non-zero score is shown, a success toast appears and the activity finishes. Otherwise the
     * server's pay field goes to paySelect with the chosen na_paytype. A non-"0" status shows the
     * server msg, and any parse error shows a generic failure dialog.
     */
    private void saveData(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject userInfo = JSON.parseObject(jsonData);
            String status = userInfo.getString("status");
            if ("0".equals(status)) {

                if ("1".equals(volume)||"1".equals(nopay)) {
                    try {
                        // Score errors are swallowed so a missing or unexpected score never stops
                        // the finish below.
                        String userState = userInfo.getString("score");
                        if (!"0".equals(userState)) {
                            scoreLoadMsgView.setBar_title("发布奖励");
                            scoreLoadMsgView.setTitle_tv(userInfo.getString("score")+"积分");
                            scoreLoadMsgView.show();
                        }
                    } catch (Exception e) {

                    }
                    RxToast.showToast("发布成功！");
                    try {
                        scoreLoadMsgView.dismiss();
                    } catch (Exception e) {

                    }
                    finish();
                } else {
                    paySelect(userInfo.getString("pay"), na_paytype, context, NeighborhoodActivities.this);
                }


            } else {
                DialogUtils.showMyDialog(context, "提示", userInfo.getString("msg"), "确定", "", null);
                return;
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }

    /***
     * 获取页面基本信息
     */
    private void getBaseThread() {
        // Requests the village's publishing parameters with village_id and token, handled by
        // mHandleBase. It runs at startup and again from the retry button of emptyLayout.
        String urlCodeString = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> doDPMap = new HashMap<>();

        doDPMap.put("village_id", village_id);
        doDPMap.put("token", token);

        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(doDPMap);


        UtilTools.doThead(mHandleBase, urlCodeString, params);
    }

    /**
     * Hides the loading state on every reply before parsing, so after the error toast the bare
     * form is visible. baseData can still switch emptyLayout to an error view.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mess = bundle.getString("msg");

            if ("0".equals(status)) {
                String jsonData = bundle.getString("data");
                baseData(jsonData);


            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reads result.village_title, neighborhoodtype, pricerange.min2 and max2, and usersvolume. The
     * amount field is prefilled with min, so a fee submission starts at the lowest accepted
     * amount. A status other than "0" shows the no-permission error. Any exception shows the parse
     * error, including a non-integer usersvolume or a missing pay section in getPayType.
     */
    private void baseData(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject userInfo = JSON.parseObject(jsonData);
            String status = userInfo.getString("status");
            if ("0".equals(status)) {
                JSONObject userInfoData = userInfo.getJSONObject("result");
                baseContent = userInfo.getString("result");
                village_title = userInfoData.getString("village_title");
                neighborhoodtypeString=userInfoData.getString("neighborhoodtype");
                JSONObject userpricerange = userInfoData.getJSONObject("pricerange");
                min = userpricerange.getString("min2");
                max = userpricerange.getString("max2");
                nationsText.setText(min);
                volumeCount = userInfoData.getString("usersvolume");
                titleVolumeTv.setText("您拥有" + volumeCount + "元邻里抵用卷!,使用请选择");
                // A zero voucher balance replaces the hint and disables the checkbox, so volume
                // stays "0" and the fee checks apply.
                if (Integer.parseInt(volumeCount) == 0) {
                    titleVolumeTv.setText("您拥有0元邻里抵用卷!,邀请业主免费加入可获得邻里抵用卷!");
                    chVolumeP.setEnabled(false);
                }


                getPayType();

                typeShowDialogNew(context,"邻里活动",village_id,village_title);

            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }

    /**
     * 解析支付类型
     */
    private String getPayType() {
        // All three payment rows are hidden first. Then each list entry whose pi_identify is wx,
        // alipay or unionpay shows its row and stores its pi_id on the matching radio button.
        // Other identifiers are skipped.
        String orderPrice = "";
        JSONObject page_content = JSON.parseObject(baseContent);

        JSONObject paylist = page_content.getJSONObject("pay");
        payLinear01.setVisibility(View.GONE);
        payLinear02.setVisibility(View.GONE);
        payLinear03.setVisibility(View.GONE);

        JSONArray listArr = paylist.getJSONArray("list");
        // If an identifier appears twice, the later entry's pi_id wins because setTag overwrites
        // the earlier one.
        for (int k = 0; k < listArr.size(); k++) {

            JSONObject list = listArr.getJSONObject(k);
            String pi_identify = list.getString("pi_identify");
            switch (pi_identify) {

                case "wx":
                    payLinear01.setVisibility(View.VISIBLE);
                    type1.setTag(list.getString("pi_id"));
                    break;
                case "alipay":
                    payLinear02.setVisibility(View.VISIBLE);
                    type2.setTag(list.getString("pi_id"));
                    break;
                case "unionpay":
                    payLinear03.setVisibility(View.VISIBLE);
                    type3.setTag(list.getString("pi_id"));
                    break;
                default:
                    break;

            }

        }


        return orderPrice;
    }
}

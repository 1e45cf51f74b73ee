/*
 * Screen for registering a new residential compound: it collects the name, the province and city
 * (and optionally the district), a street, a community, an address, totals, area and at least one
 * uploaded picture, then posts them to the "Village/add" endpoint. The region arrives through a
 * broadcast receiver after ProvActivity is started. Street and community come back through
 * onActivityResult from their chooser screens. Pictures go from camera or gallery, through uCrop,
 * to an upload whose reply adds a grid entry. Every network call runs through UtilTools.doThead
 * and answers on one of three Handlers, and each Handler dismisses the shared loading dialog.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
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
import com.ralsatec.yeweihui.view.activity.ProvActivity;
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
 * Holds the form state in plain fields that the click listeners, the broadcast receiver and the
 * Handlers read and write. For that reason the Handlers and the receiver are instance fields
 * rather than static classes.
 */
public class AddVillageActivity extends BaseActivity {
    /**
     * Set to the activity itself in onCreate; toasts, dialogs, intents and unregisterReceiver all
     * use it.
     */
    Context context;
    static int requestCode;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.closetn)
    ImageButton closetn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.ll_province)
    LinearLayout ll_province;
    @BindView(R.id.ll_street)
    LinearLayout ll_street;
    @BindView(R.id.ll_community)
    LinearLayout ll_community;
    @BindView(R.id.ok_btn)
    TextView okBtn;
    @BindView(R.id.village_title_edit)
    EditText villageTitleEdit;
    @BindView(R.id.province_btn)
    TextView provinceBtn;
    @BindView(R.id.street_title_edit)
    EditText streetTitleEdit;
    @BindView(R.id.community_title_edit)
    EditText communityTitleEdit;
    @BindView(R.id.village_address_edit)
    EditText villageAddressEdit;
    @BindView(R.id.village_total_edit)
    EditText villageTotalEdit;
    @BindView(R.id.village_allarea_edit)
    EditText villageAllareaEdit;
    @BindView(R.id.photoGrid)
    MyGridView photoGrid;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    /**
     * Shared by the camera, gallery, crop and upload steps. Each step overwrites it, so by the
     * time getThead runs it points at the cropped image.
     */
    Uri imageUri;
    /**
     * Filled only by the broadcast receiver. gov_id stays empty when no district was picked, and
     * getTheadAdd then omits area_gov_id.
     */
    private String city_id, province_id, gov_id;
    /**
     * Copied from the edit texts when OK is pressed, just before validation; getTheadAdd reads
     * them afterwards.
     */
    private String village_title, village_address, village_total = "", village_allarea = "";
    /**
     * Set only from the street chooser result. ll_community refuses to open the community chooser
     * while street_gov_id is empty.
     */
    private String street_gov_id = "", street_gov_title = "";
    /**
     * Set only from the community chooser result. getTheadAdd sends the id only when it is
     * non-empty.
     */
    private String committee_gov_id = "", committee_gov_title = "";
    CameraTool cameraTool;
    /**
     * Grid data for the picture list. It is seeded with an empty map in dataUpload. The upload and
     * delete replies change it through ParentBusiness.picDataListAdd and picDataListDel, and each
     * call reassigns the field.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<Map<String, String>>();
    PhotoAdapter photoAdapter;
    private String fileName;
    boolean boolCamera = false;
    boolean boolPhoto = false;
    /**
     * Login token read once in onCreate; every request in this screen sends it as "token".
     */
    String token;
    /**
     * One loading dialog shared by upload, add and delete. The caller shows it, and the matching
     * Handler dismisses it whatever the reply.
     */
    ZLoadingDialog dialog;
    int doOpen = 1;
    /**
     * Rebuilt from dataPhoto on each OK press and sent as "fileidcollection" by getTheadAdd.
     */
    String fileidcollection = "";
    /**
     * The id of the picture whose delete request is in flight; delData removes the grid entry with
     * this id.
     */
    String file_id = "";
    /**
     * Allows only one file delete in flight. It is set in delThread and cleared when a delete
     * reply arrives.
     */
    boolean doSumit = false;
    /**
     * These codes must stay distinct from 9, 10, 11 and UCrop.REQUEST_CROP, because
     * onActivityResult dispatches on all of them in a single switch.
     */
    public static final int CHOOSE_STREET_REQUEST_CODE = 1111;
    public static final int CHOOSE_COMMUNITE_REQUEST_CODE = 1112;
    /**
     * Views are bound before eventView attaches listeners to them. The token is read before any
     * request can be made. The receiver registered at the end is removed again in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_village_layout);
        ButterKnife.bind(this);
        context = this;
        token = SharedPreferences.getInstance().getString("ui_token", "");
        cameraTool = new CameraTool();
        eventView();
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)// 设置字体颜色
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // Builds the grid and its adapter. This has to happen before any upload reply reaches
        // mHandle, which calls photoAdapter.setData.
        dataUpload();
        topTitle.setText("添加小区");
        // Province, city and district selections come back as a broadcast with this action rather
        // than as an activity result, because ll_province uses plain startActivity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.FINISH_SELECT");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Continues the two-step permission chains started in openDialog. Codes 1 and 2 are the final
     * camera and gallery steps. Codes 3 and 4 are the storage-write step, and they go on to
     * request the camera or read permission. A false return from applyWritePermission is treated
     * as "already held" and leads straight to the action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only when cameraTool reports the request granted does the chain continue; otherwise the
        // toast that matches the code is shown and nothing opens.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                // After the write permission for the camera path (code 3), the camera permission
                // is asked for under code 1. If it is already held, the camera opens right away.
                if (!cameraTool.applyWritePermission(this, "android.permission.CAMERA", 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                // Same as code 3, but for the gallery path: the read permission is requested under
                // code 2, and choosePhoto runs if it is already held.
                if (!cameraTool.applyWritePermission(this, "android.permission.READ_EXTERNAL_STORAGE", 2)) {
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
     * Wires the back button, the three region pickers and the OK button. The pickers must be used
     * in order, because each later picker checks what the earlier one left behind.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // ProvActivity is started without a result code; its choice arrives through
        // broadcastReceiver instead.
        ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProvActivity.class);
                intent.putExtra("tag", "select");
                startActivity(intent);
            }
        });
        ll_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks that some region text is showing, which the receiver sets.
                // province_id and city_id are passed through as they stand.
                if (TextUtils.isEmpty(provinceBtn.getText().toString())) {
                    Toast.makeText(context, "请选择区域", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(context, ChooseStreetActivity.class);
                    intent.putExtra("province_id", province_id);
                    intent.putExtra("city_id", city_id);
                    // The district is forwarded only when one was chosen, so the street chooser
                    // receives gov_id and gov_title together or not at all.
                    if (!TextUtils.isEmpty(gov_id)) {
                        intent.putExtra("gov_id", gov_id);
                        intent.putExtra("gov_title", mDistrictName);
                    }
                    startActivityForResult(intent, CHOOSE_STREET_REQUEST_CODE);
                }

            }
        });
        ll_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("flag", "onClick: " + street_gov_title);
                Log.d("flag", "onClick: " + street_gov_id);
                // street_gov_id is set only from a street chooser result, so text typed into
                // streetTitleEdit does not unlock this picker.
                if (TextUtils.isEmpty(street_gov_id)) {
                    Toast.makeText(context, "请选择街道", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(context, ChooseCommunityActivity.class);
                    intent.putExtra("province_id", province_id);
                    intent.putExtra("city_id", city_id);
                    intent.putExtra("street_gov_id", street_gov_id);
                    startActivityForResult(intent, CHOOSE_COMMUNITE_REQUEST_CODE);
                }


            }
        });
        // Validates the fields in a fixed order and shows the toast for the first failure.
        // Submission happens only after every check passes and at least one uploaded picture
        // exists.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                village_title = villageTitleEdit.getText().toString();
                village_address = villageAddressEdit.getText().toString();
                village_total = villageTotalEdit.getText().toString();
                village_allarea = villageAllareaEdit.getText().toString();
                if (TextUtils.isEmpty(village_title)) {
                    Toast.makeText(context, "请输入小区名称", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(province_id)) {
                    Toast.makeText(context, "请选择省份", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(city_id)) {
                    Toast.makeText(context, "请选择市区", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(streetTitleEdit.getText().toString())) {
                    Toast.makeText(context, "请输入小区所属街道", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(communityTitleEdit.getText().toString())) {
                    Toast.makeText(context, "请输入小区所属社区", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(village_address)) {
                    Toast.makeText(context, "请输入小区详细地址", Toast.LENGTH_LONG).show();
                } else {
                    // An empty result or "0" is taken to mean that no uploaded picture is in the
                    // grid yet.
                    fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                    if (TextUtils.isEmpty(fileidcollection) || "0".equals(fileidcollection)) {
                        Toast.makeText(context, "请上传小区展示图", Toast.LENGTH_LONG).show();
                    } else {
                        getTheadAdd();
                    }
                }
            }
        });

    }

    /**
     * Handles the reply to the image upload started by getThead. The outer "status" in the bundle
     * decides whether a reply arrived; the inner JSON "status" decides whether the upload
     * succeeded.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            dialog.dismiss();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            // Any outer status other than "0", including a missing one, shows the message from the
            // bundle and adds nothing.
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            } else {
                String data = bundle.getString("data");
                try {
                    JSONObject dataJson = JSONObject.parseObject(data);
                    String result = dataJson.getString("status");
                    // On success, the new entry stores the server file id under "id" (later used
                    // for deletion), the returned "httpurl" as "top_pic", and "is_delete" as "1".
                    if ("0".equals(result)) {
                        Map<String, String> photoData = new HashMap<String, String>();
                        photoData.put("id", dataJson.getString("id"));
                        photoData.put("top_pic", dataJson.getString("httpurl"));
                        photoData.put("is_delete", "1");
                        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, photoData);
                        // The adapter is given the reassigned list and set on the grid again, so
                        // it shows the list object returned by picDataListAdd.
                        photoAdapter.setData(dataPhoto);
                        photoGrid.setAdapter(photoAdapter);
                        photoAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Handles the reply to the add request. Inner status 0 shows the server message as a toast and
     * closes the screen; any other number keeps the form open and shows the message in a dialog.
     */
    Handler mHandleAdd = new Handler() {
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            dialog.dismiss();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            } else {
                String data = bundle.getString("data");
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // The inner status arrives as a string and is parsed to an int, so a
                    // non-numeric value goes to the catch block. In that case neither the toast
                    // nor the dialog appears.
                    int state = Integer.parseInt(jsonObject.getString("status"));
                    if (state == 0) {
                        RxToast.showToast(jsonObject.getString("msg"));
                        finish();
                    } else {
                        DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);
                    }
                } catch (Exception e) {

                }
            }

        }
    };
    /**
     * Handles the delete reply. Both branches clear doSumit, so a failed delete also lets the next
     * one start.
     */
    Handler mHandleDel = new Handler() {
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            dialog.dismiss();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            } else {
                String data = bundle.getString("data");
                // The grid entry is removed only on this path, using the id kept in file_id.
                delData(data);
                doSumit = false;
            }
        }
    };

    /**
     * Receives the region picked in ProvActivity. It overwrites province_id and city_id every
     * time, and shows the names joined without separators, each trimmed; for example, "A ", "B"
     * and " C" display as "ABC".
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String provName = intent.getStringExtra("provName");
            String cityName = intent.getStringExtra("city");
            province_id = intent.getStringExtra("return_province_id");
            city_id = intent.getStringExtra("return_city_id");
            String return_gov_id = intent.getStringExtra("return_gov_id");
            // A non-empty return_gov_id means a district was chosen, so the district name is
            // stored and appended to the label.
            if (!TextUtils.isEmpty(return_gov_id)) {
                mDistrictName = intent.getStringExtra("districtName");
                gov_id = intent.getStringExtra("return_gov_id");
                provinceBtn.setText(provName.trim() + cityName.trim() + mDistrictName.trim());
            } else {
                // Clearing both fields when no district comes back stops the street chooser and
                // getTheadAdd from reusing a district from an earlier pick.
                gov_id = "";
                mDistrictName = "";
                provinceBtn.setText(provName.trim() + cityName.trim());
            }

        }
    };
    /**
     * District name from the last broadcast; ll_street passes it to ChooseStreetActivity as
     * "gov_title".
     */
    String mDistrictName = "";

    /**
     * Unregisters the receiver registered in onCreate. Nulling the field keeps a repeat call from
     * unregistering it twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭广播
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * Sets up the picture grid. The empty map added first gives the grid an entry before any
     * upload. Clicks on entries tagged "0" open the camera or gallery dialog, and close clicks on
     * them are ignored.
     */
    private void dataUpload() {
        Map<String, String> photoData = new HashMap<String, String>();
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, photoData);
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                String id = v.getTag().toString();
                switch (v.getId()) {
                    case R.id.closeBtn: {
                        // Only entries with a real server id can be deleted; the "0" tag marks the
                        // add entry.
                        if (!"0".equals(id)) {
                            // delThread keeps it in file_id so that delData removes the same entry
                            // once the server replies.
                            delThread(id);
                        }
                        break;
                    }
                    case R.id.photoBtn: {
                        // The photo button acts only on the "0" entry; a tap on an uploaded
                        // picture does nothing here.
                        if ("0".equals(id)) {
                            openDialog();
                        }
                        break;
                    }
                }
            }
        });
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setNumColumns(3);
        // Each column gets a third of the app width; for example, a width of 1080 pixels gives
        // columns of 360.
        photoGrid.setColumnWidth(Utils.widthApp(context) / 3);
    }

    /**
     * Shows the choice between camera and gallery. Each option first asks for storage write
     * permission and then for the permission specific to that option. When a request is actually
     * made, onRequestPermissionsResult continues the chain under code 3 or 4.
     */
    private void openDialog() {
        final Dialog dialogImage = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.camera_dialog, null);
        TextView closeBtn = (TextView) v.findViewById(R.id.close);
        TextView tv_camera = (TextView) v.findViewById(R.id.tv_camera);
        TextView tv_xiangce = (TextView) v.findViewById(R.id.tv_xiangce);
        dialogImage.setContentView(v);
        dialogImage.setCanceledOnTouchOutside(true);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.dismiss();
                // The request code 3 ties the write-permission result back to the camera path in
                // onRequestPermissionsResult.
                if (!cameraTool.applyWritePermission(AddVillageActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {
                    if (!cameraTool.applyWritePermission(AddVillageActivity.this, "android.permission.CAMERA", 1)) {
                        openTakePhoto();
                    }
                }
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.dismiss();
                // Code 4 marks the gallery path, so that when the permission is granted the read
                // permission is requested next.
                if (!cameraTool.applyWritePermission(AddVillageActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 4)) {
                    if (!cameraTool.applyWritePermission(AddVillageActivity.this, "android.permission.READ_EXTERNAL_STORAGE", 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // The dialog content is at least 23% of the app height. The window width set below is 75%
        // of the app width; for example, a width of 1080 gives 810 pixels.
        v.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialogImage.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * .75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogImage.show();//显示对话框
    }

    /**
     * Starts the camera only when external storage is mounted, because the photo is written to a
     * new MediaStore row.
     */
    private void openTakePhoto() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            // An empty MediaStore row gives the camera a content URI to write the full-size photo
            // into; imageUri keeps it for the result.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                // 启动系统相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 指定照片保存路径
                // Request code 9 is handled in onActivityResult, which crops the photo on success
                // and deletes the empty row on cancel.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException anf) {
                anf.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the gallery picker under request code 11. It also inserts a MediaStore row, which the
     * result handler deletes before it replaces imageUri with the picked image.
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * Routes the results of the camera (9), the gallery (11), the crop (UCrop.REQUEST_CROP) and
     * the two region choosers. Camera and gallery images go to the crop first, and only a
     * successful crop leads to an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The crop output replaces imageUri, so getThead uploads the cropped file rather than
            // the original.
            case UCrop.REQUEST_CROP: {  //裁剪返回
                if (resultCode == Activity.RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // An output URI from the MIUI gallery provider is turned into a file path and
                    // back into a MediaStore content URI before the upload resolves it.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        File file = new File(PathUtils.getRealFilePath(context, imageUri));
                        imageUri = PathUtils.getImageContentUri(context, file);
                    }
                    getThead();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
                break;
            }
            case 9: {  //照相返回
                // imageUri still holds the MediaStore row that openTakePhoto handed to the camera.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Both the URI passed here and the one startPhotoZoom actually crops are
                        // the imageUri field.
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (imageUri != null) {
                    // On cancel, the empty row inserted by openTakePhoto is removed so that no
                    // blank image is left in MediaStore.
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            }
            case 10: {
                if (resultCode == Activity.RESULT_OK) {
                    getThead();
                }
                break;
            }
            case 11: {    //选择图片返回
                // The row inserted by choosePhoto is deleted whatever the picker result, before
                // imageUri is replaced.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery URI becomes imageUri, and startPhotoZoom crops it.
                    imageUri = data.getData();
                    startPhotoZoom(600, imageUri);   //选择相册的路径给他裁剪
                }
                break;
            }
            case CHOOSE_STREET_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {   //获取选中的街道
                    // Stores both the id and the title. The id unlocks the community picker, and
                    // getTheadAdd sends both.
                    street_gov_id = data.getStringExtra("street_gov_id");
                    street_gov_title = data.getStringExtra("street_gov_title");
                    streetTitleEdit.setText(street_gov_title);
                }
                break;
            case CHOOSE_COMMUNITE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {   //获取选中的社区
                    committee_gov_id = data.getStringExtra("committee_gov_id");
                    committee_gov_title = data.getStringExtra("committee_gov_title");
                    communityTitleEdit.setText(committee_gov_title);
                }
                break;
        }
    }

    /**
     * Launches uCrop on imageUri with a fixed 4:3 aspect ratio and the bottom controls hidden. The
     * result returns to onActivityResult as UCrop.REQUEST_CROP.
     */
    private void startPhotoZoom(int size, Uri uri) {
        // Each crop writes to the same cache file, so it overwrites the previous crop; the earlier
        // one has already been uploaded by then.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        UCrop.of(imageUri, destinationUri)
                .withOptions(options)
                .start(this);
    }

    /**
     * Uploads the image at imageUri to "Village/upload" together with the token. The reply goes to
     * mHandle, which adds the returned file to the grid.
     */
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Village/upload");
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("token", token);
        HashMap<String, String> parms = AppHttpOpenUrl.setHashMap(values);
        dialog.show();
        // The URI is resolved to a real file path because the upload takes a File.
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        // If that path does not exist, the dialog is dismissed and nothing is sent, because no
        // reply would ever arrive to dismiss it.
        if (!file.exists()) {
            dialog.dismiss();
        } else {
            UtilTools.doThead(mHandle, url, parms, file);
        }
    }

    /**
     * Sends the form to "Village/add". Optional ids and titles are included only when non-empty,
     * while village_total and village_allarea are always sent, even as empty strings.
     */
    private void getTheadAdd() {
        String url = AppHttpOpenUrl.getUrl("Village/add");
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("village_title", village_title);
        values.put("village_address", village_address);
        values.put("province_id", province_id);
        values.put("city_id", city_id);
        // area_gov_id is present only when a district was picked in ProvActivity.
        if (!TextUtils.isEmpty(gov_id)) {
            values.put("area_gov_id", gov_id);
        }
        if (!TextUtils.isEmpty(street_gov_id)) {
            values.put("street_gov_id", street_gov_id);
        }
        if (!TextUtils.isEmpty(streetTitleEdit.getText().toString())) {
            values.put("street_gov_title", streetTitleEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(committee_gov_id)) {
            values.put("committee_gov_id", committee_gov_id);
        }
        if (!TextUtils.isEmpty(communityTitleEdit.getText().toString())) {
            values.put("committee_gov_title", communityTitleEdit.getText().toString());
        }
        values.put("village_total", village_total);
        values.put("village_allarea", village_allarea);
        values.put("fileidcollection", fileidcollection);
        values.put("token", token);
        HashMap<String, String> parms = AppHttpOpenUrl.setHashMap(values);
        // The reply goes to mHandleAdd, which dismisses the dialog shown on the next line and
        // either finishes the screen or shows the server message.
        UtilTools.doThead(mHandleAdd, url, parms);
        dialog.show();
    }

    /**
     * Asks the server to delete one uploaded file. Only one delete runs at a time, and mHandleDel
     * picks up the reply.
     */
    private void delThread(String f_id) {
        // The dialog is shown before the busy check, so when a delete is already running it stays
        // up until that earlier reply dismisses it.
        dialog.show();
        String url = AppHttpOpenUrl.getUrl("File/fileDelete");
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("f_id", f_id);
        values.put("token", token);
        HashMap<String, String> parms = AppHttpOpenUrl.setHashMap(values);
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            // Recorded before dispatch so that delData removes the same entry that was sent for
            // deletion.
            file_id = f_id;
            UtilTools.doThead(mHandleDel, url, parms);
        }
    }

    /**
     * Removes the deleted picture from the grid once a non-empty reply arrives; the contents of
     * the reply are not inspected here.
     */
    private void delData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            // The list is reassigned to the result of picDataListDel and the adapter is only
            // notified, without setData, so the adapter shows the change only if it holds that
            // same list.
            dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
            photoAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Builds a form for sending a question with a category, a type, free text and attached photos to
 * the server, and keeps that form in step with several server calls. onActivityCreated reads the
 * arguments and the stored token, wires the widgets in initEvent, then requests base data whose
 * reply fills the category spinner. Photos go through a permission chain, the camera or gallery, a
 * UCrop crop and an upload; each upload's reply appends an entry to dataPhoto, and delete requests
 * remove one. Submitting sends the form fields plus a file id collection built from dataPhoto at
 * that moment. Every network reply arrives through one of four Handler fields, and each handler
 * only continues when the reply's status is "0".
 */
package com.ralsatec.yeweihui.view.fragment.Justice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen fragment whose fields carry the form state shared by the widget listeners, the photo flow
 * and the network handlers.
 */
public class JusticeBookFragment extends BaseFragment {
    /**
     * Argument key for the tab title; newInstance writes it, but this class's own code never reads
     * it back.
     */
    public static final String TITLE_TAG = "tabTitle";
    @BindView(R.id.ju_type_tv)
    TextView juTypeTv;
    @BindView(R.id.lc_id_sp)
    Spinner lcIdSp;
    @BindView(R.id.ss_open1)
    RadioButton ssOpen1;
    @BindView(R.id.ss_open2)
    RadioButton ssOpen2;
    @BindView(R.id.rg_ssclass)
    RadioGroup rgSsclass;
    @BindView(R.id.li_content_et)
    EditText liContentEt;
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.doBtn)
    Button doBtn;
    @BindView(R.id.ss_tv)
    TextView ssTv;

    Unbinder unbinder;
    View view;

    /**
     * An empty village_id stops getBaseThread from sending any request, and an empty li_type
     * blocks submission until a radio button is checked.
     */
    String village_id = "", gov_id = "", legalcategoriesString = "", lc_id = "",
            li_type = "";
    /**
     * Spinner labels, with a placeholder at index 0, so a spinner position p maps to lc_list_map
     * index p - 1.
     */
    List<String> lc_list;
    List<Map<String, String>> lc_list_map;
    private ArrayAdapter<String> legalcata_adapter;

    CameraTool cameraTool;
    Uri imageUri;
    PhotoAdapter photoAdapter;
    /**
     * Rows backing the photo grid; uploads append to it, deletes remove from it, and submission
     * reads it to build fileidcollection.
     */
    List<Map<String, String>> dataPhoto = new ArrayList<>();
    boolean boolCamera = false, boolPhoto = false;
    int doOpen = 1;
    /**
     * Id of the photo whose delete request is pending; delData removes the grid row matching it.
     */
    String file_id = "";

    String fileidcollection = "";

    /**
     * Set while a delete request is pending so that a second delete is refused; submission does
     * not check it.
     */
    boolean doSumit = false;

    String j_id = "";

    String ju_id = "", li_content = "";

    String token = "";

    /**
     * Packs the values into the fragment's arguments; jid + "" turns a null jid into the string
     * "null" rather than leaving it null.
     */
    public static JusticeBookFragment newInstance(String text, String ju_id, String gov_id,
                                                  String village_id, String jid) {
        Bundle args = new Bundle();
        JusticeBookFragment fragment = new JusticeBookFragment();
        args.putString(TITLE_TAG, text);
        args.putString("jid", jid + "");
        args.putString("ju_id", ju_id);
        args.putString("gov_id", gov_id);
        args.putString("village_id", village_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.justice_book_layout, container, false);
        // Binds the annotated views to this layout; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        //接收参数
        Bundle args = getArguments();
        // Missing keys come back as null; a null village_id later reads as empty, so no base
        // request is made.
        if (args != null) {
            try {
                village_id = args.getString("village_id");
                gov_id = args.getString("gov_id");
                ju_id = args.getString("ju_id");
                j_id = args.getString("jid");
            } catch (Exception e) {
            }
        }

        //token
        token = SharedPreferences.getInstance().getString("ui_token", "");

        //判断
        try {
            // A missing or empty ju_id is sent as "0" on submit.
            if (TextUtils.isEmpty(ju_id)) {
                ju_id = "0";
            }
        } catch (Exception e) {
        }


        try {
            // Listeners are wired before the base request, so the spinner adapter set by the reply
            // is not overwritten by this setup.
            initEvent();
        } catch (Exception e) {
        }

        //请求数据
        getBaseThread();

        // cameraTool is only used from the dialog and permission callbacks, which need user
        // action, so creating it last still has it ready in time.
        cameraTool = new CameraTool();
    }

    /**
     * Wires the photo grid, the type radio group and the submit button; no network call happens
     * here.
     */
    private void initEvent() {
        Map<String, String> dataMap = new HashMap<String, String>();
        // Seeds dataPhoto with an empty entry through picDataListAdd before the adapter is built
        // around it.
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, dataMap);
        // 初始化GridView视图
        photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
            @Override
            public void itemClick(View v) {
                // Each button's tag carries a photo id: the close button deletes any id other than
                // "0", while the photo button opens the picker only when the tag is "0".
                String tagStr = v.getTag().toString();
                int id = v.getId();
                switch (id) {
                    case R.id.closeBtn:
                        if (!"0".equals(tagStr)) {
                            // delThread keeps the id in the field because delData removes the grid
                            // entry by this field once the server answers. It is set before the
                            // request goes out.
                            delThread(tagStr);
                        }
                        break;
                    case R.id.photoBtn:
                        if ("0".equals(tagStr)) {
                            openDialog();
                        }
                        break;
                }
            }
        });

        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        // Three columns, each a third of the app width, for example 360 / 3 = 120 pixels.
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);

        rgSsclass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // ss_open1 maps to type "0" and any other checked id maps to "1".
                if (checkedId == R.id.ss_open1) {
                    li_type = "0";
                } else {
                    li_type = "1";
                }
            }
        });

        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, type first and then content, stopping at the first one
                // that is empty; lc_id is sent as it stands, which is "" if no category was ever
                // picked.
                li_content = liContentEt.getText().toString();

                if (TextUtils.isEmpty(li_type)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择问题类别!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(li_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }

                // The collection is rebuilt from dataPhoto right before sending, so uploads and
                // deletes made since the last submit are included.
                fileidcollection = ParentBusiness.getFileCollection(dataPhoto);

                getThead();
            }
        });

    }


    /*
    请求基础数据
     */
    private void getBaseThread() {
        // Builds a path-style query, for example village "5" and j_id "7" give
        // "/token/<token>/village_id/5/j_id/7"; without a village no request is sent.
        if (!TextUtils.isEmpty(village_id)) {
            String power_id = "/village_id/" + village_id;
            if (j_id != null && !TextUtils.isEmpty(j_id)) {
                power_id += "/j_id/" + j_id;
            }
            String url = AppHttpOpenUrl.getUrl("Justice/view", "/token/" + token + power_id);
            UtilTools.doThead(handlerBase, url);
        }
    }

    /**
     * Reply for the base data; a status other than "0" shows a toast and stops, otherwise the data
     * string is parsed and any exception is printed.
     */
    Handler handlerBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg2 = data.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                String retult = data.getString("data");
                getDataBase(retult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    //操作数据
    private void getDataBase(String result) {
        try {
            // Expects an object whose "result" holds "legalcategories"; the category part is kept
            // as a raw JSON string and parsed again in legalCategoriesLayout.
            JSONObject jsonUrl = JSON.parseObject(result);
            JSONObject dataObj = jsonUrl.getJSONObject("result");


            JSONObject justObj = dataObj.getJSONObject("justice");

            legalcategoriesString = dataObj.getString("legalcategories");

            //首页操作
            mainBaseLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //组合首页
    private void mainBaseLayout() {
        legalCategoriesLayout();
    }
    //法律法规
    private void legalCategoriesLayout() {
        //法律法规
        int i = 0;
        String s1 = legalcategoriesString;
        // Any parse failure here, including a non-numeric count, propagates up to the try in
        // getDataBase and is printed there.
        JSONObject json1 = JSON.parseObject(s1);
        int count1 = Integer.parseInt(json1.getString("count"));
        // With a count of 0, no adapter is set and the spinner stays empty.
        if (count1 > 0) {
            lc_list_map = ParentBusiness.dataMakeJsonToArray(s1, "list");

            //显示列表
            lc_list = new ArrayList<String>();
            lc_list.add("请选择");
            for (i = 0; i < lc_list_map.size(); i++) {
                lc_list.add(lc_list_map.get(i).get("lc_title"));
            }
            legalcata_adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, lc_list);
//设置下拉列表的风格
            legalcata_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lcIdSp.setAdapter(legalcata_adapter);
//添加事件Spinner事件监听
            lcIdSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long rowId) {
                    int sel_i = position;
                    // Position 0 is the placeholder and leaves lc_id unchanged; for example,
                    // position 2 reads lc_list_map.get(1).
                    if (sel_i > 0) {
                        lc_id = lc_list_map.get(sel_i - 1).get("lc_id");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            legalcata_adapter.notifyDataSetChanged();
        }
    }

    private void openDialog() {
        // Small picker dialog with close, camera and album actions.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.camera_dialog, null);

        TextView closeTv = view.findViewById(R.id.close);
        TextView cameraTv = view.findViewById(R.id.tv_camera);
        TextView albumTv = view.findViewById(R.id.tv_xiangce);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A false return is treated as permission already held, so the next step runs at
                // once; otherwise onRequestPermissionsResult resumes the chain using the same code
                // (3 leads on to camera code 1).
                boolean b1 = cameraTool.applyWritePermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                if (!b1) {
                    boolean b2 = cameraTool.applyWritePermission(getActivity(), Manifest.permission.CAMERA, 1);
                    if (!b2) {
                        openTakePhoto();
                    }
                }
            }
        });
        albumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Album chain: storage write uses code 4, then storage read uses code 2, then the
                // gallery picker opens.
                boolean b1 = cameraTool.applyWritePermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                if (!b1) {
                    boolean b2 = cameraTool.applyWritePermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                    if (!b2) {
                        choosePhoto();
                    }
                }
            }
        });

        // The dialog is 75% of the app width, has a minimum height of 23% of the app height, and
        // is centered.
        float xishu = 0.75f;
        float xh = 0.23f;
        view.setMinimumHeight((int) (Utils.heightApp(context) * xh));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * xishu);
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    private void openTakePhoto() {
        // Capture is only tried when external storage is mounted; otherwise a toast is shown.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ContentValues contentValues = new ContentValues();
            // Inserts an empty MediaStore row whose Uri the camera writes into through
            // EXTRA_OUTPUT; if the capture is cancelled, onActivityResult deletes that row.
            imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                //照相后的方向，为了保证不变，加上这个设置
                //有些手机没有摄像头，拍照时就会异常
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 9 routes the result to the camera branch of onActivityResult.
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }
    //选取手机中的图片
    private void choosePhoto() {
        ContentValues contentValues = new ContentValues();
        // This placeholder row is deleted in case 11 before imageUri is replaced with the picked
        // image.
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 11 routes the result to the album branch.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1 and 2 open the camera or the gallery directly; codes 3 and 4 move on to the
        // second permission of their chain. A denial shows a message for that code.
        boolean ret = cameraTool.resultPermission(requestCode, permissions, grantResults, getActivity());
        if (ret) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                boolean b2 = cameraTool.applyWritePermission(getActivity(), Manifest.permission.CAMERA, 1);
                if (!b2) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                boolean b2 = cameraTool.applyWritePermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!b2) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result flow: camera (9) or album (11) leads to a crop, whose result (UCrop.REQUEST_CROP)
        // starts the upload.
        switch (requestCode) {
            //拍照回调
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Any exception from starting the crop is swallowed.
                        startPhotoZoom(500, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    // A cancelled capture removes the empty row inserted in openTakePhoto.
                    getActivity().getContentResolver().delete(imageUri, null, null);
                }
                break;
            //相册回调
            case 11:
                // The placeholder row from choosePhoto is removed whatever the result; only
                // RESULT_OK replaces imageUri and starts the crop.
                if (imageUri != null) {
                    getActivity().getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == Activity.RESULT_OK) {
                    imageUri = data.getData();
                    startPhotoZoom(600, imageUri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped file's Uri becomes imageUri, which getUploadThread then reads.
                    imageUri = UCrop.getOutput(data);
                    // When the Uri contains this gallery authority string, it is resolved to a
                    // real path and turned back into a content Uri before uploading.
                    if ((imageUri.toString()).contains("com.miui.gallery.open")) {
                        String path = PathUtils.getRealFilePath(context, imageUri);
                        File file1 = new File(path);
                        imageUri = PathUtils.getImageContentUri(context, file1);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(data);
                }
                break;
            // Code 10 uploads the current imageUri on success, then falls into default, which only
            // breaks.
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    getUploadThread();
                }
            default:
                break;
        }
    }
    /*
 * 剪切图片
 */
    private void startPhotoZoom(int wh, Uri uri) {
        //剪切后图片的保存位置
        Uri outputUri = Uri.fromFile(new File(getActivity().getCacheDir(), "myCroppedImage.jpg"));

        // Crops the image at the imageUri field; every caller sets that field to the Uri it
        // passes, so both agree. All crops share one cache file, and each crop overwrites it.
        UCrop uCrop = UCrop.of(imageUri, outputUri);

        //设置剪切选项
        UCrop.Options options = new UCrop.Options();
        // Allows scaling and rotating, locks the crop to a 4:3 ratio and hides the bottom
        // controls.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4, 3);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.colorPrimary));
        uCrop.withOptions(options);

        // Starting through the fragment sends the result to this fragment's onActivityResult under
        // UCrop.REQUEST_CROP.
        uCrop.start(context, this);
    }
    /*
   上传流程
    */
    public void getUploadThread() {
        // Uploads the current imageUri as a file together with the token; the reply is handled by
        // mHandleUpload.
        String url = AppHttpOpenUrl.getUrl("Justice/upload");

        HashMap<String, String> MapData = new HashMap<>();
        MapData.put("token", token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(MapData);


        File jpgFile = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        // If the resolved path has no file, the method returns without a request or any message.
        if (!jpgFile.exists()) {
            return;
        }

        UtilTools.doThead(mHandleUpload, url, params, jpgFile);
    }

    /**
     * Upload reply; a status other than "0" shows an error toast, otherwise the data string goes
     * to getDataUpload.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String retult = data.getString("data");
                getDataUpload(retult);
            }
        }
    };

    /**
     * Expects JSON with status, id and httpurl; on status "0" it adds a row whose id, picture url
     * and is_delete flag "1" feed the grid. Parse errors are swallowed.
     */
    private void getDataUpload(String retult) {
        if (TextUtils.isEmpty(retult)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject obj = JSONObject.parseObject(retult);
            String status = obj.getString("status");
            if ("0".equals(status)) {
                Map<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("id", obj.getString("id"));
                dataMap.put("top_pic", obj.getString("httpurl"));
                dataMap.put("is_delete", "1");
                dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, dataMap);

                // The adapter gets the new list and is set again, and the column layout is
                // reapplied so the new cell appears.
                photoAdapter.setData(dataPhoto);
                picGridview.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                picGridview.setNumColumns(3);
                picGridview.setColumnWidth(Utils.widthApp(context) / 3);
            }
        } catch (Exception e) {

        }
    }

    /*
 删除图片
  */
    private void delThread(String file_id) {
        final String url = AppHttpOpenUrl.getUrl("Justicefile/fileDelete");

        HashMap<String, String> MapData = new HashMap<String, String>();
        MapData.put("id", file_id);
        MapData.put("token", token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(MapData);

        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }

        doSumit = true;
        this.file_id = file_id;
        UtilTools.doThead(mHandleDel, url, params);
    }

    /**
     * doSumit is cleared on both outcomes so that the next delete can go out.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            } else {
                String retult = data.getString("data");
                delData(retult);
                doSumit = false;
            }
        }
    };

    /**
     * Any non-empty reply counts as success; its content is not parsed before the row matching
     * file_id is removed.
     */
    private void delData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
        photoAdapter.notifyDataSetChanged();
    }

    /*
    提交数据
     */
    private void getThead() {
        // Posts every form field plus the token; lc_id, j_id and fileidcollection are sent as they
        // stand, including empty values.
        final String url = AppHttpOpenUrl.getUrl("Justice/doPutMsg");

        HashMap<String, String> MapData = new HashMap<String, String>();
        MapData.put("village_id", village_id);
        MapData.put("lc_id", lc_id);
        MapData.put("li_content", li_content);
        MapData.put("li_type", li_type);
        MapData.put("j_id", j_id);
        MapData.put("ju_id", ju_id);
        MapData.put("gov_id", gov_id);
        MapData.put("fileidcollection", fileidcollection);
        MapData.put("token", token);

        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(MapData);

        UtilTools.doThead(mHandle, url, params);
    }

    /**
     * Submit reply; a status other than "0" shows an error toast, otherwise the data string goes
     * to getData.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String retult = data.getString("data");
                getData(retult);
            }
        }
    };
    /**
     * A server status of 0 shows success and clears only the text; photos, type and category stay
     * selected. Any other status shows the server's message. A non-numeric status throws
     * NumberFormatException, which nothing in this method catches.
     */
    private void getData(String result) {
        JSONObject jsonUrl = JSON.parseObject(result);
        int count = Integer.parseInt(jsonUrl.getString("status"));
        if (count == 0) {
            RxToast.showToast("提交成功!");
            liContentEt.setText("");
        } else {
            DialogUtils.showMyDialog(context, "提示", jsonUrl.getString("msg"), "确定", "", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    public void doRefresh() {

    }
}

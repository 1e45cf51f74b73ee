/*
 * Screen for filling in and submitting a property repair request with attached photos. onCreate
 * binds the views, wires the buttons and photo grid in eventView, reads the village, repair and
 * company values from the launching intent, and, when a ps_id is passed, loads the existing
 * request through getViewThread, mHandleView, getViewData and mainLayout. Photos go from
 * openDialog through permission checks to the camera or gallery, then to the crop screen, and the
 * cropped file is uploaded and appended to dataPhoto; a delete posts the photo id and removes the
 * entry when the reply arrives. Submitting checks the fields, gathers the photo ids from dataPhoto
 * and posts the form, closing the screen on success. Every network call goes through
 * UtilTools.doThead with a Handler that reads status, msg and data from the message bundle.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.Manifest;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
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
 * Working state lives in fields shared across callbacks: imageUri links a camera or gallery launch
 * to onActivityResult and the upload, file_id links a delete request to its reply, and dataPhoto
 * is both what the grid shows and where submit reads photo ids from.
 */
public class ReportAboutActivity extends Activity {
	
	@BindView(R.id.pic_gridview)
	MyGridView picGridview;
	/**
	 * Set to this activity in onCreate and used for toasts, dialogs, size helpers and content
	 * resolver calls.
	 */
	Context context;
	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.top_title)
	Button topTitle;

	/**
	 * Read from the ui_token preference in onCreate, empty when absent, and put into every request
	 * map.
	 */
	String token;

	/**
	 * Built in onCreate; shown before upload, delete and submit requests and dismissed in their
	 * reply handlers.
	 */
	ZLoadingDialog dialogload;
	@BindView(R.id.doBtnOk)
	Button doBtnOk;
	@BindView(R.id.pepole_edit)
	EditText pepoleEdit;
	@BindView(R.id.company_edit)
	EditText companyEdit;
	@BindView(R.id.village_edit)
	EditText villageEdit;
	@BindView(R.id.house_edit)
	EditText houseEdit;
	@BindView(R.id.tel_edit)
	EditText telEdit;
	@BindView(R.id.content_edit)
	EditText contentEdit;
	/**
	 * Holds the result object of the detail reply as a JSON string, which mainLayout parses again.
	 */
	String content = "";

	/**
	 * Built from dataPhoto by ParentBusiness.getFileCollection when submit is pressed and sent as
	 * fileidcollection.
	 */
	String fileidcollection="";
	
	String pic_id_content_string;
	/**
	 * Set while a delete request is in flight, and further deletes are refused meanwhile. It is
	 * cleared when the delete reply arrives, whatever its status.
	 */
	boolean doSumit=false;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	/**
	 * Adapter over dataPhoto; its click callback gets views tagged with an entry id, where a tag
	 * of "0" opens the picker from photoBtn and is ignored by closeBtn.
	 */
	PhotoAdapter photoAdapter;
	// 上传图片
	List<Map<String, String>> dataPhoto = new ArrayList<>();
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.top_add)
	ImageButton topAdd;
	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	/**
	 * 拍照权限*
	 */
	CameraTool cameraTool;

	boolean boolCamera = false;
	boolean boolPhoto = false;
	/**
	 * 图片上传路径Uri*
	 */
	Uri imageUri;
	int doOpen = 1;

	// 小区名称
	String village_id,village_title="",village_string,ps_id,pv_id,company_string,pepole_string,house_string,tel_string,content_string;

	//物业公司名称
	String pv_title = "";

	// 待删除的图片ID
	String file_id = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_about_input_layout);
		ButterKnife.bind(this);
		context = ReportAboutActivity.this;

		// Must follow ButterKnife.bind, since eventView uses the bound views.
		eventView();
		// 小区名称
		Intent intent = getIntent();
		if(intent!=null){
			village_id=intent.getStringExtra("village_id");
			village_title=intent.getStringExtra("village_title");
			ps_id=intent.getStringExtra("ps_id");
			pv_title=intent.getStringExtra("pv_title");
		}

		token = SharedPreferences.getInstance().getString("ui_token", "");
		dialogload = new ZLoadingDialog(context);
		dialogload.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
				.setLoadingColor(Color.WHITE)//颜色
				.setHintText("Loading...")
				.setHintTextSize(16) // 设置字体大小
				.setHintTextColor(Color.GRAY)  // 设置字体颜色
				.setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
				.setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

		cameraTool = new CameraTool();

		// The network check only picks between the error view and the form; it does not stop the
		// detail request below.
		emptyLayout.showLoading();
		if (!UtilTools.isNetworkAvailable(context)) {
			emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
		} else {
			emptyLayout.hide();
		}
		// A non-null ps_id means an existing request is shown: its details are fetched now and the
		// error button repeats that fetch. Without it the form starts empty apart from company and
		// village.
		if(ps_id!=null){//报修
			emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getViewThread();
				}
			});
			emptyLayout.showLoading();
			getViewThread();
		}


		// 标题
		topTitle.setText("发布物业报修");
		// These run before the detail reply can arrive, so mainLayout later overwrites them with
		// the server values.
		companyEdit.setText(pv_title);
		villageEdit.setText(village_title);
	}

	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReportAboutActivity.this.finish();
			}
		});
		doBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The five other fields are trimmed, while the content text keeps its surrounding
				// whitespace.
				pepole_string=pepoleEdit.getText().toString().trim();
				company_string=companyEdit.getText().toString().trim();
				village_string=villageEdit.getText().toString().trim();
				house_string=houseEdit.getText().toString().trim();
				tel_string=telEdit.getText().toString().trim();
				content_string=contentEdit.getText().toString().toString();

				// Checks run in form order and stop at the first empty field with one toast; with
				// both name and phone blank, only the name message appears.
				if(TextUtils.isEmpty(pepole_string)){
					Toast.makeText(context,"请输入报修人!",Toast.LENGTH_LONG).show();
					return;
				}
				if(TextUtils.isEmpty(company_string)){
					Toast.makeText(context,"请输入物业单位!",Toast.LENGTH_LONG).show();
					return;
				}
				if(TextUtils.isEmpty(village_string)){
					Toast.makeText(context,"请输入小区名称!",Toast.LENGTH_LONG).show();
					return;
				}
				if(TextUtils.isEmpty(house_string)){
					Toast.makeText(context,"请输入楼号房号!",Toast.LENGTH_LONG).show();
					return;
				}
				if(TextUtils.isEmpty(tel_string)){
					Toast.makeText(context,"请输入手机号码!",Toast.LENGTH_LONG).show();
					return;
				}
				if(TextUtils.isEmpty(content_string)){
					Toast.makeText(context,"请输入报修内容!",Toast.LENGTH_LONG).show();
					return;
				}
				//底部按钮提交
				fileidcollection=ParentBusiness.getFileCollection(dataPhoto);
				dialogload.show();
				getTheadOkEdit();
			}
		});
		HashMap<String, String> comitMap = new HashMap<>();
		// Seeds dataPhoto by passing an empty map to picDataListAdd before the adapter is built
		// over it.
		dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, comitMap);
		photoAdapter = new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {
			@Override
			public void itemClick(View view) {//图片控制上传和删除
				// The tag carries the entry id and the view id tells which button of the cell was
				// pressed.
				String fId = view.getTag().toString();// 传过来的图片ID
				int vid=view.getId();
				switch (vid){
					// 上传图片
					case R.id.photoBtn:
						if ("0".equals(fId)) {
							openDialog();
						}
						break;
					// 删除图片
					case R.id.closeBtn:
						if(!"0".equals(fId)){
							// delThread keeps it in a field because delData removes the entry by
							// this id when the reply comes back.
							delThread(fId);
						}
						break;
				}
			}
		});
		picGridview.setAdapter(photoAdapter);
		// Three columns, each a third of the app width from Utils.widthApp.
		picGridview.setNumColumns(3);
		picGridview.setColumnWidth(Utils.widthApp(context) / 3);
	}

	/**
	 * Chooser dialog with cancel, camera and gallery entries, centered, three quarters of the app
	 * width and at least 23% of the app height.
	 */
	private void openDialog() {
		Dialog dialog = new Dialog(context, R.style.alert_dialog);

		View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
		TextView cloze = view.findViewById(R.id.close);
		TextView tackPic = view.findViewById(R.id.tv_camera);
		TextView choosePic = view.findViewById(R.id.tv_xiangce);
		dialog.setContentView(view);

		dialog.setCanceledOnTouchOutside(true);

		cloze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		tackPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 提示用户开启权限
				String[] mPermissionList = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
				// When applyWritePermission returns false for storage write (code 3) and then for
				// camera (code 1), the camera opens at once; a true result leaves the next step to
				// onRequestPermissionsResult under that code.
				if (!cameraTool.applyWritePermission(ReportAboutActivity.this, mPermissionList[0], 3)) {
					if (!cameraTool.applyWritePermission(ReportAboutActivity.this, Manifest.permission.CAMERA, 1)) {
						openTakePhoto();
					}
				}
			}
		});
		choosePic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 提示用户开启权限
				String[] mPermissionList = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
				// Same chain for the gallery: storage write with code 4, then storage read with
				// code 2, then choosePhoto.
				if (!cameraTool.applyWritePermission(ReportAboutActivity.this, mPermissionList[0], 4)) {
					if (!cameraTool.applyWritePermission(ReportAboutActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
						choosePhoto();
					}
				}
			}
		});
		view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (Utils.widthApp(context) * 0.75f);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/** 打开相机拍照 */
	private void openTakePhoto() {
		String camera = Environment.getExternalStorageState();
		// Taking a photo requires mounted external storage; otherwise only a toast is shown.
		if (Environment.MEDIA_MOUNTED.equals(camera)) {
			ContentValues values = new ContentValues();
			// An empty MediaStore image row is inserted and passed as EXTRA_OUTPUT so the camera
			// writes into it; case 9 of onActivityResult deletes this row when capture does not
			// return RESULT_OK.
			imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
				intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, 9);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
		}
	}

	/** * 从相册中选择选择图片 */
	private void choosePhoto() {
		ContentValues values = new ContentValues();
		// An empty MediaStore row is also inserted here; case 11 of onActivityResult deletes it
		// before replacing imageUri with the picked image.
		imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		/*
		 * 开启Pictures画面Type设定为image
		 */
		intent.setType("image/*");
		/* 取得相片后返回本画面 */
		startActivityForResult(intent, 11);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// On a grant, codes 1 and 2 open the camera or gallery, while 3 and 4 go on to request
		// camera or storage read under codes 1 and 2, as the dialog clicks do. On refusal each
		// code shows its own message.
		if (cameraTool.resultPermission(requestCode, permissions, grantResults, ReportAboutActivity.this)) {
			if (requestCode == 1) {
				openTakePhoto();
			} else if (requestCode == 2) {
				choosePhoto();
			} else if (requestCode == 3) {
				if (!cameraTool.applyWritePermission(ReportAboutActivity.this, Manifest.permission.CAMERA, 1)) {
					openTakePhoto();
				}
			} else if (requestCode == 4) {
				if (!cameraTool.applyWritePermission(ReportAboutActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes: 9 is the camera, 11 the gallery, UCrop.REQUEST_CROP the crop result, and 10
		// uploads imageUri directly.
		switch (requestCode) {
			case UCrop.REQUEST_CROP:
				if (resultCode == RESULT_OK) {
					imageUri = UCrop.getOutput(data);
					// A crop output whose Uri contains com.miui.gallery.open is turned into a
					// MediaStore content Uri through its real file path before upload.
					if (imageUri.toString().contains("com.miui.gallery.open")) {
						imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
					}

					getUploadThread();

				} else if (resultCode == UCrop.RESULT_ERROR) {
					final Throwable cropError = UCrop.getError(data);
				}
				break;
			// 拍照
			case 9:
				if (resultCode == RESULT_OK) {
					try {
						// Crops the captured image, which the camera wrote to the row at imageUri.
						startPhotoZoom(500, imageUri);
					} catch (Exception e) {
					}
				} else if (imageUri != null) {
					context.getContentResolver().delete(imageUri, null, null);
				}
				break;
			case 10:
				if (resultCode == RESULT_OK) {
					getUploadThread();
				}
				break;
			case 11:
				// The placeholder row from choosePhoto is deleted whatever the result, since a
				// picked image comes back as its own Uri in data.
				if (imageUri != null) {
					context.getContentResolver().delete(imageUri, null, null);
				}
				if (resultCode == RESULT_OK) {
					imageUri = data.getData();
					startPhotoZoom(500, imageUri);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the uCrop screen on the field imageUri with a 4:3 ratio and hidden bottom controls,
	 * writing to myCroppedImage.jpg in the cache directory, so each crop overwrites the last file;
	 * the result returns under UCrop.REQUEST_CROP.
	 */
	private void startPhotoZoom(int pixel, Uri inimageUri) {
		String destinationFileName = "myCroppedImage.jpg";
		Uri outImageUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

		UCrop uCrop = UCrop.of(imageUri, outImageUri);

		UCrop.Options options = new UCrop.Options();

		options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);

		options.withAspectRatio(4, 3);
		options.setHideBottomControls(true);// 设置隐藏底部容器

		options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));

		options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));

		uCrop.withOptions(options);
		uCrop.start(ReportAboutActivity.this);
	}

	/**
	 * 上传图片进程*
	 */
	public void getUploadThread() {
		// The spinner is shown first, so the early return below has to dismiss it.
		dialogload.show();

		String uploadUrl = AppHttpOpenUrl.getUrl("Properyservice/upload");
		HashMap<String, String> uploadPicMap = new HashMap<>();
		uploadPicMap.put("token", token);
		HashMap<String, String> imageMap = AppHttpOpenUrl.setHashMap(uploadPicMap);
		// imageUri is resolved to a file path through MiPictureHelper; if no file exists there,
		// nothing is sent.
		File imgFile = new File(MiPictureHelper.getRealFilePath(context, imageUri));
		if (!imgFile.exists()) {
			dialogload.dismiss();
			return;
		}

		// Sends the file with the token map in a background request whose reply reaches
		// mHandleUpload.
		UtilTools.doThead(mHandleUpload, uploadUrl, imageMap, imgFile);
	}

	/**
	 * 上传图片成功返回数据*
	 */
	Handler mHandleUpload = new Handler() {
		// Built in a field initializer, so it is bound to the main thread's looper and may touch
		// views. Only a bundle status of "0" passes data on to getDataUpload.
		@Override
		public void handleMessage(Message info) {
			super.handleMessage(info);
			dialogload.dismiss();
			// 获取handler传过来的序列化对象
			Bundle bundle = info.getData();
			String doCode = bundle.getString("status");
			String msg = bundle.getString("msg");
			if ("0".equals(doCode)) {
				String doData = bundle.getString("data");
				getDataUpload(doData);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 上传图片返回数据*
	 */
	private void getDataUpload(String json) {
		// The data string has its own status, so a photo is added only when both the bundle status
		// and this one are "0"; a parse error leaves the grid unchanged.
		if (TextUtils.isEmpty(json)) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			return;
		}
		String status, id, top_pic;
		try {
			JSONObject obj = JSONObject.parseObject(json);
			status = obj.getString("status");
			if (!"0".equals(status)) {
				return;
			}
			id = obj.getString("id");
			top_pic = obj.getString("httpurl");
			// Each uploaded entry holds id, httpurl as top_pic and is_delete "1", the same shape
			// mainLayout builds for loaded photos.
			Map<String, String> map = new HashMap<>();
			map.put("id", id);
			map.put("top_pic", top_pic);
			map.put("is_delete", "1");
			dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
			photoAdapter.setData(dataPhoto);
			// The adapter is given the new list and reattached, and the columns set again, after
			// each upload.
			picGridview.setAdapter(photoAdapter);
			photoAdapter.notifyDataSetChanged();
			picGridview.setNumColumns(3);
			picGridview.setColumnWidth(Utils.widthApp(context) / 3);

		} catch (Exception e) {

		}

	}

	/**
	 * 删除图片条目*
	 */
	private void delThread(String f_id) {
		dialogload.show();
		String urlPage = AppHttpOpenUrl.getUrl("File/fileDelete");
		HashMap<String, String> delMap = new HashMap<>();
		delMap.put("f_id", f_id);
		delMap.put("token", token);
		HashMap<String, String> mp = AppHttpOpenUrl.setHashMap(delMap);
		// Only one delete may be pending; file_id is changed only after this check passes, so the
		// pending reply still removes its own photo.
		if(doSumit){
			Toast.makeText(context,"请等待提交",Toast.LENGTH_SHORT).show();
			return;
		}
		doSumit=true;
		file_id = f_id;
		UtilTools.doThead(mHandleDel, urlPage, mp);
	}

	/**
	 * 用户删除照片*
	 */
	Handler mHandleDel = new Handler() {

		@Override
		public void handleMessage(Message info) {
			super.handleMessage(info);
			dialogload.dismiss();
			// 获取handler传过来的序列化对象
			Bundle bundle = info.getData();
			String doCode = bundle.getString("status");
			String msg = bundle.getString("msg");
			// Status "0" lets delData remove the entry for file_id; any other status leaves the
			// list as is and shows a toast.
			if ("0".equals(doCode)) {
				String doData = bundle.getString("data");
				delData(doData);

				doSumit=false;
			} else {
				doSumit=false;
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}

		}
	};

	/**
	 * 删除返回数据*
	 */
	private void delData(String json) {
		// The reply body is not parsed: any non-empty data counts as success and the entry with id
		// file_id is removed from dataPhoto.
		if (TextUtils.isEmpty(json)) {
			Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
			return;
		}

		dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * 发布按钮*
	 */
	private void getTheadOkEdit() {
		// Posts the form to Properyservice/update with ps_status "1"; ps_id and village_id are
		// sent as held in their fields, null when the intent lacked them.
		String urlPage = AppHttpOpenUrl.getUrl("Properyservice/update");
		HashMap<String, String> addMap = new HashMap<>();
		addMap.put("ps_id", ps_id);//报修ID
		addMap.put("pv_id", pv_id);//物业单位ID
		addMap.put("village_id", village_id);//小区ID

		addMap.put("ps_name", pepole_string);//报修人
		addMap.put("ps_content", content_string);
		addMap.put("ps_housenumber", house_string);
		addMap.put("ps_tel", tel_string);
		addMap.put("ps_status","1");//发布状态
		addMap.put("fileidcollection", fileidcollection);

		addMap.put("token", token);
		HashMap<String, String> mp = AppHttpOpenUrl.setHashMap(addMap);
		UtilTools.doThead(mHandleSave, urlPage, mp);
	}

	/**** 发布报修后台回复状态** */
	Handler mHandleSave = new Handler() {

		@Override
		public void handleMessage(Message info) {
			super.handleMessage(info);
			dialogload.dismiss();
			// 获取handler传过来的序列化对象
			Bundle bundle = info.getData();
			String doCode = bundle.getString("status");
			String msg = bundle.getString("msg");
			// Success needs a bundle status of "0" and an inner data status of "0"; then the
			// server message is shown and the screen closes. An inner failure shows the inner msg,
			// a transport failure the bundle msg.
			if ("0".equals(doCode)) {
				String doData = bundle.getString("data");
				JSONObject obj = JSONObject.parseObject(doData);
				String _doCode = obj.getString("status");
				String _msg = obj.getString("msg");
				if ("0".equals(_doCode)) {

					Toast.makeText(context, _msg, Toast.LENGTH_LONG).show();
					//返回我的物业报修页面
					finish();
				} else {
					Toast.makeText(context, _msg, Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			}

		}
	};

	/**
	 * 报修详情后台进程*
	 */
	private void getViewThread() {
		// Fetches the request detail by village_id and ps_id; called from onCreate and by the
		// error view's retry button.
		String viewUrl = AppHttpOpenUrl.getUrl("Properyservice/view");
		HashMap<String, String> viewMap = new HashMap<>();
		viewMap.put("village_id", village_id);
		viewMap.put("ps_id", ps_id);
		viewMap.put("token", token);
		HashMap<String, String> mapView = AppHttpOpenUrl.setHashMap(viewMap);
		UtilTools.doThead(mHandleView, viewUrl, mapView);
	}



	/**
	 * 报修详情回复与显示views*
	 */
	Handler mHandleView = new Handler() {
		@Override
		public void handleMessage(Message info) {
			super.handleMessage(info);

			// The empty layout is hidden on any reply, so a failed fetch leaves the form visible
			// with a toast rather than the error view.
			emptyLayout.hide();
			// 获取handler传过来的序列化对象
			Bundle bundle = info.getData();
			String doCode = bundle.getString("status");
			String msg = bundle.getString("msg");

			if ("0".equals(doCode)) {
				String doData = bundle.getString("data");
				getViewData(doData);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 报修详情返回数据*
	 */
	private void getViewData(String json) {
		if (TextUtils.isEmpty(json)) {
			return;
		}

		String status;
		try {
			JSONObject obj = JSON.parseObject(json);
			status = obj.getString("status");
			if (!"0".equals(status)) {
				return;
			}
			// mainLayout is called inside this try, so an exception while filling the form, such
			// as a missing vo or piclist, is caught here too.
			content = obj.getString("result");

			mainLayout();
		} catch (Exception e) {

		}
	}


	/**
	 * 显示报修详情与图片列表
	 */
	private void mainLayout() {

		// Expects result to hold a vo object with the request fields and piclist.list with f_id
		// and file_url for each photo.
		JSONObject objView = JSON.parseObject(content);
		JSONObject vo=objView.getJSONObject("vo");

		pepoleEdit.setText(vo.getString("ps_name"));
		companyEdit.setText(vo.getString("pv_title"));
		villageEdit.setText(vo.getString("village_title"));
		houseEdit.setText(vo.getString("ps_housenumber"));
		telEdit.setText(vo.getString("ps_tel"));
		contentEdit.setText(vo.getString("ps_content"));

		JSONObject piclist=objView.getJSONObject("piclist");
		JSONArray listPic=piclist.getJSONArray("list");
		// Loaded photos are appended to the current dataPhoto rather than replacing it.
		for (int j = 0; j < listPic.size(); j++) {
			JSONObject picData = listPic.getJSONObject(j);
			Map<String, String> map = new HashMap<>();
			map.put("id", picData.getString("f_id"));
			map.put("top_pic", picData.getString("file_url"));
			map.put("is_delete", "1");
			dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, map);
		}
		photoAdapter.setData(dataPhoto);
		picGridview.setAdapter(photoAdapter);
		photoAdapter.notifyDataSetChanged();
		picGridview.setNumColumns(3);
		picGridview.setColumnWidth(Utils.widthApp(context) / 3);
		//动态高度处理
		int lineNumber = (Integer.parseInt(("" + dataPhoto.size() / 4)));
		if (dataPhoto.size() % 4 > 0) {
			lineNumber++;
		}
		// With 2 rows, if widthApp were 1080 and widthDefault 720, the height would be 2 × 270 ×
		// 1.5 = 810 pixels.
		ViewGroup.LayoutParams layerParam = picGridview.getLayoutParams();
		// Height is rows × 270 × (widthApp / widthDefault). The scale factor is computed as a
		// float and the result is truncated to int only at the end.
		layerParam.height = (int) (lineNumber * 270 * (Utils.widthApp(context) / (float) Utils.widthDefault));
		picGridview.setLayoutParams(layerParam);

	}

}

/*
 * Screen where the user enters a title, content and date for a village news item, attaches photos
 * and submits it to the server. Photos come from the camera, then cropped with UCrop at 4:3, or
 * from the gallery uncropped. A chain of permission requests runs before either source opens, and
 * each photo is uploaded as soon as it is chosen. Each successful upload appends an entry to
 * dataPhoto, the list behind the photo grid. Submitting joins those entries with
 * ParentBusiness.getFileCollection and posts the form to Villagenews/update. Requests run through
 * UtilTools.doThead and report to Handlers, and saves and deletes share the doSumit flag so only
 * one of them is in flight at a time.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.photoGridView.PhotoAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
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

public class AddYeweihuiNewsActivity extends Activity {
	Context context;
	String token;


	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	@BindView(R.id.top_add)
	ImageButton topAdd;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.title_edit)
	EditText titleEdit;
	@BindView(R.id.content_edit)
	EditText contentEdit;
	@BindView(R.id.time)
	EditText time;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@BindView(R.id.pic_gridview)
	GridView picGridview;
	@BindView(R.id.doBtnOk)
	Button doBtnOk;
	/**
	 * Both village fields are replaced by the launching intent's extras, so they become null if an
	 * extra is missing.
	 */
	String village_id="";
	String village_title="";
	/**
	 * vn_id is never assigned in this class, so saveThread sends it as an empty string. url is
	 * overwritten by each request method before use.
	 */
	String vn_id="",url="";
	String vn_title="",vn_content="",vn_time="";
	String picList="";
	String fileidcollection="";
	/**
	 * Set when a save or delete starts and reset by its handler, so a second save or delete is
	 * refused until the first reply arrives. Uploads neither check nor set it.
	 */
	boolean doSumit=false;
	/**
	 * eventView seeds this with one entry built from an empty map, and each upload appends an
	 * entry holding id, top_pic and is_delete.
	 */
	List<Map<String, String>> dataPhoto=new ArrayList<>();
	PhotoAdapter photoAdapter;
	ZLoadingDialog dialog;
	CameraTool cameraTool;

	boolean boolCamera=false;
	boolean boolPhoto=false;
	int doOpen=1;
	/**
	 * Shared by capture, pick, crop and upload. It first holds the inserted capture row, then the
	 * picked or cropped image, and getUploadThread reads whatever it holds last.
	 */
	Uri imageUri;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_add_yeweihui_news_layout);

		// Must follow setContentView so the @BindView fields resolve, and it must come before
		// eventView, which uses them.
		ButterKnife.bind(this);
		context=this;
		eventView();
		//接收参数
		Intent intent = getIntent();
		if (intent != null) {
			village_id =intent.getStringExtra("village_id");
			village_title =intent.getStringExtra("village_title");
		} else {
			// Fires the back listener that eventView has already attached, which finishes the
			// activity.
			backBtn.callOnClick();
		}
		// Empty string when no token is stored. It is sent with every request made here.
		token = SharedPreferences.getInstance().getString("ui_token", "");
		// One loading dialog is reused by every request, and each handler dismisses it when the
		// reply arrives.
		dialog=new ZLoadingDialog(context);
		dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
				.setLoadingColor(Color.WHITE)
				.setHintText("Loading...")
				.setHintTextSize(16)
				.setHintTextColor(Color.GRAY)
				.setDurationTime(0.5)
				.setDialogBackgroundColor(Color.parseColor("#CC111111"));
		cameraTool = new CameraTool();
	}



	private void eventView(){
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Map<String,String> map=new HashMap<>();
		// picDataListAdd returns the list to keep, so the field is reassigned from its result.
		dataPhoto=ParentBusiness.picDataListAdd(dataPhoto,map);
		photoAdapter=new PhotoAdapter(dataPhoto, context, new PhotoAdapter.ViewClick() {//用户信息发图
			@Override
			public void itemClick(View v) {
				// The tag is "0" on the add cell and otherwise is passed to delThread as the file
				// id. So the photo button only opens the picker on the add cell, and the close
				// button only deletes real photos.
				String url=v.getTag().toString();
				int id=v.getId();
				switch (id) {
					case R.id.photoBtn:
						if("0".equals(url)){
							openDialog();
						}
						break;
					case R.id.closeBtn:
						if(!"0".equals(url)){
							// delThread keeps it in file_id: delData removes the entry matching
							// this field, not the argument passed on.
							delThread(url);
						}
						break;
					default:
						break;
				}
			}
		});
		picGridview.setAdapter(photoAdapter);  //必须执行哦
		picGridview.setNumColumns(3);
		// Three columns, each a third of the app width; for example, a 1080 px wide app gives 360
		// px columns.
		picGridview.setColumnWidth(Utils.widthApp(context)/3);

		doBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vn_title = titleEdit.getText().toString();
				vn_content = contentEdit.getText().toString();
				vn_time = time.getText().toString();

				// The checks run in the order title, content, date and stop at the first empty
				// field with its own prompt. Text made only of spaces is not empty and passes.
				if(TextUtils.isEmpty(vn_title)){
					DialogUtils.showMyDialog(context, "提示","请输入标题!", "确定", "",null);
					return;
				}
				if (TextUtils.isEmpty(vn_content)) {
					DialogUtils.showMyDialog(context, "提示","请输入内容!", "确定", "",null);
					return;
				}
				if (TextUtils.isEmpty(vn_time)) {
					DialogUtils.showMyDialog(context, "提示","请输入日期!", "确定", "",null);
					return;
				}

				// Computed only at submit time from the current dataPhoto, so it reflects every
				// upload and delete completed so far.
				fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
				saveThread();
			}
		});
	}


	/**
	 * 保存
	 */
	private void saveThread(){
		//显示dialog
		dialog.show();
		// The loading dialog is already shown when the doSumit check refuses a second tap. It
		// stays visible until the pending request's handler dismisses it.
		url=AppHttpOpenUrl.getUrl("Villagenews/update");
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("vn_id",vn_id);
		map.put("village_id",village_id);
		map.put("vn_title",vn_title);
		map.put("vn_content",vn_content);
		map.put("vn_time",vn_time);
		map.put("fileidcollection",fileidcollection);
		map.put("token",token);

		HashMap<String, String> param =AppHttpOpenUrl.setHashMap(map);
		if(doSumit){
			Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
			return;
		}
		// Set just before dispatch. mHandleSave clears it on both the error path and the success
		// path.
		doSumit=true;
		UtilTools.doThead(mHandleSave, url, param);
	}

	/**
	 * Created during construction on the main thread, so replies are handled there. Status "0" in
	 * the bundle means success, and any other value shows an error toast.
	 */
	Handler mHandleSave=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			//隐藏dialog
			dialog.dismiss();
			Bundle bundle=msg.getData();
			String status=bundle.getString("status");
			String msgDsc=bundle.getString("msg");
			if(!"0".equals(status)){
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
				doSumit=false;
				return;
			}
			String data=bundle.getString("data");
			// saveData counts any non-empty data string as success and does not parse its content.
			saveData(data);
			doSumit=false;//可以进行请求服务器
		};
	};
	private void saveData(String data){
		if(TextUtils.isEmpty(data)){
			Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
			return;
		}
		DialogUtils.showMyDialog(context, "提示", "提交加入成功!", "确定", "", new DialogUtils.DialogMessageClick2() {
			@Override
			public void onSureClick() {
				// The screen closes only after the user confirms the success dialog.
				finish();
			}
			@Override
			public void onCancleClick() {}
		});
	}


	private void openDialog() {//弹出框
		// This local dialog shadows the loading-dialog field inside this method and its listeners.
		final Dialog dialog = new Dialog(context, R.style.alert_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View jubaoView = inflater.inflate(R.layout.camera_dialog, null);
		// 设置当前view
		TextView close = (TextView) jubaoView.findViewById(R.id.close);// 取消
		TextView camera = (TextView) jubaoView.findViewById(R.id.tv_camera);// 拍照
		TextView photo = (TextView) jubaoView.findViewById(R.id.tv_xiangce);// 相册
		// 把自定义的view设置到dialog中
		dialog.setContentView(jubaoView);
		dialog.setCanceledOnTouchOutside(true);// 点击空白处就消失
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Camera chain: write-storage permission first (request 3), then camera (request
				// 1). A false return lets the code go on to the next step. A true return leaves
				// the rest to onRequestPermissionsResult under the same request code.
				if (!cameraTool.applyWritePermission(AddYeweihuiNewsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
					if (!cameraTool.applyWritePermission(AddYeweihuiNewsActivity.this,Manifest.permission.CAMERA, 1)) {
						openTakePhoto();
					}
				}
			}
		});
		photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Gallery chain: write storage (request 4), then read storage (request 2), then
				// choosePhoto.
				if (!cameraTool.applyWritePermission(AddYeweihuiNewsActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
					if (!cameraTool.applyWritePermission(AddYeweihuiNewsActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
						choosePhoto();
					}
				}
			}
		});
		// The dialog is at least 23% of the app height tall and 75% of the app width wide; for
		// example, a 1080 px wide app gives an 810 px dialog.
		jubaoView.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (Utils.widthApp(context) * 0.75f);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		dialog.show();// 显示对话框
	}
	//拍照
	private  void openTakePhoto() {
		// The photo goes into a new MediaStore row on external storage, so without mounted storage
		// only a toast is shown.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			ContentValues values = new ContentValues();
			//保存内容
			imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
				intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
				// The camera writes into the empty row inserted above. onActivityResult deletes
				// that row if capture is cancelled.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// Request code 9: on success onActivityResult starts the crop instead of uploading
				// directly.
				startActivityForResult(intent, 9);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
		}
	}
	//相册
	private void choosePhoto() {
		//保存处理后的图片
		ContentValues values = new ContentValues();
		// A placeholder row is inserted here as well. Case 11 in onActivityResult deletes it
		// first, because the picked image's own uri replaces imageUri.
		imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		//挑选照片或图片地址
		Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, 11);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Codes 1 and 2 are the last step of each chain and open the camera or the gallery. Codes
		// 3 and 4 are the storage step, which next asks for camera or read permission before
		// continuing.
		if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
			if (requestCode == 1) {
				openTakePhoto();
			} else if (requestCode == 2) {
				choosePhoto();
			} else if (requestCode == 3) {
				if(!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
					openTakePhoto();
				}
			} else if (requestCode == 4) {
				if(!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
					choosePhoto();
				}
			}
		} else {
			// On refusal, each code shows its own message and the chain stops there.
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
		switch (requestCode) {
			case 9://照相机程序返回的,再次调用图片剪辑程序
				if (resultCode == RESULT_OK) {
					// Capture succeeded, so the inserted image is cropped. Any exception while
					// starting the crop is swallowed, and then nothing is uploaded.
					try {
						startPhotoZoom(500);
					} catch (Exception e1) {
					}
				} else if (imageUri != null) {
					// Capture was cancelled, so the empty MediaStore row is removed and no blank
					// image is left behind.
					getContentResolver().delete(imageUri, null, null);
				}
				break;
			case 11:
				// The placeholder row from choosePhoto is dropped whatever the result.
				if (imageUri != null) {
					getContentResolver().delete(imageUri, null, null);
				}
				if (resultCode == RESULT_OK) {
					// Gallery picks are uploaded straight away, without cropping.
					imageUri=data.getData();
					getUploadThread();//上传图片
				}
				break;
			case UCrop.REQUEST_CROP:
				if (resultCode == RESULT_OK) {
					imageUri=UCrop.getOutput(data);
					// When the crop output uri contains this provider marker, it is mapped to a
					// real file path and back to a content uri before upload.
					if(imageUri.toString().contains("com.miui.gallery.open")){
						String realPath=PathUtils.getRealFilePath(context,imageUri);
						imageUri=PathUtils.getImageContentUri(context,new File(realPath));
					}
					getUploadThread();//上传图片
				} else if (resultCode == UCrop.RESULT_ERROR) {
					final Throwable cropError = UCrop.getError(data);
				}
				break;
			case 10:
				// A successful result uploads the current imageUri without cropping.
				if (resultCode == RESULT_OK) {
					//上传图片到后台
					getUploadThread();
				}
				break;
			default:
				break;
		}
	}
	//打开裁剪图片
	private void startPhotoZoom(int outputX) {
		String name="myCroppedImage.jpg";
		Uri sourceUri = imageUri;
		// The file name is fixed in the app cache dir, so each crop overwrites the previous one.
		Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), name));
		UCrop uCrop = UCrop.of(sourceUri, destinationUri);
		UCrop.Options options=new UCrop.Options();
		options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL );
		options.withAspectRatio(4, 3);
		// The bottom controls are hidden, which leaves only the gestures allowed above for
		// adjusting the 4:3 frame.
		options.setHideBottomControls(true);
		options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
		options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
		uCrop.withOptions(options);
		// The result comes back to onActivityResult as UCrop.REQUEST_CROP.
		uCrop.start(this);
	}

	/**
	 * 上传图片
	 */
	public void getUploadThread(){
		//显示dialog
		dialog.show();
		url = AppHttpOpenUrl.getUrl("Villagenews/upload");
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("token",token);
		HashMap<String,String>param=AppHttpOpenUrl.setHashMap(map);
		// Resolves imageUri to a file path. If no file exists there, the loading dialog closes and
		// nothing is sent.
		File fileCheck=new File(MiPictureHelper.getRealFilePath(context,imageUri));
		if(!fileCheck.exists()){
			dialog.dismiss();
			return;
		}
		// Sends the file with only the token as a form field, and the reply goes to mHandleUpload.
		// Uploads are not guarded by doSumit, so several can overlap.
		UtilTools.doThead(mHandleUpload, url, param, new File(MiPictureHelper.getRealFilePath(context,imageUri)));
	}

	/**
	 * 设置数据
	 */
	Handler mHandleUpload=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			//隐藏dialog
			dialog.dismiss();
			Bundle bundle=msg.getData();
			String status=bundle.getString("status");
			String msgDsc=bundle.getString("msg");
			// Unlike the save and delete handlers, this one leaves doSumit alone, since uploads
			// never set it.
			if(!"0".equals(status)){
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
				return;
			}
			String data=bundle.getString("data");
			getDataUpload(data);
		};
	};

	private void getDataUpload(String data){
		if(TextUtils.isEmpty(data)){
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// The data string is JSON with its own status, and only "0" adds a photo. A parse
			// error or missing field is swallowed, and the grid stays unchanged.
			JSONObject jsonObj=JSONObject.parseObject(data);
			String status=jsonObj.getString("status");
			if("0".equals(status)){
				Map<String,String> maps=new HashMap<>();
				// The new entry keeps the server id, the returned httpurl as top_pic, and
				// is_delete "1".
				maps.put("id",jsonObj.getString("id"));
				String url0=jsonObj.getString("httpurl");
				maps.put("top_pic",url0);
				maps.put("is_delete","1");
				dataPhoto=ParentBusiness.picDataListAdd(dataPhoto,maps);
				photoAdapter.setData(dataPhoto);
				// After setData, the adapter is reattached and the three-column layout is applied
				// again.
				picGridview.setAdapter(photoAdapter);
				photoAdapter.notifyDataSetChanged();
				picGridview.setNumColumns(3);
				picGridview.setColumnWidth(Utils.widthApp(context)/3);
			}
		}catch(Exception e){
		}
	}


	/**
	 * Set only after the doSumit check passes, so a refused delete leaves the previous id in
	 * place.
	 */
	String file_id="";
	@SuppressLint("HandlerLeak")
	Handler mHandleDel=new Handler(){
		// Handles replies the same way as mHandleSave and clears doSumit on both paths.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			//隐藏dialog
			dialog.dismiss();
			Bundle bundle=msg.getData();
			String status=bundle.getString("status");
			String msgDsc=bundle.getString("msg");

			if(!"0".equals(status)){
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
				doSumit=false;
				return;
			}
			String data=bundle.getString("data");
			delData(data);
			doSumit=false;//可以进行请求服务器
		};
	};
	private void delThread(String f_id){
		//显示dialog
		dialog.show();
		url = AppHttpOpenUrl.getUrl("File/fileDelete");
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("f_id",f_id);
		map.put("token",token);
		HashMap<String,String> param=AppHttpOpenUrl.setHashMap(map);
		// As in saveThread, the loading dialog is already showing when a pending request causes
		// this refusal.
		if(doSumit){
			Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
			return;
		}
		doSumit=true;
		file_id=f_id;
		UtilTools.doThead(mHandleDel, url, param);
	}
	private void delData(String data){
		// Empty data leaves the entry in the grid and shows a failure toast.
		if(TextUtils.isEmpty(data)){
			Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
			return;
		}
		//移除对象，并刷新
		dataPhoto=ParentBusiness.picDataListDel(dataPhoto,file_id);
		photoAdapter.notifyDataSetChanged();
	}

}

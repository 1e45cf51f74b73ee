/*
 * Lets a user compose a post with optional photos, a chosen type and text, then uploads the photos
 * and submits the post. The multi-image picker opens as soon as the screen is created, and picked
 * photos join dataPhoto, which backs a three-column grid whose entry with id "0" is the add tile.
 * On submit with photos, each other entry is uploaded on its own background request, and every
 * reply passes through mHandleUpload to getDataUpload. getDataUpload counts replies in submitNum
 * and collects returned ids in fileUploadId. When the count reaches the number of photos,
 * saveThread posts the post, and mHandleSave and saveData show the server's message, whose
 * confirmation closes the screen.
 */
package com.ralsatec.yeweihui.view.activity.say;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.mark.multiimage.core.ImageMainActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Say.PhotoPathAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields shared by the click listeners, onActivityResult and the two
 * handlers, and all of these run on the main thread.
 */
public class SayInputActivity extends BaseActivity {
    @BindView(R.id.rest_input_btn)            Button                   restInputBtn;
    @BindView(R.id.right_point_btn)           Button                   rightPointBtn;
    @BindView(R.id.title_type_btn_lable)      Button                   titleTypeBtnLable;
    @BindView(R.id.title_input_btn)           Button                   titleInputBtn;
    @BindView(R.id.title_type_btn)            Button                   titleTypeBtn;
    @BindView(R.id.title_type_line)           LinearLayout             titleTypeLine;
    @BindView(R.id.title_saytype_btn)         Button                   titleSaytypeBtn;
    @BindView(R.id.default_btn)               RelativeLayout           defaultBtn;
    @BindView(R.id.content_input_btn)         Button                   contentInputBtn;
    @BindView(R.id.content_say_edit)          EditText                 contentSayEdit;
    @BindView(R.id.pic_gridview)               GridView                picGridview;
    Context                                 context;
    PhotoPathAdapter                        photoAdapter;
    CameraTool                              cameraTool;
    ZLoadingDialog dialog;

    /**
     * Joined upload ids, sent as fileidcollection in the save request; set only after every upload
     * reply has been counted.
     */
    String fileidcollection = "";
    /**
     * 数据集合放置照片列表
     */
    List<Map<String, String>> dataPhoto       = new ArrayList<Map<String, String>>();
    boolean                 boolCamera         = false;
    boolean                 boolPhoto            = false;
    /**
     * 打开一次就行了
     */
    int                     doOpen               = 1;
    /**
     * 相册回调
     */
    private static final int REQUEST_CODE        = 10010;
    /**
     * Request code for the post-type list screen, whose reply carries an "id|title" string under
     * "sayType".
     */
    private static final int REQUEST_TYPE_CODE   = 10011;
    /**
     * Id of the grid entry whose close button was tapped last; it is passed to picDataListDel to
     * remove that entry.
     */
    String                                       file_id          = "";

    String token;
    String say_content = "";
    /**
     * 说圈类型ID
     */
    String st_id ="0";

    /**
     * Title of the chosen type, shown after a "#" when st_id is above zero.
     */
    String st_title = "";
    /**
     * 小区ID
     */
    String village_id = "";

    /**
     * While true, the picker coming back without a result closes this screen. Only a successful
     * picker result sets it to false.
     */
    boolean closeFinish = true;
    /**
     * Id and URL pairs from successful uploads of the current submit; each submit replaces it with
     * a new list.
     */
    List<Map<String, String>>                    fileUploadId     = new ArrayList<Map<String, String>>();

    /**
     * Number of upload replies counted so far for the current submit, successful or not; each
     * submit resets it to 0.
     */
    int submitNum = 0;
    /**
     * Only grows for the life of the screen, so ids stay distinct even after entries are removed
     * from the grid.
     */
    private int photoSeq = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say_inputlayout);
        ButterKnife.bind(this);
        context = this;
        closeFinish =true;

        // The stored token is sent with both the upload and the save requests; an empty string is
        // used when none is stored.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // The picker opens right away, and backing out of it without a result closes this screen
        // because closeFinish is still true.
        openImage();

        try {
            // village_id keeps its empty default if reading the stored default village throws.
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");

        }catch (Exception e){
            e.printStackTrace();
        }

        eventView();

        // The loading dialog is built after eventView, which uses it only inside click listeners,
        // and those run after onCreate returns.
        dialog =  new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        cameraTool = new CameraTool();


        cameraTool.applyWritePermission(this);


    }



    /**
     * Starts the multi-image picker with the "action-original" extra; its reply returns to
     * onActivityResult under REQUEST_CODE, with the picked Uris under "result".
     */
    private void openImage() {
        // 跳转到 ImageMainActivity
        Intent intent = new Intent(SayInputActivity.this, ImageMainActivity.class);
        // 跳转到原生相册页面
        intent.putExtra("action-original", true);
        startActivityForResult(intent, REQUEST_CODE);
    }
    /**
     * Attaches all of the screen's listeners and builds the photo grid; it must run after
     * ButterKnife.bind because it uses the bound views.
     */
    private void eventView() {

        restInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Both this button and titleSaytypeBtn below open the type list with REQUEST_TYPE_CODE, so
        // their results are handled the same way.
        titleTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SayInputActivity.this, SayTypeListAcitivity.class);

                startActivityForResult(intent,REQUEST_TYPE_CODE);
            }
        });

        titleSaytypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SayInputActivity.this, SayTypeListAcitivity.class);

                startActivityForResult(intent,REQUEST_TYPE_CODE);
            }
        });

        // Submit starts disabled, and the watcher below turns it on and off.
        contentInputBtn.setEnabled(false);
        contentSayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters the edit just inserted, so typing enables the
                // button and an edit that only deletes disables it, whatever text remains.
                if(count>0)
                {
                    contentInputBtn.setEnabled(true);
                }else {
                    contentInputBtn.setEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                say_content = contentSayEdit.getText().toString();
                if (say_content == null) {

                    Toast.makeText(context,"请输入内容",Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(say_content)) {
                    Toast.makeText(context,"请输入内容",Toast.LENGTH_LONG).show();
                    return;
                }

                // The minimum is measured by String.length(), which counts UTF-16 units: "abcd" is
                // refused and five Chinese characters pass.
                if (say_content.length()<5)
                {
                    Toast.makeText(context,"内容至少5个汉字",Toast.LENGTH_LONG).show();
                    return;
                }

                // More than one entry means at least one photo besides the add tile; with only the
                // tile, submit closes the screen without sending anything.
                if(dataPhoto.size()>1)
                {
                    dialog.show();
                    // Resets the collected ids and the reply count before this submit's uploads
                    // start.
                    fileUploadId = new ArrayList<Map<String, String>>();
                    submitNum = 0;
                    for (int i=0;i<dataPhoto.size();i++)
                    {
                        // The add tile has id "0" and no photo, so it is skipped; every other
                        // entry starts one background upload whose reply arrives in mHandleUpload.
                        if(!"0".equals(dataPhoto.get(i).get("id")))
                        {
                            Uri resultUri = Uri.parse(dataPhoto.get(i).get("top_pic"));
                            getUploadThread(resultUri);
                        }
                    }

                }else {
                    finish();
                }
            }
        });
        /**图片列表配置*/
        Map<String, String> setPhoto = new HashMap<String, String>();
        // The grid starts from ParentBusiness.picDataListAdd with an empty map, and the click
        // handling below expects the add tile's tag to be "0".
        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, setPhoto);
        photoAdapter = new PhotoPathAdapter(dataPhoto, context, new PhotoPathAdapter.ViewClick() {
            @Override
            public void itemClick(View view) {
                // Each item view's tag holds the id of its grid entry, so the tag alone decides
                // whether a tap hit the add tile or a photo.
                String tagid = view.getTag().toString();
                switch (view.getId()) {
                    case R.id.closeBtn:

                        /**
                         * 0是“+”的权限图片设置，无法删除，其它获上传成功后的过的file_id有值,方便撤销刚刚上传图片
                         */
                        if (!"0".equals(tagid)) {
                            file_id = tagid;
                            /**
                             * 删除上方图片
                             */
                            dataPhoto = ParentBusiness.picDataListDel(dataPhoto, file_id);
                            // The adapter gets the new list and is set on the grid again, with
                            // three columns of one third of the app width each.
                            photoAdapter.setData(dataPhoto);
                            picGridview.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                            picGridview.setNumColumns(3);
                            picGridview.setColumnWidth(Utils.widthApp(context) / 3);

                            // Removing the last photo leaves only the add tile, and the screen
                            // closes.
                            if(dataPhoto.size()==1)
                            {
                                finish();
                            }

                        }
                        break;
                    /**
                     * 在Item中设置了 第一个+号和图片两个图片资源，根据其实现分别实现效果。
                     */
                    case R.id.photoBtn:

                        /**
                         * 0是“+”的权限图片设置，无法删除，其它获上传成功后的过的file_id有值，方便撤销刚刚上传图片
                         */
                        if ("0".equals(tagid)) {
                            /**
                             * 开关控制
                             */
                            if (doOpen == 1) {
                                // doOpen is 1 from the start, so tapping the add tile opens the
                                // picker again.
                                openImage();
                            }
                        }
                        break;
                }
            }
        });
        // Each column is one third of Utils.widthApp, so a width of 1080 gives columns of 360.
        picGridview.setAdapter(photoAdapter);
        picGridview.setNumColumns(3);
        picGridview.setColumnWidth(Utils.widthApp(context) / 3);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK replies are read, and data is used directly, so both called screens must
        // return an Intent when they succeed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    ArrayList<Uri> resultUri = data.getParcelableArrayListExtra("result");
                    for (int i = 0; i < resultUri.size(); i++) {
                        Map<String, String> setPhoto = new HashMap<String, String>();
                        // Ids come from a counter that only grows, so a picked photo never gets "0",
                        // which marks the "+" tile. The first pick on this screen gets "2".
                        setPhoto.put("id", (++photoSeq) + "");
                        setPhoto.put("top_pic", "file://" + resultUri.get(i).getPath());
                        setPhoto.put("is_delete", "1");
                        dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, setPhoto);
                    }

                    // If the picker returned no Uris and nothing was picked before, only the add
                    // tile remains and the screen closes.
                    if (dataPhoto.size() == 1) {

                        finish();
                    }
                    photoAdapter.setData(dataPhoto);
                    picGridview.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                    picGridview.setNumColumns(3);
                    picGridview.setColumnWidth(Utils.widthApp(context) / 3);

                    // A result has arrived, so a later picker left without one no longer closes the screen.
                    closeFinish = false;
                    break;
                case REQUEST_TYPE_CODE:
                    String sayType = data.getStringExtra("sayType");
                    if (!TextUtils.isEmpty(sayType))
                    {
                        // split takes a regular expression, so the bar is escaped: "3|Notice"
                        // gives st_id "3" and st_title "Notice". The string must contain a bar,
                        // because arrType[1] is read.
                        String [] arrType = sayType.split("\\|");
                        st_id = arrType[0];
                        st_title =arrType[1];
                        // A type id above zero shows "#" plus the title in the type line, while
                        // zero or less shows the default button instead; st_id must be numeric
                        // text for parseInt.
                        if(Integer.parseInt(st_id)>0)
                        {
                            titleSaytypeBtn.setText("#"+st_title);
                            titleTypeLine.setVisibility(View.VISIBLE);
                            defaultBtn.setVisibility(View.GONE);

                        }else{
                            defaultBtn.setVisibility(View.VISIBLE);
                            titleTypeLine.setVisibility(View.GONE);
                        }
                    }
                    break;

            }

        } else if (requestCode == REQUEST_CODE && closeFinish) {
            // Any non-OK reply from the picker closes the screen while closeFinish is still true;
            // non-OK replies from the type list are ignored.
            finish();
        }
    }

    /**
     * 文件上传
     *
     */
    public void getUploadThread(Uri resultUri) {
        // Builds the upload request from the "Say/upload" endpoint and the token, passed through
        // AppHttpOpenUrl.setHashMap.
        String urlcode = AppHttpOpenUrl.getUrl("Say/upload");
        final HashMap<String, String> pram = new HashMap<>();
        pram.put("token", token);

        final HashMap<String, String> map = AppHttpOpenUrl.setHashMap(pram);
        // MiPictureHelper resolves the Uri to a file path; if no file exists there, the method
        // returns without a request, so no reply for this photo reaches getDataUpload.
        if (!new File(MiPictureHelper.getRealFilePath(context, resultUri)).exists()) {
            return;
        }

        /**
         * 上传照片
         */
        UtilTools.doThead(mHandleUpload, urlcode, map, new File(MiPictureHelper.getRealFilePath(context, resultUri)));
    }

    /**
     * Created with the default constructor while the activity is built on the main thread, so its
     * messages run on the main thread, where the views and shared counters are touched.
     */
    Handler                          mHandleUpload      = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on every upload reply, so the loading dialog closes at the first reply while
            // other uploads may still be pending.
            dialog.dismiss(); // 对话框隐藏
            Bundle data = msg.getData();
            String status = data.getString("status");
            String meg = data.getString("msg");
            // Status "0" in the bundle means the request succeeded. Any other status shows the
            // server message and counts the photo as done without an id.
            if (!"0".equals(status)) {

                Toast.makeText(context,meg,Toast.LENGTH_SHORT).show();
                // Passing null still counts this reply toward submitNum, so a failed upload is
                // treated as done without an id.
                getDataUpload(null);
                return;
            }
            String strResult = data.getString("data");

            getDataUpload(strResult);
        }

        ;
    };

    /**
     * Called once per upload reply: it counts the reply, keeps the id and URL from a successful
     * one, and starts the save once the count matches.
     */
    private void getDataUpload(String json) {
        /**
         * 上传照片，每次上传一个照片，加入到重定义的id集合中
         */
        submitNum = submitNum+1;
        // The reply JSON carries its own status, and only "0" adds an entry with the server's "id"
        // and "httpurl"; parse errors are dropped and the reply still counts.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = JSONObject.parseObject(json);
                String status = object.getString("status");
                if ("0".equals(status)) {
                    Map<String, String> mapFile = new HashMap<String, String>();
                    mapFile.put("id", object.getString("id"));
                    mapFile.put("top_pic", object.getString("httpurl"));
                    fileUploadId.add(mapFile);
                }
            } catch (Exception e) {
            }

        }

        /**
         * 所有照片上传完成后开始执行下一步提交动作
         */
        if((submitNum)==(dataPhoto.size()-1)) {

            // The count is compared with dataPhoto.size()-1, the number of entries minus the add
            // tile: with three photos the list holds four entries, and the third reply starts the
            // save.
            fileidcollection = ParentBusiness.getFileCollection(fileUploadId);

            saveThread();

        }

    }

    /**
     * Sends the post: the type id, village id, text, joined upload ids and token go to
     * "Say/update".
     */
    private void saveThread() {
        String urlcode = AppHttpOpenUrl.getUrl("Say/update");
        final HashMap<String, String> pram = new HashMap<>();
        // st_id stays "0" when no type was chosen.
        pram.put("st_id", st_id);
        pram.put("village_id", village_id);
        pram.put("sy_content", say_content);
        pram.put("fileidcollection", fileidcollection);
        pram.put("token", token);


        final HashMap<String, String> map = AppHttpOpenUrl.setHashMap(pram);


        UtilTools.doThead(mHandleSave, urlcode, map);
    }

    /**
     * Handles the save reply on the main thread, created the same way as mHandleUpload.
     */
    Handler                          mHandleSave       = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss(); // 对话框隐藏
            Bundle data = msg.getData();
            String status = data.getString("status");
            String meg = data.getString("msg");
            // A failed request shows a fixed message and leaves the screen open.
            if (!"0".equals(status)) {
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();

                return;
            }
            String strResult = data.getString("data");

            saveData(strResult);

        }

        ;
    };

    /**
     * The reply data is a JSON object whose "msg" becomes the dialog text; empty data shows an
     * error toast instead.
     */
    private void saveData(String strResult) {
        if (TextUtils.isEmpty(strResult)) {

            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject jsonObject = JSON.parseObject(strResult);

        DialogUtils.showMyDialog(
                context, "提示",
                jsonObject.getString("msg"), "确定", "",
                new DialogUtils.DialogMessageClick2() {

                    @Override
                    public void onSureClick() {
                        // Confirming the dialog closes the screen, and the cancel callback does
                        // nothing.
                        finish();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });


    }
}

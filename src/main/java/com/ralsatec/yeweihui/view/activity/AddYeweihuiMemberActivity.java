/*
 * Collects a homeowner's application to join a residents' committee and posts it to the server,
 * along with the house, owner and user details, an optional photo and an optional donation.
 * onCreate reads the house details passed in the Intent and wires the form listeners. It then
 * starts two requests: getYeweihuihread fetches the committee view, and getBaseThread fetches the
 * village parameters, whose reply sets the minimum amount and, through getPayType, which payment
 * rows appear. Every request goes through UtilTools.doThead and comes back to a Handler field,
 * which reads "status", "msg" and "data" from the message Bundle. A photo goes from openDialog
 * through the permission checks to the camera or gallery, then UCrop, then getUploadThread, whose
 * reply fills vm_pic. The submit button validates the form, copies the values into shared String
 * fields and calls getThead, while leaving with a house id set goes through toLock, which asks the
 * server to unbind the house.
 */
package com.ralsatec.yeweihui.view.activity;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.village.OrderLoveActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.HashMap;

public class AddYeweihuiMemberActivity extends BaseActivity {
    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.input_isuenumber)
    EditText inputIsuenumber;
    @BindView(R.id.input_myname)
    EditText inputMyname;
    @BindView(R.id.input_mytel)
    EditText inputMytel;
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
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.type3)
    RadioButton type3;
    @BindView(R.id.rp)
    RadioGroup rp;
    @BindView(R.id.nations_text)
    EditText nationsText;
    @BindView(R.id.input_building)
    EditText inputBuilding;
    @BindView(R.id.input_unit)
    EditText inputUnit;
    @BindView(R.id.input_house)
    EditText inputHouse;
    @BindView(R.id.rb_02)
    RadioButton rb02;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.agree_cb)
    CheckBox agreeCb;
    @BindView(R.id.pay_linear_01)
    LinearLayout payLinear01;
    @BindView(R.id.pay_linear_02)
    LinearLayout payLinear02;
    @BindView(R.id.pay_linear_03)
    LinearLayout payLinear03;
    /**
     * Set to this in onCreate and used for every dialog, toast, Intent and image load in the
     * class.
     */
    Context context;
    /**
     * Comes from the "village_id" extra and is "0" when there is no Intent; it is sent with the
     * committee, base-parameter and submit requests and forwarded to OrderLoveActivity.
     */
    String village_id = "";
    /**
     * Read from the stored "ui_token" with "" as default, and added to every request this screen
     * makes.
     */
    private String token;
    String village_title = "";
    String yeweihuiContent = "";
    CameraTool cameraTool;
    int picSelect = 0;
    /**
     * Server-side path of the uploaded photo, stored by getDataUpload and posted as "vm_pic"; it
     * stays "" when no photo was uploaded.
     */
    String vm_pic = "";
    String vm_usersico = "";
    /**
     * Carries the current image through every step of the photo flow: the MediaStore row from
     * openTakePhoto or choosePhoto, the picked image, the crop output, and finally the file that
     * getUploadThread sends.
     */
    Uri imageUri;
    int doOpen = 1;
    String myName = "";
    String nations = "";
    /**
     * Set on submit to "1", "2" or "3" after the checked payment radio; it keeps its previous
     * value when none is checked.
     */
    String type = "";
    /**
     * Set on submit to "0" when rb02 is checked and to "1" otherwise.
     */
    String vm_start = "";
    /**
     * The tag of the last checked payment radio, which getPayType set from the server's "pi_id"
     * for that method.
     */
    String pi_id = "";
    /**
     * Shown by getThead and getUploadThread and dismissed in their handlers, including
     * getUploadThread's early return for a missing file.
     */
    ZLoadingDialog loaddialog;
    /**
     * Raw "result" JSON string from the base-parameter reply, kept so getPayType can parse the
     * "pay" list out of it again.
     */
    String baseContent = "";
    /**
     * "wx", "alipay" or "unionpay" after the last checked radio; it is posted with the form and
     * handed to paySelect when payment follows.
     */
    String vm_paytype = "";
    /**
     * Bounds from the server's "pricerange", kept as strings; min is parsed as a double on submit
     * and compared with the entered amount, and both stay "0" until the base reply arrives.
     */
    String min = "0";
    String max = "0";
    int post_class = 0;
    @BindView(R.id.ch_volume)
    CheckBox chVolume;
    @BindView(R.id.et_code_tv)
    EditText etCodeTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.code_linear)
    LinearLayout codeLinear;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.donationsRelative)
    LinearLayout donationsRelative;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    /**
     * Each flag becomes "1" once getPayType finds that payment method in the server list; the
     * amount watcher reads them to know which rows it may show again.
     */
    String wxView = "0";
    String alipayView = "0";
    String unionpayView = "0";
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.statusRelative)
    RelativeLayout statusRelative;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.partymemberrg)
    RadioGroup partymemberrg;
    @BindView(R.id.pm_01)
    RadioButton pm01;
    @BindView(R.id.pm_02)
    RadioButton pm02;
    @BindView(R.id.look_member_tv)
    Button lookMemberTv;
    @BindView(R.id.paylinear_la)
    LinearLayout paylinearLa;
    @BindView(R.id.ordinary_btn_01)
    LinearLayout ordinaryBtn01;
    @BindView(R.id.group_btn_01)
    LinearLayout groupBtn01;
    /**
     * "1" while chVolume is checked; in that state the invitation-code field is shown and the
     * payment rows are hidden.
     */
    String volume = "0";
    /**
     * Read from etCodeTv on submit and posted only when nopay is "0" and volume is "1".
     */
    String code = "";
    @BindView(R.id.statusRelativeMember)
    RelativeLayout statusRelativeMember;
    @BindView(R.id.house_text_title)
    TextView houseTextTitle;
    @BindView(R.id.building_text_title)
    TextView buildingTextTitle;
    @BindView(R.id.partymember_text_title)
    TextView partymemberTextTitle;
    @BindView(R.id.housearea_text_title)
    TextView houseareaTextTitle;
    @BindView(R.id.myname_text_title)
    TextView mynameTextTitle;
    @BindView(R.id.isuenumber_text_title)
    TextView isuenumberTextTitle;
    @BindView(R.id.status_text_title)
    TextView statusTextTitle;
    @BindView(R.id.nations_text_title)
    TextView nationsTextTitle;
    @BindView(R.id.nations_text_title_labe)
    TextView nationsTextTitleLabe;
    @BindView(R.id.nations_content)
    TextView nationsContent;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.input_myowenername)
    EditText inputMyowenername;
    @BindView(R.id.input_myownertel)
    EditText inputMyownertel;
    @BindView(R.id.input_housearea)
    EditText inputHousearea;

    @BindView(R.id.textView)
    TextView textView;
    /**
     * House details prefilled from the Intent; on submit, the building, unit, number and area
     * fields are overwritten with the form's values before getThead reads them.
     */
    String hs_isuenumber;
    String hs_building = "";
    String hs_unit = "";
    String hs_no = "";
    String hs_area = "";
    /**
     * Order matters: extras are read before the fields that depend on them are prefilled, and the
     * two requests start only after every listener is in place, so their replies find the views
     * already wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_yeweihui_member_layout);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, so any of these fields can end up null
        // here; the empty catch keeps the screen opening anyway.
        try {
            if (intent != null) {
                village_id = intent.getStringExtra("village_id");
                village_title = intent.getStringExtra("village_title");
                hs_id= intent.getStringExtra("hs_id");
                hs_isuenumber= intent.getStringExtra("hs_isuenumber");
                hs_building= intent.getStringExtra("hs_building");
                hs_unit= intent.getStringExtra("hs_unit");
                hs_no= intent.getStringExtra("hs_no");
                hs_area= intent.getStringExtra("hs_area");
                hs_type= intent.getStringExtra("hs_type");
            } else {
                village_id = "0";
            }

        } catch (Exception e) {

        }
        context = this;
        // Without a bound house the arrow closes at once; otherwise toLock asks the server to
        // unbind it, and the screen closes only when lockData sees an inner status of "0".
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 绑定后拦截返回 调取lock直接解绑后 finish
                if (TextUtils.isEmpty(hs_id)) {
                    finish();
                }else{
                    toLock(hs_id);
                }
            }
        });
        topTitle.setText("加入业委会成立");
        // The phone number comes from the stored "users_tel" and the field is disabled, so the
        // submitted user phone is that stored value.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        String tel = SharedPreferences.getInstance().getString("users_tel", "");
        inputMytel.setText(tel);
        inputMytel.setEnabled(false);

        cameraTool = new CameraTool();
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));



        // Checking the box copies the user name and phone into the owner fields, but only when
        // both are non-empty; unchecking it leaves whatever the owner fields hold.
        agreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (isChecked){
                   if(inputMyname.getText()!=null&&inputMytel.getText()!=null&&!TextUtils.isEmpty(inputMyname.getText().toString())&&!TextUtils.isEmpty(inputMytel.getText().toString())){
                       inputMyowenername.setText(inputMyname.getText());
                       inputMyownertel.setText(inputMytel.getText());
                   }
               }
            }
        });
        // ClickCheck.isFastClick drops a repeated tap so two OrderLoveActivity screens are not
        // stacked; the button is hidden just below.
        lookMemberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, OrderLoveActivity.class);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });
        lookMemberTv.setVisibility(View.GONE);
        // The three payment radios clear each other by hand. Each listener returns on the
        // unchecked callback, so clearing the other two does not overwrite pi_id or vm_paytype.
        // getTag must already hold a value, and getPayType sets it when it shows that method's
        // row.
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    return;
                }
                type2.setChecked(false);
                type3.setChecked(false);
                pi_id = type1.getTag().toString();
                vm_paytype = "wx";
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
                pi_id = type2.getTag().toString();
                vm_paytype = "alipay";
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
                pi_id = type3.getTag().toString();
                vm_paytype = "unionpay";
            }
        });
        groupBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到成立准备组使用说明书
                String preparatory =  AppHttpOpenUrl.URLH5+ "Public/instruction/preparatory.html";
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", preparatory);
                intent.putExtra("title", "筹备组使用说明书");
                startActivity(intent);
            }
        });
        ordinaryBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 查看业主使用说明书
                String committeeonline =  AppHttpOpenUrl.URLH5+ "Public/instruction/committeeonline.html ";
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", committeeonline);
                intent.putExtra("title", "业主使用说明书");
                startActivity(intent);
            }
        });
        // The invitation-code mode swaps the payment rows for the code field, and submit then
        // forces the amount to "0" and requires a code.
        chVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etCodeTv.setVisibility(View.VISIBLE);
                    volume = "1";
                    paylinearLa.setVisibility(View.GONE);
                } else {
                    etCodeTv.setVisibility(View.GONE);
                    paylinearLa.setVisibility(View.VISIBLE);
                    volume = "0";
                }
            }
        });

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 上传图片
                openDialog();

            }
        });
        // Only afterTextChanged acts. An amount of "0" hides all three payment rows; any other
        // numeric amount shows again each row that getPayType marked available; empty or
        // non-numeric text leaves the rows as they are. Example: wxView "1" and the others "0",
        // typing "5" shows only payLinear01.
        nationsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nationsNum = editable.toString();
                try{
                    if(nationsNum.length()>0&& Tools.isNumeric(nationsNum)){
                        if("0".equals(nationsNum)){
                            payLinear01.setVisibility(View.GONE);
                            payLinear02.setVisibility(View.GONE);
                            payLinear03.setVisibility(View.GONE);
                        }else  {
                            if("1".equals(wxView)){
                                payLinear01.setVisibility(View.VISIBLE);
                            }
                            if("1".equals(alipayView)){
                                payLinear02.setVisibility(View.VISIBLE);
                            }
                            if("1".equals(unionpayView)){
                                payLinear03.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        inputHouse.setHint(setSpanable("请按门牌号填写"));
        inputHousearea.setHint(setSpanable("请按物业缴费面积填写数字"));
        // The issue number and house number are checked only for null, so an empty extra still
        // replaces the field text, while building and unit are copied only when non-empty.
        if(hs_isuenumber!=null){
            inputIsuenumber.setText(hs_isuenumber);
        }
        if (!TextUtils.isEmpty(hs_building)){
            inputBuilding.setText(hs_building);
        }
        if (!TextUtils.isEmpty(hs_unit)){
            inputUnit.setText(hs_unit);
        }
        if(hs_no!=null){
            inputHouse.setText(hs_no);
        }
        // The area is copied only when Tools.isNumeric accepts it, which is the same test submit
        // applies to the area field.
        try{
            if(hs_area!=null){
                if( Tools.isNumeric(hs_area)){
                    inputHousearea.setText(hs_area);
                }
            }
        }catch (Exception e){

        }
        // A positive hs_id means the house is already bound, so the issue number, building, unit
        // and house fields become read-only, while names, phones and area stay editable. hs_id "0"
        // leaves them all editable.
        if(hs_id!=null){
            if(Integer.parseInt(hs_id)>0){
                inputIsuenumber.setCursorVisible(false);// 隐藏闪烁的光标
                inputIsuenumber.setFocusable(false);// 无焦点
                inputIsuenumber.setFocusableInTouchMode(false);

                inputBuilding.setCursorVisible(false);
                inputBuilding.setFocusable(false);
                inputBuilding.setFocusableInTouchMode(false);

                inputUnit.setCursorVisible(false);
                inputUnit.setFocusable(false);
                inputUnit.setFocusableInTouchMode(false);

                inputHouse.setCursorVisible(false);
                inputHouse.setFocusable(false);
                inputHouse.setFocusableInTouchMode(false);
            }
        }
        // pm01 is checked before the listener is attached, so this default does not fire it and
        // vm_partymember keeps its initial "0".
        pm01.setChecked(true);
        partymemberrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i==R.id.pm_01){
                    vm_partymember = "0";
                }else {
                    vm_partymember = "1";
                }
            }
        });
        // Under nopay "0" the amount field is rewritten first: "0" in invitation-code mode, which
        // also needs a code, and "1" otherwise. That text change goes through the amount watcher.
        // Then the required fields are checked in screen order, each failure showing a dialog and
        // stopping the submit.
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = etCodeTv.getText().toString();
                if("0".equals(nopay)){
                    if(volume == "1"){
                        nationsText.setText("0");
                        if(TextUtils.isEmpty(code)){
                            DialogUtils.showMyDialog(context,"提示","请输入邀请码!","确定","",null);
                            return;
                        }

                    }else {
                        nationsText.setText("1");
                    }
                }
                if(inputMyname.getText()==null){
                    DialogUtils.showMyDialog(context,"提示","请输入使用人姓名!","确定","",null);
                    return;
                }else if(TextUtils.isEmpty(inputMyname.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入使用人姓名!","确定","",null);
                    return;
                }
                if(inputMytel.getText()==null){
                    DialogUtils.showMyDialog(context,"提示","请输入使用人手机!","确定","",null);
                    return;
                }else if(TextUtils.isEmpty(inputMytel.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入使用人手机!","确定","",null);
                    return;
                }
                if(inputMytel.getText()==null){
                    DialogUtils.showMyDialog(context,"提示","请输入使用人手机!","确定","",null);
                    return;
                }else if(TextUtils.isEmpty(inputMytel.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入使用人手机!","确定","",null);
                    return;
                }
                if(inputMyowenername.getText()==null){
                    DialogUtils.showMyDialog(context,"提示","请输入产权人姓名!","确定","",null);
                    return;
                }else if(TextUtils.isEmpty(inputMyowenername.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入产权人姓名!","确定","",null);
                    return;
                }
                if(inputMyownertel.getText()==null){
                    DialogUtils.showMyDialog(context,"提示","请输入产权人姓名!","确定","",null);
                    return;
                }else if(TextUtils.isEmpty(inputMyownertel.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入产权人姓名!","确定","",null);
                    return;
                }
                if(inputBuilding.getText()==null){
                    DialogUtils.showMyDialog(context,"提示","请输入楼号!","确定","",null);
                    return;
                }else if(TextUtils.isEmpty(inputBuilding.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入楼号!","确定","",null);
                    return;
                }
                if(inputHouse.getText()==null){
                    DialogUtils.showMyDialog(context,"提示","请输入房号!","确定","",null);
                    return;
                }else if(TextUtils.isEmpty(inputHouse.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入房号!","确定","",null);
                    return;
                }
                if(inputHousearea.getText()==null){
                    DialogUtils.showMyDialog(context,"提示","请输入房面积!","确定","",null);
                    return;
                }else if(TextUtils.isEmpty(inputHousearea.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入房面积!","确定","",null);
                    return;
                }else if( !Tools.isNumeric(inputHousearea.getText().toString())){
                    DialogUtils.showMyDialog(context,"提示","请输入房面积必须是数字!","确定","",null);
                    return;
                }
                // An amount of "0" skips the numeric, minimum and payment-method checks. Example:
                // with min "1", entering "0.5" gives 0.5 < 1.0 and shows the suggested-amount
                // dialog; entering "2" passes, and a radio must then be checked.
                if("0".equals(nopay)){
                    if (TextUtils.isEmpty(nationsText.getText().toString())) {
                        DialogUtils.showMyDialog(context,"提示","请输入金额!","确定","",null);
                        return;
                    }else if(!"0".equals(nationsText.getText().toString())){
                        if (!Tools.isNumeric(nationsText.getText().toString())) {
                            DialogUtils.showMyDialog(context,"提示","请输入数字金额!","确定","",null);
                            return;
                        }else{
                            if (Double.parseDouble(nationsText.getText().toString().trim()) <Double.parseDouble(min.trim())  ){
                                DialogUtils.showMyDialog(context,"提示","请输入建议"+min+"元!","确定","",null);
                                return;
                            }
                        }

                        if (!type1.isChecked() && !type2.isChecked() && !type3.isChecked()) {
                            DialogUtils.showMyDialog(context,"提示","请选择支付方式!","确定","",null);
                            return;
                        }
                    }
                }

                // The values are copied into fields because getThead builds its request from
                // fields, not from the views.
                myName = inputMyname.getText().toString();
                hs_building = inputBuilding.getText().toString();
                hs_unit= inputUnit.getText().toString();
                hs_no= inputHouse.getText().toString();
                hs_area= inputHousearea.getText().toString();
                nations = nationsText.getText().toString();
                if (type1.isChecked()) {
                    type = "1";
                } else if (type2.isChecked()) {
                    type = "2";
                } else if (type3.isChecked()) {
                    type = "3";
                }

                if (rb02.isChecked()) {
                    vm_start = "0";
                } else {
                    vm_start = "1";
                }
                // Every occurrence of the issue-number character is removed and exactly one is
                // appended, so a value with or without that suffix ends with a single one. An
                // empty field leaves vm_isuenumber at its previous value, "" at first.
                if (inputIsuenumber.getText() != null && !TextUtils.isEmpty(inputIsuenumber.getText().toString())) {
                    vm_isuenumber = inputIsuenumber.getText().toString();
                    vm_isuenumber = vm_isuenumber.replace("期","");
                    vm_isuenumber +="期";
                }
                vm_ownername = inputMyowenername.getText().toString();
                vm_ownertel = inputMyownertel.getText().toString();
                vm_tel = inputMytel.getText().toString();
                getThead();

            }
        });

        // The committee view and the base parameters are requested independently; emptyLayout
        // shows loading until mHandleBase hides it.
        getYeweihuihread();

        photoCameraEvent();
        // The error-button retry only repeats the base-parameter request, not the committee-view
        // request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新拉去数据
                getBaseThread();
            }
        });
        emptyLayout.showLoading();
        getBaseThread();

        nationsContent.setText("说明（业主加入可1元加入。此费用100%用于本小区建设，小区共建基金显示总额，每个业主支付总额在热心业主排名中有显示）");
    }

    /**
     * super.onBackPressed() closes the screen before toLock sends its request, and unlike the back
     * arrow this path calls toLock with no empty-hs_id check.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        toLock(hs_id);
    }

    String vm_ownername, vm_ownertel ,vm_tel;
    String vm_isuenumber = ""; //业委会期数
    /**
     * "0" matches pm01, which is checked by default; any other radio in partymemberrg sets "1".
     */
    String vm_partymember = "0";


    /**
     * Empty means no bound house, which makes the back arrow finish directly and getThead use
     * addYeweihuiMember; a non-empty, non-"0" id selects addYeweihuiMemberV2, and a positive id
     * locks the address fields.
     */
    String hs_id = "";
    /**
     * onCreate replaces this default with the "hs_type" extra, which is null when that extra is
     * missing.
     */
    String hs_type = "0";
    /**
     * With "1", submit skips the amount checks, and a successful reply finishes the screen without
     * starting payment.
     */
    String nopay = "1"; // 0 交判断 1不校验

    /**
     * 解绑房源，成功后关闭页面
     * @param hs_id
     */
    private void toLock(String hs_id) {
        // The parameter shadows the field of the same name. The reply goes to mHandleLock, and
        // status "1" is the unbind request described above.
        String url = AppHttpOpenUrl.getUrl("Houseresources/isCertification");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("hs_id", hs_id);
        hashMap.put("token", token);
        hashMap.put("status", 1 + "");// 1解绑
        HashMap<String, String> urlMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleLock, url, urlMap);
    }

    /**
     * Outer status other than "0" shows the server's msg; otherwise the inner JSON in "data" is
     * handed to lockData.
     */
    Handler mHandleLock = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String return_msg = bundle.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(return_msg);
            } else {
                String data = bundle.getString("data");
                lockData(data);
            }
        }
    };

    /**
     * The reply has two status levels: the Bundle's status covers the request, and this JSON
     * status decides the outcome, so the screen closes only when both are "0".
     */
    private void lockData(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String msg =jsonObject.getString("msg");
        if ("0".equals(jsonObject.getString("status"))){
            finish();
        }else {
            RxToast.showToast(msg);
        }
    }
    /**
     * 得到业委会表述数据
     */
    public void getYeweihuihread() {
        // village_id and token travel as URL path segments here, not as posted parameters. A null
        // or empty village_id shows the empty layout without any request.
        if (!TextUtils.isEmpty(village_id)) {
            String surl = "/village_id/" + village_id;
            String url = AppHttpOpenUrl.getUrl("yeweihui/getYeweihuiCreateView", "/token/" + token + surl);
            UtilTools.doThead(mHandleYeweihui, url);
        } else {

            emptyLayout.showEmpty();
        }

    }

    /**
     * A reply whose status is not "0" is ignored without any message.
     */
    Handler mHandleYeweihui = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String return_msg = bundle.getString("msg");

            if ("0".equals(status)) {
                String data = bundle.getString("data");
                initialization(data);
            }
        }
    };

    /**
     * Non-empty data hides the empty layout even before the count is checked; a count of 0 then
     * shows the error view, and parse failures are swallowed, leaving the form visible.
     */
    private void initialization(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        } else {
            emptyLayout.hide();
        }

        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String count = jsonObject.getString("count");
            if (Integer.parseInt(count) == 0) {
                emptyLayout.showError(R.drawable.ic_error, "没有找到业委会信息!");
            } else {
                JSONObject jsonVo = jsonObject.getJSONObject("vo");

            }


        } catch (Exception e) {

        }
    }



    /**
     * applyWritePermission is called in a chain. When it returns true, nothing else happens here
     * and onRequestPermissionsResult continues the chain by request code; when every check returns
     * false, the camera or gallery opens directly. The camera path checks storage (code 3) and
     * then camera (1); the album path checks write storage (4) and then read storage (2).
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.camera_dialog, null);
        TextView closeView = (TextView) v.findViewById(R.id.close);
        TextView cameraView = (TextView) v.findViewById(R.id.tv_camera);
        TextView albumView = (TextView) v.findViewById(R.id.tv_xiangce);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        cameraView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (cameraTool.applyWritePermission(AddYeweihuiMemberActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {

                } else if (cameraTool.applyWritePermission(AddYeweihuiMemberActivity.this, "android.permission.CAMERA", 1)) {

                } else {
                    openTakePhoto();
                }
            }
        });

        albumView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (cameraTool.applyWritePermission(AddYeweihuiMemberActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 4)) {

                } else if (cameraTool.applyWritePermission(AddYeweihuiMemberActivity.this, "android.permission.READ_EXTERNAL_STORAGE", 2)) {

                } else {
                    choosePhoto();
                }


            }
        });

        // The dialog is at least 23% of the app height tall and 75% of its width wide, so a width
        // of 1080 gives lp.width 810.
        v.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
    }


    /**
     * 处理照相机回调
     */
    private final static int CAMERA = 9;
    /**
     * These request codes are separate from the permission codes 1 to 4 that
     * onRequestPermissionsResult uses. IMAGE is routed straight to the upload.
     */
    private final static int IMAGE = 10;
    private final static int CHOOSE = 11;

    /**
     * An empty MediaStore row is inserted to get a content URI for the camera to write into. If
     * the camera returns without RESULT_OK, onActivityResult deletes that row.
     */
    private void openTakePhoto() {
        // Intent to take photo
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            ContentValues values = new ContentValues();
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent intent1 = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent1.putExtra("orientation", 0);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // set the image file
                startActivityForResult(intent1, CAMERA);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从相册选择图片
     */
    private void choosePhoto() {
        // This also inserts a MediaStore row into imageUri, and the CHOOSE case of
        // onActivityResult deletes it before taking the picked image's URI.
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE);
    }


    private void photoCameraEvent() {


    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Example: a camera tap without storage access requests code 3; granting it leads to the
     * camera request with code 1, and granting that opens openTakePhoto. A denial at any step
     * shows the toast for that code and stops the chain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, AddYeweihuiMemberActivity.this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (cameraTool.applyWritePermission(AddYeweihuiMemberActivity.this, Manifest.permission.CAMERA, 1)) {

                } else {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (cameraTool.applyWritePermission(AddYeweihuiMemberActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {

                } else {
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
        super.onActivityResult(requestCode, resultCode, data);
        // Each successful path leads to the upload: a picked or captured image goes to the crop
        // first, and the crop result triggers getUploadThread.
        switch (requestCode) {
            case CHOOSE:
                // The empty MediaStore row made in choosePhoto is removed, and the picked URI
                // replaces it.
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        startPhotoZoom(1000, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            case CAMERA:
                if (resultCode == RESULT_OK) {

                    try {
                        startPhotoZoom(1000, imageUri);
                    } catch (Exception e) {
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;

            case IMAGE:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // A crop output from the MIUI gallery provider is turned into a real file path
                    // and back into a MediaStore content URI before it is uploaded.
                    imageUri = UCrop.getOutput(data);
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String path = PathUtils.getRealFilePath(context, imageUri);
                        File file = new File(path);
                        imageUri = PathUtils.getImageContentUri(context, file);
                    }
                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
                break;
        }
    }

    private void startPhotoZoom(int output, Uri uri) {
        // The crop always writes to the same cache file, myCroppedImage.jpg, which each new crop
        // overwrites. The crop source is the imageUri field, which both callers also pass as uri.
        // The result returns under UCrop.REQUEST_CROP with a fixed 4:3 frame.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.withAspectRatio(4f, 3f);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(AddYeweihuiMemberActivity.this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(AddYeweihuiMemberActivity.this, R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(AddYeweihuiMemberActivity.this);
    }


    /**
     * 数据请求段
     */

    private void getThead() {
        // The loader stays up until mHandle dismisses it.
        loaddialog.show();
        String url = "";
        if("0".equals(nopay)){
            if("0".equals(nations)){
                url = AppHttpOpenUrl.getUrl("yeweihui/addYeweihuiMemberZero");
            }else{
                url = AppHttpOpenUrl.getUrl("yeweihui/addYeweihuiMember");
            }

        }else{
            url = AppHttpOpenUrl.getUrl("yeweihui/addYeweihuiMember");
        }
        // This branch assigns url in both arms, so the final endpoint depends only on hs_id.
        // Example: hs_id "12" posts to addYeweihuiMemberV2 whatever nopay and nations hold, while
        // "" or "0" posts to addYeweihuiMember.
        if("0".equals(hs_id)||TextUtils.isEmpty(hs_id)){
            url = AppHttpOpenUrl.getUrl("yeweihui/addYeweihuiMember");
        }else {
            url = AppHttpOpenUrl.getUrl("yeweihui/addYeweihuiMemberV2");
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("vm_area",hs_area);
        // Building and unit are joined with a dash, so building "5" and unit "2" give "5-2", and
        // an empty unit gives "5-".
        hashMap.put("vm_building",hs_building+"-"+hs_unit);
        hashMap.put("vm_no",hs_no);
        hashMap.put("vm_tel", vm_tel);
        hashMap.put("users_nickname", myName);
        hashMap.put("vm_ownername", vm_ownername);
        hashMap.put("vm_ownertel", vm_ownertel);
        hashMap.put("vm_start", vm_start);
        hashMap.put("vm_partymember", vm_partymember);
        hashMap.put("vm_isuenumber", vm_isuenumber);
        hashMap.put("vm_unit",hs_unit);
        hashMap.put("hs_id",hs_id);

        hashMap.put("vm_nationamount", nations);
        hashMap.put("vm_paytype", vm_paytype);
        hashMap.put("pi_id", pi_id);
        hashMap.put("vm_pic", vm_pic);
        hashMap.put("vm_usersico", vm_usersico);
        hashMap.put("nopay", nopay);
        hashMap.put("hs_type", hs_type);
        // The code and volume keys are added only under nopay "0" with invitation-code mode on;
        // otherwise the request omits them.
        if("0".equals(nopay)){
            if("1".equals(volume)){
                hashMap.put("code", code);
                hashMap.put("volume", volume);
            }
        }
        hashMap.put("token", token);


        HashMap<String, String> urlMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, urlMap);
    }

    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loader is dismissed before the status is read, so it closes on failure as well
            // as on success.
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String return_msg = bundle.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, return_msg, Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                getData(data);
            }

        }
    };


    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // The flag is set before the reply is parsed, so it is true even when the inner status
        // reports an error.
        AppYeweihuiStatus.doCreateBoolean = true;
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");

            if ("0".equals(status)) {
                // A free join (amount "0") or nopay "1" ends with a toast and finish; any other
                // success passes the reply's "pay" value and vm_paytype to paySelect to start
                // payment.
                if("0".equals(nations)||"1".equals(nopay)){
                    RxToast.showToast("提交成功！");
                    finish();
                }else{
                    paySelect(jsonObject.getString("pay"),vm_paytype,context,AddYeweihuiMemberActivity.this);
                }
            } else {
                DialogUtils.showMyDialog(context,"提示",jsonObject.getString("msg"),"确定","",null);
            }


        } catch (Exception e) {
            DialogUtils.showMyDialog(context,"提示","创建失败!","确定","",null);
        }
    }

    /**
     * The image URI is resolved to a file path by MiPictureHelper. A missing file dismisses the
     * loader and returns without any message, and the token is the only form parameter besides the
     * file.
     */
    public void getUploadThread() {
        loaddialog.show();
        String url = AppHttpOpenUrl.getUrl("Villagemember/upload");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", token);
        HashMap<String, String> urlMap = AppHttpOpenUrl.setHashMap(hashMap);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            loaddialog.dismiss();
            return;
        }
        UtilTools.doThead(mHandleUpload, url, urlMap, new File(MiPictureHelper.getRealFilePath(context, imageUri)));

    }

    /**
     * Any failure status shows a generic message and ignores the server's msg.
     */
    Handler mHandleUpload = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String return_msg = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                getDataUpload(data);
            }

        }
    };


    /**
     * "path" is kept for the submit request, while "httpurl" is only used to show the uploaded
     * image in iv_pic; a parse error leaves vm_pic unchanged.
     */
    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            vm_pic = jsonObject.getString("path");
            Picasso.with(context).load(jsonObject.getString("httpurl")).into(iv_pic);
        } catch (Exception e) {

        }

    }

    /**
     * The reply goes to mHandleBase, which hides emptyLayout whatever the status.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("token", token);
        HashMap<String, String> urlMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleBase, url, urlMap);
    }

    Handler mHandleBase = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String return_msg = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                baseData(data);
            }

        }
    };

    /**
     * setText(min) fires the amount watcher before getPayType runs. With min "0" the watcher hides
     * the rows, and getPayType then resets and shows the available ones, so the server list
     * decides the final row visibility. A missing key throws and lands in the catch with the
     * parse-error toast.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            if ("0".equals(jsonObject.getString("status"))) {
                JSONObject jsonvo = jsonObject.getJSONObject("result");
                jsonvo.getJSONObject("vy");
                baseContent = jsonObject.getString("result");
                village_title = jsonvo.getString("village_title");
                JSONObject pricerange = jsonvo.getJSONObject("pricerange");
                min = pricerange.getString("min");
                max =  pricerange.getString("max");

                nationsText.setText(min);
                getPayType();
            } else {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * All three rows are hidden first and each list entry shows its own row, so methods absent
     * from the list stay hidden and unknown identifiers are skipped. Example: a list of wx and
     * alipay shows payLinear01 and payLinear02, tags type1 and type2 with their pi_id, and sets
     * wxView and alipayView to "1". An entry with a null pi_identify throws in the switch, and
     * baseData's catch handles it.
     */
    private String getPayType() {
        JSONObject jsonObject = JSON.parseObject(baseContent);
        JSONObject payObj = jsonObject.getJSONObject("pay");
        payLinear01.setVisibility(View.GONE);
        payLinear02.setVisibility(View.GONE);
        payLinear03.setVisibility(View.GONE);
        JSONArray PayArray = payObj.getJSONArray("list");
        for (int i = 0; i < PayArray.size(); i++) {
            JSONObject PayOjb = PayArray.getJSONObject(i);
            String type = PayOjb.getString("pi_identify");
            switch (type) {
                case "wx":

                    payLinear01.setVisibility(View.VISIBLE);
                    type1.setTag(PayOjb.getString("pi_id"));
                    wxView="1";
                    break;
                case "alipay":
                    payLinear02.setVisibility(View.VISIBLE);
                    type2.setTag(PayOjb.getString("pi_id"));
                    alipayView = "1";
                    break;
                case "unionpay":
                    payLinear03.setVisibility(View.VISIBLE);
                    type3.setTag(PayOjb.getString("pi_id"));
                    unionpayView="1";
                    break;

            }
        }
        return "";
    }
}

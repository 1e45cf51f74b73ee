/*
 * Asks for Android runtime permissions and saves bitmaps as JPEG files. The single-permission
 * applyWritePermission does nothing when the permission is held; when it is denied, it shows an
 * explanation dialog for storage, camera or location, whose confirm button calls pemmisionCheck,
 * and calls pemmisionCheck directly for other permissions. The group overload collects every
 * denied entry of PERMISSIONS_GROUP and requests them together under CAMERA_REQUEST_CODE. Below
 * API 23 both request paths instead post a built result to the activity's
 * onRequestPermissionsResult, if the activity implements that callback, so callers handle both
 * cases in one place; resultPermission then reduces the grant array to one boolean.
 */
package com.ralsatec.yeweihui.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraTool {
    /**
     * Request code of the group request and of its posted result; single requests pass their own
     * code, so a caller that also uses 1 for a single permission cannot tell the two kinds of
     * result apart.
     */
    private final int CAMERA_REQUEST_CODE=0x00000001;
    /**
     * Checked in this order by the group overload; only the denied entries are requested, and the
     * results array follows the same order.
     */
    private String[] PERMISSIONS_GROUP = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.SEND_SMS,Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Builds the explanation dialog from the dialog_photo_permission_layout views; the request
     * code and permission are kept in the click listener so the confirm button can start the same
     * request the caller asked for.
     */
    private void openPhotoPermissionDialog(final Activity context, final String permissonString, final int requestCode, String title, String content) {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.dialog_photo_permission_layout, null);
        TextView content_tv = (TextView) v.findViewById(R.id.content_tv);
        TextView cancle = (TextView) v.findViewById(R.id.cancle);
        TextView sure = v.findViewById(R.id.sure);
        TextView title_tv = (TextView) v.findViewById(R.id.title_content);
        dialog.setContentView(v);
        // Touching outside closes the dialog like the cancel button, so no request is made and no
        // onRequestPermissionsResult arrives for that request code.
        dialog.setCanceledOnTouchOutside(true);
        content_tv.setText(content);
        title_tv.setText(title);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pemmisionCheck(context,permissonString,requestCode);

            }
        });
        // Sizes come from the app area: on 1080x1920 the view is at least 441 px tall (1920 * 0.23
        // = 441.6, cast down) and the window 810 px wide.
        v.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Returns true when the permission was denied at call time and a dialog or request was
     * started, false when it is already granted and nothing is shown; the grant outcome itself
     * arrives later through onRequestPermissionsResult with requestCode.
     */
    public boolean applyWritePermission(Activity context, String pemissionString, int requestCode) {
        boolean isPermission=false;
        if (ActivityCompat.checkSelfPermission(context, pemissionString)== PackageManager.PERMISSION_DENIED){
            isPermission = true;
            if (pemissionString.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)||pemissionString.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                openPhotoPermissionDialog(context,pemissionString,requestCode,"“读取和写入文件” 权限说明","“业委会”获得此权限后，将为你获取读写文件，读取和写入照片等权限，用于头像设备等服务");
            }else if(pemissionString.equals(Manifest.permission.CAMERA)||pemissionString.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                openPhotoPermissionDialog(context,pemissionString,requestCode,"“使用相机” 权限说明","“业委会”获得此权限后，将为你获取拍照权限，用于头像设备等服务");
            }else if (pemissionString.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                openPhotoPermissionDialog(context,pemissionString,requestCode,"“定位” 权限说明","“业委会”获得此权限后，将为你获取定位权限，用于获取用户位置，城市，小区功能");
            }else{
                pemmisionCheck(context,pemissionString,requestCode);
            }
        }
        return isPermission;
    }


    /**
     * On API 23 and up the system shows its request and reports to the activity's
     * onRequestPermissionsResult. Below that, permissions are granted at install, so the current
     * state is read from PackageManager and delivered through the same callback; if the activity
     * does not implement the callback, nothing is reported.
     */
    private void pemmisionCheck(final Activity context, final String permissonString, final int requestCode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] denidPermissions = new String[]{permissonString};
            ActivityCompat.requestPermissions(context, denidPermissions, requestCode);
        }else {
            if (context instanceof ActivityCompat.OnRequestPermissionsResultCallback){
                // Posting to the main looper delivers the result after the current call returns,
                // on the UI thread, matching when a real system result would come.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable(){

                    @Override
                    public void run() {
                        int[] result = new int[1];
                        PackageManager packageManager = context.getPackageManager();
                        String packagrName = context.getPackageName();

                        result[0] = packageManager.checkPermission(permissonString, packagrName);
                        ((ActivityCompat.OnRequestPermissionsResultCallback) context).onRequestPermissionsResult(requestCode, new String[]{permissonString}, result);
                    }
                });
            }
        }
    }

    /**
     * Returns true in every case, including when nothing was denied; the real outcome for the
     * denied subset arrives with CAMERA_REQUEST_CODE.
     */
    public boolean applyWritePermission(final Activity context) {

        List<String> list = new ArrayList<>();
        for (String permissionString:PERMISSIONS_GROUP){
            if (ActivityCompat.checkSelfPermission(context,permissionString)== PackageManager.PERMISSION_DENIED){
                list.add(permissionString);
            }
        }
        final String[] denidPermissions = list.toArray(new String[list.size()]);

        // With nothing denied, no request is made and no callback fires.
        if(denidPermissions.length>0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(context, denidPermissions, CAMERA_REQUEST_CODE);
            }else {
                if (context instanceof ActivityCompat.OnRequestPermissionsResultCallback){
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable(){

                        @Override
                        public void run() {
                            // Each result[i] belongs to denidPermissions[i], so the arrays passed
                            // to the callback stay parallel.
                            int[] result = new int[denidPermissions.length];
                            PackageManager packageManager = context.getPackageManager();
                            String packagrName = context.getPackageName();

                            final int permissionCount = denidPermissions.length;
                            for(int i = 0; i < permissionCount; i++) {
                                result[i] = packageManager.checkPermission(denidPermissions[i], packagrName);
                            }
                            ((ActivityCompat.OnRequestPermissionsResultCallback) context).onRequestPermissionsResult(CAMERA_REQUEST_CODE, denidPermissions, result);
                        }
                    });
                }
            }
        }


        return true;

    }

    /**
     * requestCode, permissions and context are not read. Examples: [GRANTED, DENIED] gives false,
     * [DENIED, GRANTED] gives true, and an empty array, as when a request is interrupted, gives
     * false.
     */
    public boolean resultPermission(final int requestCode, final String[] permissions, final int[]grantResults, final Activity context){
        boolean isCheckedPermission =false;
        if (grantResults.length > 0) {
            // the last result decides
            for (int i = 0; i < grantResults.length; i++) {
                isCheckedPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return isCheckedPermission;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90. With external storage mounted it tries external
     * storage, then the app's files directory; otherwise that directory first, then external storage.
     * A location is used only when memoryInfoCheck reports more than 200 for it.
     */
    public static String saveGetFile(Bitmap mBitmap) {
        // memoryInfoCheck returns free bytes, so the 200 threshold means more than 200 bytes free;
        // type 2 measures external storage and type 1 the data partition.
        String savePath;
        File filePic;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            if(MemoryInfo.memoryInfoCheck(2)>200){
                // The name is the current time in milliseconds plus ".jpg", so two saves within
                // the same millisecond write the same file and the later one overwrites the
                // earlier.
                filePic = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                savePath = filePic.getPath();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(filePic);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Failure is reported as an empty string, not null, so callers must test for
                    // "".
                    return "";
                }


                try {
                    // fos is not null here, since a file that could not be opened has already
                    // returned.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    // A flush or close failure is only logged; the path is still returned.
                    e.printStackTrace();
                }
                return savePath;
            }else if(MemoryInfo.memoryInfoCheck(1)>200){
                filePic = new File(AppContext.getInstance().getFilesDir(), System.currentTimeMillis() + ".jpg");
                savePath = filePic.getPath();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(filePic);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return "";
                }


                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return savePath;
            }
        } else {
            if(MemoryInfo.memoryInfoCheck(1)>200){
                filePic = new File(AppContext.getInstance().getFilesDir(), System.currentTimeMillis() + ".jpg");
                savePath = filePic.getPath();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(filePic);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return "";
                }


                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return savePath;
            }else if(MemoryInfo.memoryInfoCheck(2)>200){
                filePic = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                savePath = filePic.getPath();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(filePic);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return "";
                }


                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return savePath;
            }
        }

        // Reached only when neither location has more than 200 bytes free.
        return "";
    }
    /**
     * Returns true only when path names an existing regular file and delete succeeds; directories
     * and missing paths give false, and a null path throws from the File constructor.
     */
    public static boolean deleteFile(String path){
        File file = new File(path);
        if (file.exists()&&file.isFile()){
            return file.delete();
        }
        return false;
    }
}

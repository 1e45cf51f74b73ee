/*
 * Loads bitmaps scaled to a requested size from a resource or a file path, fetches one over HTTP,
 * and saves one as a JPEG in the camera folder before registering it with the media store. Both
 * decode methods first read only the image bounds, take a power-of-two sample size from
 * calculateInSampleSize, decode at that reduced size, then pass the result to createScaleBitmap
 * for the exact target size. The download method blocks its caller until its worker thread ends.
 */
package com.ralsatec.yeweihui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ralsatec.yeweihui.utils.toast.RxToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtil {
    /**
     * Doubles the sample size while both halved dimensions, divided by it, still exceed the
     * request, so the decoded image stays at least as large as the request. Example: 4000x3000
     * with a 500x500 request gives halves 2000 and 1500; 1 and 2 pass, and at 4 the height gives
     * 375, not above 500, so 4 is returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight){
        final int height=options.outHeight;//获取图片高度
        final int width=options.outWidth;//获取图片宽度
        int inSampleSize=1;
        if (height>reqHeight||width>reqWidth){
            final int halfWidth=width/2;
            final int halfHeight=height/2;
            // 计算出实际宽高和目标宽高的比率
            while ((halfHeight/inSampleSize)>reqHeight
                    &&(halfWidth/inSampleSize)>reqWidth){
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Stretches to exactly dstWidth by dstHeight without filtering, so the source aspect ratio is
     * not kept; when a new bitmap comes back the source is recycled, and callers must not use it
     * afterwards.
     */
    private static Bitmap createScaleBitmap(Bitmap originBitmap,int dstWidth,int dstHeight){
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(originBitmap,dstWidth,dstHeight,false);
        if (originBitmap != scaleBitmap) {
            originBitmap.recycle();
        }


        return scaleBitmap;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources resources, int resId,
                                                         int reqWidth, int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true,来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
//        inJustDecodeBounds 若为true，该图片不会返回一个真正的Bitmap对象，只是去解析图像头部数据
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);

        // 调用上面定义的方法计算inSampleSize值
        //inSampleSize表示缩略图大小为原始图片大小的几分之一 为1时为原始比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap=BitmapFactory.decodeResource(resources, resId, options);

        // The sampled bitmap is usually larger than the request, 1000x750 in the example above,
        // and is then scaled to exactly reqWidth by reqHeight.
        return createScaleBitmap(bitmap,reqWidth,reqHeight);
    }

    public static Bitmap decodeSampledBitmapFromFd(String pathName,
                                                   int reqWidth, int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true,来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
//        inJustDecodeBounds 若为true，该图片不会返回一个真正的Bitmap对象，只是去解析图像头部数据
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // 调用上面定义的方法计算inSampleSize值
        //inSampleSize表示缩略图大小为原始图片大小的几分之一 为1时为原始比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap=BitmapFactory.decodeFile(pathName, options);
        // decodeFile gives null for a missing or undecodable file, and returning here keeps
        // createScaleBitmap from receiving null.
        if (bitmap == null) {
            return null;
        }

        return createScaleBitmap(bitmap,reqWidth,reqHeight);
    }

    /**
     * Empty or null url gives null. Otherwise the download runs on a new thread and this method
     * waits for it, then returns the bitmap from this download, or null if it failed.
     */
    public static Bitmap returnBitMap(final String url){
        if (TextUtils.isEmpty(url)){
         return null;
        }
        // A one-element array lets the anonymous Runnable hand back its bitmap, since captured
        // locals must be effectively final.
        final Bitmap[] result = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL myfileUrl = null;
                try {
                    myfileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed url ends the worker with result[0] still null.
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myfileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    //  得到bitmap对象
                    result[0] = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        try {
            // join blocks the caller until the download ends and makes the worker's write to
            // result[0] visible here; only the network work runs off the calling thread.
            thread.join();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and whatever result[0] holds at that moment is
            // returned, possibly null while the worker keeps running.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    public static void saveImageToGallery(Context context, Bitmap bmp,String photoRead) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory()
                + File.separator
                + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        FileOutputStream fos = null;
        String fileName = null;

        // Writes the bitmap as a quality-100 JPEG named photoRead plus .jpg; any failure here is
        // only caught, and the media store insert, scan broadcast and toast below still run.
        try {
            fileName = new File(storePath, photoRead + ".jpg").toString();
            fos = new FileOutputStream(fileName);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.getStackTrace();
        }finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        //保存图片后发送广播通知更新数据库
        // 最后通知图库更新

        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // insertImage stores its own copy through the content resolver, using fileName as the
        // title, before the scan broadcast is sent.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse("file://");
        intent.setData(uri);
        context.sendBroadcast(intent);

        RxToast.showToast("保存成功");
    }

}

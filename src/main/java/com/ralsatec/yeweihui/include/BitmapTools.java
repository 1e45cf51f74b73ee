/*
 * Downloads an image with an HTTP GET and decodes it into a Bitmap, using readStream to collect
 * the response body into a byte array first.
 */
package com.ralsatec.yeweihui.include;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求返回网络Bitmap
 */
public class BitmapTools {

    public static Bitmap getBitmap(String path) throws Exception {
        URL url = new URL(path);
        //获取连接对象
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //设置请求超时
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        //设置请求方法
        conn.setRequestMethod("GET");
        // Only a 200 response is read; any other status leaves the stream null and ends in the
        // RuntimeException below.
        int code = conn.getResponseCode();
        InputStream inputStream = null;
        if (code == 200) {
            inputStream = conn.getInputStream();
        }
        if (inputStream != null) {
            //把流转成字节
            try {
                byte[] data = readStream(inputStream);
                if(data != null){
                    // Returns null if the bytes do not decode to an image.
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            inputStream.close();
        } else {
            throw new RuntimeException("stream is null");
        }
        return null;
    }

    /**
     * Copies 1024-byte chunks until read returns -1 and closes the input stream, so callers must
     * not reuse it.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.close();
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}

/*
 * Loads a bitmap from a URL on a background thread and hands it to an ImageCallback on the thread
 * that called loadDrawable. A soft-reference map keyed by path is checked first, and a live cached
 * bitmap is delivered straight away. The worker opens the URL, decodes the stream, scales the
 * bitmap to 120 by 160 with filtering, and posts it through a Handler as message.obj. A failed
 * decode, a malformed URL or an I/O error delivers nothing to the callback.
 */
package com.ralsatec.yeweihui.AsyncLoadImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AsyncLoadImage {

    // 定义缓冲图片
    private Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

    public void loadDrawable(final String imagePath, final ImageCallback callback) {
        if (imageCache.containsKey(imagePath)) {
            // 从缓存中获取
            SoftReference<Bitmap> reference = imageCache.get(imagePath);
            // The garbage collector may have cleared a soft reference, so a present key does not
            // guarantee a bitmap.
            if (reference.get() != null) {
                callback.imageLoaded(reference.get());
            }
        }
        // The no-argument Handler binds to the calling thread's Looper, so loadDrawable must run
        // on a thread that has one, such as the main thread; handleMessage then runs there too.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                callback.imageLoaded((Bitmap) message.obj);
            }
        };
        // 开一个线程用来读网络上的图片
        new Thread() {
            @Override
            public void run() {
                try {

                    URL imageUrl = new URL(imagePath);
                    InputStream in = imageUrl.openStream();
                    Bitmap bmpDefaultPic = BitmapFactory.decodeStream(in);
                    // A stream that BitmapFactory cannot decode gives null; the stream is closed
                    // and no message is sent.
                    if (bmpDefaultPic == null) {
                        in.close();
                        return;
                    }
                    // 缩放图片
                    bmpDefaultPic = Bitmap.createScaledBitmap(bmpDefaultPic, 120, 160, true);
                    in.close();
                    Message message = handler.obtainMessage(0, bmpDefaultPic);
                    handler.sendMessage(message);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public interface ImageCallback {
        public void imageLoaded(Bitmap imageDrawable);
    }
}

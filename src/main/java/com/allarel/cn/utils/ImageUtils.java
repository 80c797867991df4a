package com.allarel.cn.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.allarel.cn.AppContext.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * Downloads a picture. The download runs on its own thread, so the caller may be the main
     * thread; it waits at most 10 s. Any failure gives null.
     */
    public static Bitmap getBitmap(final String url) {
        final Bitmap[] result = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    InputStream in = conn.getInputStream();
                    result[0] = BitmapFactory.decodeStream(in);
                    in.close();
                    conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        try {
            thread.join(10 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result[0];
    }

    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 人脸图片：存为 face.jpg，返回 JPEG 的 Base64 文本（接口上传用）
     */
    public static String saveBitmap(Bitmap bitmap) {
        return save(bitmap, "face.jpg");
    }

    /**
     * 身份证图片：存为 idcard.jpg，返回 JPEG 的 Base64 文本（接口上传用）
     */
    public static String saveBitmapIdCard(Bitmap bitmap) {
        return save(bitmap, "idcard.jpg");
    }

    /**
     * Encodes the picture as JPEG, writes it under AppContext.dirPath and returns the JPEG as
     * Base64 text without line breaks. A failed write is only logged; the text is still returned.
     */
    private static String save(Bitmap bitmap, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        byte[] bytes = out.toByteArray();
        try {
            File dir = new File(AppContext.dirPath);
            dir.mkdirs();
            FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
            fos.write(bytes);
            fos.close();
        } catch (IOException e) {
            Log.e("ImageUtils", "save " + fileName + " failed", e);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

/**
 * Stand-in for the ID-card camera library's camera screen (com.wildma.idcardcamera), which no
 * registry here serves. This machine has no camera: the "photo" is the image file named by the
 * system property idcardcamera.image. With that file it answers IDCardCamera's result code and
 * the file's path; without it (property unset, no file, not an image) it cancels.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("idcardcamera.image");
        if (!TextUtils.isEmpty(path) && new File(path).isFile() && isImage(path)) {
            setResult(IDCardCamera.RESULT_CODE, new Intent().putExtra(IDCardCamera.IMAGE_PATH, path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean isImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}

package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the ID-card camera library (com.wildma.idcardcamera), which no registry here serves
 * (and whose camera this machine lacks): opens the stand-in's camera screen for one side of the
 * card; the screen answers result code 17 with the photo's path, read with getImagePath.
 */
public class IDCardCamera {

    static final int RESULT_CODE = 17;
    static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /**
     * Starts the camera screen for result; the request code is the card side asked for.
     */
    public void openCamera(int type) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), type);
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}

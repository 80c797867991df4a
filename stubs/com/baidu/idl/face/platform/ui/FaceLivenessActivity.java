package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceSDKManager;

import java.util.HashMap;

/**
 * Stand-in for the Baidu face SDK's liveness capture screen (com.baidu.idl.face.platform), which no
 * registry here serves. Capturing needs the SDK's licence, checked by FaceSDKManager; the
 * stand-in's check always refuses (no key or licence file exists here), so the screen tells the
 * user the licence is not valid and finishes with RESULT_CANCELED and no image.
 */
public class FaceLivenessActivity extends Activity {

    public static final String LICENSE_INVALID = "人脸识别SDK授权无效，无法进行活体检测";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        setContentView(text);
        if (!FaceSDKManager.getInstance().isLicenseValid()) {
            text.setText(LICENSE_INVALID);
            Toast.makeText(this, LICENSE_INVALID, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
        }
        // With a valid licence the camera capture would run here and end in onLivenessCompletion
        // with status "OK"; this stand-in never gets that far.
    }

    /**
     * Called when a capture ends; status "OK" carries the captured images as base64 by name.
     */
    protected void onLivenessCompletion(String status, String message, HashMap<String, String> base64ImageMap) {
    }
}

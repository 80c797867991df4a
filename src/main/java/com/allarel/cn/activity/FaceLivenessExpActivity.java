/*
 * Subclass of the face SDK's liveness screen that reacts only to completion. On status "OK" with a
 * non-empty image map, it returns one image as the result and closes. Any other outcome leaves the
 * screen open with no result set.
 */
package com.allarel.cn.activity;

import android.content.Intent;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;

import java.util.HashMap;

/**
 * 活体检测页面。采集成功后把最佳图片的 Base64 放在 "bestImage0" 中返回，并关闭页面。
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity {

    @Override
    protected void onLivenessCompletion(String status, String message, HashMap<String, String> base64ImageMap) {
        if ("OK".equals(status) && base64ImageMap != null && !base64ImageMap.isEmpty()) {
            Intent intent = new Intent();
            // HashMap values have no set order, so with several images the returned one is
            // whichever iterates first.
            intent.putExtra("bestImage0", base64ImageMap.values().iterator().next());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

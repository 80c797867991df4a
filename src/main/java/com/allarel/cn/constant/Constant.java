package com.allarel.cn.constant;

/**
 * Keys of the face SDK. Placeholders: no licence is shipped, so the SDK's licence check refuses.
 */
public class Constant {

    public static final String licenseID = "YOUR_FACE_LICENSE_ID";

    public static final String licenseFileName = "YOUR_FACE_LICENSE_FILE_NAME";
}

package com.baidu.idl.face.platform;

import android.content.Context;

/**
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no registry here serves:
 * the SDK's entry point. initialize() runs the SDK's licence check; the liveness screen captures
 * only with a valid licence. This stand-in has no vendor key to verify a licence ID or licence
 * file with, and none may be made, so its check always refuses: isLicenseValid() stays false.
 */
public class FaceSDKManager {

    private static final FaceSDKManager instance = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private Context context;
    private String licenseID;
    private String licenseFileName;
    private boolean licenseValid;

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return instance;
    }

    /**
     * Records the attempt and checks the licence, which this stand-in cannot verify.
     */
    public void initialize(Context context, String licenseID, String licenseFileName) {
        this.context = context.getApplicationContext();
        this.licenseID = licenseID;
        this.licenseFileName = licenseFileName;
        licenseValid = checkLicense();
    }

    /**
     * No key exists here to verify the licence ID and licence file against: always refuses.
     */
    private boolean checkLicense() {
        return false;
    }

    public boolean isLicenseValid() {
        return licenseValid;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}

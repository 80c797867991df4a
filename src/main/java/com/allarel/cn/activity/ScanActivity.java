/*
 * Runs a barcode scanner screen and sends the first decoded code back to the caller. initView sets
 * up a ScanView with autofocus and this activity as its result handler. The camera is started in
 * onCreate and again in onResume, and stopped in onPause. A decoded value ends the activity with
 * result code 7 and the text in the "qrcode" extra. The back label ends it without setting a
 * result.
 */
package com.allarel.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.allarel.cn.R;

import com.allarel.cn.scan.ScanView;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class ScanActivity extends AppCompatActivity implements ZBarScannerView.ResultHandler, View.OnClickListener {
    /**
     * Assigned in initView. The lifecycle methods check it for null before they touch the camera.
     */
    private ScanView mScanerView;


    private TextView tvBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initView();
        if (mScanerView != null) {
            mScanerView.startCamera();
        }
    }

    private void initData() {

    }

    private void initView() {
        mScanerView = findViewById(R.id.scanview);
        mScanerView.setAutoFocus(true);
        mScanerView.setResultHandler(this);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mScanerView != null) {
            mScanerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mScanerView != null) {
            // The preview is stopped before the camera itself is released, so the camera is free
            // while another screen is in front.
            mScanerView.stopCameraPreview();
            mScanerView.stopCamera();
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // Callers read the scanned text from the "qrcode" extra when the result code is 7. Because
        // finish() follows at once, only one code is returned per launch.
        String result = rawResult.getContents();
        Intent data = new Intent();
        data.putExtra("qrcode", result);
        setResult(7, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}

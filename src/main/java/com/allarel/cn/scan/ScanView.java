/*
 * ZBarScannerView subclass with no behaviour of its own; its two constructors let it be built in
 * code or inflated from XML.
 */
package com.allarel.cn.scan;

import android.content.Context;
import android.util.AttributeSet;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * 扫码视图，activity_scan 中使用
 */
public class ScanView extends ZBarScannerView {

    public ScanView(Context context) {
        super(context);
    }

    public ScanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

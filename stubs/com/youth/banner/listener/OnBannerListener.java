package com.youth.banner.listener;

/**
 * Stand-in for the banner library (com.youth.banner), which no registry here serves: told which
 * banner image was tapped (0 for the first).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

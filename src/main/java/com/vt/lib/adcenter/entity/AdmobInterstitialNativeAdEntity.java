package com.vt.lib.adcenter.entity;

/**
 * Marks a loaded ad as an AdMob native ad shown as an interstitial by InterstitialNativeActivity. The show methods of AdCenterManager pick the manager by this class.
 */
public class AdmobInterstitialNativeAdEntity extends AdEntity {
}

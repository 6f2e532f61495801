package com.vt.lib.adcenter.entity;

/**
 * Marks a loaded ad as an AdMob plain interstitial shown in a rewarded slot. The show methods of AdCenterManager pick the manager by this class.
 */
public class AdmobNormalInterstitialAdEntity extends AdEntity {
}

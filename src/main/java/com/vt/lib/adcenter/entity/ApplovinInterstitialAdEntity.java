package com.vt.lib.adcenter.entity;

/**
 * Marks a loaded ad as an AppLovin MAX interstitial. The show methods of AdCenterManager pick the manager by this class.
 */
public class ApplovinInterstitialAdEntity extends AdEntity {
}

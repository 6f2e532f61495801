package com.vt.lib.adcenter.entity;

/**
 * Marks a loaded ad as an AdMob rewarded ad. The show methods of AdCenterManager pick the manager by this class.
 */
public class AdmobAdEntity extends AdEntity {
}

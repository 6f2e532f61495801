package com.vt.lib.adcenter.entity;

/**
 * Marks a loaded ad as an Audience Network ad. The show methods of AdCenterManager pick the manager by this class.
 */
public class FacebookAdEntity extends AdEntity {
}

package com.vt.lib.adcenter.entity;

import java.io.Serializable;

/**
 * Base of every native candidate kept in AdCenterManager.nativeAdDataMap. loaded starts false;
 * adType is the native type (placement key) the candidate was configured for.
 */
public class AdData implements Serializable {
    public boolean loaded;
    public String adType;
}

package app.remoteconfig;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;

/**
 * Receives the native ad of an app-open native request and hands it to its loader, which keeps
 * the first ad and reports it. kind is the number the loader passes; only 6 is used.
 */
public final class TabConfigurer implements NativeAd.OnNativeAdLoadedListener {
    public final AppopenNativeAdLoader loader;
    public final int kind;

    public TabConfigurer(AppopenNativeAdLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AppopenNativeAdLoader.handleNativeAdLoaded(loader, nativeAd);
    }
}

/*
 * Loads and caches one AdMob native ad for a single unit id and delivers it to a caller callback
 * and to BaseAdLoader's callback. requestNativeAd hands back the cached ad at once, or starts
 * loadNativeAd unless a load is already LOADING. loadNativeAd builds an AdLoader with muted video
 * and attaches AppopenNativeAdListener to report failures; handleNativeAdLoaded keeps the first ad
 * and notifies callers unless the timeout flag is set. nativeAdLoadState, isTimeOut and
 * isLoadFinish are shared between these paths, with the listener reaching them through the static
 * accessors.
 */
package com.vt.lib.adcenter.admob;

import com.vt.lib.adcenter.utils.ConcatUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout2.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;
import com.vt.lib.adcenter.utils.LogUtils;

import app.remoteconfig.TabConfigurer;

public class AppopenNativeAdLoader extends BaseAdLoader {

  private AppopenNativeLoadCallback mAppopenNativeLoadCallback;
  private final String nativeAdIdOne;
  private int styleType = 0;
  private NativeAd nativeAd;
  /**
   * When true as a loaded ad arrives, the ad is cached but callers are not notified; both result
   * handlers and each new load reset it.
   */
  private boolean isTimeOut = false;
  private boolean isLoadFinish = false;
  /**
   * Starts at DEFAULT; while it is LOADING, a new request does not start a second load.
   */
  private AdConstants.NativeAdLoadState nativeAdLoadState;

  public AppopenNativeAdLoader(String nativeAdIdOne) {
    super();
    this.nativeAdIdOne = nativeAdIdOne;
    this.nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
  }

  public interface AppopenNativeLoadCallback {

    void onNativeAdLoaded(NativeAd nativeAd);

    void onNativeAdFailed();
  }

  /**
   * The callback is replaced on every call so the latest caller gets the result; any exception is
   * swallowed.
   */
  public void requestNativeAd(AppopenNativeLoadCallback appopenNativeLoadCallback) {
    try {
      this.mAppopenNativeLoadCallback = appopenNativeLoadCallback;
      // A cached ad is delivered synchronously to both callbacks and no new request is made.
      if (this.nativeAd != null) {
        mAppopenNativeLoadCallback.onNativeAdLoaded(this.nativeAd);
        if (getCallback() != null) {
          getCallback().loadSuccess(getLayout());
        }
      } else {
        // A request made during a load only swaps the callback; the pending load delivers to it.
        if (AdConstants.NativeAdLoadState.LOADING != nativeAdLoadState) {
          loadNativeAd();
        }
      }
    } catch (Exception ignore) {
    }
  }

  public void loadNativeAd() {
    // Flags are reset so results from this attempt are judged afresh.
    isTimeOut = false;
    isLoadFinish = false;
    nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;
    // The cached ad is kept; handleNativeAdLoaded drops new ads while it is non-null.
    if (this.nativeAd != null) {
      LogUtils.logInfo("admob native clearNativeAd");
    }
    LogUtils.logInfo("admob native onAdLoaded loadNativeAdOne");
    AdLoader.Builder builder;
    try {
      builder = new AdLoader.Builder(AdCenterManager.getInstance().application, nativeAdIdOne);
    } catch (Exception e) {
      nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
      if (mAppopenNativeLoadCallback != null) {
        mAppopenNativeLoadCallback.onNativeAdFailed();
      }
      isLoadFinish = true;
      if (isTimeOut) {
        isTimeOut = false;
      }
      return;
    }

    // Video inside the native ad starts muted.
    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
    NativeAdOptions adOptions =
        new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
    builder.withNativeAdOptions(adOptions);
    builder.forNativeAd(new TabConfigurer(this, 6));
    builder.withAdListener(new AppopenNativeAdListener(this));
    LogUtils.logInfo("admob native start load nativeAdIdOne=" + nativeAdIdOne);
    AdLoader adLoader = builder.build();
    AdRequest request = new AdRequest.Builder().build();
    adLoader.loadAd(request);
  }

  // Handles a loaded native ad; ignored once an ad is already cached.
  public static void handleNativeAdLoaded(AppopenNativeAdLoader loader, NativeAd nativeAd) {
    // Only the first ad is kept; later ads for the same loader are dropped without any callback.
    if (loader.nativeAd == null) {
      String mediationAdapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
      StringBuilder builder = !TextUtils.isEmpty(mediationAdapterClassName)
          ? ConcatUtils.builderOf("admob native adapter onAdLoaded getMediationAdapterClassName = ",
          mediationAdapterClassName, ", id = ")
          : new StringBuilder("admob native adapter onAdLoaded getMediationAdapterClassName = null , id = ");
      ConcatUtils.appendAndLog(loader.nativeAdIdOne, builder);
      // Cached before the timeout check, so even a timed-out load leaves an ad for the next
      // requestNativeAd.
      loader.nativeAd = nativeAd;
      LogUtils.logInfo("admob native onAdLoaded isTimeOut=" + loader.isTimeOut + ",nativeAdIdOne="
          + loader.nativeAdIdOne);
      LogUtils.logInfo("admob native cache, onNativeAdLoaded success");
      loader.isLoadFinish = true;
      if (loader.isTimeOut) {
        loader.isTimeOut = false;
      } else {
        try {
          AppopenNativeLoadCallback callback = loader.mAppopenNativeLoadCallback;
          if (callback != null) {
            callback.onNativeAdLoaded(nativeAd);
          }
          if (loader.getLayout() != null) {
            View view = loader.getLayout();
            Context context = AdCenterManager.getInstance().application;
            // The layout gets the white colour from resources; without an application context,
            // colour 0 is used.
            view.setBackgroundColor(context != null ? context.getResources().getColor(R.color.white_color) : 0);
          }
          if (loader.getCallback() != null) {
            loader.getCallback().loadSuccess(loader.getLayout());
          }
        } catch (Exception e) {
          // An exception during delivery marks the state FAILURE, though the ad stays cached.
          loader.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
        }
      }
    }
  }

  /**
   * Static accessors for AppopenNativeAdListener, which updates the loader's private state.
   */
  public static void markLoadFinish(AppopenNativeAdLoader loader) {
    loader.isLoadFinish = true;
  }

  public static void clearTimeOut(AppopenNativeAdLoader loader) {
    loader.isTimeOut = false;
  }

  public static String getNativeAdIdOne(AppopenNativeAdLoader loader) {
    return loader.nativeAdIdOne;
  }

  public static void setNativeAdLoadState(AppopenNativeAdLoader loader,
      AdConstants.NativeAdLoadState nativeAdLoadState) {
    loader.nativeAdLoadState = nativeAdLoadState;
  }

  public static AppopenNativeLoadCallback getLoadCallback(AppopenNativeAdLoader loader) {
    return loader.mAppopenNativeLoadCallback;
  }

  public static boolean isTimeOut(AppopenNativeAdLoader loader) {
    return loader.isTimeOut;
  }
}

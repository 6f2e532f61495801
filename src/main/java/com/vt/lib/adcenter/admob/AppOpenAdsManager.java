/*
 * Singleton that loads AdMob app-open ads from an ordered list of unit ids and shows one over the
 * current activity. fetchAd takes ids off the front of loadIdList one at a time and moves to the
 * next id on each load failure; when the list is empty or calls come too fast, it hands over to
 * AdCenterManager's interstitial chain instead. showAdIfAvailable passes a series of gates
 * (isCanShowAd, isInMain, hot-start state, another open ad on screen) before showing. The callback
 * in AppOpenAdsManager$2 shares listener, isCanShowAd and handler with this class and resets them
 * after the ad.
 */
package com.vt.lib.adcenter.admob;

import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.ads.AppUtils;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.utils.ListUtil;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.ArrayList;

public class AppOpenAdsManager {

  /**
   * Minimum gap in milliseconds between two fetchAd calls that try an id; a call within 200 ms of
   * the last one loads nothing itself.
   */
  private static final long FREQUENCY = 200;
  public static AppOpenAdsManager instance;
  public AppOpenAd appOpenAd = null;
  /**
   * Time from ConcatUtils.now() at which appOpenAd loaded; isAdAvailable measures the ad's age
   * from it.
   */
  public long loadedTime = 0;
  public long lastFetchTime;
  public String currentAppOpenId;
  /**
   * Static so the callback class can set it; true from show until dismissal or show failure.
   */
  public static boolean isShowingAd = false;
  public Application application;
  public Activity currentActivity = null;
  public final ArrayList cachedIds = new ArrayList<>();
  /**
   * Ids still to try; fetchAd removes one per attempt and never puts it back, so the list shrinks
   * with each failed load.
   */
  public final ArrayList loadIdList = new ArrayList<>();
  public OpenAdsListener listener;
  /**
   * Must be true for showAdIfAvailable to show anything; this class and its callback only reset it
   * to false, each time the splash is released.
   */
  public boolean isCanShowAd = false;
  public AppOpenAd.AppOpenAdLoadCallback loadCallback;
  /**
   * Main-thread handler whose pending callbacks are cleared whenever the splash listener is
   * released.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * The splash screen's listener for the open-ad and interstitial chain. onAdClose is called when
   * the splash may leave: true after an ad was shown and closed, false when none was shown.
   */
  public interface OpenAdsListener {
    void onAdClose(boolean isShowed);
  }

  public static synchronized AppOpenAdsManager getInstance() {
    if (instance == null) {
      instance = new AppOpenAdsManager();
    }
    return instance;
  }

  /**
   * isNeedShow true shows an ad as soon as one is ready; false only caches it.
   */
  public final void fetchAd(boolean isNeedShow) {
    // No app-open id is left to try, so the flow moves on to the interstitial chain with the same
    // isNeedShow.
    if (ListUtil.isNullOrEmpty(loadIdList)) {
      LogUtils.logInfo(
          "adcenter  AppOpenAdsManager fetchAd loadIdList empty, restart load ad with isNeedShow="
              + isNeedShow);
      handler.removeCallbacksAndMessages(null);
      isCanShowAd = false;
      AdCenterManager.getInstance().loadNextInterstitialAdPosition(isNeedShow);
    } else {
      // Throttle: with lastFetchTime 1000 and now 1150, 150 < 200, so this call goes straight to
      // the interstitial chain.
      if ((System.currentTimeMillis() - lastFetchTime) < FREQUENCY) {
        LogUtils.logInfo("adcenter  AppOpenAdsManager fetchAd frequent return");
        AdCenterManager.getInstance().loadNextInterstitialAdPosition(isNeedShow);
        return;
      }
      // Updated only when a call passes the throttle, so rejected calls do not push the window
      // forward.
      lastFetchTime = System.currentTimeMillis();
      LogUtils.logInfo("adcenter  AppOpenAdsManager fetchAd start isNeedShow = " + isNeedShow);
      // A cached ad that is still fresh is reused instead of spending another id.
      if (isAdAvailable()) {
        LogUtils.logInfo(
            "adcenter  AppOpenAdsManager fetchAd start isAdAvailable = true, isNeedShow="
                + isNeedShow);
        if (isNeedShow) {
          showAdIfAvailable(true);
        }
        return;
      }
      // Takes the first id; each id is tried at most once until the list is filled again.
      currentAppOpenId = (String) loadIdList.remove(0);
      LogUtils.logInfo(
          "adcenter  AppOpenAdsManager fetchAd appOpenId = "
              + currentAppOpenId
              + ", after remove, loadIdList size="
              + loadIdList.size());

      loadCallback =
          new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
              appOpenAd = ad;
              loadedTime = ConcatUtils.now();

              ConcatUtils.appendAndLog(
                  new StringBuilder("adcenter  AppOpenAdsManager fetchAd onAdLoaded isNeedShow=")
                      .append(isNeedShow)
                      .append(", isShowingAd="),
                  isShowingAd);
              // Shows only when the caller asked for it and no app-open ad is already on screen.
              if (isNeedShow && !isShowingAd) {
                showAdIfAvailable(true);
              }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
              LogUtils.logInfo(
                  "adcenter  AppOpenAdsManager fetchAd onAdFailedToLoad id = "
                      + currentAppOpenId
                      + " error = "
                      + loadAdError.getMessage());
              // Retries with the next id; the recursion ends when the list is empty and the empty
              // branch hands over to the interstitial chain.
              fetchAd(isNeedShow);
            }
          };

      AdRequest request = AppUtils.buildAdRequest();
      try {
        // An exception thrown by load is only logged.
        AppOpenAd.load(application, currentAppOpenId, request, 1, loadCallback);
      } catch (Exception e) {
        LogUtils.logInfo(
            "!!!!!!! adcenter  AppOpenAdsManager fetchAd CRASH!!!! appOpenId = "
                + currentAppOpenId);
        e.printStackTrace();
      }
    }
  }

  public final boolean isAdAvailable() {
    // An ad stays usable for 4 * 3600 * 1000 = 14,400,000 ms; one loaded 14,000,000 ms ago is
    // available, one loaded 14,500,000 ms ago is not.
    return appOpenAd != null && ConcatUtils.now() - loadedTime < 4L * 3600L * 1000L;
  }

  /**
   * isFromLoad true means the call came from a load path, so a missing ad does not start yet
   * another fetch.
   */
  public final void showAdIfAvailable(final boolean isFromLoad) {
    boolean isInMain = AdCenterManager.getInstance().isInMain;
    LogUtils.logInfo(
        "adcenter  AppOpenAdsManager showAdIfAvailable start isShowingAd="
            + isShowingAd
            + ", isAdAvailable()="
            + isAdAvailable()
            + ", isCanShowAd="
            + isCanShowAd
            + ", isInMain="
            + isInMain);
    // When showing is not allowed, control goes straight to the interstitial chain with show
    // requested.
    if (!isCanShowAd) {
      LogUtils.logInfo("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED isCanShowAd=false");
      AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);
      return;
    }

    // While isInMain is set, the call returns without showing, fetching or notifying the listener.
    if (isInMain) {
      LogUtils.logInfo("adcenter  AppOpenAdsManager showAdIfAvailable, FAILED isInMain=true");
      return;
    }

    // On a hot start only one app-open ad is shown; once isHotInAdShowed is set, later calls
    // return here.
    if (AdCenterManager.getInstance().isHotIn && AdCenterManager.getInstance().isHotInAdShowed) {
      LogUtils.logInfo(
          "adcenter  AppOpenAdsManager showAdIfAvailable, FAILED hot in and already showed");
      return;
    }

    if (!isShowingAd && isAdAvailable()) {
      // The callback is attached before show so that both dismissal and a show failure are caught.
      AppOpenAdsManager$2 fullScreenContentCallback = new AppOpenAdsManager$2(this);
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      if (currentActivity != null) {
        // AdCenterManager's flag stops a second open ad from being shown while one is already up.
        if (AdCenterManager.getInstance().isOpenAdShowing) {
          LogUtils.logInfo(
              "adcenter  AppOpenAdsManager showAdIfAvailable, FAILED, isOpenAdShowing=true");
          return;
        }
        // Set before show; AppOpenAdsManager$2 clears it on close or show failure.
        AdCenterManager.getInstance().setOpenAdShowing(true);

        if (AdCenterManager.getInstance().isHotIn) {
          AdCenterManager.getInstance().setHotInAdShowed(true);
        }

        LogUtils.logInfo(
            "adcenter  AppOpenAdsManager showAdIfAvailable, show AppOpenAd SUCCESS");
        appOpenAd.show(currentActivity);

      } else {
        LogUtils.logInfo(
            "adcenter  AppOpenAdsManager showAdIfAvailable FAILED, currentActivity is null");
        // Without an activity the ad cannot be shown, so the splash listener is released with
        // false.
        if (listener != null) {
          isCanShowAd = false;
          handler.removeCallbacksAndMessages(null);
          listener.onAdClose(false);
        }
      }
    } else {
      // No usable ad and not called from a load: fetch now with show requested.
      if (!isFromLoad) {
        LogUtils.logInfo("adcenter  AppOpenAdsManager showAdIfAvailable isFromLoad  false");
        fetchAd(true);
      } else {
        LogUtils.logInfo("adcenter  AppOpenAdsManager showAdIfAvailable isFromLoad  true");
      }
    }
  }
}

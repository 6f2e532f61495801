/*
 * Keeps one shared rewarded ad state for a separate group of AppLovin MAX ad unit ids and reports
 * events to one RewardedListener. loadRewardedAd rebuilds loadIdList from idList, then either
 * reports an ad that is already ready or starts loading the first id. While loading, the flag
 * isLoadingAd turns repeat calls into loading notices. The listener retries the next id on
 * failure, and asks AdCenterManager for the next independent rewarded group once no ids remain.
 * idList, adPlacementKey and listener must be set on the instance before loading.
 */
package com.vt.lib.adcenter.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.ListUtil;
import com.vt.lib.adcenter.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * @Description applovin激励视频广告管理类
 */

public class ApplovinRewardedIndependAdManager {
  /**
   * Created lazily by getInstance; every caller shares this object's fields.
   */
  public static ApplovinRewardedIndependAdManager instance;
  public Activity activity;
  public MaxRewardedAd rewardedAd;
  public ArrayList idList;
  /**
   * loadIdList is refilled from idList on each load call and then consumed from the front as ids
   * fail.
   */
  public ArrayList loadIdList;
  public String placementId;
  public String currentAdId;// 当前请求的广告id
  /**
   * When set, the next load callback discards its result and resets the flag.
   */
  public boolean isTimeOut;
  /**
   * Stays true from the start of a request until it loads, runs out of ids, or the ad is displayed
   * or fails to display.
   */
  public boolean isLoadingAd;
  public boolean isShowing;
  public String adPlacementKey;


  public RewardedListener listener;


  /**
   * Synchronized lazy creation, with both lists empty and no timeout.
   */
  public synchronized static ApplovinRewardedIndependAdManager getInstance() {
    if (instance == null) {
      instance = new ApplovinRewardedIndependAdManager();
      instance.idList = new ArrayList<>();
      instance.loadIdList = new ArrayList<>();
      instance.isTimeOut = false;
    }
    return instance;
  }

  // 验证激励视频广告可用性
  public void loadRewardedAd(Activity activity) {
    isTimeOut = false;

    if (activity == null) {
      return;
    }
    this.activity = activity;

    // The copy is refreshed every call, so ids used up in an earlier chain are available again.
    loadIdList.clear();
    loadIdList.addAll(idList);
    Log.i("RewardedAd", "loadRewardedAd.");

    // An ad that is already ready is reported with only its reward type set; no request is made.
    if (rewardedAd != null && rewardedAd.isReady()) {
      Log.i("RewardedAd", "onAdLoaded.");
      if (listener != null) {
        AdEntity adEntity = new ApplovinRewardedAdEntity();
        adEntity.setRewardType(adPlacementKey);
        listener.onRewardedAdLoaded(adEntity);
      }
    } else {
      Log.d("RewardedAd", "loadRewardedAd, isLoadingAd = " + isLoadingAd);
      // Repeat calls while a request is in flight only receive onRewardedAdLoading.
      if (isLoadingAd) {
        // 激励广告正在加载中那么直接返回
        Log.i("RewardedAd", "onAdLoading.");
        if (listener != null) {
          listener.onRewardedAdLoading();
        }
        return;
      }
      isLoadingAd = true;

      Log.i("RewardedAd", "onAdLoading.");
      if (listener != null) {
        listener.onRewardedAdLoading();
      }
      // idList must hold at least one id, since ArrayList.remove(0) throws
      // IndexOutOfBoundsException on an empty list.
      Log.i("RewardedAd", "loadAd1.");
      // 从loadIdList中取出一个adId来请求广告
      currentAdId = (String) loadIdList.remove(0);
      LogUtils.logInfo("applovin rewarded start load currentAdId=" + currentAdId);
      // 请求新的激励广告数据
      rewardedAd = MaxRewardedAd.getInstance(currentAdId, this.activity);

      // The one listener instance handles the first id and every retry.
      rewardedAd.setListener(new MaxRewardedAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
          Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
          try {
            String network = ad.getNetworkName();
            if (!TextUtils.isEmpty(network)) {
              LogUtils.logInfo("applovin rewarded adapter onAdLoaded getNetworkName = " + network + ", id = " + currentAdId);
            } else {
              LogUtils.logInfo("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + currentAdId);
            }
          } catch (Exception exception) {
            exception.printStackTrace();
          }
          LogUtils.logInfo("applovin rewarded onAdLoaded isTimeOut=" + isTimeOut + ",currentAdId=" + currentAdId);
          // 已超时的请求结果直接丢弃
          if (isTimeOut) {
            // Resets the flag so that later results are processed; isLoadingAd is left set.
            isTimeOut = false;
            return;
          }
          // Clearing this flag lets the next loadRewardedAd reach the isReady branch.
          isLoadingAd = false;
          new Date().getTime();
          Log.i("RewardedAd", "onAdLoaded.");
          if (listener != null) {
            // The entity carries only the placement key as reward type; no ad id is set on it.
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            adEntity.setRewardType(adPlacementKey);
            listener.onRewardedAdLoaded(adEntity);
          }

          ReporterController.getInstance();

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError loadAdError) {

          Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);

          LogUtils.logInfo("applovin rewarded adapter onAdLoadFailed id=" + currentAdId + ",error = " + loadAdError.toString());

          LogUtils.logInfo("applovin rewarded onAdFailedToLoad isTimeOut=" + isTimeOut + ",loadAdError=" + loadAdError.toString());
          // 已超时的请求结果直接丢弃
          if (isTimeOut) {
            isTimeOut = false;
            return;
          }

          isLoadingAd = false;
          // When no ids remain, the independent rewarded group is asked for next. Otherwise the
          // next id in loadIdList is requested here.
          if (ListUtil.isNullOrEmpty(loadIdList)) {
            // Example: idList [p, q]: p fails, so q is loaded; q fails, so this branch hands off
            // to the next independent group.
            AdCenterManager.getInstance().loadNextRewardedIndependAd(adPlacementKey);
          } else {
            // Set again because the retry below is a new request in flight.
            isLoadingAd = true;
            currentAdId = (String) loadIdList.remove(0);
            LogUtils.logInfo("applovin rewarded start load currentAdId=" + currentAdId);
            rewardedAd = MaxRewardedAd.getInstance(currentAdId, ApplovinRewardedIndependAdManager.this.activity);
            // Reusing this handler means the retry's failure continues down the queue.
            rewardedAd.setListener(this);
            rewardedAd.loadAd();
          }
          ReporterController.getInstance();
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

          // The shown ad is dropped and the flags cleared, so the next load call requests a new
          // ad.
          isShowing = false;
          rewardedAd = null;
          isLoadingAd = false;
          // Display is reported to the listener as onRewardedAdLoading.
          if (listener != null) {
            listener.onRewardedAdLoading();
          }
        }

        @Override
        public void onAdHidden(MaxAd ad) {

          // Closing the ad fires two events: onRewardedAdError, then onRewardedAdErrorWithCode
          // with amount 0.
          if (listener != null) {
            listener.onRewardedAdError(adPlacementKey);
          }
          if (listener != null) {
            listener.onRewardedAdErrorWithCode(0, adPlacementKey);
          }

        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

          // A failed show resets state the same way as a successful display.
          isShowing = false;
          rewardedAd = null;
          isLoadingAd = false;
          Log.i("RewardedAd", "onAdClosed.");
          if (listener != null) {
            listener.onRewardedAdError(adPlacementKey);
          }
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {

          Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
          // The reward amount goes to the listener as the first argument of
          // onRewardedAdErrorWithCode.
          int amount = reward.getAmount();
          onEarnedReward(amount);

        }


        void onEarnedReward(int amount) {
          Log.i("RewardedAd", "onEarnedReward.");
          if (listener != null) {
            listener.onRewardedAdErrorWithCode(amount, adPlacementKey);
          }
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
        }
      });

      // Starts the first request; the result arrives through the listener set above.
      rewardedAd.loadAd();


    }
  }


}

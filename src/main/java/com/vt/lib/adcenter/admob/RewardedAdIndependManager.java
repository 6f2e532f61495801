/*
 * A singleton loads and shows one AdMob rewarded ad for a placement, trying ad unit ids from
 * adIdList in order. loadRewardedAd starts the first request with RewardedAdIndependLoadCallback,
 * which can start one more with RewardedAdIndependFallbackCallback. These callbacks and the shared
 * RewardedAdIndependFullScreenCallback write the public fields directly. A first-id ad is kept in
 * rewardedAd1 and a fallback ad in rewardedAd2, and showRewardedAd prefers rewardedAd1. context
 * and a non-empty adIdList are needed before loading.
 */
package com.vt.lib.adcenter.admob;

import app.ads.AppUtils;
import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;


import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;

import java.util.ArrayList;

public class RewardedAdIndependManager {
   public static RewardedAdIndependManager instance;
   public Activity activity;
   public Context context;
   public boolean isLoadingAd = false;
   /**
    * Time of the last successful load from ConcatUtils.now(). It is compared with the four-hour
    * reuse window.
    */
   public long lastLoadTime;
   public RewardedAd rewardedAd1 = null;
   public RewardedAd rewardedAd2 = null;
   public RewardedListener rewardedListener;
   public boolean isShowingAd = false;
   public String adPlacement;
   /**
    * Every ad unit id in try order. It is copied into pendingAdIdList when a new request begins.
    */
   public ArrayList adIdList;
   /**
    * Ids not yet tried in the current request; the callbacks take them from the front.
    */
   public ArrayList pendingAdIdList;
   public String currentAdId;
   /**
    * While true, the first-load callback drops the outcome and only resets the flag.
    */
   public boolean isCancelled;

   public FullScreenContentCallback fullScreenCallback;

   /**
    * Builds the instance with empty id lists and the single full-screen callback that both ads
    * share. Setting context, placement, listener and ids is left to the caller.
    */
   public static synchronized RewardedAdIndependManager getInstance() {
      if (instance == null) {
         RewardedAdIndependManager manager = new RewardedAdIndependManager();
         manager.lastLoadTime = 0L;
         manager.adIdList = new ArrayList();
         manager.pendingAdIdList = new ArrayList();
         manager.isCancelled = false;
         manager.fullScreenCallback = new RewardedAdIndependFullScreenCallback(manager);
         instance = manager;
      }

      return instance;
   }

   public final void loadRewardedAd(Activity activity) {
      // Reset first, so an earlier cancel mark does not survive a new call, even one with a null
      // activity that returns at once.
      this.isCancelled = false;
      if (activity == null) {
         return;
      }

      this.activity = activity;
      // Refilled from adIdList on each call unless a load is in flight, so every request starts
      // again from the first id while a running one keeps its remaining ids.
      if (!this.isLoadingAd) {
         ArrayList arrayTempList = pendingAdIdList;
         arrayTempList.clear();
         arrayTempList.addAll(adIdList);
      }
      Log.i("RewardedAd", "loadRewardedAd.");
      // A loaded ad is reused for up to four hours
      if ((rewardedAd1 != null || rewardedAd2 != null) && ConcatUtils.now() - this.lastLoadTime < 14400000L) {
         // With a fresh ad the listener is told at once and no request is sent, although the
         // pending list was still refilled above.
         this.notifyAdLoaded();
      } else {
         ConcatUtils.appendAndLog("RewardedAd", new StringBuilder("loadRewardedAd, isLoadingAd = "), this.isLoadingAd);
         // A request already in flight is not duplicated: the caller only gets
         // onRewardedAdLoading, and the result comes through the running callback.
         if (this.isLoadingAd) {
            Log.i("RewardedAd", "onAdLoading.");
            if (this.rewardedListener != null) {
               this.rewardedListener.onRewardedAdLoading();
            }
         } else {
            this.isLoadingAd = true;
            Log.i("RewardedAd", "onAdLoading.");
            if (this.rewardedListener != null) {
               this.rewardedListener.onRewardedAdLoading();
            }

            Log.i("RewardedAd", "loadAd1.");
            // Needs a non-empty adIdList, because remove(0) on an empty list throws
            // IndexOutOfBoundsException.
            this.currentAdId = (String) pendingAdIdList.remove(0);
            StringBuilder builder = new StringBuilder("admob rewarded start load currentAdId=");
            ConcatUtils.appendAndLog(this.currentAdId, builder);
            RewardedAd.load(this.context, this.currentAdId, AppUtils.buildAdRequest(), new RewardedAdIndependLoadCallback(this));
         }

      }
   }

   /**
    * Sends a new AdmobAdEntity whose reward type is adPlacement. Nothing happens without a
    * listener.
    */
   public final void notifyAdLoaded() {
      Log.i("RewardedAd", "onAdLoaded.");
      if (this.rewardedListener != null) {
         AdEntity adEntity = new AdmobAdEntity();
         adEntity.setRewardType(this.adPlacement);
         this.rewardedListener.onRewardedAdLoaded(adEntity);
      }
   }

   /**
    * Does nothing while an ad is on screen. Otherwise it shows rewardedAd1 if present, else
    * rewardedAd2, else nothing. The shown ad stays cached until the full-screen callback clears
    * both on close.
    */
   public final void showRewardedAd() {
      ConcatUtils.appendAndLog("RewardedAd", new StringBuilder("showRewardedAd, isShowingAd = "), this.isShowingAd);
      if (!this.isShowingAd) {
         Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + this.rewardedAd1);
         Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + this.rewardedAd2);
         if (this.rewardedAd1 != null) {
            AdCenterManager.getInstance();
            this.showFirstRewardedAd();
         } else if (this.rewardedAd2 != null) {
            this.rewardedAd2.show(this.activity, new OnUserEarnedRewardListener() {
               @Override
               public final void onUserEarnedReward(RewardItem item) {
                  Log.i("RewardedAd", "rewardedAd2, onUserEarnedReward.");
                  // The reward amount and the placement are passed to the listener through
                  // onRewardedAdErrorWithCode.
                  int amount = item.getAmount();
                  RewardedAdIndependManager manager = RewardedAdIndependManager.this;
                  Log.i("RewardedAd", "onEarnedReward.");
                  if (manager.rewardedListener != null) {
                     manager.rewardedListener.onRewardedAdErrorWithCode(amount, manager.adPlacement);
                  }
               }
            });
         }

      }
   }

   /**
    * Requires rewardedAd1 to be non-null, as showRewardedAd checks first. The reward is passed on
    * just as in the rewardedAd2 branch.
    */
   public final void showFirstRewardedAd() {
      this.rewardedAd1.show(this.activity, new OnUserEarnedRewardListener() {
         @Override
         public final void onUserEarnedReward(RewardItem item) {
            Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
            int amount = item.getAmount();
            RewardedAdIndependManager manager = RewardedAdIndependManager.this;
            Log.i("RewardedAd", "onEarnedReward.");
            if (manager.rewardedListener != null) {
               manager.rewardedListener.onRewardedAdErrorWithCode(amount, manager.adPlacement);
            }
         }
      });
   }

}

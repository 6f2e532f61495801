/*
 * Keeps, as a lazily created singleton, the state for loading one AppLovin MAX rewarded ad from an
 * ordered list of ad unit ids, and starts that load. loadRewardedAd copies adIds into pendingAdIds
 * and reuses an ad that is already ready. If a load is in progress, it only reports loading.
 * Otherwise it takes the first id and attaches an ApplovinRewardedSpfourAdListener, which walks
 * the remaining ids. All fields are public and shared with that listener; adIds entries,
 * placementId and listener are not assigned in this class.
 */
package com.vt.lib.adcenter.applovin;

import com.vt.lib.adcenter.utils.ConcatUtils;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.listener.RewardedListener;

import java.util.ArrayList;

public class ApplovinRewardedSpfourAdManager {
    public static ApplovinRewardedSpfourAdManager instance;
    public Activity activity;
    public String currentAdId;
    public boolean isLoadingAd;
    public RewardedListener listener;
    public MaxRewardedAd rewardedAd;
    public String placementId;
    public ArrayList adIds;
    public ArrayList pendingAdIds;
    public boolean isTimeOut;

    /**
     * Both the method and the inner block lock on the class. The two lists are created only with
     * the first instance, so every later call sees the same lists.
     */
    public static synchronized ApplovinRewardedSpfourAdManager getInstance() {
        ApplovinRewardedSpfourAdManager applovinRewardedSpfourAdManager;
        synchronized (ApplovinRewardedSpfourAdManager.class) {
            if (instance == null) {
                instance = new ApplovinRewardedSpfourAdManager();
                instance.adIds = new ArrayList();
                instance.pendingAdIds = new ArrayList();
                instance.isTimeOut = false;
            }
            applovinRewardedSpfourAdManager = instance;
        }
        return applovinRewardedSpfourAdManager;
    }

    public final void loadRewardedAd(Activity activity) {
        // isTimeOut is reset before the null check, so even a call with a null activity cancels a
        // pending one-shot timeout skip.
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.activity = activity;
        // The queue is refilled from adIds on every call, even while a load is running, so a
        // running load's failover starts again from the first id.
        this.pendingAdIds.clear();
        this.pendingAdIds.addAll(this.adIds);
        Log.i("RewardedAd", "loadRewardedAd.");
        MaxRewardedAd maxRewardedAd = this.rewardedAd;
        // A loaded but unshown ad is reported as loaded at once, with no new request. rewardedAd
        // is nulled on display, so a shown ad never takes this path.
        if (maxRewardedAd != null && maxRewardedAd.isReady()) {
            Log.i("RewardedAd", "onAdLoaded.");
            if (this.listener != null) {
                ApplovinRewardedAdEntity applovinRewardedAdEntity = new ApplovinRewardedAdEntity();
                applovinRewardedAdEntity.setRewardType(this.placementId);
                this.listener.onRewardedAdLoaded(applovinRewardedAdEntity);
                return;
            }
            return;
        }
        ConcatUtils.appendAndLog("RewardedAd", new StringBuilder("loadRewardedAd, isLoadingAd = "), this.isLoadingAd);
        // A load already in flight is not duplicated; the caller only hears onRewardedAdLoading
        // and waits for the listener's result.
        if (this.isLoadingAd) {
            Log.i("RewardedAd", "onAdLoading.");
            RewardedListener rewardedListener = this.listener;
            if (rewardedListener != null) {
                rewardedListener.onRewardedAdLoading();
                return;
            }
            return;
        }
        this.isLoadingAd = true;
        Log.i("RewardedAd", "onAdLoading.");
        RewardedListener rewardedListener2 = this.listener;
        if (rewardedListener2 != null) {
            rewardedListener2.onRewardedAdLoading();
        }
        Log.i("RewardedAd", "loadAd1.");
        // adIds must hold at least one id. Otherwise remove(0) throws IndexOutOfBoundsException
        // after isLoadingAd was already set true.
        this.currentAdId = (String) this.pendingAdIds.remove(0);
        ConcatUtils.appendAndLog(this.currentAdId, new StringBuilder("applovin rewarded start load currentAdId="));
        MaxRewardedAd maxRewardedAd2 = MaxRewardedAd.getInstance(this.currentAdId, this.activity);
        this.rewardedAd = maxRewardedAd2;
        // A new listener bound to this manager is made for each fresh load; failover loads inside
        // the listener reuse it.
        maxRewardedAd2.setListener(new ApplovinRewardedSpfourAdListener(this));
        this.rewardedAd.loadAd();
    }
}

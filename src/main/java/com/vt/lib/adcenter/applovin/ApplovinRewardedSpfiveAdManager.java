/*
 * Provides one shared loader for AppLovin MAX rewarded ads that requests ad unit ids in order
 * until one of them loads. Callers put ids in adIds and set placement and listener on the
 * getInstance instance, then call loadRewardedAd, which reports a cached ready ad, reports a
 * running load, or requests the first id. The attached MaxRewardedAdListener continues from there:
 * each failure requests the next id left in pendingAdIds, and when none remain
 * AdCenterManager.loadNextRewardedSpfiveAd takes over with the same placement. Callbacks and
 * loadRewardedAd share the instance fields, so the flags always describe the latest request.
 */
package com.vt.lib.adcenter.applovin;

import com.vt.lib.adcenter.utils.ConcatUtils;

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

public class ApplovinRewardedSpfiveAdManager {

    /**
     * Created lazily by getInstance; being public and static, other code can also read or replace
     * it directly.
     */
    public static ApplovinRewardedSpfiveAdManager instance;

    /**
     * Ordered ad unit ids to try; each loadRewardedAd copies them into pendingAdIds, so changes
     * apply from the next call. Entries are cast to String when taken.
     */
    public ArrayList adIds;
    /**
     * Id currently requested; logged by the load callbacks and advanced by the fallback.
     */
    public String adId;

    /**
     * Replaced for each requested id and nulled after a display or display failure, so a non-null
     * ready value means a loaded ad not yet shown.
     */
    public MaxRewardedAd rewardedAd;
    public String placement;
    /**
     * True from the start of a request until a load callback clears it; meanwhile loadRewardedAd
     * only reports loading.
     */
    public boolean isLoadingAd;
    /**
     * Working copy of adIds consumed from the front; its emptiness decides between retrying and
     * handing over to AdCenterManager.
     */
    public ArrayList pendingAdIds;
    public RewardedListener listener;
    /**
     * When true, the next load result is dropped: the callback resets it to false and returns
     * without notifying anyone or trying another id. Code in this class only ever sets it to
     * false.
     */
    public boolean isTimeOut;
    public Activity activity;

    /**
     * Synchronized so concurrent first calls cannot create two instances; the lists are created
     * only once and kept afterwards.
     */
    public static synchronized ApplovinRewardedSpfiveAdManager getInstance() {
        if (instance == null) {
            instance = new ApplovinRewardedSpfiveAdManager();
            instance.adIds = new ArrayList();
            instance.pendingAdIds = new ArrayList();
            instance.isTimeOut = false;
        }
        return instance;
    }

    /**
     * Precondition: with no ready ad and no load running, adIds must hold an id, because remove(0)
     * on an empty list throws IndexOutOfBoundsException.
     */
    public final void loadRewardedAd(Activity activity) {
        // Cleared before the null check, so a null activity still resets the time-out marker.
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.activity = activity;

        // Refilled before the state checks, so a running chain restarts from the front of adIds on
        // its next failure. Example: adIds [A, B], pending is [B] while A loads; a second call
        // makes it [A, B], and A's failure requests A.
        pendingAdIds.clear();
        pendingAdIds.addAll(adIds);
        Log.i("RewardedAd", "loadRewardedAd.");
        // A loaded, unshown ad is reported at once with a new entity and no request is made.
        if (rewardedAd != null && rewardedAd.isReady()) {
            Log.i("RewardedAd", "onAdLoaded.");
            if (listener != null) {
                AdEntity entity = new ApplovinRewardedAdEntity();
                entity.setRewardType(placement);
                listener.onRewardedAdLoaded(entity);
            }
        } else {
            ConcatUtils.appendAndLog("RewardedAd", new StringBuilder("loadRewardedAd, isLoadingAd = "), isLoadingAd);
            // Only one chain runs at a time; a second caller just hears that loading continues.
            if (isLoadingAd) {
                Log.i("RewardedAd", "onAdLoading.");
                if (listener != null)
                    listener.onRewardedAdLoading();
            } else {
                // Set before the request so calls arriving before any callback take the loading
                // branch.
                isLoadingAd = true;
                Log.i("RewardedAd", "onAdLoading.");
                if (listener != null)
                    listener.onRewardedAdLoading();

                Log.i("RewardedAd", "loadAd1.");

                // Takes the first id; adIds [A, B, C] requests A and leaves [B, C] for the
                // fallback.
                adId = (String) pendingAdIds.remove(0);
                StringBuilder builder = new StringBuilder("applovin rewarded start load currentAdId=");
                ConcatUtils.appendAndLog(adId, builder);

                rewardedAd = MaxRewardedAd.getInstance(adId, this.activity);
                // The same listener instance serves every request in the chain, since
                // onAdLoadFailed reattaches it.
                rewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
                        try {
                            // Kept in try/catch so an exception while reading the network name
                            // cannot block the listener notification below.
                            String adapterClassName = ad.getNetworkName();
                            String info;
                            if (!TextUtils.isEmpty(adapterClassName)) {
                                info = "applovin rewarded adapter onAdLoaded getNetworkName = " + adapterClassName + ", id = " + adId;
                                LogUtils.logInfo(info);
                            } else {
                                info = "applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + adId;
                                LogUtils.logInfo(info);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        StringBuilder message = new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(isTimeOut)
                                .append(",currentAdId=");
                        ConcatUtils.appendAndLog(adId, message);
                        // A result after a time-out is discarded and the flag reset so later
                        // requests act normally.
                        if(isTimeOut){
                            isTimeOut = false;
                            return;
                        }
                        // Clearing the flag lets the next loadRewardedAd reach the isReady branch.
                        isLoadingAd = false;
                        long loadTime = (new Date()).getTime();
                        Log.i("RewardedAd", "onAdLoaded.");
                        if (listener != null) {
                            AdEntity entity = new ApplovinRewardedAdEntity();
                            entity.setRewardType(placement);
                            listener.onRewardedAdLoaded(entity);
                        }

                        ReporterController.getInstance();
                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);
                        LogUtils.logInfo("applovin rewarded adapter onAdLoadFailed id=" + adId + ",error = " + maxError.toString());
                        LogUtils.logInfo("applovin rewarded onAdFailedToLoad isTimeOut=" + isTimeOut + ",loadAdError=" + maxError.toString());
                        // Timed-out failures neither retry nor hand over, as in onAdLoaded.
                        if (isTimeOut) {
                            isTimeOut = false;
                            return;
                        }

                        isLoadingAd = false;
                        // With no id left the next rewarded position is loaded; otherwise the next
                        // pending id is requested with this listener.
                        if (ListUtil.isNullOrEmpty(pendingAdIds)) {
                            AdCenterManager.getInstance().loadNextRewardedSpfiveAd(placement);
                        } else {
                            // A new request starts at once, so the flag is set again; this is the
                            // anonymous listener, reused for the new MaxRewardedAd. Example:
                            // pending [B, C] becomes [C] while B loads.
                            isLoadingAd = true;
                            adId = (String) pendingAdIds.remove(0);
                            rewardedAd = MaxRewardedAd.getInstance(adId, ApplovinRewardedSpfiveAdManager.this.activity);
                            rewardedAd.setListener(this);
                            rewardedAd.loadAd();
                        }

                        ReporterController.getInstance();
                        String.valueOf(maxError.getCode());
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        // Dropping the shown ad and clearing isLoadingAd makes the next
                        // loadRewardedAd start a fresh request.
                        rewardedAd = null;
                        isLoadingAd = false;

                        if (listener != null)
                            listener.onRewardedAdLoading();

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        if (listener != null) {
                            listener.onRewardedAdError(placement);
                        }
                        if (listener != null)
                            listener.onRewardedAdErrorWithCode(0,placement);

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        // Same reset as onAdDisplayed, so a failed show leads to a new load rather
                        // than a retry of this ad.
                        rewardedAd = null;
                        isLoadingAd = false;

                        Log.i("RewardedAd", "onAdClosed.");
                        if (listener != null)
                            listener.onRewardedAdError(placement);

                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd ad) {

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {

                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {

                        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");

                        int amount = reward.getAmount();
                        Log.i("RewardedAd", "onEarnedReward.");
                        if (listener != null)
                            listener.onRewardedAdErrorWithCode(amount, placement);

                    }
                });
                // The listener is attached before this first request starts, so its outcome
                // reaches the callbacks above.
                rewardedAd.loadAd();
            }
        }
    }
}

/*
 * Requests an AppLovin MAX rewarded ad by trying configured ad unit ids one after another, and
 * reports state changes to a RewardedListener. loadRewardedAd refills pendingAdIds from adIds and
 * reports a ready ad or an ongoing load at once. Otherwise it starts loading the first id under an
 * anonymous listener. That listener chains through the remaining ids on failure, re-attaching
 * itself, and calls AdCenterManager.loadNextRewardedStandardAd once they run out. Display
 * callbacks also clear displayPending. State is shared through public fields of one lazily created
 * instance.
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

public class ApplovinRewardedStandardAdManager {
	
	/**
	 * Single shared instance from getInstance; caller code and MAX callbacks both use its fields.
	 */
	public static ApplovinRewardedStandardAdManager instance;
	
	public String placementId;
	public String secondaryPlacement;
	public RewardedListener listener;
	public Activity activity;
	/**
	 * Cleared to false by both display callbacks, whether showing succeeded or failed.
	 */
	public boolean displayPending;
	/**
	 * While true, a new loadRewardedAd call only reports onRewardedAdLoading instead of starting
	 * another request.
	 */
	public boolean loadingAd;

	/**
	 * Nulled after a show or a failed show, so the following loadRewardedAd creates and loads a
	 * new ad.
	 */
	public MaxRewardedAd rewardedAd;

	public ArrayList<String> adIds = new ArrayList<>();
	/**
	 * adIds gives the try order; pendingAdIds is its per-load copy, consumed from the front by
	 * each attempt.
	 */
	public ArrayList<String> pendingAdIds = new ArrayList<>();

	public String currentAdId;

	/**
	 * When a load callback finds this set, it resets it and ignores the outcome without changing
	 * loadingAd.
	 */
	public boolean timedOut = false;

	/**
	 * Synchronized so only one instance is ever created; fields are initialised only on that first
	 * call.
	 */
	public synchronized static ApplovinRewardedStandardAdManager getInstance() {
		if (instance == null) {
			instance = new ApplovinRewardedStandardAdManager();
			instance.adIds = new ArrayList<>();
			instance.pendingAdIds = new ArrayList<>();
			instance.timedOut = false;
		}
		return instance;
	}


	public final void loadRewardedAd(Activity activity) {
		// Cleared before the activity check, so it is reset even when the call does nothing else.
		timedOut = false;
		if ( activity == null) return;
		this.activity = activity;
		pendingAdIds.clear();
		// Refilled on every call, so each fallback chain begins at adIds' first id.
		pendingAdIds.addAll(adIds);
		Log.i("RewardedAd", "loadRewardedAd.");
		// Reuses an ad that is loaded but not yet shown, reporting it as loaded without a new
		// request.
		if (rewardedAd != null && rewardedAd.isReady()) {
			Log.i("RewardedAd", "onAdLoaded.");
			if (listener != null) {
				AdEntity adEntity = new ApplovinRewardedAdEntity();
				adEntity.setRewardType(placementId);
				listener.onRewardedAdLoaded(adEntity);
			}
			return;
		}
		ConcatUtils.appendAndLog("RewardedAd", new StringBuilder("loadRewardedAd, isLoadingAd = "), loadingAd);
		if (loadingAd) {
			Log.i("RewardedAd", "onAdLoading.");
			if ( listener != null) {
				listener.onRewardedAdLoading();
			}
			return;
		}
		loadingAd = true;
		Log.i("RewardedAd", "onAdLoading.");
		if (listener != null) {
			listener.onRewardedAdLoading();
		}
		Log.i("RewardedAd", "loadAd1.");

		// adIds must not be empty here; ArrayList.remove(0) would throw IndexOutOfBoundsException.
		currentAdId = pendingAdIds.remove(0);

		ConcatUtils.appendAndLog(currentAdId, new StringBuilder("applovin rewarded start load currentAdId="));
		this.rewardedAd = MaxRewardedAd.getInstance(currentAdId, activity);
		// One listener instance handles the first id and every fallback id, because onAdLoadFailed
		// passes itself on.
		this.rewardedAd.setListener(new MaxRewardedAdListener() {
			@Override
			public void onAdLoaded(MaxAd ad) {
				Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
				try {
					String networkName = ad.getNetworkName();
					if (!TextUtils.isEmpty(networkName)){
						LogUtils.logInfo("applovin rewarded adapter onAdLoaded getNetworkName = "+networkName+ ", id = "+currentAdId);
					}else {
						LogUtils.logInfo("applovin rewarded adapter onAdLoaded getNetworkName = null "+ ", id = "+currentAdId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				ConcatUtils.appendAndLog(currentAdId, new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(timedOut).append(",currentAdId="));
				// A load that completes after a timeout is ignored.
				if (timedOut) {
					// The dropped result leaves loadingAd as it was.
					timedOut = false;
					return;
				}
				loadingAd = false;
				new Date().getTime();
				Log.i("RewardedAd", "onAdLoaded.");
				if (listener != null) {
					AdEntity adEntity = new ApplovinRewardedAdEntity();
					adEntity.setRewardType(placementId);
					listener.onRewardedAdLoaded(adEntity);
				}
				ReporterController.getInstance();
			}
			@Override
			public void onAdLoadFailed(String adUnitId, MaxError loadAdError) {
				Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
				LogUtils.logInfo("applovin rewarded adapter onAdLoadFailed id="+currentAdId+",error = "+loadAdError.toString());

				LogUtils.logInfo("applovin rewarded onAdFailedToLoad isTimeOut="+timedOut+",loadAdError="+loadAdError.toString());
				if (timedOut){
					timedOut = false;
					return;
				}
				loadingAd = false;
				// With adIds ["a"] nothing is pending after loading "a", so its failure goes to
				// AdCenterManager; with ["a","b"], "b" is pending and is loaded next
				// instead.
				if (ListUtil.isNullOrEmpty(pendingAdIds)) {
					AdCenterManager.getInstance().loadNextRewardedStandardAd(placementId);
				} else {
					// True again because the next pending id is now being loaded.
					loadingAd = true;
					currentAdId = pendingAdIds.remove(0);
					rewardedAd = MaxRewardedAd.getInstance(currentAdId, activity);
					rewardedAd.setListener(this);
					rewardedAd.loadAd();
				}
				ReporterController.getInstance();
				String.valueOf(loadAdError.getCode());
			}

			@Override
			public void onUserRewarded(MaxAd ad, MaxReward reward) {
				Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
				int amount = reward.getAmount();
				// onEarnedReward passes the amount on as the code argument of
				// onRewardedAdErrorWithCode.
				onEarnedReward(amount);
			}

			
			@Override
			public void onAdDisplayed( MaxAd ad ) {
				displayPending = false;
				// The shown ad is released and loading reset, then the listener receives
				// onRewardedAdLoading.
				rewardedAd = null;
				loadingAd = false;
				if (listener != null) {
					listener.onRewardedAdLoading();
				}
			}
		
			
			@Override
			public void onAdHidden( MaxAd ad ) {
				// Closing sends onRewardedAdError followed by onRewardedAdErrorWithCode with 0.
				if (listener != null) {
					listener.onRewardedAdError(placementId);
				}
				if (listener != null) {
					listener.onRewardedAdErrorWithCode(0, placementId);
				}
			}
		


			@Override
			public void onAdClicked( MaxAd ad ) {

			}

			@Override
			public void onAdDisplayFailed( MaxAd ad, MaxError error ) {
				displayPending = false; 
				// Drops the ad and loading flag so the next load starts fresh, then reports
				// through onClosed.
				rewardedAd = null;
				loadingAd = false;
				onClosed();
			}


			@Override
			public void onRewardedVideoStarted( MaxAd ad ) {}
		
			@Override
			public void onRewardedVideoCompleted( MaxAd ad ) {
			}
		});
		this.rewardedAd.loadAd();
	}
	
	/**
	 * Reports only onRewardedAdError for the placement.
	 */
	private void onClosed() {
		Log.i("RewardedAd", "onAdClosed.");
		if (listener != null) {
			listener.onRewardedAdError(placementId);
		}
	}

	private void onEarnedReward(int amount) {
		Log.i("RewardedAd", "onEarnedReward.");
		if (listener != null) {
			listener.onRewardedAdErrorWithCode(amount, placementId);
		}
	}

}

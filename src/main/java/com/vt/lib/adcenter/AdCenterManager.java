/*
 * Coordinates rewarded, interstitial, app-open and native ads over several networks from one JSON
 * configuration, handing requests to per-network singleton managers. Rewarded groups map a reward
 * type to a waterfall of AdEntity objects: a show either consumes the group's cached entity or
 * copies the waterfall into a working list and loads the entry at the group's index, and loadNext
 * methods advance that index. One RewardedListener per group, built in the constructor, caches
 * loaded entities by reward type. A separate chain walks interstitialList at splash and on each
 * foreground return, and native slots draw loaders from nativePendingMap.
 */
package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppUtils;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.vt.lib.adcenter.activity.InterstitialNativeActivity;
import com.vt.lib.adcenter.activity.RewardedPrepareActivity;
import com.vt.lib.adcenter.admob.AdaptiveNativeBannersAd;
import com.vt.lib.adcenter.admob.AppOpenAdsManager;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;
import com.vt.lib.adcenter.admob.InterstitialAdNormalIndependManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalSolidManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalSpecificManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalSpfiveManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalSpfourManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalSponeManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalSpsixManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalSpthreeManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalSptwoManager;
import com.vt.lib.adcenter.admob.InterstitialAdNormalStandardManager;
import com.vt.lib.adcenter.admob.InterstitialAdOpenadsManager;
import com.vt.lib.adcenter.admob.InterstitialNativeAdLoader;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.admob.RewardedAdIndependManager;
import com.vt.lib.adcenter.admob.RewardedAdManager;
import com.vt.lib.adcenter.admob.RewardedAdSolidManager;
import com.vt.lib.adcenter.admob.RewardedAdSpecificManager;
import com.vt.lib.adcenter.admob.RewardedAdSpfiveManager;
import com.vt.lib.adcenter.admob.RewardedAdSpfourManager;
import com.vt.lib.adcenter.admob.RewardedAdSponeManager;
import com.vt.lib.adcenter.admob.RewardedAdSpsixManager;
import com.vt.lib.adcenter.admob.RewardedAdSpthreeManager;
import com.vt.lib.adcenter.admob.RewardedAdSptwoManager;
import com.vt.lib.adcenter.admob.RewardedAdStandardManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialIndependAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSolidAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpecificAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpfiveAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpfourAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSponeAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpsixAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSpthreeAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialSptwoAdManager;
import com.vt.lib.adcenter.admob.RewardedInterstitialStandardAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialAdOpenadsManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialIndependAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialSolidAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialSpecificAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialSpfiveAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialSpfourAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialSponeAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialSpsixAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialSpthreeAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialSptwoAdManager;
import com.vt.lib.adcenter.applovin.AppLovinInterstitialStandardAdManager;
import com.vt.lib.adcenter.applovin.ApplovinBannersAd;
import com.vt.lib.adcenter.applovin.ApplovinMRECsAd;
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;
import com.vt.lib.adcenter.applovin.ApplovinRewardedAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedIndependAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedSolidAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedSpecificAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedSpfiveAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedSpfourAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedSponeAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedSpsixAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedSpthreeAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedSptwoAdManager;
import com.vt.lib.adcenter.applovin.ApplovinRewardedStandardAdManager;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.entity.AdCenterDataEntity;
import com.vt.lib.adcenter.entity.AdData;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity;
import com.vt.lib.adcenter.entity.AdmobInterstitialNativeAdEntity;
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import com.vt.lib.adcenter.entity.FacebookAdEntity;
import com.vt.lib.adcenter.entity.NativeEntity;
import com.vt.lib.adcenter.entity.RewardEntity;
import com.vt.lib.adcenter.enumeration.PlatformType;
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader;
import com.vt.lib.adcenter.listener.InterstitialShowListener;
import com.vt.lib.adcenter.listener.RewardedListener;
import com.vt.lib.adcenter.utils.ListUtil;
import com.vt.lib.adcenter.utils.LogUtils;
import com.vt.lib.adcenter.view.ApplovinNativeAdView;
import com.vt.lib.adcenter.view.CustomBannerNativeAdView;
import com.vt.lib.adcenter.view.CustomBigNativeAdView;
import com.vt.lib.adcenter.view.FacebookNativeAdView;
import com.vt.lib.adcenter.view.MVMBigNativeAdView;
import com.vt.lib.adcenter.view.MVMMainNativeAdView;
import com.vt.lib.adcenter.view.MVMSmallNativeAdView;
import com.vt.lib.adcenter.view.MVMTempNativeAdView;
import com.vt.lib.adcenter.view.NativeAdView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Holds every waterfall, cache, index and flag as public fields of one object. getInstance creates
 * it lazily, but the constructor is public, so a second instance would carry its own state.
 * Several paths in this class, such as the catch blocks in the load methods and the
 * interstitial-native failure callbacks, call getInstance() rather than using this, so they always
 * act on the singleton even when the method was invoked on another instance.
 */
public class AdCenterManager {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object; without it a thread could see the reference before the constructor's field writes
     * are visible to it.
     */
    public static volatile AdCenterManager instance;
    /**
     * Receives Specific-group events from specificCallback, the end-of-waterfall failure from
     * loadNextRewardedSpecificAd and onRewardedAdLoaded from the Specific interstitial-native
     * path. When null those events are dropped, but rewardedSpecificCache is still filled.
     */
    public AdCenterRewardedSpecificAdListener specificAdListener;
    /**
     * Dereferenced without a null check by the rewarded load methods, dpToPx and addNativeAdView
     * for the application context and resources, so it has to be assigned before any of them run.
     */
    public Application application;
    /**
     * Every load method returns early while this is null, and the rewarded, interstitial and
     * native managers are handed this activity; registerActivityCallbacks keeps it pointing at the
     * last resumed activity.
     */
    public Activity mainActivity;
    /**
     * Main-group listener fed by rewardedCallback, and told onRewardedAdFailedToLoad when
     * loadNextRewardedAd runs past the last waterfall entry. When null the main group's events go
     * nowhere, while rewardedCache still fills.
     */
    public AdCenterRewardedAdListener rewardedAdListener;
    /**
     * Splash listener for the open-ad and interstitial chain, stored by
     * startInterOrOpenAdsForMultiple.
     */
    public AppOpenAdsManager.OpenAdsListener openAdsListener;
    /**
     * Independ-group listener with only closed and failed-to-load events; independCallback and
     * loadNextRewardedIndependAd are the only callers in this class.
     */
    public AdCenterRewardedIndependAdListener independAdListener;
    /**
     * Latest interstitial-native ad loaded for the Specific group. Each success replaces it, and
     * this class never clears it.
     */
    public NativeAd specificNativeAd;
    /**
     * Same role for the Spone group: written on each interstitial-native success in
     * loadRewardedSponeAdPosition and replaced by the next one. The spthree, standard, sptwo,
     * spfour and spfive fields below follow the same rule for their own groups.
     */
    public NativeAd sponeNativeAd;
    /**
     * Standard-group listener. Its onRewardedAdLoaded takes no entity, so the app learns only that
     * some Standard ad loaded and must ask isRewardedStandardAvailable for a given reward type.
     */
    public AdCenterRewardedStandardAdListener standardAdListener;
    public NativeAd spthreeNativeAd;
    public NativeAd standardNativeAd;
    public NativeAd sptwoNativeAd;
    public NativeAd spfourNativeAd;
    public NativeAd spfiveNativeAd;
    /**
     * Working waterfall for the main group: resetRewardedAdList overwrites it with the configured
     * list for one reward type, and loadRewardedAdPosition reads the entry at rewardedIndex. Its
     * elements are cast to AdEntity at use, so the configured lists must hold AdEntity objects.
     */
    public final ArrayList rewardedEntityList = new ArrayList<>();
    /**
     * Zero-based position in rewardedEntityList. loadNextRewardedAd increments it only while index
     * + 1 differs from the list size, and resetRewardedAdList and initAdCenterData put it back to
     * 0.
     */
    public int rewardedIndex = 0;
    /**
     * Reward type to a ready-to-show AdEntity for the main group.
     * rewardedCallback.onRewardedAdLoaded puts entries, replacing any earlier entity for the same
     * type, and showRewardedAdWithType removes the entry it shows, so each successful load serves
     * one show.
     */
    public final HashMap rewardedCache = new HashMap<>();
    /**
     * Native type to the configured list of AdData loaders. loadNativeAdWithCallback copies the
     * list before taking from it, so this map itself is not consumed by loading.
     */
    public final HashMap nativeAdDataMap = new HashMap<>();
    /**
     * Native type to the loaders not yet tried for the current slot. loadNativeAdWithCallback
     * replaces the entry with a fresh copy minus the first loader, and loadNextNativeAd removes
     * one loader from the front on each call.
     */
    public final HashMap nativePendingMap = new HashMap<>();
    /**
     * NativeEntity list from the configuration; initAdCenterData replaces its contents only when
     * the new list is non-empty.
     */
    public final ArrayList<NativeEntity> nativeLoaderList = new ArrayList<>();
    public boolean isInterstitialLoading = false;
    /**
     * Main-group configuration: reward type to the waterfall returned by RewardEntity.getAdIds().
     * initAdCenterData rebuilds it; when the JSON repeats a reward type, the last one wins, since
     * HashMap.put replaces the earlier value.
     */
    public final HashMap rewardedAdIdMap;
    /**
     * Key is placementId followed directly by rewardType as one string; value is a NativeAd
     * waiting to be rendered. Entries are removed on the first successful lookup, so each cached
     * ad is rendered at most once.
     */
    public final HashMap nativeAdCache;
    /**
     * The Independ group uses the same four-part layout as the main group: this map from reward
     * type to waterfall, the working list below, its index and a cache filled by independCallback.
     * Standard, Solid, Specific and Spone through Spsix repeat the same pattern with their own
     * fields.
     */
    public final HashMap rewardedIndependIdMap;
    /**
     * Working copy of one Independ waterfall, refilled by resetRewardedIndependAdList and read at
     * rewardedIndependIndex.
     */
    public final ArrayList rewardedIndependList;
    public int rewardedIndependIndex;
    /**
     * Reward type to loaded Independ entity; showRewardedIndependAdWithType removes the entry it
     * shows.
     */
    public final HashMap rewardedIndependCache;
    public final HashMap rewardedStandardIdMap;
    public final ArrayList rewardedStandardList;
    public int rewardedStandardIndex;
    /**
     * Filled by standardCallback and by the Standard interstitial-native path;
     * isRewardedStandardAvailable reads it.
     */
    public final HashMap rewardedStandardCache;
    public final HashMap rewardedSolidIdMap;
    public final ArrayList rewardedSolidList;
    public int rewardedSolidIndex;
    /**
     * Filled only by solidCallback.onRewardedAdLoaded; nothing in the Solid group notifies an app
     * listener.
     */
    public final HashMap rewardedSolidCache;
    public final HashMap rewardedSpecificIdMap;
    public final ArrayList rewardedSpecificList;
    public int rewardedSpecificIndex;
    /**
     * Filled by specificCallback and by the Specific interstitial-native path;
     * showRewardedSpecificAdWithType removes the entry it shows.
     */
    public final HashMap rewardedSpecificCache;
    public final HashMap rewardedSponeIdMap;
    public final ArrayList rewardedSponeList;
    public int rewardedSponeIndex;
    /**
     * The Spone through Spsix caches drop the rewarded prefix in their names but hold the same
     * reward type to AdEntity entries, written by the group's callback or by its
     * interstitial-native path.
     */
    public final HashMap sponeCache;
    public final HashMap rewardedSptwoIdMap;
    public final ArrayList rewardedSptwoList;
    public int rewardedSptwoIndex;
    public final HashMap sptwoCache;
    public final HashMap rewardedSpthreeIdMap;
    public final ArrayList rewardedSpthreeList;
    public int rewardedSpthreeIndex;
    public final HashMap spthreeCache;
    public final HashMap rewardedSpfourIdMap;
    public final ArrayList rewardedSpfourList;
    public int rewardedSpfourIndex;
    public final HashMap spfourCache;
    public final HashMap rewardedSpfiveIdMap;
    public final ArrayList rewardedSpfiveList;
    public int rewardedSpfiveIndex;
    public final HashMap spfiveCache;
    public final HashMap rewardedSpsixIdMap;
    public final ArrayList rewardedSpsixList;
    public int rewardedSpsixIndex;
    public final HashMap spsixCache;
    /**
     * Splash and warm-start chain in configuration order; each entry's platform type picks an
     * app-open ad, an AdMob interstitial, an AppLovin interstitial or an app-open native ad.
     */
    public final ArrayList interstitialList;
    /**
     * Position of the chain entry in use. startInterOrOpenAdsForMultiple sets it to 0 and the
     * foreground observer sets -1, because loadNextInterstitialAdPosition increments before it
     * reads.
     */
    public int interstitialIndex;
    public boolean isInterShowing;
    /**
     * Read by the splash timeout, which skips onAdClose(false) while it is true, and by
     * onAppopenNativeAdLoaded, which refuses another ad while it is true. Change it through
     * setOpenAdShowing so the change is logged.
     */
    public boolean isOpenAdShowing;
    /**
     * While true, the foreground observer does nothing, so coming back from the background during
     * the splash does not start a second chain.
     */
    public boolean isInSplash;
    /**
     * While true, onAppopenNativeAdLoaded drops the loaded ad at its first guard.
     */
    public boolean isInMain;
    /**
     * Set when the app goes to the background, which marks the next start as warm, and again when
     * it returns. Together with isHotInAdShowed it limits a warm start to one app-open native ad.
     */
    public boolean isHotIn;
    /**
     * Set to true once a warm start has accepted an app-open native ad; only checked together with
     * isHotIn.
     */
    public boolean isHotInAdShowed;
    /**
     * Final and fixed to true by the constructor; every rewarded load method checks it before
     * using an ADMOB_REWARD_INTER entry.
     */
    public final boolean isRewardInterEnabled;
    /**
     * Defaults to true. While true, the show methods start RewardedPrepareActivity with a
     * per-group number instead of showing the rewarded interstitial directly.
     */
    public boolean isRewardPrepareEnabled;
    /**
     * Defaults to false, which makes addNativeAdView downgrade every native style of 3 and above
     * to style 0.
     */
    public boolean isNativeAheadLoadEnabled;
    /**
     * Defaults to false. The splash chain uses ADMOB and APPLOVIN interstitial entries only while
     * it is true and otherwise moves straight to the next entry.
     */
    public boolean isShowInterAppopen;
    public int defaultCount;
    /**
     * Set to true by onAppopenNativeAdLoaded once an ad is accepted; this class sets it to false
     * only in the constructor, so after one accepted ad every later one returns at its guard until
     * the public field is reset.
     */
    public boolean isAppOpenNativeActivityShowing;
    /**
     * Kept so initAdCenterData can remove the observer added by an earlier call before adding a
     * new one.
     */
    private DefaultLifecycleObserver foregroundObserver;
    /**
     * Built once in the constructor and assigned to the main-group manager's listener field on
     * every load, so whichever manager serves the entry reports into rewardedCache and on to
     * rewardedAdListener. The ten callback fields below do the same for their own group and cache.
     */
    public final RewardedListener rewardedCallback;
    public final RewardedListener independCallback;
    public final RewardedListener standardCallback;
    public final RewardedListener solidCallback;
    public final RewardedListener specificCallback;
    public final RewardedListener sponeCallback;
    public final RewardedListener sptwoCallback;
    public final RewardedListener spthreeCallback;
    public final RewardedListener spfourCallback;
    public final RewardedListener spfiveCallback;
    public final RewardedListener spsixCallback;

    /**
     * Decides whether a loaded app-open native ad may go ahead, returning at the first guard that
     * fails: main screen active, an open ad already showing, a warm start that already had its ad,
     * the native activity already flagged, or no activity. The ad object itself is not passed in.
     * Some flags are read from getInstance() and others from the argument; they agree when the
     * argument is the singleton, as with both callers here, which pass AdCenterManager.this.
     */
    public static void onAppopenNativeAdLoaded(AdCenterManager adCenterManager) {
        LogUtils.logInfo("centermanager AppopenNativeAd onLoadedSuccess");
        if (getInstance().isInMain) {
            LogUtils.logInfo("centermanager AppopenNativeAd onLoadedSuccess, show failed, isInMain=true");
            return;
        }
        // With an open ad already up, a second full-screen ad is not stacked on top of it.
        if (getInstance().isOpenAdShowing) {
            LogUtils.logInfo("centermanager AppopenNativeAd onLoadedSuccess, show failed, isOpenAdShowing=true");
            return;
        }
        // 热启动只展示一次
        if (getInstance().isHotIn && getInstance().isHotInAdShowed) {
            LogUtils.logInfo("centermanager AppopenNativeAd onLoadedSuccess, show failed, isHotIn=true, isHotInAdShowed=true");
            return;
        }
        if (adCenterManager.isAppOpenNativeActivityShowing) {
            LogUtils.logInfo("centermanager AppopenNativeAd onLoadedSuccess, show failed, isAppOpenNativeActivityShowing=true");
            return;
        }
        // Returning before any flag is raised leaves the state as it was, so a later load can
        // still pass once an activity has resumed.
        if (adCenterManager.mainActivity == null) {
            LogUtils.logInfo("centermanager AppopenNativeAd onLoadedSuccess, show failed, mainActivity=null");
            return;
        }
        // The flags are raised together so that a second load arriving later stops at the guards
        // above, and isOpenAdShowing also stops the splash timeout from calling onAdClose(false).
        adCenterManager.isAppOpenNativeActivityShowing = true;
        getInstance().setOpenAdShowing(true);
        // Only a warm start spends its one allowance; on a cold start isHotIn is false and
        // isHotInAdShowed keeps its value.
        if (getInstance().isHotIn) {
            getInstance().setHotInAdShowed(true);
        }
        LogUtils.logInfo("centermanager AppopenNativeAd onLoadedSuccess, show AppOpenNativeActivity");
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps the common path free of the
     * lock, and the second check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AdCenterManager getInstance() {
        if (instance == null) {
            synchronized (AdCenterManager.class) {
                if (instance == null) {
                    instance = new AdCenterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the AppLovin mediation provider to "max", starts SDK initialization against the
     * activity and turns verbose SDK logging off.
     */
    public static void initApplovinAd(Activity activity) {
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        LogUtils.logInfo("centermanager  initApplovinAd  start  isDebug = false");
        if (activity == null) {
            return;
        }
        // The initialization listener ignores the configuration it receives, and nothing in this
        // class waits for initialization to finish before AppLovin loads begin.
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
            }
        });
        AppLovinSdk.getInstance(activity).getSettings().setVerboseLogging(false);
    }

    /**
     * Loads the Independ entry at rewardedIndependIndex for rewardType. Each branch narrows the
     * chosen manager to this entry's id alone and assigns independCallback, so a result reaches
     * rewardedIndependCache and a failure can step the waterfall on. Callers set the list and
     * index first, through resetRewardedIndependAdList or loadNextRewardedIndependAd; an empty
     * list returns at once.
     */
    public final void loadRewardedIndependAdPosition(String rewardType) {
        if (rewardedIndependList.size() == 0) {
            return;
        }
        // The entry is read before the activity check, so the index must already lie within the
        // list. loadNextRewardedIndependAd keeps it there: with 3 entries at index 2, 2 + 1 equals
        // 3, so it reports failure instead of moving to 3.
        AdEntity adEntity = (AdEntity) rewardedIndependList.get(rewardedIndependIndex);
        if (mainActivity == null) {
            return;
        }
        // Platform types are compared as strings against PlatformType values; an entry whose type
        // matches no branch loads nothing and does not advance the waterfall.
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdIndependManager rewardedAdManager = RewardedAdIndependManager.getInstance();
            // The manager gets the application context, and the activity only when loadRewardedAd
            // is called.
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.adIdList.clear();
            rewardedAdManager.adIdList.add(id);
            // The reward type is handed over as adPlacement. independCallback caches under the
            // loaded entity's getRewardType(), and showRewardedIndependAdWithType looks up its
            // rewardType argument, so the two must be the same string for the show to find the ad.
            rewardedAdManager.adPlacement = rewardType;
            RewardedAdIndependManager.getInstance().rewardedListener = independCallback;
            RewardedAdIndependManager.getInstance().loadRewardedAd(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            // With rewarded interstitials switched off the entry is skipped by moving on with the
            // same reward type; at the last entry that reports onRewardedAdFailedToLoad to
            // independAdListener instead.
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedIndependAdPosition  admob  rewardInter no");
                loadNextRewardedIndependAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedIndependAdPosition  admob rewardInter yes");
            RewardedInterstitialIndependAdManager rewardedInterstitialAdManager = RewardedInterstitialIndependAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            // adIdHistory is replaced, so pendingAdIds below receives only this entry's id.
            rewardedInterstitialAdManager.adIdHistory.clear();
            rewardedInterstitialAdManager.adIdHistory.add(id);
            rewardedInterstitialAdManager.placementId = rewardType;
            RewardedInterstitialIndependAdManager.getInstance().rewardedListener = independCallback;
            RewardedInterstitialIndependAdManager loadManager = RewardedInterstitialIndependAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                // The pending queue is rebuilt from adIdHistory on every call, even while a load
                // is in flight, unlike the Solid and Specific ADMOB paths that guard the copy with
                // the loading flag.
                loadManager.pendingAdIds.clear();
                loadManager.pendingAdIds.addAll(loadManager.adIdHistory);
                LogUtils.logInfo("RewardedInterstitialIndependAd loadRewardedAd");
                // An ad that is already loaded is reported at once: a new
                // AdmobInterstitialAdEntity tagged with placementId, which holds rewardType, goes
                // to independCallback, which caches it. Example: rewardType "coins" ends up as
                // rewardedIndependCache["coins"] without any network request.
                if (loadManager.rewardedInterstitialAd != null) {
                    LogUtils.logInfo("RewardedInterstitialIndependAd onAdLoaded");
                    if (loadManager.rewardedListener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardType(loadManager.placementId);
                        loadManager.rewardedListener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialIndependAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialIndependAd loadRewardedAd, isLoadingAd = " + loadManager.isLoading);
                    // With a request already in flight only the loading event is repeated, so
                    // repeated calls never start two requests on this manager.
                    if (loadManager.isLoading) {
                        LogUtils.logInfo("RewardedInterstitialIndependAd onAdLoading");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                    } else {
                        // The flag is raised before loadAd runs, so a call that re-enters during
                        // loadAd sees a load in progress and stops at the branch above.
                        loadManager.isLoading = true;
                        LogUtils.logInfo("RewardedInterstitialIndependAd onAdLoading");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            // Uses a normal AdMob interstitial as the rewarded entry; the manager is started with
            // init(mainActivity) after its id list is narrowed to this entry.
            LogUtils.logInfo("centermanager  loadRewardedIndependAdPosition  admob interstitial");
            InterstitialAdNormalIndependManager interstitialAdManager = InterstitialAdNormalIndependManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.normalIdList.clear();
            interstitialAdManager.normalIdList.add(id);
            // The reward type goes into the manager's adId field. The ad unit id replaces
            // normalIdList.
            interstitialAdManager.adId = rewardType;
            InterstitialAdNormalIndependManager.getInstance().rewardedListener = independCallback;
            InterstitialAdNormalIndependManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedIndependAdPosition  applovin interstitial");
            // The AppLovin interstitial manager gets this entry's id as its only id and the reward
            // type as placementId before reloadPendingAds runs.
            AppLovinInterstitialIndependAdManager appLovinInterstitialAdManager = AppLovinInterstitialIndependAdManager.getInstance();
            String id = adEntity.getAdId();
            adEntity.getPlacement();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialIndependAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedIndependAdPosition  applovin reward");
            // Two placement values are kept apart: placementId takes the network placement from
            // the entity, adPlacementKey takes the reward type. showRewardedIndependAdWithType
            // passes placementId to showAd when it is not empty.
            ApplovinRewardedIndependAdManager applovinRewardedAdManager = ApplovinRewardedIndependAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            String adPlacement = adEntity.getPlacement();
            applovinRewardedAdManager.idList.clear();
            applovinRewardedAdManager.idList.add(id);
            applovinRewardedAdManager.placementId = adPlacement;
            applovinRewardedAdManager.adPlacementKey = rewardType;
            ApplovinRewardedIndependAdManager.getInstance().listener = independCallback;
            ApplovinRewardedIndependAdManager.getInstance().loadRewardedAd(mainActivity);
        }
    }

    /**
     * Loads the Solid entry at rewardedSolidIndex for rewardType, with the same platform dispatch
     * as the other groups. Differences: the ADMOB path starts with loadFirstAd and checks two ad
     * slots, there is no interstitial-native branch, and solidCallback forwards nothing to an app
     * listener, so results only show up in rewardedSolidCache.
     */
    public final void loadRewardedSolidAdPosition(String rewardType) {
        if (rewardedSolidList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSolidList.get(rewardedSolidIndex);
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdSolidManager rewardedAdManager = RewardedAdSolidManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.adIds.clear();
            rewardedAdManager.adIds.add(id);
            rewardedAdManager.adPlacement = rewardType;
            RewardedAdSolidManager.getInstance().listener = solidCallback;
            RewardedAdSolidManager loadManager = RewardedAdSolidManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                // The pending ids are refilled only when no load is running, so an in-flight
                // waterfall inside the manager keeps the queue it is working through.
                if (!loadManager.isLoadingAd) {
                    loadManager.pendingAdIds.clear();
                    loadManager.pendingAdIds.addAll(loadManager.adIds);
                }
                Log.i("RewardedAd", "loadRewardedAd.");
                // reload when nothing is cached or the cached ad is four hours old
                if (loadManager.rewardedAd1 == null && loadManager.rewardedAd2 == null
                        || System.currentTimeMillis() - loadManager.lastLoadTime >= 14400000L) {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loadManager.isLoadingAd);
                    // In-flight check as in the other groups: repeat the loading event and start
                    // nothing new.
                    if (loadManager.isLoadingAd) {
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.isLoadingAd = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        try {
                            // If loadFirstAd throws synchronously, the waterfall moves to the
                            // next entry. adPlacement was set to rewardType above, so the same
                            // reward type carries on.
                            loadManager.loadFirstAd();
                        } catch (Exception e) {
                            getInstance().loadNextRewardedSolidAd(loadManager.adPlacement);
                        }
                    }
                } else {
                    // Reached when at least one slot holds an ad loaded less than 14,400,000 ms
                    // ago, since && binds tighter than || in the test above. Example: one slot
                    // filled, loaded 1 h ago, gives 3,600,000 < 14,400,000, so the cached ad is
                    // reported without a request; at 5 h, 18,000,000 takes the reload branch
                    // instead.
                    loadManager.notifyAdLoaded();
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedSolidAdPosition  admob  rewardInter no");
                // loadNextRewardedSolidAd returns silently past the last entry, so a skip at the
                // end leaves the Solid group with nothing loaded and no failure event.
                loadNextRewardedSolidAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedSolidAdPosition  admob  rewardInter yes");
            RewardedInterstitialSolidAdManager rewardedInterstitialAdManager = RewardedInterstitialSolidAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            // adList is replaced, so adIdQueue below holds only this entry's id.
            rewardedInterstitialAdManager.adList.clear();
            rewardedInterstitialAdManager.adList.add(id);
            rewardedInterstitialAdManager.placementId = rewardType;
            RewardedInterstitialSolidAdManager.getInstance().listener = solidCallback;
            RewardedInterstitialSolidAdManager loadManager = RewardedInterstitialSolidAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.adIdQueue.clear();
                loadManager.adIdQueue.addAll(loadManager.adList);
                LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd");
                // Same already-loaded shortcut as in the other groups: solidCallback caches an
                // AdmobInterstitialAdEntity under placementId, which holds the reward type.
                if (loadManager.rewardedAd != null) {
                    LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                    if (loadManager.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardType(loadManager.placementId);
                        loadManager.listener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSolidAdPosition  admob interstitial");
            InterstitialAdNormalSolidManager interstitialAdManager = InterstitialAdNormalSolidManager.getInstance();
            String id = adEntity.getAdId();
            // idList is replaced, so only this entry's id is tried.
            interstitialAdManager.idList.clear();
            interstitialAdManager.idList.add(id);
            // This manager takes the reward type in rewardedType. The normal interstitial managers
            // name that field differently (adId, rewardedType, adPosition or placementId), so a
            // branch copied from another group has to use the right one.
            interstitialAdManager.rewardedType = rewardType;
            InterstitialAdNormalSolidManager.getInstance().rewardedListener = solidCallback;
            InterstitialAdNormalSolidManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSolidAdPosition  applovin interstitial");
            AppLovinInterstitialSolidAdManager appLovinInterstitialAdManager = AppLovinInterstitialSolidAdManager.getInstance();
            String id = adEntity.getAdId();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            // The reward type is stored as placementId before reloadPendingAds, as in every
            // group's AppLovin interstitial branch.
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialSolidAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSolidAdPosition  applovin reward");
            ApplovinRewardedSolidAdManager applovinRewardedAdManager = ApplovinRewardedSolidAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            applovinRewardedAdManager.adIds.clear();
            applovinRewardedAdManager.adIds.add(id);
            // Here the reward type goes into placement; the entity's own placement is not read for
            // the Solid group.
            applovinRewardedAdManager.placement = rewardType;
            ApplovinRewardedSolidAdManager.getInstance().listener = solidCallback;
            ApplovinRewardedSolidAdManager.getInstance().loadRewardedAd(mainActivity);
        }
    }

    /**
     * Loads the Specific entry at rewardedSpecificIndex with the same dispatch as Solid, plus
     * three differences: the ADMOB manager is given mainActivity directly, specificCallback
     * forwards events to specificAdListener, and an ADMOB_INTER_NATIVE entry is fetched through
     * InterstitialNativeAdLoader and cached here without any manager.
     */
    public final void loadRewardedSpecificAdPosition(String rewardType) {
        if (rewardedSpecificList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSpecificList.get(rewardedSpecificIndex);
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdSpecificManager rewardedAdManager = RewardedAdSpecificManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.cachedAdList.clear();
            rewardedAdManager.cachedAdList.add(id);
            rewardedAdManager.placementId = rewardType;
            RewardedAdSpecificManager.getInstance().rewardedListener = specificCallback;
            RewardedAdSpecificManager loadManager = RewardedAdSpecificManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                // The activity is stored on the manager before the load, so the later showAd call
                // has one to use.
                loadManager.activity = activity;
                // Guarded copy, as in Solid: cachedAdList is copied into adIdList only when no
                // load is running.
                if (!loadManager.isLoading) {
                    loadManager.adIdList.clear();
                    loadManager.adIdList.addAll(loadManager.cachedAdList);
                }
                Log.i("RewardedAd", "loadRewardedAd.");
                // reload when nothing is cached or the cached ad is four hours old
                if (loadManager.loadedAd == null && loadManager.loadedFallbackAd == null
                        || System.currentTimeMillis() - loadManager.lastLoadTime >= 14400000L) {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loadManager.isLoading);
                    if (loadManager.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                        try {
                            loadManager.loadAd();
                        } catch (Exception e) {
                            // As in the Solid path, a synchronous failure steps to the next
                            // Specific entry with the stored placementId; at the last entry
                            // loadNextRewardedSpecificAd reports onRewardedAdFailedToLoad to
                            // specificAdListener.
                            getInstance().loadNextRewardedSpecificAd(loadManager.placementId);
                        }
                    }
                } else {
                    // Example: only loadedFallbackAd is set and lastLoadTime is 2 h old, so
                    // 7,200,000 < 14,400,000 and the cached ad is reported through notifyAdLoaded
                    // with no new request.
                    loadManager.notifyAdLoaded();
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter no");
                loadNextRewardedSpecificAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter yes");
            RewardedInterstitialSpecificAdManager rewardedInterstitialAdManager = RewardedInterstitialSpecificAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedInterstitialAdManager.adList.clear();
            rewardedInterstitialAdManager.adList.add(id);
            rewardedInterstitialAdManager.placementId = rewardType;
            // Assigned before the load so both the already-loaded shortcut below and the manager's
            // later results go through specificCallback.
            RewardedInterstitialSpecificAdManager.getInstance().listener = specificCallback;
            RewardedInterstitialSpecificAdManager loadManager = RewardedInterstitialSpecificAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.adIdQueue.clear();
                loadManager.adIdQueue.addAll(loadManager.adList);
                LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd");
                if (loadManager.rewardedAd != null) {
                    LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                    if (loadManager.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardType(loadManager.placementId);
                        loadManager.listener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpecificAdPosition  admob interstitial");
            InterstitialAdNormalSpecificManager interstitialAdManager = InterstitialAdNormalSpecificManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.idList.clear();
            interstitialAdManager.idList.add(id);
            // The reward type is stored as rewardedType on this manager, which is then started
            // with init.
            interstitialAdManager.rewardedType = rewardType;
            InterstitialAdNormalSpecificManager.getInstance().rewardedListener = specificCallback;
            InterstitialAdNormalSpecificManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpecificAdPosition  applovin interstitial");
            AppLovinInterstitialSpecificAdManager appLovinInterstitialAdManager = AppLovinInterstitialSpecificAdManager.getInstance();
            String id = adEntity.getAdId();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialSpecificAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpecificAdPosition  applovin reward");
            ApplovinRewardedSpecificAdManager applovinRewardedAdManager = ApplovinRewardedSpecificAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            String adPlacement = adEntity.getPlacement();
            applovinRewardedAdManager.adIds.clear();
            applovinRewardedAdManager.adIds.add(id);
            // Specific stores the entity's network placement in name and the reward type in
            // placement; showRewardedSpecificAdWithType passes name to showAd when it is not
            // empty.
            applovinRewardedAdManager.name = adPlacement;
            applovinRewardedAdManager.placement = rewardType;
            ApplovinRewardedSpecificAdManager.getInstance().listener = specificCallback;
            ApplovinRewardedSpecificAdManager.getInstance().loadRewardedAd(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
            // A new loader is made on every call for this entry's id. On success the ad goes into
            // specificNativeAd and an AdmobInterstitialNativeAdEntity into rewardedSpecificCache,
            // which showRewardedSpecificAdWithType answers by starting InterstitialNativeActivity;
            // on failure the waterfall advances with the same reward type.
            new InterstitialNativeAdLoader(adEntity.getAdId())
                    .fetchNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                @Override
                public void onNativeAdReady(NativeAd nativeAd) {
                    LogUtils.logInfo("centermanager  loadRewardedSpecificAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    specificNativeAd = nativeAd;
                    AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                    nativeEntity.setRewardType(rewardType);
                    // The key is the reward type read back from the entity just tagged with it,
                    // the same key the group callbacks use.
                    String cacheKey = nativeEntity.getRewardType();
                    LogUtils.logInfo("rewareded Specific cache, rewardType = " + cacheKey);
                    rewardedSpecificCache.put(cacheKey, nativeEntity);
                    // Only the Specific and Standard interstitial-native paths notify an app
                    // listener; the Sp-numbered groups only cache.
                    if (specificAdListener != null) {
                        specificAdListener.onRewardedAdLoaded(nativeEntity);
                    }
                }

                @Override
                public void onNativeAdFailed() {
                    getInstance().loadNextRewardedSpecificAd(rewardType);
                }
            });
        }
    }

    /**
     * Loads the Spfive entry at rewardedSpfiveIndex. It follows Specific except that there is no
     * interstitial-native branch, the ADMOB manager is not given the activity, and past the last
     * entry loadNextRewardedSpfiveAd returns without any event.
     */
    public final void loadRewardedSpfiveAdPosition(String rewardType) {
        if (rewardedSpfiveList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSpfiveList.get(rewardedSpfiveIndex);
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdSpfiveManager rewardedAdManager = RewardedAdSpfiveManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.cachedAdList.clear();
            rewardedAdManager.cachedAdList.add(id);
            rewardedAdManager.placementId = rewardType;
            RewardedAdSpfiveManager.getInstance().rewardedListener = spfiveCallback;
            RewardedAdSpfiveManager loadManager = RewardedAdSpfiveManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                // Guarded copy of cachedAdList into adIdList, skipped while a load is running.
                if (!loadManager.isLoading) {
                    loadManager.adIdList.clear();
                    loadManager.adIdList.addAll(loadManager.cachedAdList);
                }
                Log.i("RewardedAd", "loadRewardedAd.");
                // reload when nothing is cached or the cached ad is four hours old
                if (loadManager.loadedAd == null && loadManager.loadedFallbackAd == null
                        || System.currentTimeMillis() - loadManager.lastLoadTime >= 14400000L) {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loadManager.isLoading);
                    if (loadManager.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                        try {
                            loadManager.loadAd();
                        } catch (Exception e) {
                            // A synchronous failure advances Spfive with the stored placementId;
                            // past the last entry nothing is reported.
                            getInstance().loadNextRewardedSpfiveAd(loadManager.placementId);
                        }
                    }
                } else {
                    // Example: loadedAd set and lastLoadTime 30 min old gives 1,800,000 <
                    // 14,400,000, so notifyAdLoaded reports the cached ad.
                    loadManager.notifyAdLoaded();
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedSpfiveAdPosition  admob  rewardInter no");
                // Skipping goes through loadNextRewardedSpfiveAd, which ends silently at the last
                // entry.
                loadNextRewardedSpfiveAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedSpfiveAdPosition  admob  rewardInter yes");
            RewardedInterstitialSpfiveAdManager rewardedInterstitialAdManager = RewardedInterstitialSpfiveAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedInterstitialAdManager.adList.clear();
            rewardedInterstitialAdManager.adList.add(id);
            rewardedInterstitialAdManager.placementId = rewardType;
            RewardedInterstitialSpfiveAdManager.getInstance().listener = spfiveCallback;
            RewardedInterstitialSpfiveAdManager loadManager = RewardedInterstitialSpfiveAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.adIdQueue.clear();
                loadManager.adIdQueue.addAll(loadManager.adList);
                LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd");
                if (loadManager.rewardedAd != null) {
                    LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                    if (loadManager.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardType(loadManager.placementId);
                        loadManager.listener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpfiveAdPosition  admob interstitial");
            InterstitialAdNormalSpfiveManager interstitialAdManager = InterstitialAdNormalSpfiveManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.adIdList.clear();
            interstitialAdManager.adIdList.add(id);
            // On this manager the reward type goes into adPosition, and the id list is replaced.
            interstitialAdManager.adPosition = rewardType;
            InterstitialAdNormalSpfiveManager.getInstance().rewardedListener = spfiveCallback;
            // init starts this manager after its id list holds only this entry's id and adPosition
            // holds the reward type.
            InterstitialAdNormalSpfiveManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpfiveAdPosition  applovin interstitial");
            AppLovinInterstitialSpfiveAdManager appLovinInterstitialAdManager = AppLovinInterstitialSpfiveAdManager.getInstance();
            String id = adEntity.getAdId();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            // The AppLovin interstitial for Spfive is set up exactly as in the other groups:
            // single id, reward type as placementId, then reloadPendingAds.
            AppLovinInterstitialSpfiveAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpfiveAdPosition  applovin reward");
            ApplovinRewardedSpfiveAdManager applovinRewardedAdManager = ApplovinRewardedSpfiveAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            applovinRewardedAdManager.adIds.clear();
            applovinRewardedAdManager.adIds.add(id);
            // The reward type is stored as placement, and the entity's network placement is not
            // read for this group.
            applovinRewardedAdManager.placement = rewardType;
            ApplovinRewardedSpfiveAdManager.getInstance().listener = spfiveCallback;
            ApplovinRewardedSpfiveAdManager.getInstance().loadRewardedAd(mainActivity);
        }
    }

    /**
     * Loads the Spfour entry at rewardedSpfourIndex. Field names differ from Specific and Spfive
     * (adIdHistory and adIdQueue; primaryAd, fallbackAd and loadTime; for the rewarded
     * interstitial pendingAds, adPosition and isLoading), but the flow is the same, and an
     * interstitial-native entry is cached in spfourCache without notifying any listener.
     */
    public final void loadRewardedSpfourAdPosition(String rewardType) {
        if (rewardedSpfourList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSpfourList.get(rewardedSpfourIndex);
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdSpfourManager rewardedAdManager = RewardedAdSpfourManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.adIdHistory.clear();
            rewardedAdManager.adIdHistory.add(id);
            rewardedAdManager.placementId = rewardType;
            RewardedAdSpfourManager.getInstance().listener = spfourCallback;
            RewardedAdSpfourManager loadManager = RewardedAdSpfourManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                // Guarded copy: adIdHistory goes into adIdQueue only while no load is running.
                if (!loadManager.loading) {
                    loadManager.adIdQueue.clear();
                    loadManager.adIdQueue.addAll(loadManager.adIdHistory);
                }
                Log.i("RewardedAd", "loadRewardedAd.");
                // reload when nothing is cached or the cached ad is four hours old
                if (loadManager.primaryAd == null && loadManager.fallbackAd == null
                        || System.currentTimeMillis() - loadManager.loadTime >= 14400000L) {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        try {
                            loadManager.loadAd();
                        } catch (Exception e) {
                            getInstance().loadNextRewardedSpfourAd(loadManager.placementId);
                        }
                    }
                } else {
                    // Example: primaryAd set and loadTime 3 h old gives 10,800,000 < 14,400,000,
                    // so the cached ad is reported; one more hour reaches the limit and the next
                    // call reloads.
                    loadManager.notifyAdLoaded();
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter no");
                loadNextRewardedSpfourAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter yes");
            RewardedInterstitialSpfourAdManager rewardedInterstitialAdManager = RewardedInterstitialSpfourAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            // The rewarded-interstitial manager for Spfour keeps its ids in pendingAds and copies
            // them into adIdQueue below; its in-flight flag is isLoading, not loading.
            rewardedInterstitialAdManager.pendingAds.clear();
            rewardedInterstitialAdManager.pendingAds.add(id);
            rewardedInterstitialAdManager.adPosition = rewardType;
            RewardedInterstitialSpfourAdManager.getInstance().listener = spfourCallback;
            RewardedInterstitialSpfourAdManager loadManager = RewardedInterstitialSpfourAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.adIdQueue.clear();
                loadManager.adIdQueue.addAll(loadManager.pendingAds);
                LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd");
                if (loadManager.rewardedAd != null) {
                    LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                    if (loadManager.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        // Tagged with adPosition, which holds the reward type, so spfourCallback
                        // caches it under that type.
                        loadedEntity.setRewardType(loadManager.adPosition);
                        loadManager.listener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loadManager.isLoading);
                    if (loadManager.isLoading) {
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.isLoading = true;
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpfourAdPosition  admob interstitial");
            InterstitialAdNormalSpfourManager interstitialAdManager = InterstitialAdNormalSpfourManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.adIdList.clear();
            interstitialAdManager.adIdList.add(id);
            // On this manager the reward type goes into adPosition before init.
            interstitialAdManager.adPosition = rewardType;
            InterstitialAdNormalSpfourManager.getInstance().rewardedListener = spfourCallback;
            InterstitialAdNormalSpfourManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpfourAdPosition  applovin interstitial");
            AppLovinInterstitialSpfourAdManager appLovinInterstitialAdManager = AppLovinInterstitialSpfourAdManager.getInstance();
            String id = adEntity.getAdId();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialSpfourAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpfourAdPosition  applovin reward");
            ApplovinRewardedSpfourAdManager applovinRewardedAdManager = ApplovinRewardedSpfourAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            applovinRewardedAdManager.adIds.clear();
            applovinRewardedAdManager.adIds.add(id);
            // Spfour's AppLovin rewarded manager takes the reward type as placementId; the
            // entity's placement is not used.
            applovinRewardedAdManager.placementId = rewardType;
            ApplovinRewardedSpfourAdManager.getInstance().listener = spfourCallback;
            ApplovinRewardedSpfourAdManager.getInstance().loadRewardedAd(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
            // Interstitial-native for Spfour: success fills spfourNativeAd and spfourCache only,
            // and failure advances the waterfall with the same reward type.
            new InterstitialNativeAdLoader(adEntity.getAdId())
                    .fetchNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                @Override
                public void onNativeAdReady(NativeAd nativeAd) {
                    LogUtils.logInfo("centermanager  loadRewardedSpfourAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    spfourNativeAd = nativeAd;
                    AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                    nativeEntity.setRewardType(rewardType);
                    String cacheKey = nativeEntity.getRewardType();
                    LogUtils.logInfo("rewareded Spfour cache, rewardType = " + cacheKey);
                    spfourCache.put(cacheKey, nativeEntity);
                }

                @Override
                public void onNativeAdFailed() {
                    getInstance().loadNextRewardedSpfourAd(rewardType);
                }
            });
        }
    }

    /**
     * Loads the Spone entry at rewardedSponeIndex, following the Spfour layout field for field,
     * including the listener-free interstitial-native branch that fills sponeCache.
     */
    public final void loadRewardedSponeAdPosition(String rewardType) {
        if (rewardedSponeList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSponeList.get(rewardedSponeIndex);
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdSponeManager rewardedAdManager = RewardedAdSponeManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.adIdHistory.clear();
            rewardedAdManager.adIdHistory.add(id);
            rewardedAdManager.placementId = rewardType;
            RewardedAdSponeManager.getInstance().listener = sponeCallback;
            RewardedAdSponeManager loadManager = RewardedAdSponeManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                // Guarded copy, as in Spfour: the queue is refilled only when no load is running.
                if (!loadManager.loading) {
                    loadManager.adIdQueue.clear();
                    loadManager.adIdQueue.addAll(loadManager.adIdHistory);
                }
                Log.i("RewardedAd", "loadRewardedAd.");
                // reload when nothing is cached or the cached ad is four hours old
                if (loadManager.primaryAd == null && loadManager.fallbackAd == null
                        || System.currentTimeMillis() - loadManager.loadTime >= 14400000L) {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        try {
                            loadManager.loadAd();
                        } catch (Exception e) {
                            getInstance().loadNextRewardedSponeAd(loadManager.placementId);
                        }
                    }
                } else {
                    // Example: fallbackAd set and loadTime 4 h 10 min old gives 15,000,000 ≥
                    // 14,400,000, so this branch is not reached and a reload starts instead.
                    loadManager.notifyAdLoaded();
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedSponeAdPosition  admob  rewardInter no");
                loadNextRewardedSponeAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedSponeAdPosition  admob  rewardInter yes");
            RewardedInterstitialSponeAdManager rewardedInterstitialAdManager = RewardedInterstitialSponeAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            // pendingAds is replaced by this entry's id, and adIdQueue below is copied from it.
            rewardedInterstitialAdManager.pendingAds.clear();
            rewardedInterstitialAdManager.pendingAds.add(id);
            rewardedInterstitialAdManager.adPosition = rewardType;
            RewardedInterstitialSponeAdManager.getInstance().listener = sponeCallback;
            RewardedInterstitialSponeAdManager loadManager = RewardedInterstitialSponeAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.adIdQueue.clear();
                loadManager.adIdQueue.addAll(loadManager.pendingAds);
                LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd");
                if (loadManager.rewardedAd != null) {
                    LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                    if (loadManager.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardType(loadManager.adPosition);
                        loadManager.listener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loadManager.isLoading);
                    if (loadManager.isLoading) {
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.isLoading = true;
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSponeAdPosition  admob interstitial");
            InterstitialAdNormalSponeManager interstitialAdManager = InterstitialAdNormalSponeManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.adIdList.clear();
            interstitialAdManager.adIdList.add(id);
            // The reward type goes into adPosition on the Spone normal interstitial manager.
            interstitialAdManager.adPosition = rewardType;
            InterstitialAdNormalSponeManager.getInstance().rewardedListener = sponeCallback;
            InterstitialAdNormalSponeManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSponeAdPosition  applovin interstitial");
            AppLovinInterstitialSponeAdManager appLovinInterstitialAdManager = AppLovinInterstitialSponeAdManager.getInstance();
            String id = adEntity.getAdId();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialSponeAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSponeAdPosition  applovin reward");
            ApplovinRewardedSponeAdManager applovinRewardedAdManager = ApplovinRewardedSponeAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            applovinRewardedAdManager.adIds.clear();
            applovinRewardedAdManager.adIds.add(id);
            applovinRewardedAdManager.placementId = rewardType;
            ApplovinRewardedSponeAdManager.getInstance().listener = sponeCallback;
            ApplovinRewardedSponeAdManager.getInstance().loadRewardedAd(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
            // Same interstitial-native path as Spfour, writing sponeNativeAd and sponeCache.
            new InterstitialNativeAdLoader(adEntity.getAdId())
                    .fetchNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                @Override
                public void onNativeAdReady(NativeAd nativeAd) {
                    LogUtils.logInfo("centermanager  loadRewardedSponeAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    sponeNativeAd = nativeAd;
                    AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                    nativeEntity.setRewardType(rewardType);
                    String cacheKey = nativeEntity.getRewardType();
                    LogUtils.logInfo("rewareded Spone cache, rewardType = " + cacheKey);
                    sponeCache.put(cacheKey, nativeEntity);
                }

                @Override
                public void onNativeAdFailed() {
                    getInstance().loadNextRewardedSponeAd(rewardType);
                }
            });
        }
    }

    /**
     * Loads the Spsix entry at rewardedSpsixIndex; like Spfour without an interstitial-native
     * branch, and its normal interstitial manager takes the reward type as placementId and the
     * callback in its listener field.
     */
    public final void loadRewardedSpsixAdPosition(String rewardType) {
        if (rewardedSpsixList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSpsixList.get(rewardedSpsixIndex);
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdSpsixManager rewardedAdManager = RewardedAdSpsixManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.adIdHistory.clear();
            rewardedAdManager.adIdHistory.add(id);
            rewardedAdManager.placementId = rewardType;
            RewardedAdSpsixManager.getInstance().listener = spsixCallback;
            RewardedAdSpsixManager loadManager = RewardedAdSpsixManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                // Guarded copy, skipped while a load is running.
                if (!loadManager.loading) {
                    loadManager.adIdQueue.clear();
                    loadManager.adIdQueue.addAll(loadManager.adIdHistory);
                }
                Log.i("RewardedAd", "loadRewardedAd.");
                // reload when nothing is cached or the cached ad is four hours old
                if (loadManager.primaryAd == null && loadManager.fallbackAd == null
                        || System.currentTimeMillis() - loadManager.loadTime >= 14400000L) {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        try {
                            loadManager.loadAd();
                        } catch (Exception e) {
                            getInstance().loadNextRewardedSpsixAd(loadManager.placementId);
                        }
                    }
                } else {
                    // Example: primaryAd set and loadTime 1 h old gives 3,600,000 < 14,400,000, so
                    // the ad is reported without a request.
                    loadManager.notifyAdLoaded();
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedSpsixAdPosition  admob  rewardInter no");
                loadNextRewardedSpsixAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedSpsixAdPosition  admob  rewardInter yes");
            RewardedInterstitialSpsixAdManager rewardedInterstitialAdManager = RewardedInterstitialSpsixAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedInterstitialAdManager.pendingAds.clear();
            rewardedInterstitialAdManager.pendingAds.add(id);
            rewardedInterstitialAdManager.adPosition = rewardType;
            RewardedInterstitialSpsixAdManager.getInstance().listener = spsixCallback;
            RewardedInterstitialSpsixAdManager loadManager = RewardedInterstitialSpsixAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.adIdQueue.clear();
                loadManager.adIdQueue.addAll(loadManager.pendingAds);
                LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd");
                if (loadManager.rewardedAd != null) {
                    LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                    if (loadManager.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardType(loadManager.adPosition);
                        loadManager.listener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loadManager.isLoading);
                    if (loadManager.isLoading) {
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.isLoading = true;
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpsixAdPosition  admob interstitial");
            InterstitialAdNormalSpsixManager interstitialAdManager = InterstitialAdNormalSpsixManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.idList.clear();
            interstitialAdManager.idList.add(id);
            // placementId on this manager carries the reward type.
            interstitialAdManager.placementId = rewardType;
            InterstitialAdNormalSpsixManager.getInstance().listener = spsixCallback;
            InterstitialAdNormalSpsixManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpsixAdPosition  applovin interstitial");
            AppLovinInterstitialSpsixAdManager appLovinInterstitialAdManager = AppLovinInterstitialSpsixAdManager.getInstance();
            String id = adEntity.getAdId();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialSpsixAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpsixAdPosition  applovin reward");
            ApplovinRewardedSpsixAdManager applovinRewardedAdManager = ApplovinRewardedSpsixAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            applovinRewardedAdManager.adIds.clear();
            applovinRewardedAdManager.adIds.add(id);
            applovinRewardedAdManager.placementId = rewardType;
            ApplovinRewardedSpsixAdManager.getInstance().listener = spsixCallback;
            ApplovinRewardedSpsixAdManager.getInstance().loadRewardedAd(mainActivity);
        }
    }

    /**
     * Loads the Spthree entry at rewardedSpthreeIndex. Unlike Spfour and Spone, the ADMOB path
     * refills adIdQueue on every call, and the rewarded-interstitial manager keeps its ids in
     * cachedAds with adKey carrying the reward type.
     */
    public final void loadRewardedSpthreeAdPosition(String rewardType) {
        if (rewardedSpthreeList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSpthreeList.get(rewardedSpthreeIndex);
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdSpthreeManager rewardedAdManager = RewardedAdSpthreeManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.adIdHistory.clear();
            rewardedAdManager.adIdHistory.add(id);
            rewardedAdManager.placementId = rewardType;
            RewardedAdSpthreeManager.getInstance().listener = spthreeCallback;
            RewardedAdSpthreeManager loadManager = RewardedAdSpthreeManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                // Copied on every call with no loading check, so a call made during a load gives
                // adIdQueue a fresh copy of adIdHistory.
                loadManager.adIdQueue.clear();
                loadManager.adIdQueue.addAll(loadManager.adIdHistory);
                Log.i("RewardedAd", "loadRewardedAd.");
                // reload when nothing is cached or the cached ad is four hours old
                if (loadManager.primaryAd == null && loadManager.fallbackAd == null
                        || System.currentTimeMillis() - loadManager.loadTime >= 14400000L) {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        try {
                            loadManager.loadAd();
                        } catch (Exception e) {
                            getInstance().loadNextRewardedSpthreeAd(loadManager.placementId);
                        }
                    }
                } else {
                    // Example: primaryAd set and loadTime 2 h old gives 7,200,000 < 14,400,000, so
                    // notifyAdLoaded reports it.
                    loadManager.notifyAdLoaded();
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter no");
                loadNextRewardedSpthreeAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter yes");
            RewardedInterstitialSpthreeAdManager rewardedInterstitialAdManager = RewardedInterstitialSpthreeAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedInterstitialAdManager.cachedAds.clear();
            rewardedInterstitialAdManager.cachedAds.add(id);
            // adKey carries the reward type; the already-loaded shortcut tags the entity with it,
            // so spthreeCallback caches under that type.
            rewardedInterstitialAdManager.adKey = rewardType;
            RewardedInterstitialSpthreeAdManager.getInstance().listener = spthreeCallback;
            RewardedInterstitialSpthreeAdManager loadManager = RewardedInterstitialSpthreeAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.pendingAdIds.clear();
                loadManager.pendingAdIds.addAll(loadManager.cachedAds);
                LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd");
                if (loadManager.rewardedAd != null) {
                    LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                    if (loadManager.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardType(loadManager.adKey);
                        loadManager.listener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpthreeAdPosition  admob interstitial");
            InterstitialAdNormalSpthreeManager interstitialAdManager = InterstitialAdNormalSpthreeManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.idList.clear();
            interstitialAdManager.idList.add(id);
            // The Spthree normal interstitial manager takes the reward type as placementId and the
            // callback in listener.
            interstitialAdManager.placementId = rewardType;
            InterstitialAdNormalSpthreeManager.getInstance().listener = spthreeCallback;
            InterstitialAdNormalSpthreeManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpthreeAdPosition  applovin interstitial");
            AppLovinInterstitialSpthreeAdManager appLovinInterstitialAdManager = AppLovinInterstitialSpthreeAdManager.getInstance();
            String id = adEntity.getAdId();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialSpthreeAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSpthreeAdPosition  applovin reward");
            ApplovinRewardedSpthreeAdManager applovinRewardedAdManager = ApplovinRewardedSpthreeAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            applovinRewardedAdManager.adIds.clear();
            applovinRewardedAdManager.adIds.add(id);
            applovinRewardedAdManager.placementId = rewardType;
            ApplovinRewardedSpthreeAdManager.getInstance().listener = spthreeCallback;
            ApplovinRewardedSpthreeAdManager.getInstance().loadRewardedAd(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
            // Interstitial-native for Spthree: success fills spthreeNativeAd and spthreeCache,
            // failure advances.
            new InterstitialNativeAdLoader(adEntity.getAdId())
                    .fetchNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                @Override
                public void onNativeAdReady(NativeAd nativeAd) {
                    LogUtils.logInfo("centermanager  loadRewardedSpthreeAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    spthreeNativeAd = nativeAd;
                    AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                    nativeEntity.setRewardType(rewardType);
                    String cacheKey = nativeEntity.getRewardType();
                    LogUtils.logInfo("rewareded Spthree cache, rewardType = " + cacheKey);
                    spthreeCache.put(cacheKey, nativeEntity);
                }

                @Override
                public void onNativeAdFailed() {
                    getInstance().loadNextRewardedSpthreeAd(rewardType);
                }
            });
        }
    }

    /**
     * Sptwo mirrors Spthree: unconditional queue copy on the ADMOB path, cachedAds and adKey on
     * the rewarded interstitial, and an interstitial-native branch that fills sptwoCache.
     */
    public final void loadRewardedSptwoAdPosition(String rewardType) {
        if (rewardedSptwoList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedSptwoList.get(rewardedSptwoIndex);
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdSptwoManager rewardedAdManager = RewardedAdSptwoManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.adIdHistory.clear();
            rewardedAdManager.adIdHistory.add(id);
            rewardedAdManager.placementId = rewardType;
            RewardedAdSptwoManager.getInstance().listener = sptwoCallback;
            RewardedAdSptwoManager loadManager = RewardedAdSptwoManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                // As in Spthree, the queue is refilled even while a load is running.
                loadManager.adIdQueue.clear();
                loadManager.adIdQueue.addAll(loadManager.adIdHistory);
                Log.i("RewardedAd", "loadRewardedAd.");
                // reload when nothing is cached or the cached ad is four hours old
                if (loadManager.primaryAd == null && loadManager.fallbackAd == null
                        || System.currentTimeMillis() - loadManager.loadTime >= 14400000L) {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        try {
                            loadManager.loadAd();
                        } catch (Exception e) {
                            getInstance().loadNextRewardedSptwoAd(loadManager.placementId);
                        }
                    }
                } else {
                    // Example: fallbackAd set and loadTime 15 min old gives 900,000 < 14,400,000,
                    // so the cached ad is reported.
                    loadManager.notifyAdLoaded();
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter no");
                loadNextRewardedSptwoAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter yes");
            RewardedInterstitialSptwoAdManager rewardedInterstitialAdManager = RewardedInterstitialSptwoAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedInterstitialAdManager.cachedAds.clear();
            rewardedInterstitialAdManager.cachedAds.add(id);
            // The reward type goes into adKey and the id list into cachedAds, which pendingAdIds
            // is copied from below.
            rewardedInterstitialAdManager.adKey = rewardType;
            RewardedInterstitialSptwoAdManager.getInstance().listener = sptwoCallback;
            RewardedInterstitialSptwoAdManager loadManager = RewardedInterstitialSptwoAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.pendingAdIds.clear();
                loadManager.pendingAdIds.addAll(loadManager.cachedAds);
                LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd");
                if (loadManager.rewardedAd != null) {
                    LogUtils.logInfo("RewardedInterstitialAd onAdLoaded");
                    if (loadManager.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardType(loadManager.adKey);
                        loadManager.listener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSptwoAdPosition  admob interstitial");
            InterstitialAdNormalSptwoManager interstitialAdManager = InterstitialAdNormalSptwoManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.idList.clear();
            interstitialAdManager.idList.add(id);
            // placementId carries the reward type on this manager.
            interstitialAdManager.placementId = rewardType;
            InterstitialAdNormalSptwoManager.getInstance().listener = sptwoCallback;
            InterstitialAdNormalSptwoManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSptwoAdPosition  applovin interstitial");
            AppLovinInterstitialSptwoAdManager appLovinInterstitialAdManager = AppLovinInterstitialSptwoAdManager.getInstance();
            String id = adEntity.getAdId();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialSptwoAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedSptwoAdPosition  applovin reward");
            ApplovinRewardedSptwoAdManager applovinRewardedAdManager = ApplovinRewardedSptwoAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            applovinRewardedAdManager.adIds.clear();
            applovinRewardedAdManager.adIds.add(id);
            applovinRewardedAdManager.placementId = rewardType;
            ApplovinRewardedSptwoAdManager.getInstance().listener = sptwoCallback;
            ApplovinRewardedSptwoAdManager.getInstance().loadRewardedAd(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
            // Interstitial-native for Sptwo: success fills sptwoNativeAd and sptwoCache, failure
            // advances.
            new InterstitialNativeAdLoader(adEntity.getAdId())
                    .fetchNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                @Override
                public void onNativeAdReady(NativeAd nativeAd) {
                    LogUtils.logInfo("centermanager  loadRewardedSptwoAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    sptwoNativeAd = nativeAd;
                    AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                    nativeEntity.setRewardType(rewardType);
                    String cacheKey = nativeEntity.getRewardType();
                    LogUtils.logInfo("rewareded Sptwo cache, rewardType = " + cacheKey);
                    sptwoCache.put(cacheKey, nativeEntity);
                }

                @Override
                public void onNativeAdFailed() {
                    getInstance().loadNextRewardedSptwoAd(rewardType);
                }
            });
        }
    }

    /**
     * Loads the Standard entry at rewardedStandardIndex. The ADMOB path checks firstRewardedAd and
     * secondRewardedAd with a guarded queue copy, the normal interstitial manager is started with
     * startPreload rather than init, and the interstitial-native branch tells standardAdListener
     * through its argument-free onRewardedAdLoaded.
     */
    public final void loadRewardedStandardAdPosition(String rewardType) {
        if (rewardedStandardList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedStandardList.get(rewardedStandardIndex);
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdStandardManager rewardedAdManager = RewardedAdStandardManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.adIdHistory.clear();
            rewardedAdManager.adIdHistory.add(id);
            rewardedAdManager.placementId = rewardType;
            RewardedAdStandardManager.getInstance().rewardedListener = standardCallback;
            RewardedAdStandardManager loadManager = RewardedAdStandardManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                // The activity is stored on the manager before the load, as in the Specific group.
                loadManager.activity = activity;
                if (!loadManager.isLoading) {
                    loadManager.pendingAdIds.clear();
                    loadManager.pendingAdIds.addAll(loadManager.adIdHistory);
                }
                Log.i("RewardedAd", "loadRewardedAd.");
                // reload when nothing is cached or the cached ad is four hours old
                if (loadManager.firstRewardedAd == null && loadManager.secondRewardedAd == null
                        || System.currentTimeMillis() - loadManager.lastLoadTime >= 14400000L) {
                    Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + loadManager.isLoading);
                    if (loadManager.isLoading) {
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.isLoading = true;
                        Log.i("RewardedAd", "onAdLoading.");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                        try {
                            loadManager.loadAd();
                        } catch (Exception e) {
                            // Past the last entry loadNextRewardedStandardAd reports
                            // onRewardedAdFailedToLoad to standardAdListener.
                            getInstance().loadNextRewardedStandardAd(loadManager.placementId);
                        }
                    }
                } else {
                    // Example: secondRewardedAd set and lastLoadTime 3 h 59 min old gives
                    // 14,340,000 < 14,400,000, so the cached ad is reported; a minute later the
                    // same call reloads.
                    loadManager.notifyAdLoaded();
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedStandardAdPosition  admob  rewardInter no");
                loadNextRewardedStandardAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedStandardAdPosition  admob  rewardInter yes");
            RewardedInterstitialStandardAdManager rewardedInterstitialAdManager = RewardedInterstitialStandardAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            // cachedAds is replaced, and adKey carries the reward type. The entity reported
            // below is tagged with adKey.
            rewardedInterstitialAdManager.cachedAds.clear();
            rewardedInterstitialAdManager.cachedAds.add(id);
            rewardedInterstitialAdManager.adKey = rewardType;
            RewardedInterstitialStandardAdManager.getInstance().listener = standardCallback;
            RewardedInterstitialStandardAdManager loadManager = RewardedInterstitialStandardAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.pendingAdIds.clear();
                loadManager.pendingAdIds.addAll(loadManager.cachedAds);
                LogUtils.logInfo("RewardedInterstitialStandardAd loadRewardedAd");
                if (loadManager.rewardedAd != null) {
                    LogUtils.logInfo("RewardedInterstitialStandardAd onAdLoaded");
                    if (loadManager.listener != null) {
                        AdEntity loadedEntity = new AdmobInterstitialAdEntity();
                        loadedEntity.setRewardType(loadManager.adKey);
                        loadManager.listener.onRewardedAdLoaded(loadedEntity);
                    }
                    LogUtils.logInfo("RewardedInterstitialStandardAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialStandardAd loadRewardedAd, isLoadingAd = " + loadManager.loading);
                    if (loadManager.loading) {
                        LogUtils.logInfo("RewardedInterstitialStandardAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.loading = true;
                        LogUtils.logInfo("RewardedInterstitialStandardAd onAdLoading");
                        if (loadManager.listener != null) {
                            loadManager.listener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedStandardAdPosition  admob interstitial");
            InterstitialAdNormalStandardManager interstitialAdManager = InterstitialAdNormalStandardManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.idList.clear();
            interstitialAdManager.idList.add(id);
            // The reward type goes into adId on this manager, as on the Independ one.
            interstitialAdManager.adId = rewardType;
            InterstitialAdNormalStandardManager.getInstance().rewardedListener = standardCallback;
            // startPreload is this manager's entry point, where the other groups' normal
            // interstitial managers use init.
            InterstitialAdNormalStandardManager.getInstance().startPreload(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedStandardAdPosition  applovin interstitial");
            AppLovinInterstitialStandardAdManager appLovinInterstitialAdManager = AppLovinInterstitialStandardAdManager.getInstance();
            String id = adEntity.getAdId();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialStandardAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedStandardAdPosition  applovin reward");
            ApplovinRewardedStandardAdManager applovinRewardedAdManager = ApplovinRewardedStandardAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            String adPlacement = adEntity.getPlacement();
            applovinRewardedAdManager.adIds.clear();
            applovinRewardedAdManager.adIds.add(id);
            // Standard keeps the entity's network placement in secondaryPlacement and the reward
            // type in placementId.
            applovinRewardedAdManager.secondaryPlacement = adPlacement;
            applovinRewardedAdManager.placementId = rewardType;
            ApplovinRewardedStandardAdManager.getInstance().listener = standardCallback;
            ApplovinRewardedStandardAdManager.getInstance().loadRewardedAd(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
            // Interstitial-native for Standard: success sets standardNativeAd, caches the entity
            // and calls standardAdListener.onRewardedAdLoaded(); failure advances with the same
            // reward type.
            new InterstitialNativeAdLoader(adEntity.getAdId())
                    .fetchNativeAd(new InterstitialNativeAdLoader.InterstitialNativeLoadCallback() {
                @Override
                public void onNativeAdReady(NativeAd nativeAd) {
                    standardNativeAd = nativeAd;
                    LogUtils.logInfo("centermanager  loadRewardedStandardAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
                    AdEntity nativeEntity = new AdmobInterstitialNativeAdEntity();
                    nativeEntity.setRewardType(rewardType);
                    String cacheKey = nativeEntity.getRewardType();
                    LogUtils.logInfo("rewareded Standard cache, rewardType = " + cacheKey);
                    rewardedStandardCache.put(cacheKey, nativeEntity);
                    if (standardAdListener != null) {
                        standardAdListener.onRewardedAdLoaded();
                    }
                }

                @Override
                public void onNativeAdFailed() {
                    getInstance().loadNextRewardedStandardAd(rewardType);
                }
            });
        }
    }

    /**
     * Stores a NativeAd under placementId joined directly to rewardType; getNativeAdFromCache must
     * be given the same two strings to find it. With no separator, ("ab", "c") and ("a", "bc") map
     * to the same entry. nativeAd must be non-null, since the log line calls getCallToAction on
     * it, and a later put with the same key replaces the earlier ad.
     */
    public final void cacheAdmobNativeAd(String placementId, String rewardType, NativeAd nativeAd) {
        LogUtils.logInfo("admob native cache, url 1= " + nativeAd.getCallToAction() + "，id = " + nativeAd);
        nativeAdCache.put(placementId + rewardType, nativeAd);
    }

    /**
     * Setter that logs each change; onAppopenNativeAdLoaded uses it to spend the warm-start
     * allowance.
     */
    public final void setHotInAdShowed(boolean isHotInAdShowed) {
        LogUtils.logInfo("centermanager setHotInAdShowed hotInAdShowed=" + isHotInAdShowed);
        this.isHotInAdShowed = isHotInAdShowed;
    }

    /**
     * Setter that logs each change; the splash timeout and the app-open native gate both read the
     * field.
     */
    public final void setOpenAdShowing(boolean openAdShowing) {
        LogUtils.logInfo("centermanager setOpenAdShowing openAdShowing=" + openAdShowing);
        isOpenAdShowing = openAdShowing;
    }

    /**
     * Shows the main-group ad cached for rewardType. A hit removes the entity and dispatches on
     * its class; a miss resets that type's waterfall, starts loading its first entry and shows
     * nothing, so the caller has to call again after rewardedAdListener reports a load.
     */
    public final void showRewardedAdWithType(String rewardType) {
        LogUtils.logInfo("centermanager showRewardedAdWithType call: " + rewardType);
        AdEntity adEntity = null;
        if (rewardedCache.containsKey(rewardType)) {
            LogUtils.logInfo("rewareded cache, exist rewardType = " + rewardType);
            // Removing on read makes each load good for one show; if the show below fails the
            // cache is already empty, and the next call reloads.
            adEntity = (AdEntity) rewardedCache.remove(rewardType);
        }
        if (adEntity == null) {
            LogUtils.logInfo("centermanager retryRewardedAdLoad: " + rewardType);
            resetRewardedAdList(rewardType);
            loadRewardedAdPosition(rewardType);
            return;
        }
        // The instanceof checks run in order, so an entity that is an instance of more than one of
        // these types takes the first matching branch.
        if (adEntity instanceof AdmobAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedAdWithType  admob AdmobAdEntity");
            RewardedAdManager.getInstance().showRewardedAd();
        } else if (adEntity instanceof FacebookAdEntity) {
            // facebook is not shown here
        } else if (adEntity instanceof AdmobInterstitialAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedAdWithType  AdmobInterstitialAdEntity");
            RewardedInterstitialAdManager rewardedAdManager = RewardedInterstitialAdManager.getInstance();
            LogUtils.logInfo("RewardedInterstitialAd showRewardedAd isShowingAd = " + rewardedAdManager.isShowingAd);
            // An ad already on screen is not shown a second time.
            if (!rewardedAdManager.isShowingAd) {
                if (rewardedAdManager.rewardedInterstitialAd != null) {
                    try {
                        // With isRewardPrepareEnabled, RewardedPrepareActivity is started with the
                        // manager's activity and the number 0; the Independ and Specific show
                        // methods pass 1 and 4.
                        if (getInstance().isRewardPrepareEnabled) {
                            RewardedPrepareActivity.launch(rewardedAdManager.activity, 0);
                        } else {
                            rewardedAdManager.showRewardedAd();
                        }
                    } catch (Exception e) {
                        // An exception from starting the prepare activity or from the show is
                        // logged and goes no further.
                        LogUtils.logInfo("RewardedInterstitialAd  showRewardedAd  e =" + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd  showRewardedAd  rewardedInterstitialAd is null");
                }
            }
        } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedAdWithType  AdmobNormalInterstitialAdEntity");
            String logs = "admob interstitial show failed";
            InterstitialAdNormalManager interstitialAdManager = InterstitialAdNormalManager.getInstance();
            LogUtils.logInfo("InterstitialAd show, interstitialAd = " + interstitialAdManager.interstitialAd);
            LogUtils.logInfo("InterstitialAd show, mainActivity = " + interstitialAdManager.activity);
            InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
            Activity activity = interstitialAdManager.activity;
            // Both the ad and the activity must be set; otherwise only the failure text is logged.
            if (interstitialAd != null && activity != null) {
                interstitialAd.show(activity);
                logs = "admob interstitial show success";
            }
            LogUtils.logInfo(logs);
        } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedAdWithType  ApplovinInterstitialAdEntity");
            AppLovinInterstitialAdManager.getInstance();
            LogUtils.logInfo("applovin interstitial show failed");
        } else if (adEntity instanceof ApplovinRewardedAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedAdWithType  ApplovinRewardedAdEntity");
            ApplovinRewardedAdManager rewardedAdManager = ApplovinRewardedAdManager.getInstance();
            Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + rewardedAdManager.isShowing);
            if (!rewardedAdManager.isShowing) {
                Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAdManager.rewardedAd);
                MaxRewardedAd rewardedAd = rewardedAdManager.rewardedAd;
                // MaxRewardedAd.isReady must be true; a non-empty placementId selects
                // showAd(placement), an empty or null one the plain showAd().
                if (rewardedAd != null && rewardedAd.isReady()) {
                    if (!TextUtils.isEmpty(rewardedAdManager.placementId)) {
                        rewardedAdManager.rewardedAd.showAd(rewardedAdManager.placementId);
                        LogUtils.logInfo("applovin interstitial show placement = " + rewardedAdManager.placementId);
                    } else {
                        rewardedAdManager.rewardedAd.showAd();
                        LogUtils.logInfo("applovin interstitial show placement is null");
                    }
                }
            }
        }
    }

    /**
     * Independ counterpart of showRewardedAdWithType: consumes the rewardedIndependCache entry, or
     * on a miss resets the Independ waterfall for rewardType and loads its first entry without
     * showing.
     */
    public final void showRewardedIndependAdWithType(String rewardType) {
        LogUtils.logInfo("centermanager showRewardedIndependAdWithType call: " + rewardType);
        AdEntity adEntity = null;
        if (rewardedIndependCache.containsKey(rewardType)) {
            LogUtils.logInfo("rewareded Independ cache exist, rewardType = " + rewardType);
            adEntity = (AdEntity) rewardedIndependCache.remove(rewardType);
        }
        if (adEntity == null) {
            LogUtils.logInfo("centermanager retryRewardedIndependAdLoad: " + rewardType);
            resetRewardedIndependAdList(rewardType);
            loadRewardedIndependAdPosition(rewardType);
            return;
        }
        if (adEntity instanceof AdmobAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedIndependAdWithType  admob AdmobAdEntity");
            RewardedAdIndependManager.getInstance().showRewardedAd();
        } else if (adEntity instanceof FacebookAdEntity) {
            // facebook is not shown here
        } else if (adEntity instanceof AdmobInterstitialAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedIndependAdWithType  AdmobInterstitialAdEntity");
            RewardedInterstitialIndependAdManager rewardedAdManager = RewardedInterstitialIndependAdManager.getInstance();
            LogUtils.logInfo("RewardedInterstitialIndependAd showRewardedAd isShowingAd = " + rewardedAdManager.isShowingAd);
            if (!rewardedAdManager.isShowingAd) {
                if (rewardedAdManager.rewardedInterstitialAd != null) {
                    try {
                        if (getInstance().isRewardPrepareEnabled) {
                            // The prepare activity gets 1 for the Independ group.
                            RewardedPrepareActivity.launch(rewardedAdManager.activity, 1);
                        } else {
                            rewardedAdManager.showRewardedAd();
                        }
                    } catch (Exception e) {
                        LogUtils.logInfo("RewardedInterstitialIndependAd  showRewardedAd  e =" + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.logInfo("RewardedInterstitialIndependAd  showRewardedAd  rewardedInterstitialAd is null");
                }
            }
        } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedIndependAdWithType  AdmobNormalInterstitialAdEntity");
            String logs = "admob interstitial show failed";
            InterstitialAdNormalIndependManager interstitialAdManager = InterstitialAdNormalIndependManager.getInstance();
            LogUtils.logInfo("InterstitialAd show, interstitialAd = " + interstitialAdManager.interstitialAd);
            LogUtils.logInfo("InterstitialAd show, mainActivity = " + interstitialAdManager.activity);
            InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
            Activity activity = interstitialAdManager.activity;
            // Shown only when both the interstitial and the activity are set; otherwise the
            // failure text is logged.
            if (interstitialAd != null && activity != null) {
                interstitialAd.show(activity);
                logs = "admob interstitial show success";
            }
            LogUtils.logInfo(logs);
        } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedIndependAdWithType  ApplovinInterstitialAdEntity");
            AppLovinInterstitialIndependAdManager.getInstance();
            LogUtils.logInfo("applovin interstitial show failed");
        } else if (adEntity instanceof ApplovinRewardedAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedIndependAdWithType  ApplovinRewardedAdEntity");
            ApplovinRewardedIndependAdManager rewardedAdManager = ApplovinRewardedIndependAdManager.getInstance();
            Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + rewardedAdManager.isShowing);
            if (!rewardedAdManager.isShowing) {
                Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAdManager.rewardedAd);
                MaxRewardedAd rewardedAd = rewardedAdManager.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    // placementId here is the entity's network placement stored by
                    // loadRewardedIndependAdPosition.
                    if (!TextUtils.isEmpty(rewardedAdManager.placementId)) {
                        rewardedAdManager.rewardedAd.showAd(rewardedAdManager.placementId);
                        LogUtils.logInfo("applovin interstitial show placement = " + rewardedAdManager.placementId);
                    } else {
                        rewardedAdManager.rewardedAd.showAd();
                        LogUtils.logInfo("applovin interstitial show placement is null");
                    }
                }
            }
        }
    }

    /**
     * Specific counterpart, with one more entity kind at the end: an
     * AdmobInterstitialNativeAdEntity starts InterstitialNativeActivity with type 4 instead of
     * going through a manager.
     */
    public final void showRewardedSpecificAdWithType(String rewardType) {
        LogUtils.logInfo("centermanager showRewardedSpecificAdWithType call: " + rewardType);
        AdEntity adEntity = null;
        if (rewardedSpecificCache.containsKey(rewardType)) {
            LogUtils.logInfo("rewareded Specific cache exist, rewardType = " + rewardType);
            // The entry is removed here, so a following isRewardedSpecificAvailable for this type
            // returns false until the next load.
            adEntity = (AdEntity) rewardedSpecificCache.remove(rewardType);
        } else {
            LogUtils.logInfo("rewareded Specific cache NOT exist, rewardType = " + rewardType);
        }
        if (adEntity == null) {
            LogUtils.logInfo("centermanager retryRewardedSpecificAdLoad: " + rewardType);
            resetRewardedSpecificAdList(rewardType);
            loadRewardedSpecificAdPosition(rewardType);
            return;
        }
        if (adEntity instanceof AdmobAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedSpecificAdWithType  admob AdmobAdEntity");
            RewardedAdSpecificManager.getInstance().showAd();
        } else if (adEntity instanceof FacebookAdEntity) {
            // facebook is not shown here
        } else if (adEntity instanceof AdmobInterstitialAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedSpecificAdWithType  AdmobInterstitialAdEntity");
            RewardedInterstitialSpecificAdManager rewardedAdManager = RewardedInterstitialSpecificAdManager.getInstance();
            LogUtils.logInfo("RewardedInterstitialAd showRewardedAd isShowingAd = " + rewardedAdManager.shown);
            if (!rewardedAdManager.shown) {
                if (rewardedAdManager.rewardedAd != null) {
                    try {
                        if (getInstance().isRewardPrepareEnabled) {
                            // The prepare activity gets 4 for the Specific group.
                            RewardedPrepareActivity.launch(rewardedAdManager.activity, 4);
                        } else {
                            rewardedAdManager.showAd();
                        }
                    } catch (Exception e) {
                        LogUtils.logInfo("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd  showRewardedAd  rewardedInterstitialAd is null");
                }
            }
        } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedSpecificAdWithType  AdmobNormalInterstitialAdEntity");
            String logs = "admob interstitial show failed";
            InterstitialAdNormalSpecificManager interstitialAdManager = InterstitialAdNormalSpecificManager.getInstance();
            LogUtils.logInfo("InterstitialAd show, interstitialAd = " + interstitialAdManager.interstitialAd);
            LogUtils.logInfo("InterstitialAd show, mainActivity = " + interstitialAdManager.activity);
            InterstitialAd interstitialAd = interstitialAdManager.interstitialAd;
            Activity activity = interstitialAdManager.activity;
            if (interstitialAd != null && activity != null) {
                interstitialAd.show(activity);
                logs = "admob interstitial show success";
            }
            LogUtils.logInfo(logs);
        } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedSpecificAdWithType  ApplovinInterstitialAdEntity");
            AppLovinInterstitialSpecificAdManager.getInstance();
            LogUtils.logInfo("applovin interstitial show failed");
        } else if (adEntity instanceof ApplovinRewardedAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedSpecificAdWithType  ApplovinRewardedAdEntity");
            ApplovinRewardedSpecificAdManager rewardedAdManager = ApplovinRewardedSpecificAdManager.getInstance();
            Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + rewardedAdManager.isShowing);
            if (!rewardedAdManager.isShowing) {
                Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAdManager.rewardedAd);
                MaxRewardedAd rewardedAd = rewardedAdManager.rewardedAd;
                if (rewardedAd != null && rewardedAd.isReady()) {
                    // Shows with name, the entity placement stored by
                    // loadRewardedSpecificAdPosition, or without a placement when name is empty.
                    if (!TextUtils.isEmpty(rewardedAdManager.name)) {
                        rewardedAdManager.rewardedAd.showAd(rewardedAdManager.name);
                        LogUtils.logInfo("applovin interstitial show placement = " + rewardedAdManager.name);
                    } else {
                        rewardedAdManager.rewardedAd.showAd();
                        LogUtils.logInfo("applovin interstitial show placement is null");
                    }
                }
            }
        } else if (adEntity instanceof AdmobInterstitialNativeAdEntity) {
            LogUtils.logInfo("centermanager  showRewardedSpecificAdWithType  AdmobInterstitialNativeAdEntity");
            // mainActivity must be non-null here, since the Intent is built from it and
            // startActivity is called on it.
            Activity activity = mainActivity;
            Intent intent = new Intent(activity, InterstitialNativeActivity.class);
            intent.putExtra("type", 4);
            activity.startActivity(intent);
        }
    }

    /**
     * Runs the splash chain from the first interstitialList entry: stores adListener, posts a
     * timeout, then dispatches on the first entry's platform type. Failures move along the chain
     * through loadNextInterstitialAdPosition(true), while a shown interstitial or an app-open
     * native failure closes the splash with onAdClose(true).
     */
    public final void startInterOrOpenAdsForMultiple(Activity activity, long waitTime, AppOpenAdsManager.OpenAdsListener adListener) {
        this.openAdsListener = adListener;
        // Posted on the calling thread's Looper before anything else; Looper.myLooper() is null on
        // a thread without one and the Handler needs a Looper, so call this from the main thread
        // or another Looper thread. The runnable reads openAdsListener when it fires, so a later
        // call that replaces the listener also redirects this timeout.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // wait time is over: close the splash if no open ad is showing
                if (!isOpenAdShowing && openAdsListener != null) {
                    openAdsListener.onAdClose(false);
                }
            }
        }, waitTime);
        // The timeout posted above still runs after waitTime on this path too.
        if (activity == null) {
            this.openAdsListener.onAdClose(false);
            return;
        }
        // Rewinds the chain, so a later loadNextInterstitialAdPosition continues from the second
        // entry.
        interstitialIndex = 0;
        // interstitialList must be non-empty here; initAdCenterData fills it only when the JSON
        // carries a non-empty interstitial list.
        AdEntity adEntity = (AdEntity) interstitialList.get(0);
        LogUtils.logInfo("adcenterManager startInterOrOpenAdsForMultiple mInterstitialList.size=" + interstitialList.size()
                + ", currentInterstitialIndex=" + interstitialIndex + ", id=" + adEntity.getAdId());
        if (adEntity.getPlatformType().equals(PlatformType.OPENADS.getType())) {
            LogUtils.logInfo("centermanager openadmulti optOpenAdsMultipleByType admob openad");
            AppOpenAdsManager appOpenAdsManager = AppOpenAdsManager.getInstance();
            appOpenAdsManager.isCanShowAd = true;
            appOpenAdsManager.application = application;
            String id = adEntity.getAdId();
            // The app-open id list set by initAdCenterData is replaced by this entry's id alone.
            appOpenAdsManager.cachedIds.clear();
            appOpenAdsManager.cachedIds.add(id);
            AppOpenAdsManager openAdsManager = AppOpenAdsManager.getInstance();
            AppOpenAdsManager.OpenAdsListener listener = this.openAdsListener;
            LogUtils.logInfo("adcenter  AppOpenAdsManager  startOpenAds  isNeedShow = true");
            ArrayList cachedIds = openAdsManager.cachedIds;
            LogUtils.logInfo("adcenter  AppOpenAdsManager  startOpenAds  idList size= " + cachedIds.size());
            if (ListUtil.isNullOrEmpty(cachedIds)) {
                getInstance().loadNextInterstitialAdPosition(true);
            } else {
                LogUtils.logInfo("adcenter  AppOpenAdsManager  startOpenAds  activity = " + activity);
                openAdsManager.currentActivity = activity;
                openAdsManager.listener = listener;
                openAdsManager.isCanShowAd = true;
                LogUtils.logInfo("adcenter  AppOpenAdsManager  startOpenAds  start");
                openAdsManager.loadIdList.clear();
                openAdsManager.loadIdList.addAll(cachedIds);
                // Loads with fetchAd(false); loadNextInterstitialAdPosition passes its isNeedShow
                // flag to fetchAd instead.
                openAdsManager.fetchAd(false);
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            LogUtils.logInfo("centermanager openadmulti optOpenAdsMultipleByType admob inter");
            // While isShowInterAppopen is false this entry is skipped by advancing the chain.
            if (isShowInterAppopen) {
                InterstitialAdOpenadsManager interstitialAdOpenadsManager = InterstitialAdOpenadsManager.getInstance();
                interstitialAdOpenadsManager.application = application;
                String id = adEntity.getAdId();
                interstitialAdOpenadsManager.idList.clear();
                interstitialAdOpenadsManager.idList.add(id);
                // The id is set and a preload started before show is called with the callback;
                // show also receives openAdsListener.
                InterstitialAdOpenadsManager.getInstance().preload(activity, true);
                InterstitialAdOpenadsManager.getInstance().show(new StartInterOrOpenAdsForMultiplyCallback() {
                    @Override
                    public void onSuccess(boolean isNeedShow) {
                        // A shown interstitial closes the splash with true.
                        openAdsListener.onAdClose(true);
                    }

                    @Override
                    public void onFail() {
                        // On failure the chain moves to the next entry and asks it to show.
                        getInstance().loadNextInterstitialAdPosition(true);
                    }
                }, openAdsListener);
                return;
            }
            getInstance().loadNextInterstitialAdPosition(true);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN.getType())) {
            LogUtils.logInfo("centermanager openadmulti optOpenAdsMultipleByType applovin inter");
            if (isShowInterAppopen) {
                // No ids are set on the AppLovin open-ads manager in this branch, so its adIds and
                // placement stay as an earlier APPLOVIN entry of loadNextInterstitialAdPosition
                // left them.
                AppLovinInterstitialAdOpenadsManager.getInstance().showAd(new StartInterOrOpenAdsForMultiplyCallback() {
                    @Override
                    public void onSuccess(boolean isNeedShow) {
                        openAdsListener.onAdClose(true);
                    }

                    @Override
                    public void onFail() {
                        getInstance().loadNextInterstitialAdPosition(true);
                    }
                }, openAdsListener);
                return;
            }
            getInstance().loadNextInterstitialAdPosition(true);
        } else if (adEntity.getPlatformType().equals(PlatformType.OPENADS_NATIVE.getType())) {
            // A new loader per call; on success onAppopenNativeAdLoaded applies its guards before
            // anything is flagged.
            new AppopenNativeAdLoader(adEntity.getAdId()).requestNativeAd(new AppopenNativeAdLoader.AppopenNativeLoadCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    onAppopenNativeAdLoaded(AdCenterManager.this);
                }

                @Override
                public void onNativeAdFailed() {
                    // Failure closes the splash with true, where the timeout above uses false.
                    openAdsListener.onAdClose(true);
                }
            });
        }
    }

    /**
     * Rebuilds the main working waterfall for rewardType from rewardedAdIdMap and rewinds
     * rewardedIndex to 0. An empty map or an unknown reward type leaves the previous list and
     * index untouched, so the load that follows uses whatever waterfall was there before.
     */
    public final void resetRewardedAdList(String rewardType) {
        if (rewardedAdIdMap != null && rewardedAdIdMap.size() != 0) {
            if (!rewardedAdIdMap.containsKey(rewardType)) {
                return;
            }
            // addAll copies the configured list's elements, so stepping through or clearing the
            // working list leaves rewardedAdIdMap as configured.
            rewardedEntityList.clear();
            rewardedEntityList.addAll((Collection) rewardedAdIdMap.get(rewardType));
            rewardedIndex = 0;
        }
    }

    /**
     * Independ version of the reset: same rules, with rewardedIndependIdMap, rewardedIndependList
     * and rewardedIndependIndex.
     */
    public final void resetRewardedIndependAdList(String rewardType) {
        if (rewardedIndependIdMap != null && rewardedIndependIdMap.size() != 0) {
            if (!rewardedIndependIdMap.containsKey(rewardType)) {
                return;
            }
            rewardedIndependList.clear();
            rewardedIndependList.addAll((Collection) rewardedIndependIdMap.get(rewardType));
            rewardedIndependIndex = 0;
        }
    }

    /**
     * Specific version of the reset; showRewardedSpecificAdWithType and specificCallback's error
     * path call it before reloading.
     */
    public final void resetRewardedSpecificAdList(String rewardType) {
        if (rewardedSpecificIdMap != null && rewardedSpecificIdMap.size() != 0) {
            if (!rewardedSpecificIdMap.containsKey(rewardType)) {
                return;
            }
            rewardedSpecificList.clear();
            rewardedSpecificList.addAll((Collection) rewardedSpecificIdMap.get(rewardType));
            rewardedSpecificIndex = 0;
        }
    }

    /**
     * Spfour version of the reset, used by spfourCallback's error path.
     */
    public final void resetRewardedSpfourAdList(String rewardType) {
        if (rewardedSpfourIdMap != null && rewardedSpfourIdMap.size() != 0) {
            if (!rewardedSpfourIdMap.containsKey(rewardType)) {
                return;
            }
            rewardedSpfourList.clear();
            rewardedSpfourList.addAll((Collection) rewardedSpfourIdMap.get(rewardType));
            rewardedSpfourIndex = 0;
        }
    }

    /**
     * Spone version of the reset, used by sponeCallback's error path.
     */
    public final void resetRewardedSponeAdList(String rewardType) {
        if (rewardedSponeIdMap != null && rewardedSponeIdMap.size() != 0) {
            if (!rewardedSponeIdMap.containsKey(rewardType)) {
                return;
            }
            rewardedSponeList.clear();
            rewardedSponeList.addAll((Collection) rewardedSponeIdMap.get(rewardType));
            rewardedSponeIndex = 0;
        }
    }

    /**
     * Spthree version of the reset, used by spthreeCallback's error path.
     */
    public final void resetRewardedSpthreeAdList(String rewardType) {
        if (rewardedSpthreeIdMap != null && rewardedSpthreeIdMap.size() != 0) {
            if (!rewardedSpthreeIdMap.containsKey(rewardType)) {
                return;
            }
            rewardedSpthreeList.clear();
            rewardedSpthreeList.addAll((Collection) rewardedSpthreeIdMap.get(rewardType));
            rewardedSpthreeIndex = 0;
        }
    }

    /**
     * Sptwo version of the reset, used by sptwoCallback's error path.
     */
    public final void resetRewardedSptwoAdList(String rewardType) {
        if (rewardedSptwoIdMap != null && rewardedSptwoIdMap.size() != 0) {
            if (!rewardedSptwoIdMap.containsKey(rewardType)) {
                return;
            }
            rewardedSptwoList.clear();
            rewardedSptwoList.addAll((Collection) rewardedSptwoIdMap.get(rewardType));
            rewardedSptwoIndex = 0;
        }
    }

    /**
     * Standard version of the reset, used by standardCallback's error path.
     */
    public final void resetRewardedStandardAdList(String rewardType) {
        if (rewardedStandardIdMap != null && rewardedStandardIdMap.size() != 0) {
            if (!rewardedStandardIdMap.containsKey(rewardType)) {
                return;
            }
            rewardedStandardList.clear();
            rewardedStandardList.addAll((Collection) rewardedStandardIdMap.get(rewardType));
            rewardedStandardIndex = 0;
        }
    }

    /**
     * Builds and starts the view for one native loader, choosing by the loader's class. With a
     * layout the view is added to it; with a null layout the view is prepared as an ahead load and
     * left unattached. Only the cache-hit path calls callback.loadSuccess here; remote loads are
     * started on the loader and report through whatever callback it holds.
     */
    public final void addNativeAdView(AdData adData, LinearLayout nativeLayout, NativeAdCallback callback) {
        if (adData instanceof NativeAdLoader) {
            LogUtils.logInfo("centermanager  startNativeAd  NativeAdLoader");
            RelativeLayout adView;
            NativeAdLoader adLoader = (NativeAdLoader) adData;
            // styles from 3 up need the ahead-load switch, otherwise fall back to style 0
            if (adLoader.getStyleType() >= 3 && !isNativeAheadLoadEnabled) {
                // Example: style 4 with isNativeAheadLoadEnabled false becomes style 0 and takes
                // the plain NativeAdView branch at the end.
                adLoader.setStyleType(0);
            }
            // Style numbers pick the view: 1 CustomBigNativeAdView, 2 CustomBannerNativeAdView, 3
            // MVMMainNativeAdView, 5 MVMSmallNativeAdView, 4 MVMBigNativeAdView, 6
            // MVMTempNativeAdView, and any other value, including 0, NativeAdView. Each branch
            // repeats the same steps on its own view class.
            if (adLoader.getStyleType() == 1) {
                CustomBigNativeAdView nativeAdView = new CustomBigNativeAdView(application.getApplicationContext());
                adView = nativeAdView;
                // Starts false and is switched on only when there is no layout to attach to.
                nativeAdView.aheadLoad = false;
                if (nativeLayout == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(adLoader.getHeight());
                nativeAdView.setNativeAdLoader(adLoader);
                // The lookup key is the loader's type followed by its first native ad id; a hit is
                // removed, so the same cached ad is rendered only once.
                NativeAd nativeAd = getNativeAdFromCache(adLoader.getType(), adLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    LogUtils.logInfo("admob native cache, load local cache");
                    nativeAdView.renderAd(nativeAd);
                    if (callback != null) {
                        // The callback receives the layout as given, which is null for an ahead
                        // load.
                        callback.loadSuccess(nativeLayout);
                    }
                } else {
                    LogUtils.logInfo("admob native cache, load remote ad");
                    try {
                        // On a miss the loader attached to the view is asked to reuse what it has
                        // loaded; exceptions are printed and swallowed, and no callback is called
                        // here.
                        NativeAdLoader viewLoader = nativeAdView.nativeAdLoader;
                        if (viewLoader != null) {
                            viewLoader.reuseLoadedAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An ahead load ends here with the view built but not added anywhere.
                if (nativeLayout == null) {
                    return;
                }
            } else if (adLoader.getStyleType() == 2) {
                // Style 2: same steps as style 1 with the banner-shaped view.
                CustomBannerNativeAdView nativeAdView = new CustomBannerNativeAdView(application.getApplicationContext());
                adView = nativeAdView;
                nativeAdView.aheadLoad = false;
                if (nativeLayout == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(adLoader.getHeight());
                nativeAdView.setNativeAdLoader(adLoader);
                NativeAd nativeAd = getNativeAdFromCache(adLoader.getType(), adLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    LogUtils.logInfo("admob native cache, load local cache");
                    nativeAdView.renderAd(nativeAd);
                    if (callback != null) {
                        callback.loadSuccess(nativeLayout);
                    }
                } else {
                    LogUtils.logInfo("admob native cache, load remote ad");
                    try {
                        NativeAdLoader viewLoader = nativeAdView.nativeAdLoader;
                        if (viewLoader != null) {
                            viewLoader.reuseLoadedAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeLayout == null) {
                    return;
                }
            } else if (adLoader.getStyleType() == 3) {
                // Style 3: only reachable while isNativeAheadLoadEnabled is true, because of the
                // downgrade above.
                MVMMainNativeAdView nativeAdView = new MVMMainNativeAdView(application.getApplicationContext());
                adView = nativeAdView;
                nativeAdView.aheadLoad = false;
                if (nativeLayout == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(adLoader.getHeight());
                nativeAdView.setNativeAdLoader(adLoader);
                NativeAd nativeAd = getNativeAdFromCache(adLoader.getType(), adLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    LogUtils.logInfo("admob native cache, load local cache");
                    nativeAdView.renderAd(nativeAd);
                    if (callback != null) {
                        callback.loadSuccess(nativeLayout);
                    }
                } else {
                    LogUtils.logInfo("admob native cache, load remote ad");
                    try {
                        NativeAdLoader viewLoader = nativeAdView.nativeAdLoader;
                        if (viewLoader != null) {
                            viewLoader.reuseLoadedAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeLayout == null) {
                    return;
                }
            } else if (adLoader.getStyleType() == 5) {
                // Style 5, also gated by isNativeAheadLoadEnabled.
                MVMSmallNativeAdView nativeAdView = new MVMSmallNativeAdView(application.getApplicationContext());
                adView = nativeAdView;
                nativeAdView.aheadLoad = false;
                if (nativeLayout == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(adLoader.getHeight());
                nativeAdView.setNativeAdLoader(adLoader);
                NativeAd nativeAd = getNativeAdFromCache(adLoader.getType(), adLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    LogUtils.logInfo("admob native cache, load local cache");
                    nativeAdView.renderAd(nativeAd);
                    if (callback != null) {
                        callback.loadSuccess(nativeLayout);
                    }
                } else {
                    LogUtils.logInfo("admob native cache, load remote ad");
                    try {
                        NativeAdLoader viewLoader = nativeAdView.nativeAdLoader;
                        if (viewLoader != null) {
                            viewLoader.reuseLoadedAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeLayout == null) {
                    return;
                }
            } else if (adLoader.getStyleType() == 4) {
                // Style 4, also gated by isNativeAheadLoadEnabled.
                MVMBigNativeAdView nativeAdView = new MVMBigNativeAdView(application.getApplicationContext());
                adView = nativeAdView;
                nativeAdView.aheadLoad = false;
                if (nativeLayout == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(adLoader.getHeight());
                nativeAdView.setNativeAdLoader(adLoader);
                NativeAd nativeAd = getNativeAdFromCache(adLoader.getType(), adLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    LogUtils.logInfo("admob native cache, load local cache");
                    nativeAdView.renderAd(nativeAd);
                    if (callback != null) {
                        callback.loadSuccess(nativeLayout);
                    }
                } else {
                    LogUtils.logInfo("admob native cache, load remote ad");
                    try {
                        NativeAdLoader viewLoader = nativeAdView.nativeAdLoader;
                        if (viewLoader != null) {
                            viewLoader.reuseLoadedAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeLayout == null) {
                    return;
                }
            } else if (adLoader.getStyleType() == 6) {
                // Style 6, also gated by isNativeAheadLoadEnabled.
                MVMTempNativeAdView nativeAdView = new MVMTempNativeAdView(application.getApplicationContext());
                adView = nativeAdView;
                nativeAdView.aheadLoad = false;
                if (nativeLayout == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(adLoader.getHeight());
                nativeAdView.setNativeAdLoader(adLoader);
                NativeAd nativeAd = getNativeAdFromCache(adLoader.getType(), adLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    LogUtils.logInfo("admob native cache, load local cache");
                    nativeAdView.renderAd(nativeAd);
                    if (callback != null) {
                        callback.loadSuccess(nativeLayout);
                    }
                } else {
                    LogUtils.logInfo("admob native cache, load remote ad");
                    try {
                        NativeAdLoader viewLoader = nativeAdView.nativeAdLoader;
                        if (viewLoader != null) {
                            viewLoader.reuseLoadedAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeLayout == null) {
                    return;
                }
            } else {
                // Fallback for style 0 and any unlisted style, including the downgraded ones.
                NativeAdView nativeAdView = new NativeAdView(application.getApplicationContext());
                adView = nativeAdView;
                nativeAdView.aheadLoad = false;
                if (nativeLayout == null) {
                    nativeAdView.setAheadLoad(true);
                }
                nativeAdView.setHeight(adLoader.getHeight());
                nativeAdView.setNativeAdLoader(adLoader);
                NativeAd nativeAd = getNativeAdFromCache(adLoader.getType(), adLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    LogUtils.logInfo("admob native cache, load local cache");
                    nativeAdView.renderAd(nativeAd);
                    if (callback != null) {
                        callback.loadSuccess(nativeLayout);
                    }
                } else {
                    LogUtils.logInfo("admob native cache, load remote ad");
                    try {
                        NativeAdLoader viewLoader = nativeAdView.nativeAdLoader;
                        if (viewLoader != null) {
                            viewLoader.reuseLoadedAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nativeLayout == null) {
                    return;
                }
            }
            // Reached only with a non-null layout, since every branch above returned for a null
            // one.
            nativeLayout.addView(adView);
        } else if (adData instanceof FacebookNativeAdLoader) {
            LogUtils.logInfo("centermanager  startNativeAd  FacebookNativeAdLoader");
            RelativeLayout adView;
            // Facebook native: no cache lookup; the view's loader moves to its next ad, and the
            // view is attached only when a layout was given.
            FacebookNativeAdView nativeAdView = new FacebookNativeAdView(application.getApplicationContext());
            adView = nativeAdView;
            FacebookNativeAdLoader adLoader = (FacebookNativeAdLoader) adData;
            nativeAdView.setFacebookNativeAdLoader(adLoader);
            nativeAdView.setHeight(adLoader.getHeight());
            FacebookNativeAdLoader viewLoader = nativeAdView.facebookNativeAdLoader;
            if (viewLoader != null) {
                viewLoader.loadNextAd();
            }
            if (nativeLayout == null) {
                return;
            }
            nativeLayout.addView(adView);
        } else if (adData instanceof ApplovinNativeAdLoader) {
            LogUtils.logInfo("centermanager  startNativeAd  ApplovinNativeAdLoader");
            RelativeLayout adView;
            // AppLovin native: restartLoad uses mainActivity; this view's setter is named
            // setFacebookNativeAdLoader but is given the AppLovin loader.
            ApplovinNativeAdView nativeAdView = new ApplovinNativeAdView(application.getApplicationContext());
            adView = nativeAdView;
            ApplovinNativeAdLoader adLoader = (ApplovinNativeAdLoader) adData;
            nativeAdView.setFacebookNativeAdLoader(adLoader);
            nativeAdView.setHeight(adLoader.getHeight());
            Activity activity = mainActivity;
            ApplovinNativeAdLoader viewLoader = nativeAdView.applovinNativeAdLoader;
            if (viewLoader != null) {
                viewLoader.restartLoad(activity);
            }
            if (nativeLayout == null) {
                return;
            }
            nativeLayout.addView(adView);
        } else if (adData instanceof AdaptiveNativeBannersAd) {
            LogUtils.logInfo("centermanager  startNativeAd  AdaptiveNativeBannersAd");
            // Banner-style loaders attach themselves: with a layout they load into it, otherwise
            // they run their ahead-load method with mainActivity. The AppLovin banner and MREC
            // branches below follow the same rule.
            AdaptiveNativeBannersAd adLoader = (AdaptiveNativeBannersAd) adData;
            if (nativeLayout != null) {
                adLoader.loadBannerAd(mainActivity, nativeLayout);
                return;
            }
            adLoader.loadAheadBannerAd(mainActivity);
        } else if (adData instanceof ApplovinBannersAd) {
            LogUtils.logInfo("centermanager  startNativeAd  ApplovinBannersAd");
            ApplovinBannersAd adLoader = (ApplovinBannersAd) adData;
            if (nativeLayout != null) {
                adLoader.loadBannerAd(mainActivity, nativeLayout);
                return;
            }
            adLoader.loadAheadBannerAd(mainActivity);
        } else if (adData instanceof ApplovinMRECsAd) {
            LogUtils.logInfo("centermanager  startNativeAd  ApplovinMRECsAd");
            ApplovinMRECsAd adLoader = (ApplovinMRECsAd) adData;
            if (nativeLayout != null) {
                adLoader.loadMRECAd(mainActivity, nativeLayout);
                return;
            }
            adLoader.loadAheadMRECAd(mainActivity);
        } else {
            // Any other AdData kind is only logged.
            LogUtils.logInfo("centermanager  startNativeAd  other !!!!!!!");
        }
    }

    /**
     * Converts dp to pixels with the display density, adding 0.5 before the int cast so positive
     * values round to nearest. Example: density 2.625 and 10 dp give 26.25 + 0.5 = 26.75, cast to
     * 26.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * application.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Looks up and removes the NativeAd stored by cacheAdmobNativeAd under the joined key,
     * returning null on a miss.
     */
    public final NativeAd getNativeAdFromCache(String placementId, String rewardType) {
        if (nativeAdCache.containsKey(placementId + rewardType)) {
            LogUtils.logInfo("admob native cache, exist type = " + placementId + "，id = " + rewardType);
            return (NativeAd) nativeAdCache.remove(placementId + rewardType);
        }
        return null;
    }

    /**
     * Parses the JSON into AdCenterDataEntity and refreshes each section only when its list is
     * non-empty, so an absent section keeps the earlier configuration. The rewarded sections
     * rebuild their maps and rewind their index, but the working lists are refilled only when a
     * show or error path calls the matching reset.
     */
    public final void initAdCenterData(String json) {
        // Gson returns null for a null or empty string, so json must hold an object or the next
        // line throws.
        AdCenterDataEntity adCenterDataEntity = new Gson().fromJson(json, AdCenterDataEntity.class);
        List<AdEntity> list = adCenterDataEntity.getInterstitialList();
        if (ListUtil.isNullOrEmpty(list)) {
            LogUtils.logInfo("centermanager initInterstitialAd list null or empty");
        } else {
            interstitialList.clear();
            // Elements are copied in JSON order, which becomes the chain order.
            interstitialList.addAll(list);
            LogUtils.logInfo("centermanager initInterstitialAd, mInterstitialList size=" + interstitialList.size());
            // The observer from an earlier call is removed before a new one is added, so each
            // return to the foreground runs the chain once. Lifecycle observers must be added on
            // the main thread, so initAdCenterData has to run there.
            if (foregroundObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(foregroundObserver);
            }
            foregroundObserver = new DefaultLifecycleObserver() {
                @Override
                public void onStart(@NonNull LifecycleOwner owner) {
                    // back in the foreground: run the interstitial chain again from the first position
                    if (mainActivity == null || isInSplash) {
                        return;
                    }
                    // Mark a warm start and rewind the index to -1, so the advance below tries
                    // position 0 again. When no activity has resumed yet, as on the very first
                    // start, the check above makes this observer do nothing; for a VIP (isInSplash
                    // is the flag the splash sets for one) too.
                    isHotIn = true;
                    interstitialIndex = -1;
                    loadNextInterstitialAdPosition(true);
                }
            };
            // Adding an observer replays lifecycle events up to the current state, so when the
            // process is already started onStart runs at once and its checks decide whether the
            // chain begins.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(foregroundObserver);
        }

        List<AdEntity> appOpenList = adCenterDataEntity.getAppOpenList();
        if (ListUtil.isNullOrEmpty(appOpenList)) {
            LogUtils.logInfo("centermanager initAppOpenAdsData  list is null or empty");
        } else {
            // Only ad ids are kept from the app-open entities; their platform types and placements
            // are not used here.
            ArrayList idList = new ArrayList<>();
            for (AdEntity adData : appOpenList) {
                idList.add(adData.getAdId());
            }
            LogUtils.logInfo("centermanager initAppOpenAdsData  start, ids size = " + idList.size());
            AppOpenAdsManager appOpenAdsManager = AppOpenAdsManager.getInstance();
            appOpenAdsManager.isCanShowAd = true;
            appOpenAdsManager.application = application;
            appOpenAdsManager.cachedIds.clear();
            // cachedIds is replaced in JSON order; startInterOrOpenAdsForMultiple and
            // loadNextInterstitialAdPosition later replace it again with a single chain entry's
            // id.
            appOpenAdsManager.cachedIds.addAll(idList);
        }

        List<NativeEntity> nativeList = adCenterDataEntity.getNativeList();
        if (!ListUtil.isNullOrEmpty(nativeList)) {
            LogUtils.logInfo("centermanager initNativeLoader");
            nativeLoaderList.clear();
            // Replaced only when the new native list is non-empty.
            nativeLoaderList.addAll(nativeList);
        }

        List<RewardEntity> rewardedList = adCenterDataEntity.getRewardedList();
        if (!ListUtil.isNullOrEmpty(rewardedList)) {
            LogUtils.logInfo("centermanager initRewardedAd");
            // Cleared before refilling, so reward types absent from the new JSON disappear; a
            // reward type listed twice keeps the last adIds.
            if (rewardedAdIdMap != null && rewardedAdIdMap.size() > 0) {
                rewardedAdIdMap.clear();
            }
            for (RewardEntity rewardEntity : rewardedList) {
                rewardedAdIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            // Only the index is rewound; rewardedEntityList still holds the earlier waterfall
            // until resetRewardedAdList runs.
            rewardedIndex = 0;
        }

        List<RewardEntity> rewardedIndepList = adCenterDataEntity.getRewardedIndependList();
        if (!ListUtil.isNullOrEmpty(rewardedIndepList)) {
            LogUtils.logInfo("centermanager initRewardedAd");
            if (rewardedIndependIdMap != null && rewardedIndependIdMap.size() > 0) {
                rewardedIndependIdMap.clear();
            }
            for (RewardEntity rewardEntity : rewardedIndepList) {
                // Same rebuild for the Independ map; rewardedIndependList is left as it was.
                rewardedIndependIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedIndependIndex = 0;
        }

        List<RewardEntity> standardList = adCenterDataEntity.getRewardedStandardList();
        if (!ListUtil.isNullOrEmpty(standardList)) {
            LogUtils.logInfo("centermanager initRewardedStandardAd");
            if (rewardedStandardIdMap != null && rewardedStandardIdMap.size() > 0) {
                rewardedStandardIdMap.clear();
            }
            for (RewardEntity rewardEntity : standardList) {
                // Standard map rebuilt the same way.
                rewardedStandardIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedStandardIndex = 0;
        }

        List<RewardEntity> solidList = adCenterDataEntity.getRewardedSolidList();
        if (!ListUtil.isNullOrEmpty(solidList)) {
            LogUtils.logInfo("centermanager initRewardedSolidAd");
            if (rewardedSolidIdMap != null && rewardedSolidIdMap.size() > 0) {
                rewardedSolidIdMap.clear();
            }
            for (RewardEntity rewardEntity : solidList) {
                // Solid map rebuilt the same way; solidCallback reads it directly on errors.
                rewardedSolidIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedSolidIndex = 0;
        }

        List<RewardEntity> specificList = adCenterDataEntity.getRewardedSpecificList();
        if (!ListUtil.isNullOrEmpty(specificList)) {
            LogUtils.logInfo("centermanager initRewardedSpecificAd");
            if (rewardedSpecificIdMap != null && rewardedSpecificIdMap.size() > 0) {
                rewardedSpecificIdMap.clear();
            }
            for (RewardEntity rewardEntity : specificList) {
                // Specific map rebuilt the same way.
                rewardedSpecificIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedSpecificIndex = 0;
        }

        List<RewardEntity> sponeList = adCenterDataEntity.getRewardedSponeList();
        if (!ListUtil.isNullOrEmpty(sponeList)) {
            LogUtils.logInfo("centermanager initRewardedSponeAd");
            if (rewardedSponeIdMap != null && rewardedSponeIdMap.size() > 0) {
                rewardedSponeIdMap.clear();
            }
            for (RewardEntity rewardEntity : sponeList) {
                // Spone map rebuilt the same way.
                rewardedSponeIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedSponeIndex = 0;
        }

        List<RewardEntity> sptwoList = adCenterDataEntity.getRewardedSptwoList();
        if (!ListUtil.isNullOrEmpty(sptwoList)) {
            LogUtils.logInfo("centermanager initRewardedSptwoAd");
            if (rewardedSptwoIdMap != null && rewardedSptwoIdMap.size() > 0) {
                rewardedSptwoIdMap.clear();
            }
            for (RewardEntity rewardEntity : sptwoList) {
                // Sptwo map rebuilt the same way.
                rewardedSptwoIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedSptwoIndex = 0;
        }

        List<RewardEntity> spthreeList = adCenterDataEntity.getRewardedSpthreeList();
        if (!ListUtil.isNullOrEmpty(spthreeList)) {
            LogUtils.logInfo("centermanager initRewardedSpthreeAd");
            if (rewardedSpthreeIdMap != null && rewardedSpthreeIdMap.size() > 0) {
                rewardedSpthreeIdMap.clear();
            }
            for (RewardEntity rewardEntity : spthreeList) {
                // Spthree map rebuilt the same way.
                rewardedSpthreeIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedSpthreeIndex = 0;
        }

        List<RewardEntity> spfourList = adCenterDataEntity.getRewardedSpfourList();
        if (!ListUtil.isNullOrEmpty(spfourList)) {
            LogUtils.logInfo("centermanager initRewardedSpfourAd");
            if (rewardedSpfourIdMap != null && rewardedSpfourIdMap.size() > 0) {
                rewardedSpfourIdMap.clear();
            }
            for (RewardEntity rewardEntity : spfourList) {
                // Spfour map rebuilt the same way.
                rewardedSpfourIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedSpfourIndex = 0;
        }

        List<RewardEntity> spfiveList = adCenterDataEntity.getRewardedSpfiveList();
        if (!ListUtil.isNullOrEmpty(spfiveList)) {
            LogUtils.logInfo("centermanager initRewardedSpfiveAd");
            if (rewardedSpfiveIdMap != null && rewardedSpfiveIdMap.size() > 0) {
                rewardedSpfiveIdMap.clear();
            }
            for (RewardEntity rewardEntity : spfiveList) {
                // Spfive map rebuilt the same way; spfiveCallback reads it directly on errors.
                rewardedSpfiveIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedSpfiveIndex = 0;
        }

        List<RewardEntity> spsixList = adCenterDataEntity.getRewardedSpsixList();
        if (!ListUtil.isNullOrEmpty(spsixList)) {
            LogUtils.logInfo("centermanager initRewardedSpsixAd");
            if (rewardedSpsixIdMap != null && rewardedSpsixIdMap.size() > 0) {
                rewardedSpsixIdMap.clear();
            }
            for (RewardEntity rewardEntity : spsixList) {
                // Spsix map rebuilt the same way; spsixCallback reads it directly on errors.
                rewardedSpsixIdMap.put(rewardEntity.getRewardType(), rewardEntity.getAdIds());
            }
            rewardedSpsixIndex = 0;
        }
    }

    /**
     * Tracks the most recently resumed activity in mainActivity. The application parameter is used
     * only for registration; this method does not set the application field. Only resume is
     * handled, so mainActivity keeps pointing at an activity after it pauses or is destroyed. It
     * also adds the process lifecycle observer that marks a return from the background as a warm
     * start. It must run on the main thread.
     */
    public final void registerActivityCallbacks(Application application, AppUtils appUtils) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AdCenterManager$4(this));
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Each resume overwrites the target, so loads, shows and native placements use
                // whichever activity resumed last.
                mainActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * True only while rewardedCache holds an entity for the type; a show removes it, so this turns
     * false after each show until the next load succeeds.
     */
    public final boolean isRewardedAvailable(String rewardType) {
        boolean isAvaliable = rewardedCache.containsKey(rewardType);
        LogUtils.logInfo("centermanager, isRewardedAvaliable: " + rewardType + ": " + isAvaliable);
        return isAvaliable;
    }

    /**
     * Same test on rewardedIndependCache.
     */
    public final boolean isRewardedIndependAvailable(String rewardType) {
        boolean isAvaliable = rewardedIndependCache.containsKey(rewardType);
        LogUtils.logInfo("centermanager, isRewardedIndependAvaliable: " + rewardType + ": " + isAvaliable);
        return isAvaliable;
    }

    /**
     * Same test on rewardedSpecificCache, which the interstitial-native path also fills.
     */
    public final boolean isRewardedSpecificAvailable(String rewardType) {
        boolean isAvaliable = rewardedSpecificCache.containsKey(rewardType);
        LogUtils.logInfo("centermanager, isRewardedSpecificAvaliable: " + rewardType + ": " + isAvaliable);
        return isAvaliable;
    }

    /**
     * Same test on rewardedStandardCache; the Standard listener's onRewardedAdLoaded names no
     * type, so this is how the app tells which type is ready.
     */
    public final boolean isRewardedStandardAvailable(String rewardType) {
        boolean isAvaliable = rewardedStandardCache.containsKey(rewardType);
        LogUtils.logInfo("centermanager, isRewardedStandardAvaliable: " + rewardType + ": " + isAvaliable);
        return isAvaliable;
    }

    /**
     * Starts the first loader configured for nativeType and queues the rest for loadNextNativeAd,
     * attaching the layout and callback to the loader before addNativeAdView runs. Does nothing
     * when nativeAdDataMap is empty or has no loaders for the type, and no callback is called in
     * those cases.
     */
    public final void loadNativeAdWithCallback(String nativeType, LinearLayout nativeLayout, NativeAdCallback callback) {
        LogUtils.logInfo("centermanager loadNativeAdWithCallback start type=" + nativeType);
        if (nativeAdDataMap != null && nativeAdDataMap.size() != 0) {
            List list = (List) nativeAdDataMap.get(nativeType);
            // clean the pending first.
            if (nativePendingMap.containsKey(nativeType)) {
                nativePendingMap.remove(nativeType);
            }
            // The pending entry is already removed at this point, so a following loadNextNativeAd
            // for this type finds no key and does nothing.
            if (ListUtil.isNullOrEmpty(list)) {
                return;
            }
            // Working on a copy keeps nativeAdDataMap's list intact for the next call with this
            // type. Example: configured [A, B, C] starts A now and stores [B, C] as pending.
            ArrayList pendingList = new ArrayList<>();
            pendingList.addAll(list);
            AdData adData = (AdData) pendingList.remove(0);
            if (adData instanceof BaseAdLoader) {
                BaseAdLoader adLoader = (BaseAdLoader) adData;
                // The callback is set even when null, replacing any earlier one.
                adLoader.setCallback(callback);
                adLoader.setLayout(nativeLayout);
            } else if (adData instanceof AdaptiveNativeBannersAd) {
                AdaptiveNativeBannersAd adLoader = (AdaptiveNativeBannersAd) adData;
                // With no layout, a container left from an earlier use is emptied and detached, so
                // the ahead-load ad does not appear in an old slot.
                if (nativeLayout == null) {
                    ViewGroup container = adLoader.container;
                    if (container != null) {
                        container.removeAllViews();
                        adLoader.container = null;
                    }
                } else {
                    adLoader.container = nativeLayout;
                }
                adLoader.callback = callback;
            } else if (adData instanceof ApplovinBannersAd) {
                ApplovinBannersAd adLoader = (ApplovinBannersAd) adData;
                if (nativeLayout == null) {
                    ViewGroup adContainer = adLoader.adContainer;
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    // Unlike the adaptive branch, the AppLovin banner sets adContainer to null
                    // whether or not it held one.
                    adLoader.adContainer = null;
                } else {
                    adLoader.adContainer = nativeLayout;
                }
                adLoader.nativeAdCallback = callback;
            } else {
                // Any AdData not matched above must be an ApplovinMRECsAd, or this cast throws
                // ClassCastException.
                ApplovinMRECsAd adLoader = (ApplovinMRECsAd) adData;
                if (nativeLayout == null) {
                    ViewGroup adContainer = adLoader.adContainer;
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    adLoader.adContainer = null;
                } else {
                    adLoader.adContainer = nativeLayout;
                }
                adLoader.nativeAdCallback = callback;
            }
            // The remainder is stored for loadNextNativeAd before the first loader starts.
            nativePendingMap.put(nativeType, pendingList);
            addNativeAdView(adData, nativeLayout, callback);
        }
    }

    /**
     * Advances the splash and warm-start chain one entry and starts it, with isNeedShow saying
     * whether the entry should show once loaded. Stops when the next position equals the list
     * size, and skips ADMOB and APPLOVIN entries by recursing while isShowInterAppopen is false.
     */
    public final void loadNextInterstitialAdPosition(boolean isNeedShow) {
        int nextPos = interstitialIndex + 1;
        // Example: 3 entries at index 2 gives 3, which ends the chain; the observer's -1 on an
        // empty list gives 0 == 0 and also returns.
        if (nextPos == interstitialList.size()) {
            LogUtils.logInfo("centermanager loadNextInterstitialAdPosition currentInterstitialIndex+1 == mInterstitialList.size(), finish loading");
            return;
        }
        LogUtils.logInfo("centermanager loadNextInterstitialAdPosition currentInterstitialIndex=" + interstitialIndex);
        interstitialIndex++;
        LogUtils.logInfo("centermanager loadInterstitialAdPosition currentInterstitialIndex=" + interstitialIndex);
        AdEntity adEntity = (AdEntity) interstitialList.get(interstitialIndex);
        // The index has already moved, so returning here for a missing activity still uses up this
        // entry.
        if (mainActivity == null) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.OPENADS.getType())) {
            LogUtils.logInfo("centermanager loadInterstitialAdPosition OPENADS  isNeedShow = " + isNeedShow);
            // The open-ads manager is pointed at the splash listener stored by
            // startInterOrOpenAdsForMultiple.
            AppOpenAdsManager.getInstance().listener = openAdsListener;
            AppOpenAdsManager appOpenAdsManager = AppOpenAdsManager.getInstance();
            appOpenAdsManager.isCanShowAd = true;
            appOpenAdsManager.application = application;
            String id = adEntity.getAdId();
            appOpenAdsManager.cachedIds.clear();
            appOpenAdsManager.cachedIds.add(id);
            // Both branches load the same single id into loadIdList with mainActivity; only the
            // fetchAd flag differs.
            if (isNeedShow) {
                AppOpenAdsManager loadManager = AppOpenAdsManager.getInstance();
                Activity activity = mainActivity;
                LogUtils.logInfo("adcenter  AppOpenAdsManager loadAdsWithShow");
                loadManager.loadIdList.clear();
                loadManager.loadIdList.addAll(loadManager.cachedIds);
                loadManager.currentActivity = activity;
                loadManager.fetchAd(true);
            } else {
                AppOpenAdsManager loadManager = AppOpenAdsManager.getInstance();
                Activity activity = mainActivity;
                LogUtils.logInfo("adcenter  AppOpenAdsManager loadAdsWithoutShow");
                loadManager.loadIdList.clear();
                loadManager.loadIdList.addAll(loadManager.cachedIds);
                loadManager.currentActivity = activity;
                loadManager.fetchAd(false);
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            LogUtils.logInfo("centermanager loadInterstitialAdPosition ADMOB  isNeedShow = " + isNeedShow + ", isShowInterAppopen = " + isShowInterAppopen);
            if (isShowInterAppopen) {
                InterstitialAdOpenadsManager interstitialAdOpenadsManager = InterstitialAdOpenadsManager.getInstance();
                interstitialAdOpenadsManager.application = application;
                String id = adEntity.getAdId();
                interstitialAdOpenadsManager.idList.clear();
                interstitialAdOpenadsManager.idList.add(id);
                InterstitialAdOpenadsManager.getInstance().adsListener = openAdsListener;
                InterstitialAdOpenadsManager.getInstance().preload(mainActivity, isNeedShow);
                return;
            }
            // A skipped entry; the recursion goes on until a usable entry or the end of the list.
            getInstance().loadNextInterstitialAdPosition(isNeedShow);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN.getType())) {
            LogUtils.logInfo("centermanager loadInterstitialAdPosition APPLOVIN  isNeedShow = " + isNeedShow + ", isShowInterAppopen = " + isShowInterAppopen);
            if (isShowInterAppopen) {
                AppLovinInterstitialAdOpenadsManager interstitialAdOpenadsManager = AppLovinInterstitialAdOpenadsManager.getInstance();
                String id = adEntity.getAdId();
                String placement = adEntity.getPlacement();
                interstitialAdOpenadsManager.adIds.clear();
                interstitialAdOpenadsManager.adIds.add(id);
                interstitialAdOpenadsManager.placement = placement;
                // The entity's own placement, not a reward type, goes to the AppLovin open-ads
                // manager, together with the splash listener, before onBecameForeground starts it.
                AppLovinInterstitialAdOpenadsManager.getInstance().openAdsListener = openAdsListener;
                AppLovinInterstitialAdOpenadsManager.getInstance().onBecameForeground(mainActivity, isNeedShow);
                return;
            }
            getInstance().loadNextInterstitialAdPosition(isNeedShow);
        } else if (adEntity.getPlatformType().equals(PlatformType.OPENADS_NATIVE.getType())) {
            LogUtils.logInfo("centermanager loadInterstitialAdPosition OPENADS_NATIVE");
            // App-open native as a chain entry: success goes through onAppopenNativeAdLoaded's
            // guards, and a failure calls nothing, so the chain ends here.
            new AppopenNativeAdLoader(adEntity.getAdId()).requestNativeAd(new AppopenNativeAdLoader.AppopenNativeLoadCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    onAppopenNativeAdLoaded(AdCenterManager.this);
                }

                @Override
                public void onNativeAdFailed() {
                }
            });
        }
    }

    /**
     * Starts the next untried loader for nativeType, as queued by loadNativeAdWithCallback. With
     * no pending entry for the type it does nothing at all; with an empty one it calls
     * callback.loadFail.
     */
    public final void loadNextNativeAd(String nativeType, LinearLayout nativeLayout, NativeAdCallback callback) {
        LogUtils.logInfo("centermanager loadNextNativeAd start type=" + nativeType);
        if (nativePendingMap.containsKey(nativeType)) {
            List list = (List) nativePendingMap.get(nativeType);
            if (ListUtil.isNullOrEmpty(list)) {
                if (callback != null) {
                    callback.loadFail(nativeLayout);
                }
                return;
            }
            // Removes from the stored list in place; the put below stores that same list back
            // under the type.
            AdData adData = (AdData) list.remove(0);
            boolean isBaseLoader = adData instanceof BaseAdLoader;
            if (isBaseLoader) {
                BaseAdLoader adLoader = (BaseAdLoader) adData;
                adLoader.setLayout(nativeLayout);
                // A null callback keeps the one the loader already had.
                if (callback != null) {
                    adLoader.setCallback(callback);
                }
            } else if (adData instanceof AdaptiveNativeBannersAd) {
                AdaptiveNativeBannersAd adLoader = (AdaptiveNativeBannersAd) adData;
                if (nativeLayout == null) {
                    ViewGroup container = adLoader.container;
                    if (container != null) {
                        container.removeAllViews();
                        adLoader.container = null;
                    }
                } else {
                    adLoader.container = nativeLayout;
                }
                if (callback != null) {
                    adLoader.callback = callback;
                }
            } else if (adData instanceof ApplovinBannersAd) {
                ApplovinBannersAd adLoader = (ApplovinBannersAd) adData;
                if (nativeLayout == null) {
                    ViewGroup adContainer = adLoader.adContainer;
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    adLoader.adContainer = null;
                } else {
                    adLoader.adContainer = nativeLayout;
                }
                if (callback != null) {
                    adLoader.nativeAdCallback = callback;
                }
            } else {
                ApplovinMRECsAd adLoader = (ApplovinMRECsAd) adData;
                if (nativeLayout == null) {
                    ViewGroup adContainer = adLoader.adContainer;
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    adLoader.adContainer = null;
                } else {
                    adLoader.adContainer = nativeLayout;
                }
                if (callback != null) {
                    adLoader.nativeAdCallback = callback;
                }
            }
            nativePendingMap.put(nativeType, list);
            // The layout passed on is read back from the loader just updated, by the same class
            // tests as above.
            addNativeAdView(adData, isBaseLoader ? ((BaseAdLoader) adData).getLayout()
                    : adData instanceof AdaptiveNativeBannersAd ? ((AdaptiveNativeBannersAd) adData).container
                    : adData instanceof ApplovinBannersAd ? ((ApplovinBannersAd) adData).adContainer
                    : ((ApplovinMRECsAd) adData).adContainer, callback);
        }
    }

    /**
     * Moves the main waterfall to its next entry and loads it; past the last entry it reports
     * onRewardedAdFailedToLoad to rewardedAdListener. Example: 2 entries at index 0 load index 1;
     * a second call sees 1 + 1 == 2 and reports failure.
     */
    public final void loadNextRewardedAd(String rewardType) {
        if (rewardedIndex + 1 == rewardedEntityList.size()) {
            if (rewardedAdListener != null) {
                rewardedAdListener.onRewardedAdFailedToLoad();
            }
            return;
        }
        rewardedIndex++;
        loadRewardedAdPosition(rewardType);
    }

    /**
     * Independ version: past the last entry independAdListener hears onRewardedAdFailedToLoad.
     */
    public final void loadNextRewardedIndependAd(String rewardType) {
        if (rewardedIndependIndex + 1 == rewardedIndependList.size()) {
            if (independAdListener != null) {
                independAdListener.onRewardedAdFailedToLoad();
            }
            return;
        }
        rewardedIndependIndex++;
        loadRewardedIndependAdPosition(rewardType);
    }

    /**
     * Solid version: past the last entry it returns with no event.
     */
    public final void loadNextRewardedSolidAd(String rewardType) {
        if (rewardedSolidIndex + 1 == rewardedSolidList.size()) {
            return;
        }
        rewardedSolidIndex++;
        loadRewardedSolidAdPosition(rewardType);
    }

    /**
     * Specific version: past the last entry specificAdListener hears onRewardedAdFailedToLoad.
     */
    public final void loadNextRewardedSpecificAd(String rewardType) {
        if (rewardedSpecificIndex + 1 == rewardedSpecificList.size()) {
            if (specificAdListener != null) {
                specificAdListener.onRewardedAdFailedToLoad();
            }
            return;
        }
        rewardedSpecificIndex++;
        loadRewardedSpecificAdPosition(rewardType);
    }

    /**
     * Spfive version: past the last entry it returns with no event.
     */
    public final void loadNextRewardedSpfiveAd(String rewardType) {
        if (rewardedSpfiveIndex + 1 == rewardedSpfiveList.size()) {
            return;
        }
        rewardedSpfiveIndex++;
        loadRewardedSpfiveAdPosition(rewardType);
    }

    /**
     * Spfour version: past the last entry it returns with no event.
     */
    public final void loadNextRewardedSpfourAd(String rewardType) {
        if (rewardedSpfourIndex + 1 == rewardedSpfourList.size()) {
            return;
        }
        rewardedSpfourIndex++;
        loadRewardedSpfourAdPosition(rewardType);
    }

    /**
     * Spone version: past the last entry it returns with no event.
     */
    public final void loadNextRewardedSponeAd(String rewardType) {
        if (rewardedSponeIndex + 1 == rewardedSponeList.size()) {
            return;
        }
        rewardedSponeIndex++;
        loadRewardedSponeAdPosition(rewardType);
    }

    /**
     * Spsix version: past the last entry it returns with no event.
     */
    public final void loadNextRewardedSpsixAd(String rewardType) {
        if (rewardedSpsixIndex + 1 == rewardedSpsixList.size()) {
            return;
        }
        rewardedSpsixIndex++;
        loadRewardedSpsixAdPosition(rewardType);
    }

    /**
     * Spthree version: past the last entry it returns with no event.
     */
    public final void loadNextRewardedSpthreeAd(String rewardType) {
        if (rewardedSpthreeIndex + 1 == rewardedSpthreeList.size()) {
            return;
        }
        rewardedSpthreeIndex++;
        loadRewardedSpthreeAdPosition(rewardType);
    }

    /**
     * Sptwo version: past the last entry it returns with no event.
     */
    public final void loadNextRewardedSptwoAd(String rewardType) {
        if (rewardedSptwoIndex + 1 == rewardedSptwoList.size()) {
            return;
        }
        rewardedSptwoIndex++;
        loadRewardedSptwoAdPosition(rewardType);
    }

    /**
     * Standard version: past the last entry standardAdListener hears onRewardedAdFailedToLoad.
     */
    public final void loadNextRewardedStandardAd(String rewardType) {
        if (rewardedStandardIndex + 1 == rewardedStandardList.size()) {
            if (standardAdListener != null) {
                standardAdListener.onRewardedAdFailedToLoad();
            }
            return;
        }
        rewardedStandardIndex++;
        loadRewardedStandardAdPosition(rewardType);
    }

    /**
     * Loads the main-group entry at rewardedIndex for rewardType, with the same platform dispatch
     * as the other groups and rewardedCallback as the result listener.
     */
    public final void loadRewardedAdPosition(String rewardType) {
        if (rewardedEntityList.size() == 0) {
            return;
        }
        AdEntity adEntity = (AdEntity) rewardedEntityList.get(rewardedIndex);
        if (mainActivity == null) {
            return;
        }
        // The check uses the entity's own getRewardType(), not the argument; when that type is
        // already cached nothing is loaded.
        if (isRewardedAvailable(adEntity.getRewardType())) {
            return;
        }
        if (adEntity.getPlatformType().equals(PlatformType.ADMOB.getType())) {
            RewardedAdManager rewardedAdManager = RewardedAdManager.getInstance();
            rewardedAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedAdManager.adIds.clear();
            rewardedAdManager.adIds.add(id);
            rewardedAdManager.adPlacement = rewardType;
            RewardedAdManager.getInstance().listener = rewardedCallback;
            RewardedAdManager.getInstance().loadRewardedAd(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.FACEBOOK.getType())) {
            // facebook is not loaded here
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
            if (!isRewardInterEnabled) {
                LogUtils.logInfo("centermanager  loadRewardedAdPosition  admob  rewardInter no");
                loadNextRewardedAd(rewardType);
                return;
            }
            LogUtils.logInfo("centermanager  loadRewardedAdPosition  admob  rewardInter yes");
            RewardedInterstitialAdManager rewardedInterstitialAdManager = RewardedInterstitialAdManager.getInstance();
            rewardedInterstitialAdManager.context = application.getApplicationContext();
            String id = adEntity.getAdId();
            rewardedInterstitialAdManager.adIdHistory.clear();
            rewardedInterstitialAdManager.adIdHistory.add(id);
            rewardedInterstitialAdManager.placementId = rewardType;
            RewardedInterstitialAdManager.getInstance().rewardedListener = rewardedCallback;
            RewardedInterstitialAdManager loadManager = RewardedInterstitialAdManager.getInstance();
            Activity activity = mainActivity;
            if (activity != null) {
                loadManager.activity = activity;
                loadManager.pendingAdIds.clear();
                loadManager.pendingAdIds.addAll(loadManager.adIdHistory);
                LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd");
                if (loadManager.rewardedInterstitialAd != null) {
                    // Here the already-loaded case goes through the manager's notifyAdLoaded
                    // instead of building an entity in this class.
                    loadManager.notifyAdLoaded();
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd ad is exist");
                } else {
                    LogUtils.logInfo("RewardedInterstitialAd loadRewardedAd, isLoadingAd = " + loadManager.isLoading);
                    if (loadManager.isLoading) {
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                    } else {
                        loadManager.isLoading = true;
                        LogUtils.logInfo("RewardedInterstitialAd onAdLoading");
                        if (loadManager.rewardedListener != null) {
                            loadManager.rewardedListener.onRewardedAdLoading();
                        }
                        loadManager.loadAd();
                    }
                }
            }
        } else if (adEntity.getPlatformType().equals(PlatformType.ADMOB_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedAdPosition  admob interstitial");
            InterstitialAdNormalManager interstitialAdManager = InterstitialAdNormalManager.getInstance();
            String id = adEntity.getAdId();
            interstitialAdManager.idList.clear();
            interstitialAdManager.idList.add(id);
            // The main normal interstitial manager takes the reward type as rewardedType before
            // init.
            interstitialAdManager.rewardedType = rewardType;
            InterstitialAdNormalManager.getInstance().rewardedListener = rewardedCallback;
            InterstitialAdNormalManager.getInstance().init(mainActivity);
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_INTER.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedAdPosition  applovin interstitial");
            AppLovinInterstitialAdManager appLovinInterstitialAdManager = AppLovinInterstitialAdManager.getInstance();
            String id = adEntity.getAdId();
            adEntity.getPlacement();
            appLovinInterstitialAdManager.adIds.clear();
            appLovinInterstitialAdManager.adIds.add(id);
            appLovinInterstitialAdManager.placementId = rewardType;
            AppLovinInterstitialAdManager.getInstance().reloadPendingAds();
        } else if (adEntity.getPlatformType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
            LogUtils.logInfo("centermanager  loadRewardedAdPosition  applovin reward");
            ApplovinRewardedAdManager applovinRewardedAdManager = ApplovinRewardedAdManager.getInstance();
            application.getApplicationContext();
            String id = adEntity.getAdId();
            String adPlacement = adEntity.getPlacement();
            applovinRewardedAdManager.idList.clear();
            applovinRewardedAdManager.idList.add(id);
            // As in the Independ group, placementId takes the entity's network placement and
            // adPlacementKey the reward type; showRewardedAdWithType uses placementId.
            applovinRewardedAdManager.placementId = adPlacement;
            applovinRewardedAdManager.adPlacementKey = rewardType;
            ApplovinRewardedAdManager.getInstance().listener = rewardedCallback;
            ApplovinRewardedAdManager.getInstance().loadRewardedAd(mainActivity);
        }
    }

    /**
     * Creates every map, list and callback and sets the default flags; it starts no loads and
     * needs no activity.
     */
    public AdCenterManager() {
        rewardedAdIdMap = new HashMap<>();
        nativeAdCache = new HashMap<>();
        rewardedIndependIdMap = new HashMap<>();
        rewardedIndependList = new ArrayList<>();
        rewardedIndependIndex = 0;
        rewardedIndependCache = new HashMap<>();
        rewardedStandardIdMap = new HashMap<>();
        rewardedStandardList = new ArrayList<>();
        rewardedStandardIndex = 0;
        rewardedStandardCache = new HashMap<>();
        rewardedSolidIdMap = new HashMap<>();
        rewardedSolidList = new ArrayList<>();
        rewardedSolidIndex = 0;
        rewardedSolidCache = new HashMap<>();
        rewardedSpecificIdMap = new HashMap<>();
        rewardedSpecificList = new ArrayList<>();
        rewardedSpecificIndex = 0;
        rewardedSpecificCache = new HashMap<>();
        rewardedSponeIdMap = new HashMap<>();
        rewardedSponeList = new ArrayList<>();
        rewardedSponeIndex = 0;
        sponeCache = new HashMap<>();
        rewardedSptwoIdMap = new HashMap<>();
        rewardedSptwoList = new ArrayList<>();
        rewardedSptwoIndex = 0;
        sptwoCache = new HashMap<>();
        rewardedSpthreeIdMap = new HashMap<>();
        rewardedSpthreeList = new ArrayList<>();
        rewardedSpthreeIndex = 0;
        spthreeCache = new HashMap<>();
        rewardedSpfourIdMap = new HashMap<>();
        rewardedSpfourList = new ArrayList<>();
        rewardedSpfourIndex = 0;
        spfourCache = new HashMap<>();
        rewardedSpfiveIdMap = new HashMap<>();
        rewardedSpfiveList = new ArrayList<>();
        rewardedSpfiveIndex = 0;
        spfiveCache = new HashMap<>();
        rewardedSpsixIdMap = new HashMap<>();
        rewardedSpsixList = new ArrayList<>();
        rewardedSpsixIndex = 0;
        spsixCache = new HashMap<>();
        interstitialList = new ArrayList<>();
        interstitialIndex = 0;
        isInterShowing = false;
        isOpenAdShowing = false;
        isInSplash = false;
        isInMain = false;
        isHotIn = false;
        isHotInAdShowed = false;
        // Defaults: rewarded interstitials on, prepare activity on, native ahead-load off,
        // interstitials in the open-ad chain off.
        isRewardInterEnabled = true;
        isRewardPrepareEnabled = true;
        isNativeAheadLoadEnabled = false;
        isShowInterAppopen = false;
        defaultCount = 2;
        isAppOpenNativeActivityShowing = false;
        // Main-group bridge from the managers: loaded entities go into rewardedCache, and every
        // event is forwarded to rewardedAdListener when it is set.
        rewardedCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdClosed();
                }
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onUserEarnedReward(rewardAmount);
                }
                resetRewardedAdList(rewardType);
                loadRewardedAdPosition(rewardType);
            }

            @Override
            public void onAdShow() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onAdShow();
                }
            }

            @Override
            public void onRewardedAdFailedToLoad() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdFailedToLoad();
                }
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedListener  onRewardedAdLoaded  start  type = " + adEntity.getRewardType() + adEntity
                        + adEntity.getAdId());
                LogUtils.logInfo("centermanager  rewardedListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded cache, rewardType = " + rewardType);
                // Replaces any entity already cached under this type.
                rewardedCache.put(rewardType, adEntity);
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoaded(adEntity);
                }
            }

            @Override
            public void onRewardedAdLoading() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
            }
        };
        // Independ bridge: loaded entities fill rewardedIndependCache without telling the app; an
        // error reports closed and reloads from the first entry; reward, show and loading events
        // are ignored.
        independCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                if (independAdListener != null) {
                    independAdListener.onRewardedAdClosed();
                }
                resetRewardedIndependAdList(rewardType);
                loadRewardedIndependAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardedAdFailedToLoad() {
                if (independAdListener != null) {
                    independAdListener.onRewardedAdFailedToLoad();
                }
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedIndependListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedIndependListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Independ cache, rewardType = " + rewardType);
                // Keyed by the entity's reward type, which showRewardedIndependAdWithType later
                // looks up.
                rewardedIndependCache.put(rewardType, adEntity);
            }

            @Override
            public void onRewardedAdLoading() {
            }
        };
        // Standard bridge: an error reports closed and reloads from the first entry; a load caches
        // and calls the argument-free onRewardedAdLoaded.
        standardCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                if (standardAdListener != null) {
                    standardAdListener.onRewardedAdClosed();
                }
                resetRewardedStandardAdList(rewardType);
                loadRewardedStandardAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
            }

            @Override
            public void onAdShow() {
                if (standardAdListener != null) {
                    standardAdListener.onAdShow();
                }
            }

            @Override
            public void onRewardedAdFailedToLoad() {
                if (standardAdListener != null) {
                    standardAdListener.onRewardedAdFailedToLoad();
                }
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedStandardListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedStandardListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Standard cache, rewardType = " + rewardType);
                rewardedStandardCache.put(rewardType, adEntity);
                if (standardAdListener != null) {
                    standardAdListener.onRewardedAdLoaded();
                }
            }

            @Override
            public void onRewardedAdLoading() {
                if (standardAdListener != null) {
                    standardAdListener.onRewardedAdLoading();
                }
            }
        };
        // Solid bridge: an error reloads from the first entry without telling anyone, with the
        // reset written inline under the same rules as the reset methods; only onRewardedAdLoaded
        // does anything else.
        solidCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                // Example: the map has "gems" mapped to [X, Y] and rewardedSolidIndex is 1; an
                // error for "gems" copies [X, Y] back and sets the index to 0, so X loads next.
                if (rewardedSolidIdMap != null && rewardedSolidIdMap.size() != 0 && rewardedSolidIdMap.containsKey(rewardType)) {
                    rewardedSolidList.clear();
                    rewardedSolidList.addAll((Collection) rewardedSolidIdMap.get(rewardType));
                    rewardedSolidIndex = 0;
                }
                loadRewardedSolidAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardedAdFailedToLoad() {
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedSolidListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedSolidListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Solid cache, rewardType = " + rewardType);
                rewardedSolidCache.put(rewardType, adEntity);
            }

            @Override
            public void onRewardedAdLoading() {
            }
        };
        // Specific bridge: an error reports closed and reloads; onRewardedAdErrorWithCode becomes
        // onUserEarnedReward2 with no amount and no reload.
        specificCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                if (specificAdListener != null) {
                    specificAdListener.onRewardedAdClosed();
                }
                resetRewardedSpecificAdList(rewardType);
                loadRewardedSpecificAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
                if (specificAdListener != null) {
                    specificAdListener.onUserEarnedReward2();
                }
            }

            @Override
            public void onAdShow() {
                if (specificAdListener != null) {
                    specificAdListener.onAdShow();
                }
            }

            @Override
            public void onRewardedAdFailedToLoad() {
                if (specificAdListener != null) {
                    specificAdListener.onRewardedAdFailedToLoad();
                }
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedSpecificListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedSpecificListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Specific cache, rewardType = " + rewardType);
                rewardedSpecificCache.put(rewardType, adEntity);
                if (specificAdListener != null) {
                    specificAdListener.onRewardedAdLoaded(adEntity);
                }
            }

            @Override
            public void onRewardedAdLoading() {
                if (specificAdListener != null) {
                    specificAdListener.onRewardedAdLoading();
                }
            }
        };
        // Spone bridge: an error reloads the waterfall from the first entry, a load fills
        // sponeCache, and every other event is ignored; no app listener is involved.
        sponeCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                resetRewardedSponeAdList(rewardType);
                loadRewardedSponeAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardedAdFailedToLoad() {
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedSponeListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedSponeListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Spone cache, rewardType = " + rewardType);
                sponeCache.put(rewardType, adEntity);
            }

            @Override
            public void onRewardedAdLoading() {
            }
        };
        // Sptwo bridge, same behaviour with sptwoCache.
        sptwoCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                resetRewardedSptwoAdList(rewardType);
                loadRewardedSptwoAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardedAdFailedToLoad() {
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedSptwoListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedSptwoListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Sptwo cache, rewardType = " + rewardType);
                sptwoCache.put(rewardType, adEntity);
            }

            @Override
            public void onRewardedAdLoading() {
            }
        };
        // Spthree bridge, same behaviour with spthreeCache.
        spthreeCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                resetRewardedSpthreeAdList(rewardType);
                loadRewardedSpthreeAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardedAdFailedToLoad() {
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedSpthreeListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedSpthreeListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Spthree cache, rewardType = " + rewardType);
                spthreeCache.put(rewardType, adEntity);
            }

            @Override
            public void onRewardedAdLoading() {
            }
        };
        // Spfour bridge, same behaviour with spfourCache.
        spfourCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                resetRewardedSpfourAdList(rewardType);
                loadRewardedSpfourAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardedAdFailedToLoad() {
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedSpfourListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedSpfourListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Spfour cache, rewardType = " + rewardType);
                spfourCache.put(rewardType, adEntity);
            }

            @Override
            public void onRewardedAdLoading() {
            }
        };
        // Spfive bridge: as Solid, with the reset written inline and spfiveCache filled on load.
        spfiveCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                if (rewardedSpfiveIdMap != null && rewardedSpfiveIdMap.size() != 0 && rewardedSpfiveIdMap.containsKey(rewardType)) {
                    rewardedSpfiveList.clear();
                    rewardedSpfiveList.addAll((Collection) rewardedSpfiveIdMap.get(rewardType));
                    rewardedSpfiveIndex = 0;
                }
                loadRewardedSpfiveAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardedAdFailedToLoad() {
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedSpfiveListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedSpfiveListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Spfive cache, rewardType = " + rewardType);
                spfiveCache.put(rewardType, adEntity);
            }

            @Override
            public void onRewardedAdLoading() {
            }
        };
        // Spsix bridge: as Spfive, with spsixCache.
        spsixCallback = new RewardedListener() {
            @Override
            public void onRewardedAdError(String rewardType) {
                if (rewardedSpsixIdMap != null && rewardedSpsixIdMap.size() != 0 && rewardedSpsixIdMap.containsKey(rewardType)) {
                    rewardedSpsixList.clear();
                    rewardedSpsixList.addAll((Collection) rewardedSpsixIdMap.get(rewardType));
                    rewardedSpsixIndex = 0;
                }
                loadRewardedSpsixAdPosition(rewardType);
            }

            @Override
            public void onRewardedAdErrorWithCode(int rewardAmount, String rewardType) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardedAdFailedToLoad() {
            }

            @Override
            public void onRewardedAdLoaded(AdEntity adEntity) {
                LogUtils.logInfo("centermanager  rewardedSpsixListener  onRewardedAdLoaded  start");
                LogUtils.logInfo("centermanager  rewardedSpsixListener  onRewardedAdLoaded  adEntity is not null");
                String rewardType = adEntity.getRewardType();
                LogUtils.logInfo("rewareded Spsix cache, rewardType = " + rewardType);
                spsixCache.put(rewardType, adEntity);
            }

            @Override
            public void onRewardedAdLoading() {
            }
        };
    }

    /**
     * App-side listener for the Specific group; onUserEarnedReward2 carries no amount, and
     * onRewardedAdLoaded is called both from specificCallback and from the interstitial-native
     * path.
     */
    public interface AdCenterRewardedSpecificAdListener {
        void onUserEarnedReward2();

        void onAdShow();

        void onRewardedAdClosed();

        void onRewardedAdFailedToLoad();

        void onRewardedAdLoaded(AdEntity adEntity);

        void onRewardedAdLoading();
    }

    /**
     * Standard listener; onRewardedAdLoaded has no argument, so it tells the app only that some
     * Standard ad loaded.
     */
    public interface AdCenterRewardedStandardAdListener {
        void onAdShow();

        void onRewardedAdClosed();

        void onRewardedAdFailedToLoad();

        void onRewardedAdLoaded();

        void onRewardedAdLoading();
    }

    /**
     * Independ listener with only closed and failed-to-load events.
     */
    public interface AdCenterRewardedIndependAdListener {
        void onRewardedAdClosed();

        void onRewardedAdFailedToLoad();
    }

    /**
     * Main listener; onUserEarnedReward receives the amount passed to
     * rewardedCallback.onRewardedAdErrorWithCode.
     */
    public interface AdCenterRewardedAdListener {
        void onAdShow();

        void onRewardedAdClosed();

        void onRewardedAdFailedToLoad();

        void onRewardedAdLoaded(AdEntity adEntity);

        void onRewardedAdLoading();

        void onUserEarnedReward(int rewardItem);
    }

    public interface NativeAheadLoadCallBack {}

    /**
     * Outcome of one interstitial show in the splash chain, as an InterstitialShowListener: a shown
     * ad reports onSuccess(true), and an ad that is missing or not ready reports onFail.
     */
    public interface StartInterOrOpenAdsForMultiplyCallback extends InterstitialShowListener {
        void onSuccess(boolean isNeedShow);

        void onFail();

        /**
         * Default mapping: a reported show becomes onSuccess(true), which in
         * startInterOrOpenAdsForMultiple closes the splash.
         */
        @Override
        default void onInterstitialShow() {
            onSuccess(true);
        }

        /**
         * A dismissal is forwarded as onFail, so in startInterOrOpenAdsForMultiple a dismissal
         * reported this way also advances the chain to the next entry.
         */
        @Override
        default void onInterstitialDismiss() {
            onFail();
        }
    }

    /**
     * Native result callback; in this class both methods receive the layout the request was made
     * with, which is null for ahead loads.
     */
    public interface NativeAdCallback {
        void loadFail(LinearLayout nativeLayout);

        void loadSuccess(LinearLayout nativeLayout);
    }
}

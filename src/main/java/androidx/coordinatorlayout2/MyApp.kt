/*
 * Sets up app-wide services when the process starts. It records the first-open time once, gives
 * non-main processes their own WebView data directory, and initializes the ad center from a JSON
 * asset. The asset is chosen by how long ago the app was first opened, and its native entities are
 * then turned into per-type lists of loaders and banner or MREC entries. Order matters:
 * FirstOpenTime is written before the config choice reads it, and initAdCenterData must run before
 * nativeLoaderList is read. Firebase and Crashlytics are set up last.
 */
package androidx.coordinatorlayout2

import android.app.Application
import android.os.Build
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppUtils
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AssetsUtil
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManagerInitAdCenter2
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdPreferences
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.AdMobInitListener
import com.vt.lib.adcenter.admob.AdaptiveNativeBannersAd
import com.vt.lib.adcenter.admob.NativeAdLoader
import com.vt.lib.adcenter.applovin.ApplovinBannersAd
import com.vt.lib.adcenter.applovin.ApplovinMRECsAd
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader
import com.vt.lib.adcenter.base.BaseAdLoader
import com.vt.lib.adcenter.entity.AdData
import com.vt.lib.adcenter.entity.AdEntity
import com.vt.lib.adcenter.entity.NativeEntity
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader
import com.vt.lib.adcenter.utils.LogUtils
import dagger.hilt.android.HiltAndroidApp
import fakegps.vt.lib.reporter.ReportManager
import fakegps.vt.lib.reporter.enumeration.PlatformType

@HiltAndroidApp
class MyApp : Hilt_MyApp() {
    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApp
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        ReportManager.getInstance().initReport(this, PlatformType.PLATFORM_FIREBASE, PlatformType.PLATFORM_ALIPAY)
        // mlifecycle is declared below, but property initializers run in the constructor before
        // onCreate, so it is already set here.
        ProcessLifecycleOwner.get().lifecycle.addObserver(mlifecycle)
        AdPreferences.getInstance()
        // -1 marks a value that was never stored, so the time is written only on the first launch
        // and later launches keep it; commit() writes synchronously.
        if (-1L == AdPreferences.prefs.getLong("FirstOpenTime", -1L)) {
            AdPreferences.getInstance()
            AdPreferences.prefs.edit().putLong("FirstOpenTime", System.currentTimeMillis()).commit()
        }
        // Application.getProcessName needs API 28. Each extra process gets its own WebView data
        // suffix, and an exception thrown by the call is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            if (packageName != processName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        AdCenterManager.getInstance().registerActivityCallbacks(this, AppUtils(25))
        // AdManagerInitAdCenter2 joins mlifecycle on the process lifecycle; the anonymous observer
        // below is the third.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AdManagerInitAdCenter2())
        val manager = AdCenterManager.getInstance()
        LogUtils.logInfo("centermanager initAdMob")
        manager.application = this
        // The Mobile Ads SDK is started before the config is parsed, and AdMobInitListener
        // receives the result.
        MobileAds.initialize(this, AdMobInitListener())
        AdCenterManager.getInstance().isInterstitialLoading = false
        AdPreferences.getInstance()
        // A stored value of -1 or a missing key means no delay is configured, so the default asset
        // is always used.
        val adCenterBoomValue: Float = AdPreferences.prefs.getFloat("AdManager_ConfigFile_Boom", -1f)
        val fileContent: String

        // Picks the ad config file by the minutes passed since the first open
        if (adCenterBoomValue != -1f) {
            val currentTimeMillis = System.currentTimeMillis()
            AdPreferences.getInstance()
            // The delay is in minutes. For example, a value of 30 gives 30*60*1000 = 1,800,000 ms,
            // so after 45 minutes since first open the boom asset is read, and after 10 minutes
            // the default one is.
            if (currentTimeMillis - AdPreferences.prefs.getLong("FirstOpenTime", -1L) >= adCenterBoomValue * 60 * 1000) {
                fileContent = AssetsUtil.readAssetAsString(this, "adcenter-boom.json")
            } else {
                fileContent = AssetsUtil.readAssetAsString(this, "adcenter.json")
            }
        } else {
            fileContent = AssetsUtil.readAssetAsString(this, "adcenter.json")
        }

        // The parsed data fills nativeLoaderList, which the loop below reads.
        AdCenterManager.getInstance().initAdCenterData(fileContent)
        val list1: ArrayList<NativeEntity> = AdCenterManager.getInstance().nativeLoaderList
        for (entity in list1) {
            // One list per native entity, in config order. It mixes BaseAdLoader instances with
            // AdData entries.
            val adDataList: MutableList<Any?> = ArrayList<Any?>()
            val list: ArrayList<AdEntity> = entity.getAdList()
            for (item in list) {
                var baseAdLoader: BaseAdLoader? = null
                // Each item's platform string is compared against the library's platform types. An
                // item that matches none of them adds nothing to the list.
                if (item.getPlatformType().equals(com.vt.lib.adcenter.enumeration.PlatformType.ADMOB.getType())) {
                    val adaptiveNativeAdLoader = NativeAdLoader(item.getAdId())
                    baseAdLoader = adaptiveNativeAdLoader
                    adaptiveNativeAdLoader.setType(entity.getType())
                    // The entity height is given in dp and converted to pixels before it is handed
                    // to the loader.
                    adaptiveNativeAdLoader.setHeight(AdCenterManager.getInstance().dpToPx(entity.getHeight()))
                    adaptiveNativeAdLoader.setStyleType(entity.getStyleType())
                } else if (item.getPlatformType().equals(com.vt.lib.adcenter.enumeration.PlatformType.FACEBOOK.getType())) {
                    // The ad id is spread from a one-element array into the loader's vararg
                    // constructor.
                    val facebookNativeAdLoader = FacebookNativeAdLoader(*arrayOf(item.getAdId()))
                    baseAdLoader = facebookNativeAdLoader
                    facebookNativeAdLoader.setType(entity.getType())
                    facebookNativeAdLoader.setHeight(AdCenterManager.getInstance().dpToPx(entity.getHeight()))
                } else if (item.getPlatformType().equals(com.vt.lib.adcenter.enumeration.PlatformType.APPLOVIN.getType())) {
                    val applovinNativeAdLoader = ApplovinNativeAdLoader(*arrayOf(item.getAdId()))
                    baseAdLoader = applovinNativeAdLoader
                    applovinNativeAdLoader.setType(entity.getType())
                    applovinNativeAdLoader.setHeight(AdCenterManager.getInstance().dpToPx(entity.getHeight()))
                    applovinNativeAdLoader.setPlacement(item.getPlacement())
                } else if (item.getPlatformType().equals(com.vt.lib.adcenter.enumeration.PlatformType.ADMOB_BANNER.getType())) {
                    // Banner entries go straight into the list as AdData, with loaded set to
                    // false; they never get a BaseAdLoader.
                    val bannersAd = AdaptiveNativeBannersAd()
                    bannersAd.loaded = false
                    bannersAd.adUnitId = item.getAdId()
                    bannersAd.adType = entity.getType()
                    val adData: AdData = bannersAd
                    adDataList.add(adData)
                } else if (item.getPlatformType().equals(com.vt.lib.adcenter.enumeration.PlatformType.APPLOVIN_BANNER.getType())) {
                    val bannersAd = ApplovinBannersAd()
                    bannersAd.loaded = false
                    bannersAd.adUnitId = item.getAdId()
                    bannersAd.adType = entity.getType()
                    bannersAd.placement = item.getPlacement()
                    val adData: AdData = bannersAd
                    adDataList.add(adData)
                } else if (item.getPlatformType().equals(com.vt.lib.adcenter.enumeration.PlatformType.APPLOVIN_MREC.getType())) {
                    val mrecsAd = ApplovinMRECsAd()
                    mrecsAd.loaded = false
                    mrecsAd.adUnitId = item.getAdId()
                    mrecsAd.adType = entity.getType()
                    mrecsAd.placement = item.getPlacement()
                    val adData: AdData = mrecsAd
                    adDataList.add(adData)
                }
                // Only the ADMOB, FACEBOOK and APPLOVIN branches set baseAdLoader, so each matched
                // item adds exactly one list entry.
                if (baseAdLoader != null) {
                    adDataList.add(baseAdLoader)
                }
            }
            // Keyed by entity type, so a later entity with the same type replaces the earlier
            // list.
            AdCenterManager.getInstance().nativeAdDataMap.put(entity.getType(), adDataList)
        }
        AdCenterManager.getInstance().isNativeAheadLoadEnabled = true
        // The app name is loaded, but nothing is stored in the ad center
        AdCenterManager.getInstance()
        // The returned string is discarded.
        getString(R.string.app_name)
        AdCenterManager.getInstance()
        AdCenterManager.getInstance().isRewardPrepareEnabled = true
        AdCenterManager.getInstance().isShowInterAppopen = false
        // Each of these flags is set only after the native data map has been filled.
        AdCenterManager.getInstance().defaultCount = 3
        // Every branch is empty, so this observer reacts to no event.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {

                    Lifecycle.Event.ON_CREATE -> { }
                    Lifecycle.Event.ON_START -> { }
                    Lifecycle.Event.ON_RESUME -> { }
                    Lifecycle.Event.ON_PAUSE -> { }
                    Lifecycle.Event.ON_STOP -> { }
                    Lifecycle.Event.ON_DESTROY -> { }
                    Lifecycle.Event.ON_ANY -> { }
                }
            }
        })
        FirebaseApp.initializeApp(this)
        // Crashlytics collection is enabled explicitly right after FirebaseApp is initialized.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    /**
     * Registered first in onCreate; like the anonymous observer, every branch is empty.
     */
    private val mlifecycle = object : LifecycleEventObserver {

        /** Invoked when a lifecycle event occurs.  */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {

                Lifecycle.Event.ON_CREATE -> { }
                Lifecycle.Event.ON_START -> { }
                Lifecycle.Event.ON_RESUME -> { }
                Lifecycle.Event.ON_PAUSE -> { }
                Lifecycle.Event.ON_STOP -> { }
                Lifecycle.Event.ON_DESTROY -> { }
                Lifecycle.Event.ON_ANY -> { }
            }
        }
    }
}

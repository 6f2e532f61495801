/*
 * Runs the launch screen: it records the first launch time, configures and fetches Firebase Remote
 * Config, and starts a billing connection that queries active subscriptions. onCreate must assign
 * mFirebaseRemoteConfig before the remote config helpers run, since they all read it through
 * getRemoteConfig. initViews splits on VIP status: VIP users get a fixed 3 second delay, and
 * others get a native splash ad plus an interstitial or open ad with a timeout read from ad
 * preferences. navigateToNext is the exit point. It clears the ad-manager listeners, marks the app
 * as in main and opens either the guide page or the main screen, unless an open ad that this
 * screen did not show is still flagged as showing.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdPreferences
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivitySplashBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.admob.AppOpenAdsManager
import com.vt.lib.adcenter.admob.InterstitialAdOpenadsManager
import com.vt.lib.adcenter.applovin.AppLovinInterstitialAdOpenadsManager
import com.vt.lib.adcenter.utils.LogUtils

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    /**
     * Nullable so navigateToNext can drop the reference after handing it to
     * startInterOrOpenAdsForMultiple.
     */
    private var adCallback: SplashAdListener? = SplashAdListener(this)
    /**
     * Set to true only when this screen shows its own native ad. navigateToNext uses it to tell
     * that case apart from an open-ad flag set by some other ad path.
     */
    private var adDisplayed = false
    /**
     * Bound to the main looper, so the delayed runnables run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Within 60 seconds of a successful fetch, later fetches use cached values instead of
     * contacting the server.
     */
    private val fetchIntervalSeconds = 60

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored first time of 0 is treated as none yet. The current time in milliseconds is
        // then saved under first_time in the time preferences file, where mode 0 is MODE_PRIVATE.
        if (SpUtils.getFirstTime(this) == 0L) {
            val firstTime = System.currentTimeMillis()
            getSharedPreferences("time", 0).edit().putLong("first_time", firstTime).apply()
        }

        Utils.reportEvent("EnterSplashPage")
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds.toLong())
            .build()
        //设置FirebaseRemoteConfig
        setConfigSettingsAsync(configSettings)
        setDefaultsAsync()
        fetch()
    }

    override fun initViews() {
        // The VIP path loads no ads. It flags isInSplash and posts SplashRunnable with mode 0
        // after 3000 ms.
        if (SpUtils.isVip(this)) {
            val centermanager = AdCenterManager.getInstance()
            LogUtils.logInfo("centermanager setVip vip=true")
            centermanager.isInSplash = (true)
            mainHandler.postDelayed(SplashRunnable(this, 0), 3000L)
        } else if (SpUtils.isVip(this)) {
            val e = RuntimeException("Shouldn't come here, there is no next step")
            FirebaseCrashlytics.getInstance().recordException(e)
        } else {
            // Before loading, the shared ad-center flags are reset so state left over from an
            // earlier session cannot suppress or block this splash's ad.
            AdCenterManager.initApplovinAd(this@SplashActivity)

            adDisplayed = false
            AdCenterManager.getInstance().setOpenAdShowing(false)
            val centermanager = AdCenterManager.getInstance()
            LogUtils.logInfo("centermanager setInMain setInMain=false")
            centermanager.isInMain = (false)
            AdCenterManager.getInstance().setHotInAdShowed(false)

            AdCenterManager.getInstance()
            AppOpenAdsManager.getInstance()
            LogUtils.logInfo("splash page native ad, load")
            AdCenterManager.getInstance().loadNativeAdWithCallback(AdPlaceType.SPLASH.type,
                binding.adLayout,
                object : AdCenterManager.NativeAdCallback {
                    // On failure the ad container is hidden, the progress bar and text are shown,
                    // and SplashRunnable with mode 2 runs after 3000 ms.
                    override fun loadFail(linearLayout: LinearLayout) {
                        LogUtils.logInfo("splash page native ad, loadFail")
                        adDisplayed = false
                        binding.adLayout.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.contentText.visibility = View.VISIBLE
                        mainHandler.postDelayed(SplashRunnable(this@SplashActivity, 2), 3000L)
                    }

                    override fun loadSuccess(linearLayout: LinearLayout) {
                        LogUtils.logInfo("splash page native ad, loadSuccess")
                        // The ad is shown only if the activity is still alive and navigation to
                        // main has not already happened.
                        if (!isFinishing && !AdCenterManager.getInstance()
                                .isInMain
                        ) {
                            // The ad is skipped if an open ad is already flagged as showing, or if
                            // this is a hot start whose ad was already shown.
                            if (AdCenterManager.getInstance()
                                    .isOpenAdShowing
                            ) {
                                binding.adLayout.visibility = View.GONE
                                LogUtils.logInfo("splash page native ad, not need to show, showedAppOpenAd is true")
                            } else if (AdCenterManager.getInstance().isHotIn &&
                                AdCenterManager.getInstance().isHotInAdShowed
                            ) {
                                binding.adLayout.visibility = View.GONE
                                LogUtils.logInfo("splash page native ad, not need to show, isHotIn=true, isHotInAdShowed=true")
                            } else {
                                // Claiming the open-ad flag lets other ad paths see an ad as
                                // showing. On a hot start, the hot-in flag is marked too, so a
                                // repeat splash skips the ad.
                                adDisplayed = true
                                AdCenterManager.getInstance().setOpenAdShowing(true)
                                if (AdCenterManager.getInstance().isHotIn) {
                                    AdCenterManager.getInstance().setHotInAdShowed(true)
                                }
                                binding.adLayout.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                                binding.contentText.visibility = View.GONE
                                LogUtils.logInfo("splash page native ad, show")
                                // While the ad is visible, SplashRunnable with mode 1 runs after
                                // 3000 ms.
                                mainHandler.postDelayed(SplashRunnable(this@SplashActivity,
                                    1),
                                    3000L)
                            }
                        } else {
                            binding.adLayout.visibility = View.GONE
                            LogUtils.logInfo("splash page native ad, isFinishing or isInMain")
                        }
                    }
                })

            // Wait time in seconds, read from the ad preferences
            val time: Float =
                if (AdManager.InstanceHelper.instance.isInBackground) {
                    AdPreferences.getInstance()
                    AdPreferences.prefs.getFloat("AdManager_SplashHotInDuration", 5.0f)
                } else {
                    AdPreferences.getInstance()
                    AdPreferences.prefs.getFloat("AdManager_SplashActDuration", 8.0f)
                }
            // The duration is converted from seconds to milliseconds. For example, the hot-start
            // default of 5.0f gives 5000 ms and the normal default of 8.0f gives 8000 ms.
            AdCenterManager.getInstance().startInterOrOpenAdsForMultiple(this@SplashActivity,
                (time * 1000).toLong(), adCallback)
        }
    }

    private fun getRemoteConfig(): FirebaseRemoteConfig {
        return mFirebaseRemoteConfig
    }

    private fun setConfigSettingsAsync(configSettings: FirebaseRemoteConfigSettings) {
        getRemoteConfig().setConfigSettingsAsync(configSettings)
    }

    private fun setDefaultsAsync() {
        getRemoteConfig().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun fetch() {
        // fetchAndActivate completes asynchronously, and RemoteConfigListener receives the
        // finished task.
        getRemoteConfig().fetchAndActivate().addOnCompleteListener(RemoteConfigListener(this))

        // Purchase updates are ignored here. Only the subscription query below is acted on.
        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases -> }
        val billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(purchasesUpdatedListener).build()
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Active subscriptions are queried only on an OK response, with the result handed
                // to SplashPurchasesListener along with the client. Other response codes and
                // disconnects do nothing, and no reconnect is attempted.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                        SplashPurchasesListener(this@SplashActivity, billingClient))
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    fun navigateToNext() {
        // Nothing happens if the activity is finishing, or if an open ad is flagged as showing
        // while adDisplayed is false.
        if (this@SplashActivity.isFinishing || (AdCenterManager.getInstance()
                .isOpenAdShowing && !adDisplayed)
        ) {
        } else {
            // Clearing these listeners stops the ad-manager singletons from keeping references to
            // this activity and its callbacks after it finishes.
            AdCenterManager.getInstance().openAdsListener = null
            AppOpenAdsManager.getInstance().listener = null
            InterstitialAdOpenadsManager.getInstance().adsListener = null
            AppLovinInterstitialAdOpenadsManager.getInstance().openAdsListener = null
            adCallback = null
            val centermanager = AdCenterManager.getInstance()
            LogUtils.logInfo("centermanager setInMain setInMain=true")
            // With isInMain set to true, a native ad that loads late is hidden by loadSuccess
            // instead of being shown.
            centermanager.isInMain = (true)
            // GUIDE_PAGE defaults to true, so while no value is stored the guide page opens.
            // MainActivity opens only once the stored value is false.
            val sharedPreferences = getSharedPreferences("GuidePage", MODE_PRIVATE)
            startActivity(
                if (sharedPreferences.getBoolean(
                        "GUIDE_PAGE",
                        true,
                    )
                ) Intent(this@SplashActivity, GuidePageActivity::class.java) else Intent(
                    this@SplashActivity,
                    MainActivity::class.java
                )
            )
            // Finishing removes the splash from the back stack, so pressing back does not return
            // to it.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdPreferences
import fennovia.colorme.seasonalcolor.ai.stylist.events.EventFashion
import org.greenrobot.eventbus.EventBus

/**
 * Copies the Remote Config values into the preferences the app reads: the ad timings into
 * "AdPreferences", the free-use count and the all-VIP flag into "free_time" and the fashion list
 * into "fashions". Runs whether or not the fetch found a server, so the defaults are stored too.
 */
class RemoteConfigListener(private val activity: SplashActivity) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        val config = activity.mFirebaseRemoteConfig
        AdPreferences.getInstance()
        val ads = AdPreferences.prefs.edit()
        for (key in AD_KEYS) {
            ads.putFloat(key, config.getDouble(key).toFloat())
        }
        ads.putBoolean(REMOVE_LOADING_CLOSE_KEY, config.getBoolean(REMOVE_LOADING_CLOSE_KEY))
        ads.apply()
        activity.getSharedPreferences("free_time", Context.MODE_PRIVATE).edit()
            .putInt("default_free_time", config.getLong("free_time").toInt())
            .putBoolean("all_vip", config.getBoolean("all_vip"))
            .apply()
        activity.getSharedPreferences("fashions", Context.MODE_PRIVATE).edit()
            .putString("fashions", config.getString("fashions"))
            .apply()
        // The fashion tab waits for this to show the list.
        EventBus.getDefault().post(EventFashion())
    }

    private companion object {
        const val REMOVE_LOADING_CLOSE_KEY = "AdManager_Remove10sLoadingDialog"
        val AD_KEYS = listOf(
            "AdManager_SplashActDuration",
            "AdManager_SplashHotInDuration",
            "AdManager_MainFuncEntrance_StartShowAd_Mins",
            "AdManager_AIInputPages_ShowAd",
            "AdManager_MainPage_NativeAd_Mins",
            "AdManager_ConfigFile_Boom"
        )
    }
}

/*
 * Reads and writes small app settings, each kept in one of several named SharedPreferences files.
 * Every write uses apply, so later reads in this process see the change at once while the disk
 * write runs in the background. Some files are shared by several calls. getRemainingFreeTime
 * checks the VIP file before the free-time file. saveVipStatus also updates a flag in the ad
 * library. The person_level getters combine into one id string.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.annotation.SuppressLint
import android.content.Context
import com.vt.lib.adcenter.AdCenterManager
import fennovia.colorme.seasonalcolor.ai.stylist.activities.BaseActivity
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("ApplySharedPref")
object SpUtils {
    @JvmStatic
    fun getFirstTime(context: Context): Long {
        val sp = context.getSharedPreferences("time", Context.MODE_PRIVATE)
        // Returns 0 until a first time is stored in the time file.
        return sp.getLong("first_time", 0)
    }

    @JvmStatic
    fun getRemainingFreeTime(context: Context): Int {
        // A VIP gets 0 whatever count is stored.
        if (isVip(context)) return 0
        val sp = context.getSharedPreferences("free_time", Context.MODE_PRIVATE)
        // Returns the stored used value. Before one is stored, it falls back to
        // getDefaultFreeTime, which is 5 when no default_free_time exists.
        return sp.getInt("used", getDefaultFreeTime(context))
    }


    @JvmStatic
    fun incrementFreeTimeUsed(context: Context) {
        val sp = context.getSharedPreferences("free_time", Context.MODE_PRIVATE)
        // Starts from 0 when nothing is stored, so the first call writes 1, the next 2, and so on.
        val used = sp.getInt("used", 0)
        context.getSharedPreferences("free_time", Context.MODE_PRIVATE)
            .edit().putInt("used", used + 1).apply()
    }

    @JvmStatic
    fun getDefaultFreeTime(context: Context): Int {
        val sp = context.getSharedPreferences("free_time", Context.MODE_PRIVATE)
        // Falls back to 5 when default_free_time is absent.
        return sp.getInt("default_free_time", 5)
    }


    @JvmStatic
    fun getFashions(context: Context): String {
        val sp = context.getSharedPreferences("fashions", Context.MODE_PRIVATE)
        // Returns "[]" when the key is absent or holds null, so callers always get text they can
        // parse as an empty list.
        return sp.getString("fashions", "[]") ?: "[]"
    }


    @JvmStatic
    fun saveLandmark(context: Context, landmarkId: Int, key: String) {
        val sp = context.getSharedPreferences("landmark", Context.MODE_PRIVATE).edit()
        // Each key holds one landmark id, and saving again under the same key overwrites it.
        sp.putInt(key, landmarkId).apply()
    }

    @JvmStatic
    fun getLandmark(context: Context, key: String): Int {
        val sp = context.getSharedPreferences("landmark", Context.MODE_PRIVATE)
        // -1 signals that nothing is stored under key.
        return sp.getInt(key, -1)
    }


    @JvmStatic
    fun saveColorResult(context: BaseActivity<*>, colorResult: Int) {
        val sp = context.getSharedPreferences("color", Context.MODE_PRIVATE).edit()
        // detected is written together with type, so a reader can tell a stored result from an
        // absent one.
        sp.putBoolean("detected", true).putInt("type", colorResult).apply()
    }

    @JvmStatic
    fun saveImageLocation(context: Context, path: String) {
        val sp = context.getSharedPreferences("image_location", Context.MODE_PRIVATE).edit()
        sp.putString("location", path).apply()
    }

    @JvmStatic
    fun isVip(context: Context): Boolean {
        val sp = context.getSharedPreferences("VIP", Context.MODE_PRIVATE)
        return sp.getBoolean("vip", false)
    }

    @JvmStatic
    fun saveVipStatus(vip: Boolean, context: BaseActivity<*>, type: Int) {
        val sp = context.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit()
        sp.putBoolean("vip", vip).putInt("type", type).apply()
        // Also the ad library's VIP flag, which the splash sets for a VIP: it shows no warm-start ad.
        AdCenterManager.getInstance().isInSplash = vip
    }

    @JvmStatic
    @SuppressLint("UseKtx")
    fun getEmotionCardUsage(context: BaseActivity<*>): Int {
        val prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)
        // The key carries today's date as yyyy-MM-dd in the default locale and time zone. Each new
        // day reads a fresh key, which starts at 0.
        val date = SimpleDateFormat("yyyy-MM-dd").format(
            Date(System.currentTimeMillis())
        )
        return prefs.getInt("emotion_card_usage_$date", 0)
    }

    @JvmStatic
    @SuppressLint("UseKtx")
    fun getAiWearUsage(context: BaseActivity<*>): Int {
        val prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)
        val date = SimpleDateFormat("yyyy-MM-dd").format(
            Date(System.currentTimeMillis())
        )
        // Uses the same per-day key scheme as getEmotionCardUsage, under its own prefix.
        return prefs.getInt("ai_wear_usage_$date", 0)
    }

    /** Stores the palette the user chose in the analysis dialog: mode Mix or Single, and season. */
    @JvmStatic
    fun savePersonLevel(context: Context, model: String, season: String) {
        // Both values are written in one edit, so they change together.
        context.getSharedPreferences("person_level", Context.MODE_PRIVATE).edit()
            .putString("model", model).putString("season", season).apply()
    }

    /** The mode of the stored choice, e.g. "Mix"; "" when none is stored. */
    @JvmStatic
    fun getSetSeasonModel(context: Context): String {
        return context.getSharedPreferences("person_level", Context.MODE_PRIVATE).getString("model", "") ?: ""
    }

    /** The season of the stored choice, e.g. "Spring"; "" when none is stored. */
    @JvmStatic
    fun getSeason(context: Context): String {
        return context.getSharedPreferences("person_level", Context.MODE_PRIVATE).getString("season", "") ?: ""
    }

    /** The stored choice as "<mode>-<season>", e.g. "Single-Autumn"; "-" when none is stored. */
    @JvmStatic
    fun getPersonLevelId(context: Context): String {
        // Joins the two getters, so a stored mode without a season gives, e.g., "Mix-".
        return "${getSetSeasonModel(context)}-${getSeason(context)}"
    }

    /** True once the upgrade page has shown its discount offer. */
    @JvmStatic
    fun isShowDiscount(context: Context): Boolean {
        return context.getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("show_discount", false)
    }

    @JvmStatic
    fun setShowDiscount(context: Context, shown: Boolean) {
        // Shares the VIP file with the vip flag, but saveVipStatus never touches this key.
        context.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit().putBoolean("show_discount", shown).apply()
    }
}

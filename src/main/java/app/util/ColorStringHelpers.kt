/*
 * Small stateless helpers that build strings from templates or StringBuilders, do integer
 * arithmetic and write log lines. It also has an instance that acts as a billing listener and a
 * DoubleFunction. Several helpers change the caller's StringBuilder in place and then return its
 * whole contents or log it, so text left in the builder from earlier calls is carried along. The
 * instance's factory code chooses which transfer curve invoke applies. Acknowledge responses are
 * only logged, and purchase updates are ignored.
 */
package app.util

import android.os.SystemClock
import android.util.Log
import android.widget.TextView
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fennovia.colorme.seasonalcolor.ai.stylist.activities.DetectionResultActivity
import fennovia.colorme.seasonalcolor.ai.stylist.activities.UpgradeActivity
import fennovia.colorme.seasonalcolor.ai.stylist.models.color_heal.EmotionCardResult
import com.alipay.dexpatch.compat.b
import com.alipay.mobile.common.logging.api.trace.TraceLogger
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.vt.lib.adcenter.utils.LogUtils
import java.io.File

class ColorStringHelpers(@JvmField val factory: Int) : DoubleFunction, PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    companion object {
        @JvmStatic
        fun computeUInt32SizeNoTag(
            value: Int,
            multiplier: Int,
            divisor: Int,
            offset: Int,
        ): Int = CodedOutputStream.w(value) + multiplier + divisor + offset

        /**
         * It multiplies before dividing, so truncation happens once: value 7, multiplier 3,
         * divisor 2, offset 1 gives 21/2 = 10, plus 1 = 11. An overflowing product wraps, and a
         * divisor of 0 throws ArithmeticException.
         */
        @JvmStatic
        fun mulDivAdd(value: Int, multiplier: Int, divisor: Int, offset: Int): Int = value * multiplier / divisor + offset

        /**
         * keyLabel is added to the string's hashCode before the multiply, and Int overflow wraps.
         */
        @JvmStatic
        fun getHeaders(keyLabel: Int, multiplier: Int, keyPrefix: String): Int = (keyPrefix.hashCode() + keyLabel) * multiplier

        /**
         * With dividend 10, inc 2, mul 3 and divisor 4, this gives 8*3/4 = 6. A zero divisor
         * throws.
         */
        @JvmStatic
        fun divide(dividend: Long, inc: Long, mul: Long, divisor: Long): Long = (dividend - inc) * mul / divisor

        @JvmStatic
        fun getColorHealCard(list: EmotionCardResult, pos: Int): Any? = list.output.colorHealCards[pos]

        /**
         * suffix comes first and infix sits between the two numbers, so (1, 2, "a", "-") gives
         * "a1-2".
         */
        @JvmStatic
        fun getString(prefix: Int, valueRes: Int, suffix: String, infix: String): String = "$suffix$prefix$infix$valueRes"

        /**
         * The caller's builder is extended in place, and its full contents are returned.
         */
        @JvmStatic
        fun eventProduct(rvIntro: RecyclerView, builder: StringBuilder): String {
            builder.append(rvIntro.exceptionLabel())
            return builder.toString()
        }

        /**
         * It formats resource name with formatArgs, then appends that text and the separator to
         * the caller's builder.
         */
        @JvmStatic
        fun eventTrack(bundle: DetectionResultActivity, name: Int, formatArgs: Array<out Any?>, arguments: StringBuilder, separator: Char): String {
            arguments.append(bundle.getString(name, *formatArgs))
            arguments.append(separator)
            return arguments.toString()
        }

        /**
         * For example, ("x=", 1, ",", 2, ")") gives "x=1,2)".
         */
        @JvmStatic
        fun getMessage(prefix: String, first: Int, infix: String, second: Int, suffix: String): String = "$prefix$first$infix$second$suffix"

        @JvmStatic
        fun onDismiss(prefix: String, tag: Fragment, values: String): String = "$prefix$tag$values"

        @JvmStatic
        fun concat(first: String, second: String): String = first + second

        /**
         * The output order is key, then the file's path, then suffix.
         */
        @JvmStatic
        fun concatFile(key: String, suffix: String, arg: File): String = "$key$arg$suffix"

        /**
         * nbt is appended before pad, even though pad is the first parameter.
         */
        @JvmStatic
        fun write(pad: String, str: StringBuilder, nbt: Long): String {
            str.append(nbt)
            str.append(pad)
            return str.toString()
        }

        @JvmStatic
        fun format(builder: StringBuilder, value: Int, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun getPadding(builder: StringBuilder, text: String, suffix: Char): String {
            builder.append(text)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun builderOf(first: String, second: String, third: String): StringBuilder = StringBuilder(first).append(second).append(third)

        /**
         * Returns a new map with one entry, and insertion order is kept if callers add more.
         */
        @JvmStatic
        fun getLayoutParams(key: String, value: String): LinkedHashMap<String, String> {
            val map = LinkedHashMap<String, String>()
            map[key] = value
            return map
        }

        /**
         * color is read as a resource id from the activity's resources and applied to the button
         * text.
         */
        @JvmStatic
        fun getBoolean(activity: UpgradeActivity, color: Int, button: TextView) {
            button.setTextColor(activity.resources.getColor(color))
        }

        @JvmStatic
        fun debug(prefix: String, ad: RewardedAd?, tag: String) {
            Log.i(tag, "$prefix$ad")
        }

        @JvmStatic
        fun traceInfo(value: String?, prefix: String, logger: TraceLogger, tag: String) {
            logger.info(tag, prefix + value)
        }

        @JvmStatic
        fun getNewNumericItemAttrInfoForList(itemId: String, itemAttrInfo: StringBuilder) {
            itemAttrInfo.append(itemId)
            LogUtils.logInfo(itemAttrInfo.toString())
        }

        /**
         * The elapsed milliseconds are measured on the elapsedRealtime clock, so startTime must
         * come from SystemClock.elapsedRealtime as well.
         */
        @JvmStatic
        fun builds(subTag: String, builder: StringBuilder, startTime: Long) {
            builder.append(SystemClock.elapsedRealtime() - startTime)
            b.a(subTag, builder.toString())
        }

        @JvmStatic
        fun writeInt(tag: String, builder: StringBuilder, value: Boolean) {
            builder.append(value)
            Log.i(tag, builder.toString())
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, style: String, tab: String, length: String, padding: String) {
            builder.append(style)
            builder.append(tab)
            builder.append(length)
            builder.append(padding)
        }

        @JvmStatic
        fun tmp(builder: StringBuilder, value: Boolean) {
            builder.append(value)
            LogUtils.logInfo(builder.toString())
        }
    }

    /**
     * Every result is logged, and responseCode 0, the billing library's OK code, gets one extra
     * log line.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.e("billing", "------------------------------$billingResult")
        if (billingResult.responseCode == 0) {
            Log.e("list", "============== ok $billingResult")
        }
    }

    // Purchase updates are not handled here.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    }

    /**
     * Any factory code other than 6 or 7 returns x unchanged.
     */
    override fun invoke(x: Double): Double = when (factory) {
        // Linear to sRGB-encoded value, keeping the sign
        6 -> {
            // The curve is applied to the magnitude and copySign restores the sign, so -x maps to
            // the negation of x's result. For example, 0.001 is below the threshold and gives
            // 0.001/0.0774 ≈ 0.0129.
            val magnitude = if (x < 0.0) -x else x
            Math.copySign(
                if (magnitude >= 0.0031308049535603718) (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                else magnitude / 0.07739938080495357,
                x,
            )
        }
        // sRGB-encoded to linear value, keeping the sign
        7 -> {
            // For example, -0.5 has magnitude 0.5, which is at least 0.04045, so it gives (0.474 +
            // 0.052)^2.4 ≈ 0.214, and the sign makes it -0.214.
            val magnitude = if (x < 0.0) -x else x
            Math.copySign(
                if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                else 0.07739938080495357 * magnitude,
                x,
            )
        }
        else -> x
    }
}

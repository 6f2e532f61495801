package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.reporter.ReporterController;
import com.vt.lib.adcenter.utils.LogUtils;

/**
 * Static helpers for ad requests and ad-error logging. An instance only serves as the native
 * ahead-load callback handed to AdCenterManager.registerActivityCallbacks.
 */
public final class AppUtils implements AdCenterManager.NativeAheadLoadCallBack {
    /**
     * Set once and never changed.
     */
    public final int kind;

    public AppUtils(int i) {
        this.kind = i;
    }

    /**
     * Returns (value - offset) * scale + base.
     */
    public static final float scaleAndShift(float value, float offset, float scale, float base) {
        // For example, value 5, offset 1, scale 2 and base 3 give (5 - 1) * 2 + 3 = 11.
        return ((value - offset) * scale) + base;
    }

    public static final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Drops startIndex characters from the front and endCount characters from the back.
     */
    public static final String cutEnds(int endCount, int startIndex, String str) {
        // startIndex + endCount must not exceed the length, or StringIndexOutOfBoundsException is
        // thrown. Note that endCount comes first in the parameter list. For example, "abcdef" with
        // startIndex 1 and endCount 2 gives "bcd".
        return str.substring(startIndex, str.length() - endCount);
    }

    public static final String concatLong(long value, String str) {
        // The prefix comes first, so ("id=", 7) gives "id=7". A null str throws
        // NullPointerException from the StringBuilder constructor.
        return new StringBuilder(str).append(value).toString();
    }

    public static final String concatObject(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * Logs the builder with the given parts and the error, then starts a new builder.
     */
    public static final StringBuilder logErrorAndStartBuilder(StringBuilder sb, String first, String second, LoadAdError loadAdError, String next) {
        // The passed builder is logged and then abandoned. The caller must continue with the
        // returned builder, which is seeded with next. A null loadAdError throws before anything
        // is logged.
        sb.append(first);
        sb.append(second);
        sb.append(loadAdError.toString());
        LogUtils.logInfo(sb.toString());
        return new StringBuilder(next);
    }

    // Always throws a NullPointerException.
    public static final void failWithIndices(int first, int second, int third, Object obj) {
        throw null;
    }

    // Always throws a NullPointerException.
    public static final void failWithClass(int first, int second, Class cls) {
        throw null;
    }

    public static final void logDebugWithValue(int value, String message, String tag) {
        // The value is appended directly after the message, so ("count=", 3) logs "count=3" at
        // debug level under tag.
        Log.d(tag, new StringBuilder(message).append(value).toString());
    }

    public static final void prepareErrorReport(LoadAdError loadAdError, ReporterController reporterController) {
        // Neither result is kept. A null loadAdError or reporterController throws
        // NullPointerException here.
        String.valueOf(loadAdError.getCode());
        reporterController.getClass();
    }

    // Always throws a NullPointerException.
    public static final void fail(Object obj) {
        throw null;
    }

    public static final void appendPair(StringBuilder sb, int first, String separator, int second, String suffix) {
        // No spacing is added, so 3, "x", 4 and ";" append "3x4;".
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }

    public static final void logLoadResult(StringBuilder sb, boolean flag, String str, LoadAdError loadAdError) {
        // The flag is written as "true" or "false", followed by str and the error text, and then
        // the whole builder is logged.
        sb.append(flag);
        sb.append(str);
        sb.append(loadAdError.toString());
        LogUtils.logInfo(sb.toString());
    }
}

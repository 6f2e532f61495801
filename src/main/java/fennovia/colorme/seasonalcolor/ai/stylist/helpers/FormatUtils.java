/*
 * Formats a millisecond duration as zero-padded hours, minutes and seconds, reusing one static
 * StringBuilder and Formatter for every call.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import java.util.Formatter;
import java.util.Locale;

public class FormatUtils {
    public static final StringBuilder sharedBuilder = new StringBuilder();
    public static final Formatter formatter = new Formatter(sharedBuilder, Locale.getDefault());

    public static String formatDuration(long durationMillis) {
        // Negative input short-circuits to all zeros. 3,725,000 ms gives 3725 s, so 01:02:05;
        // hours are not wrapped, so 100 hours prints 100:00:00.
        if (durationMillis < 0) return "00:00:00";
        int totalSeconds = (int) (durationMillis / 1000);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        // Clearing the shared builder first keeps earlier results out of the returned text;
        // because the builder is shared, calls must not overlap across threads.
        sharedBuilder.setLength(0);
        return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }
}

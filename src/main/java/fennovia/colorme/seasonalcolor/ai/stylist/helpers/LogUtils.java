/*
 * Prints a message to standard output behind a fixed "[ins-log] " prefix.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

public class LogUtils {
    public static void log(String message) {
        System.out.println("[ins-log] " + message);
    }
}

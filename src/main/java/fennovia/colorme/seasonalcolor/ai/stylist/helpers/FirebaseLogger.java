package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.util.Log;

import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs storage requests under a short request id. A request is tracked in activeRequests from its
 * start until its success or failure is logged, so the time taken can be reported.
 */
public final class FirebaseLogger {
    private static final String TAG = "FirebaseLogger";

    /** Requests started and not yet finished, by request id. */
    public static final Map<String, RequestInfo> activeRequests = new ConcurrentHashMap<>();

    public enum LogLevel {
        DEBUG(Log.DEBUG), INFO(Log.INFO), ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    /** What is known of one tracked request. */
    public static final class RequestInfo {
        public final String fileName;
        public final String storagePath;
        public final long sizeBytes;
        public final long startTimeMillis;

        public RequestInfo(String fileName, String storagePath, long sizeBytes, long startTimeMillis) {
            this.fileName = fileName;
            this.storagePath = storagePath;
            this.sizeBytes = sizeBytes;
            this.startTimeMillis = startTimeMillis;
        }

        public long elapsedMillis() {
            return System.currentTimeMillis() - startTimeMillis;
        }

        /** e.g. "photo.jpg 1.5 MB -> /uploads/..._photo.jpg, 2300 ms". */
        public String describe() {
            return fileName + " " + formatBytes(sizeBytes) + " -> " + storagePath + ", " + elapsedMillis() + " ms";
        }
    }

    private FirebaseLogger() {
    }

    /** Starts tracking an upload of file to ref and returns its new request id. */
    public static String logUploadStart(File file, StorageReference ref) {
        String requestId = UUID.randomUUID().toString().substring(0, 8);
        RequestInfo info = new RequestInfo(file.getName(), ref.getPath(), file.length(), System.currentTimeMillis());
        activeRequests.put(requestId, info);
        log(LogLevel.INFO, requestId, "UPLOAD START: " + info.describe());
        return requestId;
    }

    public static void logUploadSuccess(String requestId, String downloadUrl) {
        RequestInfo info = activeRequests.remove(requestId);
        log(LogLevel.INFO, requestId, "UPLOAD SUCCESS: " + downloadUrl + describeIfKnown(info));
    }

    public static void logUploadFailure(String requestId, Exception e) {
        RequestInfo info = activeRequests.remove(requestId);
        log(LogLevel.ERROR, requestId, "UPLOAD FAILURE: " + e + describeIfKnown(info));
    }

    /** Ends any request with a result, tracked or not. */
    public static void logSuccess(String requestId, String result) {
        RequestInfo info = activeRequests.remove(requestId);
        log(LogLevel.INFO, requestId, "SUCCESS: " + result + describeIfKnown(info));
    }

    /** Ends any request with an error, tracked or not. */
    public static void logFailure(String requestId, Exception e) {
        RequestInfo info = activeRequests.remove(requestId);
        log(LogLevel.ERROR, requestId, "FAILURE: " + e + describeIfKnown(info));
    }

    public static void log(LogLevel level, String requestId, String message) {
        Log.println(level.priority, TAG, "[" + requestId + "] " + message);
    }

    /** Bytes in B, KB, MB or GB (1024 based), e.g. 512 -> "512 B", 1536 -> "1.5 KB". */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024.0;
            unit++;
        } while (value >= 1024.0 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    private static String describeIfKnown(RequestInfo info) {
        return info == null ? "" : " [" + info.describe() + "]";
    }
}

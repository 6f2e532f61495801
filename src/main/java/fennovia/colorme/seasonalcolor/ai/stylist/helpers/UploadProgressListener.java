/*
 * Converts Firebase upload snapshots into whole-number percentages for an UploadCallback. When
 * FirebaseLogger still tracks requestId, it also writes a 20-slot text progress bar each time the
 * percentage lands on a multiple of ten. A logcat line is written on the same steps, and the
 * callback receives every value.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.util.Log;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class UploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final String requestId;
    public final FirebaseCloudStorage.UploadCallback callback;

    public UploadProgressListener(String requestId, FirebaseCloudStorage.UploadCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public final void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // Truncated, not rounded: 999 of 1000 bytes gives 99. With a total of 0, 0 * 100.0 / 0 is
        // NaN, which the int cast turns into 0.
        int progress = (int) ((taskSnapshot.getBytesTransferred() * 100.0) / taskSnapshot.getTotalByteCount());
        FirebaseLogger.RequestInfo info = FirebaseLogger.activeRequests.get(requestId);
        long transferred = taskSnapshot.getBytesTransferred();
        long total = taskSnapshot.getTotalByteCount();
        if (info != null) {
            int percentage = (int) ((transferred * 100.0) / total);
            if (percentage % 10 == 0) { // Log every 10%
                StringBuilder progressBar = new StringBuilder("[");
                int width = 20;
                // Each slot stands for 5%, so 40% fills 8 of the 20 slots with = and leaves 12
                // spaces.
                int steps = percentage / (100 / width);
                for (int i = 0; i < width; i++) {
                    if (i < steps) progressBar.append("=");
                    else progressBar.append(" ");
                }
                progressBar.append("]");

                FirebaseLogger.log(FirebaseLogger.LogLevel.DEBUG, requestId,
                        "↑ UPLOADING: " + progressBar + " " + percentage + "% " +
                                FirebaseLogger.formatBytes(transferred) + "/" + FirebaseLogger.formatBytes(total) + " [" + info.describe() + "]");
            }
        }

        if (progress % 10 == 0) { // Log debug every 10%
            Log.d("[ColorMe]: FirebaseCloudStorage", "Upload progress: " + progress + "%, " +
                    transferred + "/" + total + " bytes");
        }
        callback.onProgress(progress);
    }
}

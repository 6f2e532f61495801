/*
 * Handles failure of the download-URL lookup that follows a successful upload. It logs the error,
 * records it through FirebaseLogger under the storage path, and then passes the exception to the
 * upload callback.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class DownloadUrlFailureListener implements OnFailureListener {
    public final String path;
    public final FirebaseCloudStorage.UploadCallback callback;

    public DownloadUrlFailureListener(String path, FirebaseCloudStorage.UploadCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        String tag = "[ColorMe]: FirebaseCloudStorage";
        Log.e(tag, "Failed to get download URL after successful upload", exception);

        // Logging runs before the callback, so the failure is recorded even if the callback
        // throws.
        FirebaseLogger.logUploadFailure(this.path, exception);
        this.callback.onFailure(exception);
    }
}

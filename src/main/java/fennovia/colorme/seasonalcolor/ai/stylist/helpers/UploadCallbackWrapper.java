/*
 * Wraps another UploadCallback and logs each event to logcat. For success and failure, it records
 * the outcome with FirebaseLogger under requestId before passing the same value on to the wrapped
 * callback. Progress is forwarded without a FirebaseLogger entry.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.util.Log;

    class UploadCallbackWrapper implements FirebaseCloudStorage.UploadCallback {
        public final FirebaseCloudStorage.UploadCallback delegate;
        public final String requestId;

        public UploadCallbackWrapper(String requestId, FirebaseCloudStorage.UploadCallback delegate) {
            this.requestId = requestId;
            this.delegate = delegate;
        }

        @Override
        public final void onProgress(int progress) {
            Log.d("[ColorMe]: FirebaseCloudStorage", "URI upload progress: " + progress + "%");
            delegate.onProgress(progress);
        }

        @Override
        public final void onFailure(Exception e) {
            Log.e("[ColorMe]: FirebaseCloudStorage", "URI upload failed after file conversion", e);
            // Recorded before forwarding, so FirebaseLogger holds the failure even if the delegate
            // then throws.
            FirebaseLogger.logFailure(requestId, e);
            delegate.onFailure(e);
        }

        @Override
        public final void onSuccess(String downloadUrl) {
            Log.d("[ColorMe]: FirebaseCloudStorage", "URI upload successful via file conversion. Download URL: " + downloadUrl);
            FirebaseLogger.logSuccess(requestId, downloadUrl);
            delegate.onSuccess(downloadUrl);
        }
    }

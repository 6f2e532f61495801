/*
 * Handles a failed file upload. It logs the failure with the file's name, and for a Firebase
 * StorageException it adds diagnostic log lines chosen by error code. Every path then records the
 * failure through FirebaseLogger under the storage path and passes the exception to the upload
 * callback exactly once.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;

import java.io.File;

public final class UploadFailureHandler implements OnFailureListener {
    public final FirebaseCloudStorage storage;
    /**
     * Read only for its name in the first log line.
     */
    public final File file;
    public final String path;
    public final FirebaseCloudStorage.UploadCallback callback;

    public UploadFailureHandler(FirebaseCloudStorage storage, File file, String path, FirebaseCloudStorage.UploadCallback callback) {
        this.storage = storage;
        this.file = file;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        String tag = "[ColorMe]: FirebaseCloudStorage";
        Log.e(tag, "Firebase file upload failed for: " + this.file.getName(), exception);

        // Any other exception type skips the diagnostics and goes straight to the shared logging
        // and callback at the end.
        if (exception instanceof StorageException) {
            StorageException sException = (StorageException) exception;
            int errorCode = sException.getErrorCode();

            // Each case sets message, which is logged once after the switch. The authentication
            // and authorization cases log their own ERROR lines first, so two or three lines reach
            // the log for them.
            String message;
            switch (errorCode) {
                case -13030:  // StorageException.ERROR_RETRY_LIMIT_EXCEEDED
                    message = "ERROR: Retry limit exceeded. Check your network connection.";
                    break;
                case -13020:  // StorageException.ERROR_NOT_AUTHENTICATED
                    Log.e(tag, "ERROR: User not authenticated. Firebase security rules require authentication.");
                    message = "SOLUTION: Update Firebase Storage rules or implement user authentication.";
                    break;
                case -13021:  // StorageException.ERROR_NOT_AUTHORIZED
                    Log.e(tag, "ERROR: Permission denied. Current security rules are preventing this operation.");
                    Log.e(tag, "SOLUTION: Update Firebase Storage rules in Firebase Console to allow this operation.");
                    message = "RULE EXAMPLE: match /uploads/{fileName} { allow write; }";
                    break;
                case -13011:  // StorageException.ERROR_BUCKET_NOT_FOUND
                    message = "ERROR: Storage bucket not found. Check your Firebase project configuration.";
                    break;
                case -13013:  // StorageException.ERROR_QUOTA_EXCEEDED
                    message = "ERROR: Quota exceeded. Your Firebase Storage usage has exceeded the limits.";
                    break;
                case -13010:  // StorageException.ERROR_OBJECT_NOT_FOUND
                    message = "ERROR: Object not found. File might have been deleted or never existed.";
                    break;
                // An unlisted code is always logged. If there is a cause, its message becomes the
                // extra line; otherwise this branch has nothing more to log.
                default:
                    Log.e(tag, "ERROR: Storage exception with code: " + errorCode);
                    Throwable cause = sException.getCause();
                    if (cause != null) {
                        message = "Caused by: " + cause.getMessage();
                    } else {
                        FirebaseLogger.logUploadFailure(this.path, exception);
                        this.callback.onFailure(exception);
                        return;
                    }
                    break;
            }
            Log.e(tag, message);
        }

        // Reached by every path except the early return above; the failure is recorded before the
        // callback runs.
        FirebaseLogger.logUploadFailure(this.path, exception);
        this.callback.onFailure(exception);
    }
}

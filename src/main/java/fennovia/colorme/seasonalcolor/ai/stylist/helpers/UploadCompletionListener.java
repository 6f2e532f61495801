/*
 * Bridges a finished storage upload to the download-URL lookup: onSuccess logs the stored object's
 * path and byte total, then passes the same request id and callback to both listeners on
 * getDownloadUrl, so the outcome is reported under this upload's id.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Runs when the bytes are stored: asks for the object's download URL, which DownloadUrlSuccessListener
 * hands to the callback, or DownloadUrlFailureListener reports as a failure.
 */
public final class UploadCompletionListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final StorageReference fileRef;
    public final String requestId;
    public final FirebaseCloudStorage.UploadCallback callback;

    public UploadCompletionListener(StorageReference fileRef, String requestId, FirebaseCloudStorage.UploadCallback callback) {
        this.fileRef = fileRef;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // formatBytes gives the total in 1024-based units, e.g. 2097152 bytes as "2.0 MB".
        Log.d("FirebaseCloudStorage", "Upload completed: " + fileRef.getPath() + ", "
                + FirebaseLogger.formatBytes(taskSnapshot.getTotalByteCount()) + "; getting download URL");
        FirebaseLogger.log(FirebaseLogger.LogLevel.DEBUG, requestId, "Upload stored, requesting download URL");
        // The lookup task ends either in success or in failure, so one of the two listeners runs.
        fileRef.getDownloadUrl()
                .addOnSuccessListener(new DownloadUrlSuccessListener(requestId, callback))
                .addOnFailureListener(new DownloadUrlFailureListener(requestId, callback));
    }
}

/*
 * Handles success of the download-URL lookup after an upload. It turns the Uri result into a
 * string, logs it, records the success under the storage path, and hands that string to the
 * callback.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DownloadUrlSuccessListener implements OnSuccessListener {
    public final String path;
    public final FirebaseCloudStorage.UploadCallback callback;

    public DownloadUrlSuccessListener(String path, FirebaseCloudStorage.UploadCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The listener is raw-typed, so the result arrives as Object; a result that is not a Uri
        // throws ClassCastException here.
        Uri downloadUri = (Uri) obj;
        String tag = "[ColorMe]: FirebaseCloudStorage";
        String url = downloadUri.toString();
        Log.d(tag, "Download URL obtained: " + url);

        FirebaseLogger.logUploadSuccess(this.path, url);
        this.callback.onSuccess(url);
    }
}

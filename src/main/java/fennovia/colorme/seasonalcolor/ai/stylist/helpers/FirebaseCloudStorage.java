/*
 * Uploads local image files to a Firebase Storage bucket under an uploads folder, and reports
 * progress, success and failure through UploadCallback. The constructor resolves the bucket from
 * the default FirebaseApp's options and fixes storageRootRef. uploadFile then compresses the
 * image, attaches JPEG content type and expiry metadata, and starts a byte upload. It hands the
 * task to three listener objects that share a request id from FirebaseLogger. Errors raised while
 * preparing reach the callback directly; errors during the transfer go through
 * UploadFailureHandler.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import fennovia.colorme.seasonalcolor.ai.stylist.helpers.UploadCompletionListener;

public class FirebaseCloudStorage {
    /**
     * One day, 86,400,000 ms, added to the current time to build each upload's expiry metadata.
     */
    public static final long expirationMillis = TimeUnit.DAYS.toMillis(1L);
    public final StorageReference storageRootRef;

    public FirebaseCloudStorage() {
        // Initialize with default Firebase app bucket
        Log.d("[ColorMe]: FirebaseCloudStorage", "Initializing Firebase Cloud Storage with default bucket");
        // FirebaseApp.getInstance needs the default app to be initialized already; otherwise it
        // throws before any storage is set up.
        FirebaseApp app = FirebaseApp.getInstance();
        Preconditions.checkArgument(true, "You must call FirebaseApp.initialize() first.");
        Preconditions.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
        FirebaseOptions options = app.getOptions();
        String storageBucket = options.getStorageBucket();
        FirebaseStorage storage;
        // With no bucket configured, the default FirebaseStorage instance is taken, but the
        // empty-name check further down still stops construction.
        if (storageBucket == null) {
            storage = FirebaseStorage.getInstance();
        } else {
            try {
                storage = FirebaseStorage.getInstance("gs://" + storageBucket);
            } catch (IllegalArgumentException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:".concat(storageBucket), e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        
        String bucketName = storageBucket;
        // A null or empty bucket name ends construction here with IllegalStateException, so a
        // constructed object always has storageRootRef set.
        if (TextUtils.isEmpty(bucketName)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        
        Uri uri = new Uri.Builder()
                .scheme("gs")
                .authority(bucketName)
                .path("/")
                .build();

        Preconditions.checkNotNull(uri, "uri must not be null");
        Preconditions.checkArgument(
                !(!TextUtils.isEmpty(bucketName) && !uri.getAuthority().equalsIgnoreCase(bucketName)),
                "The supplied bucketname does not match the storage bucket of the current instance."
        );

        // Every file passed to uploadFile is stored under this uploads child of the bucket root.
        storageRootRef = storage.getReferenceFromUrl(uri.toString()).child("uploads");
        
        Log.d("[ColorMe]: FirebaseCloudStorage", "Firebase Cloud Storage initialized. Reference path: " + storageRootRef.getPath());
    }

    /**
     * onProgress receives the whole-number percentages computed by UploadProgressListener; the
     * other two methods report the outcome.
     */
    public interface UploadCallback {
        void onProgress(int progress);
        void onSuccess(String downloadUrl);
        void onFailure(Exception e);
    }

    /**
     * Returns before the transfer finishes; the outcome arrives later through callback. A missing
     * file gets onFailure with IllegalArgumentException before anything is compressed, uploaded or
     * logged to FirebaseLogger.
     */
    public final void uploadFile(File file, Context context, UploadCallback callback) {
        if (!file.exists()) {
            Log.e("[ColorMe]: FirebaseCloudStorage", "Upload failed: Invalid or non-existent file");
            callback.onFailure(new IllegalArgumentException("Invalid file"));
            return;
        }

        try {
            // The random UUID prefix keeps two uploads with the same file name, such as two
            // photo.jpg files, from overwriting one another.
            String uniqueFileName = UUID.randomUUID().toString() + "_" + file.getName();
            StorageReference fileRef = storageRootRef.child(uniqueFileName);
            
            Log.d("[ColorMe]: FirebaseCloudStorage", "Generated unique filename: " + uniqueFileName + 
                  ", Full storage path: " + fileRef.getPath());

            // Expiry is the current time plus one day as epoch milliseconds, written as the same
            // decimal string into both custom keys; a start at 1,000 ms gives 86,401,000.
            long expirationTime = System.currentTimeMillis() + expirationMillis;
            StorageMetadata.Builder builder = new StorageMetadata.Builder();
            builder.setCustomMetadata("expiration", String.valueOf(expirationTime));
            builder.setCustomMetadata("deletionTimestamp", String.valueOf(expirationTime));
            // Content type is always JPEG, whatever the file's extension.
            builder.setContentType("image/jpeg");
            StorageMetadata metadata = builder.build();
            
            Log.d("[ColorMe]: FirebaseCloudStorage", "Set file metadata with expiration time: " + expirationTime + 
                  " (" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expirationTime)) + ")");

            // Use FirebaseLogger to track this upload
            String requestId = FirebaseLogger.logUploadStart(file, fileRef);
            
            // Convert File to Uri for upload
            Uri fileUri = Uri.fromFile(file);
            Log.d("[ColorMe]: FirebaseCloudStorage", "Upload task almost started for uri: " + fileUri.getPath());

            // The bytes sent are whatever compressImageFromUri returns, not the file's raw
            // contents, so the stored size can differ from the file on disk.
            byte[] bytes = ImageUtils.compressImageFromUri(context, fileUri);
            Preconditions.checkArgument(true, "bytes cannot be null");
            // putBytes starts the transfer. The three listeners are attached to the returned task
            // afterwards and share requestId, so FirebaseLogger can tie progress, success and
            // failure to one request.
            UploadTask uploadTask = fileRef.putBytes(bytes, metadata);
            
            Log.d("[ColorMe]: FirebaseCloudStorage", "Upload task started for file: " + file.getName());

            // Progress listener
            uploadTask.addOnProgressListener(new UploadProgressListener(requestId, callback));

            // Completion listener with FirebaseLogger integration
            uploadTask.addOnSuccessListener(new UploadCompletionListener(fileRef, requestId, callback));

            // Failure listener
            uploadTask.addOnFailureListener(new UploadFailureHandler(this, file, requestId, callback));

        } catch (Exception e) {
            // Any exception thrown while preparing, including from compression or metadata, is
            // reported once through onFailure and not rethrown.
            Log.e("[ColorMe]: FirebaseCloudStorage", "Error during upload preparation", e);
            callback.onFailure(e);
        }
    }
}

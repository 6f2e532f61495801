// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage): objects are files in a local folder; own code.
package com.google.firebase.storage;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stub.server.LocalServer;

/**
 * One bucket. Objects are files under {@link LocalServer#storageDir()} (system property
 * {@code stub.storage.dir}), at their path in the bucket; download URLs are
 * {@code <server base>/storage/<path>}, served by {@link LocalServer}.
 */
public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();

    private final String bucket;
    /** Metadata of the objects uploaded in this process, by path. */
    private final Map<String, StorageMetadata> metadata = new ConcurrentHashMap<>();

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** The bucket named by the default FirebaseApp's options (storageBucket); throws when Firebase is not initialised. */
    public static FirebaseStorage getInstance() {
        return forBucket(FirebaseApp.getInstance().getOptions().getStorageBucket());
    }

    /** The bucket of a {@code gs://<bucket>} URL. */
    public static FirebaseStorage getInstance(String url) {
        if (TextUtils.isEmpty(url)) {
            return forBucket(null);
        }
        Uri uri = Uri.parse(url);
        if (!"gs".equalsIgnoreCase(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority())) {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path) && !"/".equals(path)) {
            throw new IllegalArgumentException("The storage Uri cannot contain a path element.");
        }
        return forBucket(uri.getAuthority());
    }

    private static synchronized FirebaseStorage forBucket(String bucket) {
        String key = bucket == null ? "" : bucket;
        FirebaseStorage storage = INSTANCES.get(key);
        if (storage == null) {
            storage = new FirebaseStorage(bucket);
            INSTANCES.put(key, storage);
        }
        return storage;
    }

    /** The root of the bucket; throws IllegalStateException when there is no bucket name. */
    public StorageReference getReference() {
        if (TextUtils.isEmpty(bucket)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        return new StorageReference(this, "");
    }

    /** The object of a {@code gs://<bucket>/<path>} URL in this bucket. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        if (!"gs".equalsIgnoreCase(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority())) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        if (!uri.getAuthority().equalsIgnoreCase(bucket)) {
            throw new IllegalArgumentException(
                    "The supplied bucketname does not match the storage bucket of the current instance.");
        }
        String path = uri.getPath();
        StorageReference root = getReference();
        return TextUtils.isEmpty(path) || "/".equals(path) ? root : root.child(path);
    }

    String getBucket() {
        return bucket;
    }

    void putMetadata(String path, StorageMetadata stored) {
        metadata.put(path, stored);
    }

    StorageMetadata metadataOf(String path) {
        return metadata.get(path);
    }

    /** The server base for download URLs: {@code app.server.base}, else the in-process server, started now. */
    static String serverBase() {
        String base = System.getProperty(LocalServer.BASE_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            base = LocalServer.start();
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }
}

// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage), own code.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;

/** A path in a bucket; the object's bytes live at the same path under the storage folder. */
public class StorageReference {
    private final FirebaseStorage storage;
    /** Segments joined by '/', without leading or trailing '/'; empty for the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at a relative path below this one; runs of '/' are collapsed. */
    public StorageReference child(String pathString) {
        if (pathString == null || pathString.trim().isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(segment);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    public StorageReference getParent() {
        if (path.isEmpty()) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, slash < 0 ? "" : path.substring(0, slash));
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    /** The path from the bucket root, starting with '/': "/" for the root, "/uploads/a.jpg" below it. */
    public String getPath() {
        return "/" + path;
    }

    /** The last segment of the path; empty for the root. */
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getBucket() {
        return storage.getBucket();
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    /** Starts uploading the bytes to this object, with the given metadata. */
    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes cannot be null");
        }
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Cannot upload to the root of a bucket.");
        }
        UploadTask task = new UploadTask(this, bytes.clone(), metadata);
        task.start();
        return task;
    }

    /** {@code <server base>/storage/<path>} for a stored object; fails with ERROR_OBJECT_NOT_FOUND otherwise. */
    public Task<Uri> getDownloadUrl() {
        try {
            if (!localFile().isFile()) {
                return Tasks.forException(notFound());
            }
        } catch (IOException e) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, "Cannot read " + this, e));
        }
        StringBuilder url = new StringBuilder(FirebaseStorage.serverBase()).append("/storage");
        for (String segment : path.split("/")) {
            url.append('/').append(Uri.encode(segment));
        }
        return Tasks.forResult(Uri.parse(url.toString()));
    }

    /** Metadata of an object uploaded in this process; fails with ERROR_OBJECT_NOT_FOUND otherwise. */
    public Task<StorageMetadata> getMetadata() {
        StorageMetadata stored = storage.metadataOf(getPath());
        return stored != null ? Tasks.forResult(stored) : Tasks.<StorageMetadata>forException(notFound());
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND,
                "Object does not exist at location: " + this, null);
    }

    /** The object's file under the storage folder; refuses paths that lead out of it. */
    File localFile() throws IOException {
        File root = stub.server.LocalServer.storageDir().getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath() + File.separator)) {
            throw new IOException("Path leads out of the storage folder: " + path);
        }
        return file;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference
                && ((StorageReference) other).storage == storage
                && ((StorageReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return storage.hashCode() * 31 + path.hashCode();
    }

    /** {@code gs://<bucket>/<path>}. */
    @Override
    public String toString() {
        return "gs://" + getBucket() + "/" + path;
    }
}

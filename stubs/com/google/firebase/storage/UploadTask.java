// Stand-in for Firebase Storage's UploadTask (com.google.firebase:firebase-storage): writes to the local storage folder; own code.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads bytes to the object of a StorageReference: on a background thread the bytes are written, in
 * chunks, to the object's file in the storage folder; each chunk reports progress, then the task succeeds
 * (or fails with a StorageException), all through the main looper.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    /** Bytes written between two progress reports. */
    private static final int CHUNK = 64 * 1024;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "storage-upload");
        t.setDaemon(true);
        return t;
    });

    private final StorageReference reference;
    private final byte[] bytes;
    private final StorageMetadata metadata;

    UploadTask(StorageReference reference, byte[] bytes, StorageMetadata metadata) {
        this.reference = reference;
        this.bytes = bytes;
        this.metadata = metadata != null ? metadata : new StorageMetadata();
    }

    @Override
    StorageReference getStorage() {
        return reference;
    }

    void start() {
        WORKER.execute(this::run);
    }

    private void run() {
        long total = bytes.length;
        try {
            File file = reference.localFile();
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create folder " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                int written = 0;
                do {
                    int n = Math.min(CHUNK, bytes.length - written);
                    out.write(bytes, written, n);
                    written += n;
                    postProgress(new TaskSnapshot(written, total, null));
                } while (written < bytes.length);
            }
            StorageMetadata stored = metadata.withSize(total);
            reference.getStorage().putMetadata(reference.getPath(), stored);
            postSuccess(new TaskSnapshot(total, total, null));
        } catch (IOException | RuntimeException e) {
            StorageException error = new StorageException(StorageException.ERROR_UNKNOWN,
                    "Upload to " + reference + " failed: " + e.getMessage(), e);
            postFailure(error);
        }
    }

    /** Progress or outcome of an upload. */
    public class TaskSnapshot extends StorageTask<TaskSnapshot>.SnapshotBase {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount, Exception error) {
            super(error);
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public StorageMetadata getMetadata() {
            return metadata.withSize(totalByteCount);
        }
    }
}

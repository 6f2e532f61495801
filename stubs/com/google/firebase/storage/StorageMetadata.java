// Stand-in for Firebase Storage's StorageMetadata (com.google.firebase:firebase-storage), own code.
package com.google.firebase.storage;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Content type and custom key/value metadata of a stored object. */
public class StorageMetadata {
    /**
     * Only content type, custom entries and size are kept; the library's metadata also carries
     * name, path, bucket, hashes and times, which this class lacks.
     */
    private final String contentType;
    private final Map<String, String> customMetadata;
    private final long sizeBytes;

    public StorageMetadata() {
        this(null, Collections.<String, String>emptyMap(), 0L);
    }

    StorageMetadata(String contentType, Map<String, String> customMetadata, long sizeBytes) {
        this.contentType = contentType;
        this.customMetadata = Collections.unmodifiableMap(new LinkedHashMap<>(customMetadata));
        this.sizeBytes = sizeBytes;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCustomMetadata(String key) {
        return customMetadata.get(key);
    }

    public Set<String> getCustomMetadataKeys() {
        return customMetadata.keySet();
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    /** The same metadata with the stored size filled in. */
    StorageMetadata withSize(long size) {
        return new StorageMetadata(contentType, customMetadata, size);
    }

    public static class Builder {
        private String contentType;
        private final Map<String, String> customMetadata = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setCustomMetadata(String key, String value) {
            customMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType, customMetadata, 0L);
        }
    }
}

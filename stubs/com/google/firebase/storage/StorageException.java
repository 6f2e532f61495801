// Stand-in for Firebase Storage's StorageException (com.google.firebase:firebase-storage), own code.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

/** A failed storage operation, with one of the ERROR_* codes. */
public class StorageException extends FirebaseException {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_BUCKET_NOT_FOUND = -13011;
    public static final int ERROR_QUOTA_EXCEEDED = -13013;
    public static final int ERROR_NOT_AUTHENTICATED = -13020;
    public static final int ERROR_NOT_AUTHORIZED = -13021;
    public static final int ERROR_RETRY_LIMIT_EXCEEDED = -13030;

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    /** Public so that tests can build one. An empty message is replaced by one naming the code. */
    public StorageException(int errorCode, String message, Throwable cause) {
        super(message == null || message.isEmpty() ? "Storage error " + errorCode : message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

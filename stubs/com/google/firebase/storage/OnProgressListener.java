// Stand-in for Firebase Storage's OnProgressListener (com.google.firebase:firebase-storage), own code.
package com.google.firebase.storage;

/** Told of each progress step of a storage task, on the main thread. */
public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}

/*
 * Reacts to FirebaseApp background changes; only a move to the foreground resolves the app's h
 * field and calls b on the result.
 */
package app.firebase;

import com.google.firebase.FirebaseApp;

public final class BackgroundStateListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public BackgroundStateListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override // com.google.firebase.FirebaseApp.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean background) {
        FirebaseApp firebaseApp = this.app;
        if (!background) {
            firebaseApp.h.get().b();
            return;
        }
        Object lock = FirebaseApp.k;
        firebaseApp.getClass();
    }
}

/*
 * Supplies storage by kind, and the constructor used picks the kind. Kind 0 builds a
 * DataCollectionConfigStorage keyed by the app's d() value and backed by a Publisher from the
 * app's components. Kind 1 opens SharedPreferences with the given name.
 */
package app.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class StorageProvider implements Provider {
    public final int kind;
    public final Context context;
    public final Object argument;

    public StorageProvider(Context context, String str) {
        this.kind = 1;
        this.context = context;
        this.argument = str;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        Object obj = this.argument;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                Object lock = FirebaseApp.k;
                FirebaseApp firebaseApp = (FirebaseApp) obj;
                String key = firebaseApp.d();
                // Each get call for kind 0 creates a new storage object instead of reusing one.
                return new DataCollectionConfigStorage(context, key, firebaseApp.d.a(Publisher.class));
            default:
                // Mode 0 is Context.MODE_PRIVATE.
                return context.getSharedPreferences((String) obj, 0);
        }
    }

    public StorageProvider(FirebaseApp firebaseApp, Context context) {
        this.kind = 0;
        this.argument = firebaseApp;
        this.context = context;
    }
}

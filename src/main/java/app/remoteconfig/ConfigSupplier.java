/*
 * Supplies a value by kind: kind 0 gives an empty immutable set.
 */
package app.remoteconfig;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;

public final class ConfigSupplier implements Provider {
    public final int kind;

    public ConfigSupplier(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        int i = this.kind;
        if (i == 0) {
            return Collections.emptySet();
        }
        if (i != 1) {
            Clock clock = RemoteConfigComponent.DEFAULT_CLOCK;
        }
        // Every kind other than 0 reaches this point and returns null.
        return null;
    }
}

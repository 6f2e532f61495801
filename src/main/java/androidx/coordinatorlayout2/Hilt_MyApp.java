/*
 * Application base that builds its singleton component when the app is created. onCreate asks the
 * component manager for the component before calling the platform onCreate. The supplier given to
 * the manager constructs the component implementation.
 */
package androidx.coordinatorlayout2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_MyApp extends Application {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl();
        }
    });
    /**
     * Set before the component is requested, so a second onCreate call on this instance skips the
     * request.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The manager creates the component once, under its own lock.
            this.componentManager.generatedComponent();
        }
        super.onCreate();
    }
}

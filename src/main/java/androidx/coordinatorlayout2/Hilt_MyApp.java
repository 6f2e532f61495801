package androidx.coordinatorlayout2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_MyApp extends Application {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    });
    /**
     * Set on the first onCreate so later calls skip component creation.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ApplicationComponentManager manager = this.componentManager;
            // 双重检查加锁，懒创建单例组件
            if (manager.a == null) {
                synchronized (manager.b) {
                    // Rechecked under the lock so two threads that both saw null don't build two
                    // components.
                    if (manager.a == null) {
                        manager.a = new DaggerMyApp_HiltComponents_SingletonC$SingletonCImpl();
                    }
                }
            }
        }
        // Runs only after the component exists.
        super.onCreate();
    }
}

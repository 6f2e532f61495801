/*
 * Firebase component factory whose mode picks what it builds from the container. Mode 0 builds a
 * DefaultHeartBeatController, and any other mode delegates to RemoteConfigRegistrar.a. In mode 0
 * qualifiedType is the key for the executor; otherwise it is passed through unchanged.
 */
package app.firebase2;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactoryImpl implements ComponentFactory {

    public final Qualified qualifiedType;
    public final int mode;

    public ComponentFactoryImpl(Qualified qualifiedType, int mode) {
        this.mode = mode;
        this.qualifiedType = qualifiedType;
    }

    @Override
    public final Object b(ComponentContainer container) {
        switch (mode) {
            case 0:
                // Each argument is looked up in the container: the context, the FirebaseApp's d(),
                // the entry for Qualified.a(HeartBeatConsumer.class), the UserAgentPublisher, and
                // the executor registered under qualifiedType.
                return new DefaultHeartBeatController((Context) container.a(Context.class), ((FirebaseApp) container.a(FirebaseApp.class)).d(), container.c(Qualified.a(HeartBeatConsumer.class)), container.f(UserAgentPublisher.class), (Executor) container.e(qualifiedType));
            default:
                return RemoteConfigRegistrar.a(qualifiedType, container);
        }
    }
}

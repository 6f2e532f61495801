/*
 * Holds four untyped values that each implemented interface reads in its own way. As a Firebase
 * component factory, create treats all four as qualified keys and builds a DefaultFirebaseAppCheck
 * from what the container resolves. As a CameraX async function, apply treats the first as a
 * session opener and passes the other three to its a method. Which role an instance plays decides
 * which casts must succeed, so the constructor arguments have to match the interface that will
 * call it.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.camera2.internal.j;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.HeartBeatController;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CaptureSessionFunction implements ComponentFactory, AsyncFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CaptureSessionFunction(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        Qualified firstQualified = (Qualified) this.first;
        Qualified secondQualified = (Qualified) this.second;
        Qualified thirdQualified = (Qualified) this.third;
        Qualified fourthQualified = (Qualified) this.fourth;
        // Order matters: the first three keys must resolve to Executor instances and the fourth to
        // a ScheduledExecutorService, or the casts throw ClassCastException. Heartbeats come from
        // a provider, not a fetched instance.
        return new DefaultFirebaseAppCheck((FirebaseApp) componentContainer.get(FirebaseApp.class), componentContainer.getProvider(HeartBeatController.class), (Executor) componentContainer.get(firstQualified), (Executor) componentContainer.get(secondQualified), (Executor) componentContainer.get(thirdQualified), (ScheduledExecutorService) componentContainer.get(fourthQualified));
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public ListenableFuture apply(Object obj) {
        List list = (List) obj;
        j session = (j) ((WaitForRepeatingRequestStart.OpenCaptureSession) this.first);
        // Passes second as the CameraDevice, third as the session configuration and fourth as the
        // list, returning the future from a.
        return session.a((CameraDevice) this.second, (SessionConfigurationCompat) this.third, (List) this.fourth);
    }
}

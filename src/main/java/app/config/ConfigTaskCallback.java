/*
 * Implements four callback interfaces over three stored objects, and each interface method casts
 * them to the types it needs. As a SynchronizationGuard critical section it calls into a
 * DefaultScheduler. As a CallbackToFutureAdapter resolver it starts a surface-processor task, and
 * as a p_2.a_2 listener it forwards to a static exoplayer helper. As a task Continuation it reads
 * mode: 0 handles a finished config fetch, and any other value opens a realtime config connection.
 * Only then reads mode, so the other three methods rely on the constructor having been given
 * matching objects.
 */
package app.config;

import android.util.Log;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.ShaderProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.processing.SurfaceProcessorTask;

import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.j.h;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ConfigTaskCallback implements Continuation, p_2.a_2, CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection {

    public final Object target;
    public final Object value;
    public final Object other;
    public final int mode;

    public ConfigTaskCallback(Object target, Object value, Object other, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
        this.other = other;
    }

    /**
     * Sets mode 3 and puts ShaderProvider.a in other, so f can hand the processor, the dynamic
     * range and the shader provider to the task.
     */
    public ConfigTaskCallback(DefaultSurfaceProcessor target, DynamicRange value) {
        this.mode = 3;
        final ShaderProvider a = ShaderProvider.a;
        this.target = target;
        this.value = value;
        this.other = a;
    }


    @Override
    public Object execute() {
        final DefaultScheduler defaultScheduler = (DefaultScheduler) this.target;
        // The scheduler's d receives the context and event first, then its a is called with the
        // same context and 1. Both steps run inside the guard's critical section, and the result
        // is null.
        defaultScheduler.d.e0((TransportContext) this.value, (EventInternal) this.other);
        defaultScheduler.a.a((TransportContext) this.value, 1);
        return null;
    }

    @Override
    public Object f(CallbackToFutureAdapter.Completer completer) {
        DefaultSurfaceProcessor processor = (DefaultSurfaceProcessor) this.target;
        // The task receives the completer, so the future finishes when that task completes it.
        // Mode 4 selects the task's action, and a_2(25) is the second argument to e.
        processor.e(new SurfaceProcessorTask(processor, (DynamicRange) this.value, (ShaderProvider) this.other, completer, 4), new androidx.compose.ui.platform.a_2(25));
        // A resolver's returned string serves as the future's debug label.
        return "Init GlRenderer";
    }

    @Override
    public void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b.a_2) this.target, (ad) this.value, (h) this.other, (com.applovin.exoplayer2.a.b) obj);
    }

    @Override
    public Object then(Task task) {

        switch(mode){
            case 0:
                // Neither branch reads the Task passed in; both work from the tasks stored in
                // value and other.
                return _onFetchComplete(task);

            default:
                return _onInstallationAuthTokenCompleted(task);
        }


    }

    private Object _onFetchComplete(Task task2) {

        final Task task;
        final FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
        firebaseRemoteConfig.getClass();
        task = (Task) this.value;
        if (task.isSuccessful() && task.getResult() != null) {
            final ConfigContainer configContainer = (ConfigContainer) task.getResult();
            final Task task3 = (Task) this.other;
            // A write through e.d happens only when the task in other failed, holds null, or has a
            // different c. For example, two containers with equal c fall through, and the result
            // is a Task of FALSE.
            if (!task3.isSuccessful() || ((ConfigContainer) task3.getResult()) == null || !configContainer.c.equals(((ConfigContainer) task3.getResult()).c)) {
                // The write's task is continued on executor c with RemoteConfigContinuation, so
                // its outcome becomes the result of this Continuation.
                return firebaseRemoteConfig.e.d(configContainer).continueWith(firebaseRemoteConfig.c, new RemoteConfigContinuation(firebaseRemoteConfig));
            }
        }
        return Tasks.forResult(Boolean.FALSE);
    }

    /**
     * Combines the results of the stored auth token and installation ID tasks to open an HTTP
     * connection. If both tasks succeed, the opened connection is returned. If either task fails,
     * or the connection cannot be opened, the returned task fails.
     *
     * @return task with the HTTP connection if successful, a failed task otherwise.
     */
    private Object _onInstallationAuthTokenCompleted(Task task) {

        final int[] values = ConfigRealtimeHttpClient.p;
        final Task authTokenTask;
        final Task installationIdTask;
        final ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) this.target;
        configRealtimeHttpClient.getClass();

        final Exception exception;

        authTokenTask = (Task) this.value;
        installationIdTask = (Task) this.other;
        // The token task is checked first, so when both tasks fail the error reports the token
        // failure.
        if (!authTokenTask.isSuccessful()) {
            exception =
                    new FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config"
                                    + " update listener connection.",
                            authTokenTask.getException());
            return Tasks.forException(exception);
        }

        if (!installationIdTask.isSuccessful()) {
            exception =
                    new FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update"
                                    + " listener connection.",
                            installationIdTask.getException());
            return Tasks.forException(exception);
        }

        HttpURLConnection configUpdateConnection = null;

        try {
            URL realtimeUrl = null;
            try {
                // The URL string comes from the client's c applied to its field l.
                realtimeUrl = new URL(configRealtimeHttpClient.c(configRealtimeHttpClient.l));
            } catch (MalformedURLException ex) {
                Log.e("FirebaseRemoteConfig", "URL is malformed");
            }
            configUpdateConnection = (HttpURLConnection) realtimeUrl.openConnection();
            String authToken = ((InstallationTokenResult) authTokenTask.getResult()).a();
            // The installation ID and the token string are passed with the connection to the
            // client's i before the connection is returned.
            configRealtimeHttpClient.i(
                    configUpdateConnection, (String) installationIdTask.getResult(), authToken);
        } catch (IOException ex) {
            // An IOException from opening the connection or from i becomes a failed task that
            // wraps it; it is not thrown.
            exception =
                    new FirebaseRemoteConfigClientException(
                            "Failed to open HTTP stream connection", ex);
            return Tasks.forException(exception);
        }
        return Tasks.forResult(configUpdateConnection);
    }
}

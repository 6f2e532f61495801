// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle; the camera is a device): a ready provider that binds use cases to a plain camera; own code.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The process-wide camera provider. It is ready at once: getInstance returns a future that is
 * already complete. Binding records the use cases and returns a plain Camera; nothing streams.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** A completed future holding the provider; its listeners run on the executor given. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new DoneFuture<>(INSTANCE);
    }

    /** Binds the use cases to the selected camera for the owner's lifetime; returns that camera. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                  UseCase... useCases) {
        if (lifecycleOwner == null || cameraSelector == null) {
            throw new IllegalArgumentException("lifecycleOwner and cameraSelector are required");
        }
        synchronized (bound) {
            if (useCases != null) {
                for (UseCase useCase : useCases) {
                    if (useCase != null && !bound.contains(useCase)) {
                        bound.add(useCase);
                    }
                }
            }
        }
        return new Camera() {
        };
    }

    /** Unbinds every bound use case. */
    public void unbindAll() {
        synchronized (bound) {
            bound.clear();
        }
    }

    /** A future that is complete from the start. */
    private static final class DoneFuture<V> implements ListenableFuture<V> {
        private final V value;

        DoneFuture(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}

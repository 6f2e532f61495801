/*
 * Runs ProfileInstaller.b off the calling thread in two steps chosen by mode. Mode 0 creates a
 * one-thread pool and submits a copy with mode 1, and that copy calls ProfileInstaller.b with the
 * same context.
 */
package app.dispatch;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import app.adservice.SwitchingExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallRunnable implements Runnable {

    public final int mode;
    public final Context context;

    public ProfileInstallRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final Executor executor =
                        new ThreadPoolExecutor(
                                0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                executor.execute(new ProfileInstallRunnable(context, 1));
                break;
            default:
                final ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                // Because SwitchingExecutor(0) is passed, commands given to that executor run
                // inline on this pool thread.
                ProfileInstaller.b(context, new SwitchingExecutor(0), diagnosticsCallback, false);
                break;
        }
    }
}

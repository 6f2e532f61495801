/*
 * Executor whose mode, fixed at construction, picks where a command runs: mode 0 runs it at once
 * on the calling thread, and every other value hands it to an executor reached through
 * ArchTaskExecutor.
 */
package app.adservice;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {

    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(final Runnable command) {
        switch (mode) {
            case 0:
                command.run();
                break;
            default:
                ArchTaskExecutor.a().a.b.execute(command);
                break;
        }
    }
}

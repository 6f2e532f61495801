/*
 * Adapts a Runnable to a Choreographer frame callback: when the frame fires, the runnable runs and
 * the frame time is ignored.
 */
package app.dispatch;

import android.view.Choreographer;

public final class FrameRunnableCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameRunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}

/*
 * Suppresses repeated clicks: the first click runs onSafeClick and blocks further ones until 500
 * ms pass with no click, when a delayed handler message clears the flag.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public abstract class OnSafeClick implements View.OnClickListener{
    public boolean isClickable = true;
    /**
     * Bound to the creating thread's Looper, so the listener must be created on a thread that has
     * one.
     */
    public final Handler clickHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            isClickable = true;
        }
    };
    public abstract void onSafeClick();

    @Override
    public final void onClick(final View v) {
        // Every click, even a blocked one, restarts the 500 ms wait, so steady tapping keeps the
        // listener locked.
        clickHandler.removeMessages(2561);
        Message message = clickHandler.obtainMessage();
        message.what = 2561;
        clickHandler.sendMessageDelayed(message, 500);
        if (!isClickable) {
            return;
        } else {
            isClickable = false;
            onSafeClick();
        }
    }
}

/*
 * Runs one app-wide countdown on the main looper and publishes the remaining milliseconds through
 * LiveData. setRemainingTime sets the starting value, and startCountdown lowers it by 500 ms every
 * half second until zero. getFormattedTime turns each published value into clock text. A VIP check
 * from SpUtils runs at every tick; when it is true, pending ticks are cancelled and 0 is
 * published.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

public class LimitVipTimer {
    public static final LimitVipTimer instance;
    public MutableLiveData<Long> remainingTime;
    public Handler handler;
    public long remainingMillis;
    private LiveData<String> formattedTime;

    static {
        LimitVipTimer timer = new LimitVipTimer();
        timer.remainingTime = new MutableLiveData<>();
        timer.handler = new Handler(Looper.getMainLooper());
        // Starts at -1 before any countdown; formatDuration shows that as 00:00:00.
        timer.remainingTime.setValue(-1L);
        instance = timer;
    }

    public static LimitVipTimer getInstance() {
        return instance;
    }

    /** Where the next countdown starts from, in milliseconds. */
    public final void setRemainingTime(long millis) {
        // Not published to remainingTime, so observers see the new value only after the next tick.
        remainingMillis = millis;
    }

    /** remainingTime as "hh:mm:ss" text (FormatUtils.formatDuration), for the timer labels. */
    public final LiveData<String> getFormattedTime() {
        if (formattedTime == null) {
            MediatorLiveData<String> text = new MediatorLiveData<>();
            text.addSource(remainingTime, millis -> text.setValue(FormatUtils.formatDuration(millis)));
            formattedTime = text;
        }
        return formattedTime;
    }

    public final void startCountdown(Context context) {
        if (SpUtils.isVip(context)) {
            // Clearing every pending callback stops all running tick chains at once.
            handler.removeCallbacksAndMessages(null);
            remainingMillis = 0;
            remainingTime.postValue(0L);
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick subtracts 500; with 1200 ms left, the ticks publish 700, 200 and then
                // 0, where the chain stops. A non-VIP call does not cancel an earlier chain, so a
                // second call adds a second chain of ticks.
                if (remainingMillis <= 500) {
                    remainingMillis = 0;
                    remainingTime.postValue(0L);
                    return;
                }
                remainingMillis -= 500;
                remainingTime.postValue(remainingMillis);
                startCountdown(context);
            }
        }, 500);
    }

}

package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class LimitVipTimer {
    public static final LimitVipTimer instance;
    public MutableLiveData<Long> remainingTime;
    public Handler handler;
    public long remainingMillis;

    static {
        LimitVipTimer timer = new LimitVipTimer();
        timer.remainingTime = new MutableLiveData<>();
        timer.handler = new Handler(Looper.getMainLooper());
        timer.remainingTime.j(-1L);
        instance = timer;
    }

    /**
     * For VIP users pending ticks are dropped and zero is published. Otherwise remainingMillis
     * falls in 500 ms steps as the runnable re-posts itself; e.g. 1,600 ms reaches 0 after four
     * ticks.
     */
    public final void startCountdown(Context context) {
        if (SpUtils.isVip(context)) {
            handler.removeCallbacksAndMessages(null);
            remainingMillis = 0;
            remainingTime.k(0L);
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (remainingMillis <= 500) {
                    remainingMillis = 0;
                    remainingTime.k(0L);
                    return;
                }
                remainingMillis -= 500;
                remainingTime.k(remainingMillis);
                startCountdown(context);
            }
        }, 500);
    }

}

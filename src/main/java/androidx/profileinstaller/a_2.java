/*
 * Runnable that, when run, schedules a ProfileInstallRunnable on the main thread after a random
 * delay of 5000 to 5999 ms.
 */
package androidx.profileinstaller;

import app.dispatch.ProfileInstallRunnable;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

// ─── 延迟 Baseline Profile 安装 ───
public final class a_2
        implements Runnable
{

    public final Context c;
    public final ProfileInstallerInitializer b;

    public a_2(ProfileInstallerInitializer profileInstallerInitializer1, Context context)
    {
        b = profileInstallerInitializer1;
        this.c = context;
    }

    @Override
    public final void run()
    {
        // Throws NullPointerException here if the initializer is null.
        b.getClass();
        Handler handler;
        // API 28 and above get the handler from the Handler28Impl helper; older versions use a
        // plain main-looper Handler.
        if (Build.VERSION.SDK_INT >= 28)
        {
            handler = ProfileInstallerInitializer.Handler28Impl.a(Looper.getMainLooper());
        }
        else
        {
            handler = new Handler(Looper.getMainLooper());
        }
        Random random = new Random();
        // max(1000, 1) is 1000, so nextInt yields 0 to 999, and the delay runs from 5000 to 5999
        // ms.
        int l = Math.max(1000, 1);
        int i = 5000;
        int j = random.nextInt(l);
        handler.postDelayed(new ProfileInstallRunnable(c, 0), i + j);
    }
}

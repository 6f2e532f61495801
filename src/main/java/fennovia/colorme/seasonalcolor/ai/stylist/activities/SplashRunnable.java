/*
 * Runnable that calls navigateToNext on the splash activity. The action code is stored, but all
 * three branches (0, 1 and any other value) do the same thing, so the code never changes the
 * result.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.activities;

public final class SplashRunnable implements Runnable {
    public final int action;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity splashActivity, int i) {
        this.action = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SplashActivity splashActivity = this.activity;
                splashActivity.navigateToNext();
                return;
            case 1:
                SplashActivity splashActivity2 = this.activity;
                splashActivity2.navigateToNext();
                return;
            default:
                SplashActivity splashActivity3 = this.activity;
                splashActivity3.navigateToNext();
                return;
        }
    }
}

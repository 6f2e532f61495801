package run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * README's start command: starts the app from its launcher under Robolectric (see LaunchScreen)
 * and exits with the run's result.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static void main(String[] args) {
        JUnitCore core = new JUnitCore();
        core.addListener(new PrintUncaughtExceptions());
        Result result = core.run(LaunchScreen.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

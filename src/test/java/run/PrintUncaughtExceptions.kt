package run

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default handler a phone's runtime has. Crashlytics hands an uncaught
 * exception of a background thread on to that handler, and ends the JVM (System.exit) when
 * there is none, which takes the whole test class down without a report. Registered in the pom.
 */
class PrintUncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in thread ${thread.name}:")
            error.printStackTrace()
        }
    }
}

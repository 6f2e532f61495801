package run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.server.LocalServer
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/**
 * Starts the app as a person does: the manifest's providers, its launcher activity, then each screen it
 * opens, until none opens within the waiting time. Prints the screen that results (view tree
 * with ids and texts) to target/screen/screen.txt and, under native graphics, draws it to
 * target/screen/screen.png. The app's stored data is kept in target/device between runs, as a
 * phone keeps it, so a second run is the app's next start. Not named *Test: Surefire skips it;
 * AppLauncher runs it.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchScreen {

    @Test
    fun launch() {
        // The phone's storage (the app's data folder and external storage) lives in this start's
        // folder; target/device/data keeps it between starts. Stored rows name their files by the
        // absolute path of the start that made them, so each earlier start's folder links to this one.
        val storage = RuntimeEnvironment.getTempDirectory().basePath
        val device = File("target/device/data")
        val starts = File("target/device/starts")
        if (device.exists()) device.copyRecursively(storage.toFile(), overwrite = true)
        val links = starts.takeIf { it.exists() }?.readLines().orEmpty().map { Paths.get(it) }
            .filter { Files.isSymbolicLink(it) || !Files.exists(it) } // a killed start's link is made anew
            .onEach { Files.deleteIfExists(it); Files.createSymbolicLink(it, storage) }
        Phone.picture = System.getProperty("picture").orEmpty().takeIf { it.isNotEmpty() }?.let(::File)
        var activity = Phone.start()
        // -Dtap=<view id>,...: a person taps those views in turn, e.g. the guide page's skipBtn;
        // "id#2" taps the third view with that id (a list's rows), "back" is the back key.
        for (step in System.getProperty("tap").orEmpty().split(',').filter { it.isNotBlank() }) {
            // A view that the app's work has yet to show (a detection's result) is waited for.
            if (step != "back" && Phone.views(step.substringBefore('#')).isEmpty()) Phone.finish()
            activity = if (step == "back") Phone.back()
            else Phone.tap(step.substringBefore('#'), step.substringAfter('#', "0").toInt())
        }
        // The app's threads may still be at work after the last tap (a recolour, an upload): wait
        // for them, as a phone's user does, before the screen is printed.
        activity = Phone.finish()
        val root = Phone.windows().last()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(300) // preferences saved with apply() reach their files
        device.deleteRecursively()
        storage.toFile().copyRecursively(device)
        starts.appendText("$storage\n")
        links.forEach { Files.delete(it) }

        val text = StringBuilder("screen: ${activity.javaClass.name}\n")
        describe(root, 0, text)
        val out = File("target/screen").apply { mkdirs() }
        File(out, "screen.txt").writeText(text.toString())
        print(text)
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: ${File(out, "screen.png").absolutePath}")
        }
    }

    private fun describe(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.onSuccess { out.append(" #").append(it) }
        }
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append(" [").append(view.width).append('x').append(view.height).append("]\n")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
        }
    }
}

package run

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import com.canhub.cropper.CropImage
import com.vt.lib.adcenter.AdCenterManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.LocalServer
import java.io.File
import java.lang.management.ManagementFactory
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A person with a phone, for the start command and the tests: boots the app's process as a phone
 * does, starts the launcher and then plays the person's part. Each activity the app starts is
 * opened over the last one, a finished one leaves and hands its result back, the gallery and the
 * camera give [picture] (or nothing when it is null), and the cropper keeps the whole picture.
 */
object Phone {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The picture the person picks in the gallery or takes with the camera; null: backs out. */
    var picture: File? = null

    private class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val request: Intent?)

    private val screens = ArrayList<Screen>()

    /** What the app asked other apps to show (the share chooser, the store), the latest last. */
    val sent = ArrayList<Intent>()

    /** A selfie as the tests take one: a skin-toned oval on grey (without [face], grey alone), as a PNG file. */
    fun selfie(face: Boolean = true): File {
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(128, 128, 128))
        if (face) Canvas(bitmap).drawOval(RectF(120f, 120f, 360f, 440f), Paint().apply { color = Color.rgb(224, 172, 140) })
        return File(app.cacheDir, "selfie-$face.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** The activity in front. */
    val top: Activity get() = screens.last().controller.get()

    /** What a phone has before the app starts: the local server, a device id, internet, the manifest's providers. */
    fun boot() {
        LocalServer.start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().takeLast(16))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        HostBoot.startManifestProviders()
        // The ad center outlives a test's app in this JVM; a new process has no rewarded ad loaded
        // (an earlier test's one would be shown from that test's gone activity, unseen).
        AdCenterManager::class.java.fields.filter { it.name.endsWith("Cache") && !it.name.startsWith("native") }
            .forEach { (it.get(AdCenterManager.getInstance()) as MutableMap<*, *>).clear() }
    }

    /** Boots, taps the launcher icon and waits for the screens that the app opens by itself. */
    fun start(): Activity {
        boot()
        screens.clear()
        sent.clear()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null)
    }

    /** Taps the [index]th shown view with this id, in the front window (a dialog or the activity). */
    fun tap(id: String, index: Int = 0): Activity {
        val found = views(id).ifEmpty { error("no view $id on ${top.javaClass.simpleName}") }
        // A touch on a view that takes no clicks goes to the nearest view around it that does; a
        // disabled view takes the touch and does nothing.
        var view = found[index]
        while (!view.isClickable && view.parent is View) view = view.parent as View
        if (view.isEnabled) view.performClick()
        return settle()
    }

    /** The back key. */
    fun back(): Activity {
        @Suppress("DEPRECATION") top.onBackPressed()
        return settle()
    }

    /** The home key: the front screen stops and the app goes to the background. */
    fun home() {
        screens.last().controller.pause().stop()
        settle(1)
    }

    /** The app's icon again, after [home]: the front screen comes back. */
    fun reopen(): Activity {
        screens.last().controller.restart().resume()
        return settle()
    }

    /** The shown views with this id in the front window that holds any. */
    fun views(id: String): List<View> {
        val viewId = app.resources.getIdentifier(id, "id", app.packageName)
        return windows().map { shown(it, viewId) }.lastOrNull { it.isNotEmpty() }.orEmpty()
    }

    /** The shown windows of the activity in front (its own and its dialogs'), the front one last. */
    fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.map { global.getRootView(it) }.filter { it.isShown && owner(it) === top }
            .sortedBy { it !== top.window.decorView } // a dialog shown while its activity starts lies over it
    }

    /** The activity a window belongs to: an activity's own window is known by its decor view. */
    private fun owner(root: View): Activity? {
        screens.map { it.controller.get() }.firstOrNull { it.window.decorView === root }?.let { return it }
        var context = root.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        return context as? Activity
    }

    private fun shown(view: View, id: Int): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (if (view.id == id) listOf(view) else emptyList()) +
            (0 until view.childCount).flatMap { shown(view.getChildAt(it), id) }
        view.id == id -> listOf(view)
        else -> emptyList()
    }

    private fun open(intent: Intent, caller: Activity?): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        screens.lastOrNull()?.controller?.pause()
        val request = caller?.let { shadowOf(it).nextStartedActivityForResult?.intent }
        val controller = Robolectric.buildActivity(type, intent).setup()
        screens.lastOrNull()?.controller?.stop()
        screens += Screen(controller, caller, request)
        return settle()
    }

    /**
     * Runs the app for [seconds] of its clock, giving its threads time to answer, and follows what
     * it does: opens started activities, answers the gallery, camera and cropper, closes finished
     * activities. Returns the activity in front.
     */
    fun settle(seconds: Int = 10): Activity {
        var step = 0
        while (step++ < seconds * 10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            val started = shadowOf(app).nextStartedActivity
            if (started != null) {
                step = 0
                val caller = screens.map { it.controller.get() }.lastOrNull {
                    shadowOf(it).peekNextStartedActivityForResult()?.intent === started
                }
                if (!answer(started, caller)) {
                    if (started.component?.packageName == app.packageName) open(started, caller) else sent += started
                }
            }
            val finished = screens.lastOrNull { it.controller.get().isFinishing } ?: continue
            step = 0
            close(finished)
        }
        return top
    }

    /**
     * Waits as a person waits for a result: [settle]s until the app's background work is done (no
     * other thread ran or slept in its work over a second of the app's clock, and nothing new is due
     * on the main thread), for at most [seconds] of real time. Returns the activity in front.
     */
    fun finish(seconds: Int = 60): Activity {
        val threads = ManagementFactory.getThreadMXBean()
        val others = { threads.allThreadIds.filter { it != Thread.currentThread().id } }
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds.toLong())
        var cpu = others().associateWith { threads.getThreadCpuTime(it) }
        var quiet = 0
        while (quiet < 2 && System.nanoTime() < end) {
            settle(1)
            val now = others().associateWith { threads.getThreadCpuTime(it) }
            val ran = now.any { (id, time) -> time - (cpu[id] ?: 0L) > TimeUnit.MILLISECONDS.toNanos(10) }
            val slept = threads.getThreadInfo(now.keys.toLongArray(), 1).any {
                it?.stackTrace?.firstOrNull()?.let { top -> top.className == "java.lang.Thread" && top.methodName == "sleep" } == true
            }
            quiet = if (ran || slept || !shadowOf(Looper.getMainLooper()).isIdle) 0 else quiet + 1
            cpu = now
        }
        return top
    }

    private fun close(screen: Screen) {
        val activity = screen.controller.get()
        val front = screen === screens.last()
        screens.remove(screen)
        // A screen behind the front one was paused and stopped when the next one opened over it.
        if (front) screen.controller.pause().stop()
        screen.controller.destroy()
        // The system closes a destroyed activity's windows with it (its dialogs and popups).
        val global = WindowManagerGlobal.getInstance()
        for (root in global.viewRootNames.map { global.getRootView(it) }) {
            if (owner(root) === activity) global.removeView(root, true)
        }
        if (screen.caller != null && screen.request != null) {
            val result = shadowOf(activity)
            shadowOf(screen.caller).receiveResult(screen.request, result.resultCode, result.resultIntent)
        }
        if (front && screens.isNotEmpty()) screens.last().controller.restart().resume()
    }

    /** The gallery, the camera and the cropper, which are not the app's: false for the app's own screens. */
    private fun answer(intent: Intent, caller: Activity?): Boolean {
        val cropper = intent.component?.className?.startsWith("com.canhub.cropper") == true
        val gallery = intent.action in setOf(MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT)
        val camera = intent.action == MediaStore.ACTION_IMAGE_CAPTURE
        if (!cropper && !gallery && !camera) return false
        caller ?: return true
        val request = shadowOf(caller).nextStartedActivityForResult.intent
        val photo = picture
        val data: Intent? = when {
            photo == null -> null
            gallery -> Intent().setData(Uri.fromFile(photo))
            camera -> {
                val out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
                if (out != null) app.contentResolver.openOutputStream(out)!!.use { photo.inputStream().copyTo(it) }
                Intent()
            }
            else -> {
                val source = intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!
                    .getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, Uri::class.java)!!
                val cropped = File(app.cacheDir, "cropped-${System.nanoTime()}.jpg")
                val input = if (source.scheme == "file") File(source.path!!).inputStream() else app.contentResolver.openInputStream(source)!!
                input.use { cropped.outputStream().use { out -> it.copyTo(out) } }
                val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(cropped.path, size)
                val rect = Rect(0, 0, size.outWidth, size.outHeight)
                val uri = Uri.fromFile(cropped)
                val result = CropImage.ActivityResult(source, uri, null, floatArrayOf(), rect, 0, rect, 1)
                Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result as android.os.Parcelable)
            }
        }
        shadowOf(caller).receiveResult(request, if (data == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        return true
    }
}

/*
 * Uploads a small JPEG through FirebaseCloudStorage to LocalServer and checks that the reported
 * download URL serves the same bytes that ImageUtils.compressImageFromUri makes from that file.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import igdownloader.storysaver.videodownloader.reel.ai.utils.ImageUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FirebaseCloudStorageTest {

    @Test
    fun uploadedImageComesBackFromItsDownloadUrl() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "photo.jpg")
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 150, 120)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        var url: String? = null
        var error: Exception? = null
        FirebaseCloudStorage().uploadFile(file, app, object : FirebaseCloudStorage.UploadCallback {
            override fun onProgress(progress: Int) {}
            override fun onSuccess(downloadUrl: String) { url = downloadUrl }
            override fun onFailure(e: Exception) { error = e }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass sleeps so background upload work can go on, then idles the main looper so any
        // callback posted there runs; the loop stops at the first result or after ten seconds.
        while (url == null && error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // If neither callback came in time, url stays null and the !! throws before this message
        // is shown.
        assertTrue("upload failed: $error", url!!.startsWith(LocalServer.baseUrl()))
        // The served bytes are compared with a recompression of the file, not the file itself, so
        // the upload is expected to send that compressed form.
        assertArrayEquals(ImageUtils.compressImageFromUri(app, Uri.fromFile(file)), URL(url).readBytes())
    }
}

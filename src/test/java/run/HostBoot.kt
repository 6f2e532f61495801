package run

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** What a phone does when the app's process starts and Robolectric leaves out. */
object HostBoot {

    /** Creates each content provider of the manifest (ML Kit's context, lifecycle start-up, files). */
    fun startManifestProviders() {
        val app = RuntimeEnvironment.getApplication()
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        val providers = app.packageManager.getPackageInfo(app.packageName, flags).providers
        for (provider in providers.orEmpty().sortedByDescending { it.initOrder }) {
            // ML Kit's context is the process's: a later test in the same JVM finds it set.
            if (provider.name == MlKitInitProvider::class.java.name) {
                MlKitContext.initializeIfNeeded(app)
                continue
            }
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }
}

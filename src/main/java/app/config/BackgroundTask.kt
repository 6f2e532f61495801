/*
 * Performs one of four background jobs picked by what, casting arg1 and arg2 to the types that job
 * expects, so a mismatched pair throws ClassCastException when call runs. Only the
 * TenjinDatasource branch returns a result; every other branch ends with null.
 */
package app.config

import com.facebook.internal.LockOnGetVariable
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.tenjin.android.store.QueueEvent
import com.tenjin.android.store.TenjinDatasource
import java.io.FileOutputStream
import java.util.concurrent.Callable

class BackgroundTask(
    val what: Int,
    val arg1: Any,
    val arg2: Any
) : Callable<Any?>
{
    override fun call(): Any? {
        when(what){

            1 -> {
                val configCacheClient = arg1 as ConfigCacheClient
                val configContainer = arg2 as ConfigContainer
                val storageClient: ConfigStorageClient = configCacheClient.b
                // Locking on the storage client serializes this write with other code that locks
                // the same object; mode 0 of openFileOutput replaces the file's contents rather
                // than appending to them.
                synchronized(storageClient) {
                    val stream: FileOutputStream = storageClient.a.openFileOutput(storageClient.b, 0)
                    try {
                        stream.write(configContainer.a.toString().toByteArray(Charsets.UTF_8))
                    } finally {
                        stream.close()
                    }
                }
            }
            2 -> {
                val lockOnGetVariable = (arg1 as LockOnGetVariable<Any?>)
                val latch = lockOnGetVariable.b
                val callable = arg2 as Callable<*>
                try{
                    lockOnGetVariable.a = callable.call();
                }finally {
                    // Counting down in finally lets the latch advance even if the callable throws;
                    // in that case a keeps its previous value and the exception propagates out of
                    // call.
                    latch?.countDown()
                }
            }
            0 -> {
                val firebaseRemoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig = this.arg1 as com.google.firebase.remoteconfig.FirebaseRemoteConfig

                val firebaseRemoteConfigSettings: com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings = this.arg2 as com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
                val configMetadataClient = firebaseRemoteConfig.i
                synchronized(configMetadataClient.b) {
                    // The fetch timeout is always written as 60 seconds, whatever the settings
                    // hold; only the minimum fetch interval comes from the settings, and commit
                    // saves synchronously while the lock is held.
                    configMetadataClient.a.edit().putLong("fetch_timeout_in_seconds", 60L).putLong("minimum_fetch_interval_in_seconds", firebaseRemoteConfigSettings.a).commit()
                    Unit
                }
                null
            }
            else -> {
                // Any what other than 0, 1 or 2, negatives included, falls through to this call.
                return TenjinDatasource.b(arg1 as TenjinDatasource, arg2 as QueueEvent)
            }

        }

        return null
    }
}

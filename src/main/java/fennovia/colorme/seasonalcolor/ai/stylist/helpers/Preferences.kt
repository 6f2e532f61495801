/*
 * Keeps one lazily built Preferences object. Building it loads the default SharedPreferences from
 * the application context into a companion field.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.coordinatorlayout2.MyApp

open class Preferences {

    companion object {
        private var sharedPreferences: SharedPreferences? = null
        private var instance: Preferences? = null
        @JvmStatic
        fun getInstance(): Preferences {
            // The outer test skips locking once the instance exists. The inner test stops a thread
            // that waited on the lock from building a second instance.
            if (instance == null) {
                synchronized(Preferences::class.java) {
                    if (instance == null) {
                        instance = Preferences()
                    }
                }
            }
            return instance!!
        }
    }

    init {
        // Throws if MyApp.instance is still null when the first instance is built.
        val context: Context = MyApp.instance!!.applicationContext
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
}

/*
 * Lazily creates one shared holder that opens the private AdPreferences SharedPreferences file.
 * Creating the instance is what fills the static prefs, so getInstance must run before prefs is
 * read.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.ad.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.coordinatorlayout2.MyApp

open class AdPreferences {


    init {
        prefs = MyApp.instance!!.getSharedPreferences("AdPreferences", Context.MODE_PRIVATE)
    }

    companion object {
        @JvmField
        var instance : AdPreferences? = null
        lateinit var prefs: SharedPreferences

        fun getInstance(): AdPreferences {
            if (instance == null) {
                synchronized(AdPreferences::class.java) {
                    if (instance == null) {
                        instance = AdPreferences()
                    }
                }
            }
            return instance!!
        }
    }
}

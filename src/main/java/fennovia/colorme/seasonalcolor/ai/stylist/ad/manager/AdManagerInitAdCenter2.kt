package fennovia.colorme.seasonalcolor.ai.stylist.ad.manager

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Writes the background state onto the shared AdManager singleton.
 */
class AdManagerInitAdCenter2 : LifecycleEventObserver {
    /**
     * Observes a lifecycle to track background state.
     * Sets [AdManager.isInBackground] to true on ON_PAUSE, ON_STOP and false on ON_START.
     *
     * @param source The lifecycle owner.
     * @param event The lifecycle event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val adManager = AdManager.InstanceHelper.instance

        // Only ON_START clears the flag. After a pause and resume with no stop, the flag stays
        // true until the next start.
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                Log.e("lifecycle", "on pause")
                adManager.isInBackground = true
            }

            Lifecycle.Event.ON_STOP -> {
                Log.e("lifecycle", "on stop")
                adManager.isInBackground = true
            }

            Lifecycle.Event.ON_START -> {
                Log.e("lifecycle", "on start")
                adManager.isInBackground = false
            }

            else ->
                return
        }

    }
}

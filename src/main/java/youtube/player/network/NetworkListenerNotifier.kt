/*
 * Walks the listeners in networkObserver.b: code 0 calls a() on each one, and any other code
 * iterates without calling anything.
 */
package youtube.player.network

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver

/**
 * Helper class used to notify [NetworkObserver.Listener].
 */
class NetworkListenerNotifier(
    val networkObserver: NetworkObserver,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            // Only an exact 0 triggers the calls; negative codes go to the else branch.
            0 -> {
                with(networkObserver) {
                    b.forEach { listener ->
                        listener.a()
                    }
                }
            }
            else -> {
                with(networkObserver) {
                    // Listeners take no action on this event.
                    b.forEach { _ -> }
                }
            }
        }


    }

}

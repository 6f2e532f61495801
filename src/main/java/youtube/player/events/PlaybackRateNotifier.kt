package youtube.player.events

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

/**
 * Helper class used to pass a float value to every listener of a [YouTubePlayerBridge].
 */
class PlaybackRateNotifier(
    val bridge: YouTubePlayerBridge,
    val rate: Float
)
    : Runnable {
    /**
     * Hands the same rate and player instance to every listener, on whatever thread runs this.
     */
    override fun run() {
        val ms = bridge.a
        for (listener in ms.listeners) {
            listener.g(ms.instance, this.rate)
        }
    }
}

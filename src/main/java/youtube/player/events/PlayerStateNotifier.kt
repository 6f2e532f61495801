/*
 * Fans a player event out to the listeners of a YouTubePlayerBridge, choosing the listener method
 * by the cueing code. Codes 1, 2 and 3 call e, b and d on each listener with ms.instance, code 0
 * calls bridge.a.a() instead of notifying listeners, and every other code calls f.
 */
package youtube.player.events

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

/**
 * Helper class to notify the listeners of a [YouTubePlayerBridge] of a player event.
 */
class PlayerStateNotifier : Runnable
{
    // Both constructors store their int as cueing, so this form behaves like the two-argument one
    // given the same code.
    constructor(
        bridge: YouTubePlayerBridge,
        rate: Float,
        cueing: Int
    ) {
        this.bridge = bridge
        this.cueing = cueing
        // rate is unused
    }

    constructor(
        bridge: YouTubePlayerBridge,
        playerState: Int
    ) {
        this.bridge = bridge
        this.cueing = playerState
    }


    val bridge: YouTubePlayerBridge
    val cueing: Int

    override fun run() {

        when(cueing){
            1->{
                val ms = bridge.a
                for (listener in ms.listeners) {
                    listener.e(ms.instance)
                }
            }
            2->{
                val ms = bridge.a

                for (listener in ms.listeners) {
                    listener.b(ms.instance)
                }
            }
            3->{
                val ms = bridge.a
                for (listener in ms.listeners) {
                    listener.d(ms.instance)

                }
            }
            0 ->{
                bridge.a.a()
            }
            else -> {
                val ms = bridge.a
                for (listener in ms.listeners) {
                    listener.f(ms.instance)


                }
            }

        }
    }




}

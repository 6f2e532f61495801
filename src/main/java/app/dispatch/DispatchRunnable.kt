/*
 * Runs one of five deferred calls, chosen by caseIndex, passing on an int code together with an
 * owner and a payload. Both objects are cast to whatever the chosen case expects, so a mismatched
 * index throws a ClassCastException when the runnable executes. The secondary constructor fixes
 * the index at 3.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.profileinstaller.DeviceProfileWriter
import com.applovin.exoplayer2.d.g_2
import com.applovin.exoplayer2.l.p_2
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Deferred callback; [caseIndex] selects which target is invoked with [code] and [payload].
 */
class DispatchRunnable(
    val code: Int,
    val owner: Any?,
    val payload: Any?,
    val caseIndex: Int
) : Runnable {

    constructor(owner: g_2.a_2, payload: g_2, code: Int) : this(code, owner, payload, 3)

    override fun run() {
        when (caseIndex) {
            0 -> {
                (owner as DeviceProfileWriter).b.b(code, payload)
            }
            1 -> {
                val registry = owner as ActivityResultRegistry
                // Only the value held inside the synchronous result is passed on with the request
                // code.
                registry.a(code, (payload as ActivityResultContract.SynchronousResult<*>).a)
            }
            2 -> {
                val registry = owner as ActivityResultRegistry
                val ex = payload as IntentSender.SendIntentException
                // The send failure is wrapped in an intent that carries the exception as an extra.
                val intent = Intent()
                    .setAction(
                        "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                    )
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        ex
                    )
                // The failure is reported under the same request code as RESULT_CANCELED, so the
                // receiver sees a cancellation that carries the exception.
                registry.b(code, Activity.RESULT_CANCELED, intent)
            }
            3 -> {
                g_2.a_2.c(owner as g_2.a_2, payload as g_2, code)
            }
            else -> {
                // The unchecked cast is needed because the set's element type is erased at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                p_2.b(
                    owner as CopyOnWriteArraySet<Any>,
                    code,
                    payload as p_2.a_2
                )
            }
        }
    }
}

/*
 * Observes lifecycle events, with caseIndex choosing one of three reactions on the owner. Case 0
 * raises a flag on a SavedStateRegistry at ON_START and lowers it at ON_STOP. Case 1 copies the
 * value derived from each event into a NavController and, when c_3 is set, into every entry in
 * g_3. Any other index treats the owner as a FragmentNavigator and acts only on ON_DESTROY.
 */
package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.savedstate.SavedStateRegistry

/**
 * Lifecycle observer; [caseIndex] selects how [owner] reacts to lifecycle events.
 */
class StateDispatchObserver(
    val owner: Any?,
    val caseIndex: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (caseIndex) {
            0 -> {
                val registry = owner as SavedStateRegistry
                when (event) {
                    // f is true only between ON_START and ON_STOP, and every other event leaves it
                    // unchanged.
                    Lifecycle.Event.ON_START -> registry.f = true
                    Lifecycle.Event.ON_STOP -> registry.f = false
                    else -> {
                    }
                }
            }
            1 -> {
                val controller = owner as NavController
                controller.s = event.a()
                // The controller's own field is always updated, but the entries are updated only
                // when c_3 is non-null.
                if (controller.c_3 != null) {
                    controller.g_3.forEach {
                        it.e = event.a()
                        it.c()
                    }
                }
            }
            else -> {
                val navigator = owner as FragmentNavigator
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // In this case the source is cast to Fragment, so the observer must be
                    // registered only on a fragment's lifecycle.
                    val fragment = source as Fragment
                    // the last entry whose id matches the fragment's tag
                    val entry = (navigator.b().f.value as Iterable<NavBackStackEntry>).lastOrNull {
                        it.g == fragment.tag
                    }
                    // No entry matching the tag means nothing happens, and an entry already
                    // present in e's value is not passed to b() again.
                    if (entry != null && !navigator.b().e.value.contains(entry)) {
                        navigator.b().b(entry)
                    }
                }
            }
        }
    }
}

/*
 * Fold callback that copies each coroutine context element into arr at the next index taken from
 * the shared counter n. The caller sizes arr and starts n.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ContextArrayCollector(private val arr: Array<CoroutineContext>, private val n: Ref.IntRef) : (Unit, CoroutineContext.Element) -> Unit {
    override fun invoke(unit: Unit, element: CoroutineContext.Element) {
        val currentIndex = n.element++
        arr[currentIndex] = element
    }
}

/*
 * Two fold functions over coroutine contexts, chosen by id. With id 0, it builds a comma-separated
 * string of elements, starting from an empty string. Any other id adds an element to a context, so
 * a fold over a context rebuilds it with the ContinuationInterceptor kept outermost.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContextFolder(private val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(acc: Any?, element: Any?): Any? {
        return when (id) {
            0 -> {
                if ((acc as String)
                        .isEmpty()
                ) (element as CoroutineContext.Element).toString() else "$acc, $element"
            }

            else -> {
                val currentExpr = acc as CoroutineContext
                val element = element as CoroutineContext.Element
                // Dropping the element's key first means an element with the same key is replaced,
                // not duplicated.
                val minusKey = currentExpr.minusKey(element.key)
                if (minusKey === EmptyCoroutineContext) {
                    element
                } else {
                    // Keeps the interceptor as the outermost element
                    val interceptor = minusKey[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(minusKey, element)
                    } else {
                        val left = minusKey.minusKey(ContinuationInterceptor)
                        // If only the interceptor remained, the result is just the element with
                        // the interceptor outside.
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else CombinedContext(
                            CombinedContext(left, element),
                            interceptor
                        )
                    }
                }
            }
        }
    }
}

/*
 * Predicate chosen by id. Id 0 tests for null. Any other id is true when the MessageModel's
 * content contains "typing", ignoring case.
 */
package app.filter

import fennovia.colorme.seasonalcolor.ai.stylist.database.MessageModel

class MessageFilter(private val id: Int) : Function1<Any?, Any?> {
    override fun invoke(messageData: Any?): Any? {
        return when (id) {
            0 ->
                messageData == null
            else ->
                (messageData as MessageModel).content.contains("typing", ignoreCase = true)
        }
    }
}

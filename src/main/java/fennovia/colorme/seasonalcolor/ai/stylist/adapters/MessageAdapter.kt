/*
 * Renders a chat history from an internal list that setMessages replaces wholesale. Each message's
 * from value becomes the view type: 1 uses the own-message layout and any other value the AI
 * layout. AI messages are rendered as Markdown with Markwon, and when the content holds an "[AD]"
 * marker it is split into the answer and a separately shown ad section.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppUtils
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.database.MessageModel
import io.noties.markwon.Markwon

class MessageAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list; setMessages copies elements into it, so later changes to the
     * caller's list are not seen.
     */
    val messages: ArrayList<MessageModel> = ArrayList()

    class MyMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.text)
    }

    class AiMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.text)
        val adText: TextView = view.findViewById(R.id.ad)
        val adLayout: LinearLayout = view.findViewById(R.id.ad_layout)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return MyMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.single_my_message, parent, false)
            )
        } else {
            return AiMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.single_ai_message, parent, false)
            )
        }

    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Passing this adapter's own messages list would leave it empty, because clear runs before
     * addAll reads it.
     */
    fun setMessages(list: ArrayList<MessageModel>) {
        this.messages.clear()
        this.messages.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Using the sender value as view type means RecyclerView recycles holders only between rows of
     * the same sender kind, matching the holder classes chosen in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return messages[position].from
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]

        val markwon = Markwon.create(context)

        if (holder is MyMessageViewHolder) {

            AppUtils.logDebugWithValue(position, "createConversation:position: ", "TAG:getId");

            val messageTextView = holder.messageText
            // Only an own message at position 0 is hidden; an AI message there is shown normally.
            if (position == 0) {
                messageTextView.visibility = View.GONE
            } else {
                messageTextView.visibility = View.VISIBLE

                messageTextView.text = message.content
            }
        } else if (holder is AiMessageViewHolder) {
            val messageTextView = holder.messageText
            var adTextView = holder.adText
            val contains = message.content.contains("[AD]")
            // Only the first "[AD]" counts, since indexOf finds the earliest; any later marker
            // stays inside the ad text.
            if (contains){
                // Text before the "[AD]" marker is the answer, text after it is the ad
                val end = message.content.indexOf("[AD]")
                var result = message.content.substring(0,end).trim()
                markwon.setMarkdown(messageTextView, result)
                adTextView.visibility = View.VISIBLE
                holder.adLayout.visibility = View.VISIBLE

                // Skips 5 characters: the 4-character marker plus one more. For "Hi[AD]\nBuy", end
                // is 2 and the ad starts at index 7, giving "Buy". If nothing follows the
                // marker, the ad text is empty.
                var result1 = message.content.substring(minOf(end +5, message.content.length)).trim()
                markwon.setMarkdown(adTextView, result1)
            }
            else{
                // The ad views are hidden again here because a holder recycled from an ad message
                // would still show them.
                holder.adText.visibility = View.GONE
                holder.adLayout.visibility = View.GONE

                var result = message.content.trim()
                markwon.setMarkdown(messageTextView, result)
            }

        }
    }


}

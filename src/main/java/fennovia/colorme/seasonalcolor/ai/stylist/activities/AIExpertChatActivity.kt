package fennovia.colorme.seasonalcolor.ai.stylist.activities

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.coordinatorlayout2.R
import fennovia.colorme.seasonalcolor.ai.stylist.ad.AdPlaceType
import fennovia.colorme.seasonalcolor.ai.stylist.ad.manager.AdManager
import fennovia.colorme.seasonalcolor.ai.stylist.adapters.MessageAdapter
import fennovia.colorme.seasonalcolor.ai.stylist.database.DB
import fennovia.colorme.seasonalcolor.ai.stylist.database.MessageModel
import fennovia.colorme.seasonalcolor.ai.stylist.database.QA
import fennovia.colorme.seasonalcolor.ai.stylist.databinding.ActivityAiexpertChatBinding
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.ConversationClient
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.SpUtils
import fennovia.colorme.seasonalcolor.ai.stylist.helpers.Utils
import fennovia.colorme.seasonalcolor.ai.stylist.interfaces.ConversationListener
import com.bumptech.glide.Glide
import com.vt.lib.adcenter.AdCenterManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * The AI colour expert's chat. AIExpertActivity opens it with "selectedPrompt" (the first
 * question, shown above the chat and asked at once) and "resultUrl" (the path of the user's
 * photo). Later questions are typed into editTextText and sent with ask_ai
 * (AIExpertChatClickListener). Each question goes with the photo to the chat bot through
 * ConversationClient. Questions (from 1) and answers (from 0) are stored in message_table under
 * this chat's id, and each answered question in QA.
 */
class AIExpertChatActivity : BaseActivity<ActivityAiexpertChatBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    /** The question to send; AIExpertChatClickListener sets it before calling sendQuestion(). */
    @JvmField
    var question: String = ""

    private var resultUrl: String = ""

    /** One id for every message of this chat: the moment it was opened. */
    private val chatId = System.currentTimeMillis()
    private val messages = ArrayList<MessageModel>()
    private lateinit var messageAdapter: MessageAdapter
    private var conversationClient: ConversationClient? = null

    override fun getLayoutId() = R.layout.activity_aiexpert_chat

    override fun initViews() {
        if (!SpUtils.isVip(this)) {
            if (AdManager.shouldShowAIInputPagesAd(this)) {
                AdCenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.AI_EXPERT.getType(),
                    binding.adLayout,
                    object : AdCenterManager.NativeAdCallback {
                        override fun loadFail(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.GONE
                        }

                        override fun loadSuccess(linearLayout: LinearLayout) {
                            binding.adLayout.visibility = View.VISIBLE
                        }
                    }
                )
            } else {
                binding.adLayout.visibility = View.GONE
            }
        }

        question = intent.getStringExtra("selectedPrompt") ?: ""
        resultUrl = intent.getStringExtra("resultUrl") ?: ""
        binding.firstPromptView.text = question
        Glide.with(this).load(resultUrl).into(binding.previewImageView)

        messageAdapter = MessageAdapter(this)
        binding.chat.layoutManager = LinearLayoutManager(this)
        binding.chat.adapter = messageAdapter

        binding.backView.setOnClickListener(AIExpertChatClickListener(this, 0))
        binding.askAi.setOnClickListener(AIExpertChatClickListener(this, 1))

        // The first user message is the prompt shown above; MessageAdapter hides it in the list.
        if (question.isNotEmpty()) {
            sendQuestion()
        }
    }

    /**
     * Stores and shows question, then asks the bot about it and the photo. The answer arrives on
     * the client's thread and is shown on the UI thread. A question sent while another is still
     * unanswered replaces that one's client, so only the last answer is shown.
     */
    fun sendQuestion() {
        val asked = question
        if (asked.isEmpty()) return
        Utils.reportEvent("SendQuestion")
        addMessage(asked, 1)
        val photo = resultUrl.takeIf { it.isNotEmpty() && File(it).isFile }
        lateinit var client: ConversationClient
        client = ConversationClient(this, object : ConversationListener {
            override fun onFailure(error: String?) {
                runOnUiThread { if (conversationClient === client) showFailure(error ?: "") }
            }

            override fun onError(code: Int, error: String?) {
                runOnUiThread { showFailure("$code $error") }
            }

            override fun onResponse(response: String?, messages: ArrayList<*>?) {
            }

            override fun onComplete(response: String?) {
                runOnUiThread { onAnswer(asked, response ?: "") }
            }
        })
        conversationClient?.call?.cancel()
        conversationClient = client
        client.ask(asked, photo)
    }

    private fun onAnswer(asked: String, answer: String) {
        if (isFinishing || isDestroyed) return
        addMessage(answer, 0)
        val now = System.currentTimeMillis()
        DB.getInstance(this).getDao().insertQas(
            QA(now, now, SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(now)), asked, answer)
        )
    }

    private fun showFailure(error: String) {
        if (isFinishing || isDestroyed) return
        Toast.makeText(this, getString(R.string.something_went_wrong, "$error "), Toast.LENGTH_SHORT).show()
    }

    private fun addMessage(content: String, from: Int) {
        val message = MessageModel(
            UUID.randomUUID().toString(),
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()),
            chatId,
            content,
            from
        )
        DB.getInstance(this).getDao().insertMessage(message)
        messages.add(message)
        messageAdapter.setMessages(messages)
        binding.chat.scrollToPosition(messages.size - 1)
    }

    override fun onDestroy() {
        // Ends an exchange still in flight; its failure callback then finds the activity finishing.
        conversationClient?.call?.cancel()
        super.onDestroy()
    }
}

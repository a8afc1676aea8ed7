/*
 * Drives one chat screen: it holds the selected chat and its messages in LiveData, stores new
 * messages through the database DAO, and sends the latest messages to the repository as context. A
 * caller must assign selectedChat and let getMessagesList finish before chat is called, because
 * both chat and addMessageToList read the list with a non-null assertion. Each reply is split into
 * plain and code parts, and each part is saved as its own assistant message. Every added message
 * also rewrites the chat row with the newest text and timestamp, while loading, buttonsEnabled and
 * showContinue report progress to the screen.
 */
package com.rallelio.chatsapp.ui.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rallelio.chatsapp.R
import com.rallelio.chatsapp.data.db.ChatsappDatabase
import com.rallelio.chatsapp.data.model.ApiStatus
import com.rallelio.chatsapp.data.model.ChatResponseFinishReason
import com.rallelio.chatsapp.data.model.ChatsappChat
import com.rallelio.chatsapp.data.model.ChatsappMessage
import com.rallelio.chatsapp.data.model.ChatsappMessageBody
import com.rallelio.chatsapp.data.network.ChatsappRepository
import com.rallelio.chatsapp.di.Chatsapp
import com.rallelio.chatsapp.util.ChatsappAnalytics
import com.rallelio.chatsapp.util.ErrorManager
import com.rallelio.chatsapp.util.NetworkUtil
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ChatFragmentViewModel @Inject constructor(
    private val chatsappRepository: ChatsappRepository,
    private val chatsappDatabase: ChatsappDatabase
) : ViewModel() {

    /**
     * Must be assigned before any method that reads it; reading an unset lateinit property throws.
     */
    lateinit var selectedChat: ChatsappChat
    val messageList = MutableLiveData<List<ChatsappMessage>>()

    val buttonsEnabled = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val totalTokens = MutableLiveData<Int>()
    /**
     * Becomes true after a reply that stopped for length and false after a normal stop; any other
     * finish reason leaves it unchanged.
     */
    val showContinue = MutableLiveData<Boolean>()
    /**
     * Shared across calls so that a 503 is retried only once per message; it is cleared on success
     * and when an error is finally shown.
     */
    private var retried = false

    /**
     * Number of most recent messages sent as context to the repository.
     */
    val messageContext: Int = 4

    /**
     * With isContinue true, the user text is not added to the list, so the request resends the
     * current last messages and lets the reply go on. The temperature is copied into every message
     * body.
     */
    fun chat(message: String, isContinue: Boolean = false, temperature: Double = 1.0) {
        if (NetworkUtil.isNetworkAvailable()) {
            val mUserMessage = ChatsappMessage.createUserMessage(
                removeNewLines(message),
                selectedChat.chatID
            )
            if (!isContinue) {
                addMessageToList(mUserMessage)
            }
            loading.value = true
            viewModelScope.launch {
                // Read after the user message was appended, so the new message is part of the
                // window.
                val messageListSize = messageList.value!!.size
                // For example, 6 messages give start 2 and the sublist [2, 6), which is the last
                // four messages; 3 messages give start 0 and send all three.
                val startMessageIndex = if (messageListSize < messageContext) {
                    0
                } else {
                    messageListSize - messageContext
                }

                messageList.value?.subList(
                    startMessageIndex, messageListSize
                )?.let { chatsappMessages ->
                    chatsappRepository.chat(
                        chatsappMessages.map {
                            // create a ChatsappMessageBody for each message in the context window
                            ChatsappMessageBody(it.getSenderString(), it.message, temperature = temperature)
                        }
                    ).collect {
                        when (it.status) {
                            ApiStatus.SUCCESS -> {
                                retried = false
                                // An empty reply adds no messages and leaves showContinue as it
                                // was.
                                if (it.data!!.responseText.length > 0) {
                                    // Text between ``` fences lands at odd indexes after the
                                    // split, so odd parts are flagged as code; "a```b```c" gives
                                    // ["a","b","c"] with only "b" marked. Blank parts, as
                                    // before a fence that opens the reply, are not added.
                                    it.data?.responseText?.split("```")
                                        ?.forEachIndexed { index, messagePart ->
                                            if (messagePart.isNotBlank()) {
                                                addMessageToList(
                                                    ChatsappMessage.createAssistantMessage(
                                                        removeNewLines(messagePart),
                                                        selectedChat.chatID,
                                                        index % 2 == 1
                                                    )
                                                )
                                            }
                                        }

                                    when (it.data?.finishReason) {
                                        ChatResponseFinishReason.LENGTH.type -> {
                                            ChatsappAnalytics.logEvent("finish_length")
                                            showContinue.value = true
                                        }
                                        ChatResponseFinishReason.STOP.type -> {
                                            ChatsappAnalytics.logEvent("finish_stop")
                                            showContinue.value = false
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            ApiStatus.ERROR -> {
                                // on a 503 error, resend the same context once per message,
                                // without adding the message again
                                if (it.code == 503 && !retried) {
                                    retried = true
                                    // Passing isContinue as true keeps the user message from being
                                    // added twice; the retry builds its window again from the
                                    // current list.
                                    chat(message, true, temperature)
                                    ChatsappAnalytics.logEvent("api_error_retry")
                                } else {
                                    retried = false
                                    ErrorManager.showError(
                                        Chatsapp.applicationContext()
                                            .getString(R.string.error_unknown)
                                    )
                                }
                            }
                            else -> {}
                        }
                        // Runs after every collected status, so the screen is unlocked after a
                        // success, an error or a retry attempt alike.
                        buttonsEnabled.value = true
                        loading.value = false
                        ChatsappAnalytics.logEvent("message_sent")
                    }
                } ?: run {
                    ErrorManager.showError(
                        Chatsapp.applicationContext()
                            .getString(R.string.error_unknown)
                    )
                    buttonsEnabled.value = true
                    loading.value = false
                }
            }
        } else {
            // Without a network nothing is stored or sent: the user text is dropped and the screen
            // is unlocked.
            ErrorManager.showError(Chatsapp.applicationContext().getString(R.string.network_unavailable))
            buttonsEnabled.value = true
            loading.value = false
        }
    }

    /**
     * Updates the in-memory list on the calling thread while the insert runs in its own coroutine
     * on IO, then refreshes the chat row from the new last message.
     */
    private fun addMessageToList(message: ChatsappMessage) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                chatsappDatabase.chatsappDao().insertMessage(message)
            }
        }
        // Throws if getMessagesList has not yet set a value. Copying into a new list and assigning
        // it makes LiveData emit to its observers.
        val tempMessageList: MutableList<ChatsappMessage> = messageList.value!!.toMutableList()
        tempMessageList.add(message)
        messageList.value = tempMessageList
        editLastMessage()
    }

    fun getMessagesList() {
        viewModelScope.launch {
            val messagesList = withContext(Dispatchers.IO) {
                chatsappDatabase.chatsappDao().getMessages(selectedChat.chatID)
            }

            // Replaces the whole list with the stored messages of the selected chat.
            messageList.value = messagesList
        }
    }

    /**
     * Rebuilds the chat row from selectedChat's id and name plus the last message's text and
     * timestamp; with an empty or unset list nothing is written.
     */
    fun editLastMessage() {
        viewModelScope.launch {
            messageList.value?.let {
                withContext(Dispatchers.IO) {
                    if (it.isNotEmpty()) {
                        chatsappDatabase.chatsappDao().updateChat(
                            ChatsappChat(
                                selectedChat.chatID,
                                selectedChat.chatName,
                                it.last().message,
                                it.last().timestamp
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The new name is only persisted through editLastMessage, which writes it together with the
     * last message.
     */
    fun editChatName(newName: String) {
        selectedChat.chatName = newName
        ChatsappAnalytics.logEvent("chat_named")
        editLastMessage()
    }

    /**
     * The analytics event is logged on the IO thread after the delete call returns.
     */
    fun deleteChat() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                chatsappDatabase.chatsappDao().deleteChat(selectedChat)
                ChatsappAnalytics.logEvent("chat_deleted")
            }
        }
    }

    /**
     * Applied to the user text and to each reply part; trim removes surrounding whitespace, so "
     * hi\n" becomes "hi".
     */
    private fun removeNewLines(str: String): String {
        var mStr = str.trim()
        if (mStr.startsWith("\n\n")) {
            mStr = mStr.removePrefix("\n\n")
        }
        if (mStr.endsWith("\n\n")) {
            mStr = mStr.removeSuffix("\n\n")
        }
        return mStr
    }

}

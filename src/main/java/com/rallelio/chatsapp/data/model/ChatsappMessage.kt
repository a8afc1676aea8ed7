/*
 * Room row for the messages table, tied to a chat only by chatID; sender holds a profile id. The
 * factories leave messageID 0 so Room assigns one, and stamp the current time.
 */
package com.rallelio.chatsapp.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rallelio.chatsapp.util.DateUtils

@Entity(tableName = "messages")
data class ChatsappMessage(
    @PrimaryKey(autoGenerate = true) val messageID: Int = 0,
    val chatID: Int,
    val sender: String,
    val timestamp: Long,
    val message: String,
    val isCodeBlock : Boolean = false
) {
    fun getTimestampString(): String {
        return DateUtils.convertTimestampToTime(timestamp)
    }

    fun getSenderString(): String {
        // Any sender other than "0" is labelled user, so an unknown id counts as user.
        return if (sender == "0") "assistant" else "user"
    }

    companion object {
        /**
         * Only assistant messages can be flagged as code blocks; createUserMessage keeps the
         * default false.
         */
        fun createAssistantMessage(message: String, chatID: Int,isCodeBlock:Boolean): ChatsappMessage {
            return ChatsappMessage(
                0,
                chatID,
                ChatsappProfile.botProfile.id,
                System.currentTimeMillis(),
                message,
                isCodeBlock
            )
        }

        fun createUserMessage(message: String, chatID: Int): ChatsappMessage {
            return ChatsappMessage(
                0,
                chatID,
                ChatsappProfile.userProfile.id,
                System.currentTimeMillis(),
                message
            )
        }

        /**
         * Both defaults belong to chat 1, and their timestamps are taken once when the class
         * initializes, not per use.
         */
        val defaultBotMessage = ChatsappMessage(
            0,
            1,
            ChatsappProfile.botProfile.id,
            System.currentTimeMillis(),
            "Lorem ipsum dolor sit amet consectetur adipisicing elit"
        )

        val defaultUserMessage = ChatsappMessage(
            0,
            1,
            ChatsappProfile.userProfile.id,
            System.currentTimeMillis(),
            "Lorem ipsum dolor sit amet consectetur adipisicing elit"
        )


    }


}

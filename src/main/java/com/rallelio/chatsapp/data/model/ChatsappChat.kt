/*
 * Room row for the chats table, made Parcelable by hand so a chat can travel in a Bundle;
 * getTimestampString formats timestamp through DateUtils.
 */
package com.rallelio.chatsapp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rallelio.chatsapp.util.DateUtils

@Entity(tableName = "chats")
data class ChatsappChat(
    @PrimaryKey(autoGenerate = true) val chatID: Int = 0,
    var chatName: String,
    val lastMessage: String,
    val timestamp: Long
) : Parcelable {

    fun getTimestampString(): String {
        return DateUtils.convertTimestampToTime(timestamp)
    }

    /**
     * Fields go out as chatID, chatName, lastMessage, timestamp, and createFromParcel reads them
     * back in that order, so both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(chatID)
        out.writeString(chatName)
        out.writeString(lastMessage)
        out.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Uses chatID 1, the chat the default messages point at, and its timestamp is fixed when
         * the companion is initialized.
         */
        val defaultChatsappChat = ChatsappChat(
            1,
            "Default chat",
            ChatsappMessage.defaultBotMessage.message,
            System.currentTimeMillis()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ChatsappChat> = object : Parcelable.Creator<ChatsappChat> {
            override fun createFromParcel(parcel: Parcel): ChatsappChat {
                return ChatsappChat(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ChatsappChat?> {
                return arrayOfNulls(size)
            }
        }
    }
}

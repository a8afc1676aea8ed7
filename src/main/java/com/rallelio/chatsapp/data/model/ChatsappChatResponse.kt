package com.rallelio.chatsapp.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Not a data class, so equality is by reference.
 */
class ChatsappChatResponse(
    val responseText: String,
    val usage: ChatsappUsage,
    val finishReason: String,
    val errorCode: String,
    val error: String

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(responseText)
        // usage is written inline with no null marker. It is read back at the same position,
        // its three counts in order, so it must never be null and its slot must not move.
        usage.writeToParcel(out, flags)
        out.writeString(finishReason)
        out.writeString(errorCode)
        out.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatsappChatResponse> = object : Parcelable.Creator<ChatsappChatResponse> {
            override fun createFromParcel(parcel: Parcel): ChatsappChatResponse {
                // Reads mirror writeToParcel in order: text, usage, finishReason, errorCode,
                // error.
                return ChatsappChatResponse(
                    parcel.readString()!!,
                    ChatsappUsage(parcel.readInt(), parcel.readInt(), parcel.readInt()),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ChatsappChatResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Parcelable name-and-id profile with two shared instances: "user" with id 1 and "assistant" with
 * id 0.
 */
package com.rallelio.chatsapp.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatsappProfile(val name: String, val id: String) : Parcelable {

    companion object {
        val userProfile = ChatsappProfile("user", "1")
        val botProfile = ChatsappProfile("assistant", "0")
    }
}

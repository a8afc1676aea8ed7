/*
 * Parcelable chat message with role and text; locale defaults to the device language, temperature
 * to 1.0.
 */
package com.rallelio.chatsapp.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
class ChatsappMessageBody(
    val role: String,
    val content: String,
    val locale:String = Locale.getDefault().language,
    val temperature: Double = 1.0,
) : Parcelable

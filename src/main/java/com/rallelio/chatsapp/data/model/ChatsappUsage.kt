/*
 * Parcelable token counts for prompt, completion and total, each defaulting to zero.
 */
package com.rallelio.chatsapp.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChatsappUsage(val prompt_tokens: Int = 0, val completion_tokens: Int = 0, val total_tokens: Int = 0) :
    Parcelable

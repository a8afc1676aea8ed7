/*
 * Finish reasons, each paired with its lowercase string in type.
 */
package com.rallelio.chatsapp.data.model

enum class ChatResponseFinishReason(val type: String){
    LENGTH("length"),
    STOP("stop");
}

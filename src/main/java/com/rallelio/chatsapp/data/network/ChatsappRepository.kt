/*
 * Abstracts the version and chat calls, each returned as a Flow emitting ApiResult values that
 * wrap the response models.
 */
package com.rallelio.chatsapp.data.network

import com.rallelio.chatsapp.data.model.ApiResult
import com.rallelio.chatsapp.data.model.ChatsappChatResponse
import com.rallelio.chatsapp.data.model.ChatsappMessageBody
import com.rallelio.chatsapp.data.model.ChatsappVersionResponse
import kotlinx.coroutines.flow.Flow

interface ChatsappRepository {
    fun ver(): Flow<ApiResult<ChatsappVersionResponse>>
    fun chat(messages: List<ChatsappMessageBody>): Flow<ApiResult<ChatsappChatResponse>>
}

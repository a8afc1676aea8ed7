/*
 * Wraps each ChatsappApi call in a cold Flow that runs on Dispatchers.IO and emits exactly one
 * ApiResult: Success with the response body, or Error with a message and code. The public ver and
 * chat methods clear the shared retried flag and hand off to private request functions. Those
 * functions retry once, by calling themselves, after a 503 status or a thrown exception. Because
 * retried lives in the companion object, it is shared by every instance and by both methods.
 */
package com.rallelio.chatsapp.data.network

import com.rallelio.chatsapp.data.model.ApiResult
import com.rallelio.chatsapp.data.model.ChatsappChatResponse
import com.rallelio.chatsapp.data.model.ChatsappMessageBody
import com.rallelio.chatsapp.data.model.ChatsappVersionResponse
import com.rallelio.chatsapp.util.ChatsappAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChatsappRepositoryImpl: ChatsappRepository {
    /**
     * Used only when a retried request throws again, to record that exception.
     */
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    companion object {
        // Set once a request has been retried, so a second failure is reported instead of retried again
        var retried = false
        private val api = ChatsappApi()
    }
    /**
     * Clears the flag when the flow is built, not when it is collected, so each new call gets one
     * retry.
     */
    override fun ver(): Flow<ApiResult<ChatsappVersionResponse>> {
        retried = false
        return requestVer()
    }

    private fun requestVer(): Flow<ApiResult<ChatsappVersionResponse>> {
        return flow {
            try {
                val response = api.ver()
                if (response.isSuccessful) {
                    // A null body makes !! throw inside the try, so it goes down the exception
                    // path like a network failure.
                    emit(ApiResult.Success(response.body()!!))
                } else {
                    // Only a first 503 takes this branch; every other failed status, and a 503 on
                    // the retry, is emitted as an error with its own message and code.
                    if (response.code() == 503 && !retried) {
                        retried = true
                        // emitAll passes on the nested flow's one result, so the collector sees a
                        // single emission either way.
                        emitAll(requestVer())
                    } else {
                        emit(ApiResult.Error(response.message(), response.code()))
                    }
                }
            } catch (e: Exception) {
                // For example, if the first call throws, retried becomes true; if the retry also
                // throws, this branch emits code 999 instead of an HTTP status.
                if (retried) {
                    ChatsappAnalytics.logEvent("network_retry_fail")
                    crashlytics.recordException(e)
                    emit(ApiResult.Error("network error", 999))
                } else {
                    ChatsappAnalytics.logEvent("network_retry")
                    retried = true
                    emitAll(requestVer())
                }
            }
        }.flowOn(Dispatchers.IO)
    }
    /**
     * Same reset-then-request steps as ver, with the messages list passed unchanged to every
     * attempt.
     */
    override fun chat(messages: List<ChatsappMessageBody>): Flow<ApiResult<ChatsappChatResponse>> {
        retried = false
        return requestChat(messages)
    }

    private fun requestChat(messages: List<ChatsappMessageBody>): Flow<ApiResult<ChatsappChatResponse>> {
        return flow {
            try {
                val response = api.chat(messages)
                if (response.isSuccessful) {
                    emit(ApiResult.Success(response.body()!!))
                } else {
                    // If the first attempt threw and the retry returns 503, retried is already
                    // true, so the 503 is emitted as an error.
                    if (response.code() == 503 && !retried) {
                        retried = true
                        emitAll(requestChat(messages))
                    } else {
                        emit(ApiResult.Error(response.message(), response.code()))
                    }
                }
            } catch (e: Exception) {
                if (retried) {
                    ChatsappAnalytics.logEvent("network_retry_fail")
                    crashlytics.recordException(e)
                    emit(ApiResult.Error("network error", 999))
                } else {
                    ChatsappAnalytics.logEvent("network_retry")
                    retried = true
                    emitAll(requestChat(messages))
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}

/*
 * Retrofit interface for the backend's version and chat endpoints, with a companion invoke so
 * callers write ChatsappApi() to get an instance. Each invoke builds a fresh OkHttp client and
 * Retrofit with a Gson converter. Both endpoints are suspend functions returning the raw Response,
 * so callers check the status and body themselves.
 */
package com.rallelio.chatsapp.data.network

import com.rallelio.chatsapp.data.model.ChatsappChatResponse
import com.rallelio.chatsapp.data.model.ChatsappMessageBody
import com.rallelio.chatsapp.data.model.ChatsappVersionResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ChatsappApi {

    companion object {
        operator fun invoke(): ChatsappApi {
            val loggingInterceptor = HttpLoggingInterceptor()
            // Level NONE makes the interceptor log nothing.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

            val client = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build()

            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .baseUrl(System.getProperty("chatsapp.api.url", "https://api.example/"))
                .build()
                .create(ChatsappApi::class.java)
        }
    }

    @GET("/ver")
    suspend fun ver(): Response<ChatsappVersionResponse>

    @POST("/chat")
    suspend fun chat(@Body messages: List<ChatsappMessageBody>): Response<ChatsappChatResponse>
}

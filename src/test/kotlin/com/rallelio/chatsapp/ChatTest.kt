package com.rallelio.chatsapp

import android.graphics.Typeface
import android.view.View
import android.widget.SeekBar
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.rallelio.chatsapp.data.model.ChatsappMessage
import com.rallelio.chatsapp.data.model.ChatsappVersionResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ChatTest : AppTest() {

    /**
     * Opens a single empty chat, which is row 0.
     */
    private fun openNewChat() {
        seedChat("Chat", 1_000)
        launch()
        openChat(0)
    }

    @Test
    fun sendingShowsTheReplySplitAtCodeFencesAndStoresIt() {
        openNewChat()
        send("Try this: ```val x = 1``` then run it")

        val shown = messages()
        assertEquals(listOf("Try this: ```val x = 1``` then run it", "Try this:", "val x = 1", "then run it"),
            shown.map { it.tvItemMessageMessage.text.toString() })
        assertEquals(Typeface.MONOSPACE, shown[2].tvItemMessageMessage.typeface)
        val stored = db { it.getMessages(it.getChats()[0].chatID) }
        assertEquals(listOf(false, false, true, false), stored.map { it.isCodeBlock })
        // The user message is stored with sender "1" and each reply part with "0". Only the code
        // part has isCodeBlock set.
        assertEquals(listOf("1", "0", "0", "0"), stored.map { it.sender })

        send("```fun f()```")
        // A reply that is only a fenced block yields a single code part. No empty text parts
        // appear around it.
        assertEquals(listOf("```fun f()```", "fun f()"), messages().drop(4).map { it.tvItemMessageMessage.text.toString() })
        val last = db { it.getMessages(it.getChats()[0].chatID) }.drop(4)
        assertEquals(listOf(false, true), last.map { it.isCodeBlock })

        activity.onBackPressed()
        // The list row shows the chat's last stored part and that part's time.
        waitUntil("the updated row") { chatRows().firstOrNull()?.tvItemChatMsg?.text.toString() == "fun f()" }
        assertEquals(last.last().getTimestampString(), chatRows()[0].tvItemChatHour.text.toString())
    }

    @Test
    fun sendingNothingShowsAnErrorAndSendsNothing() {
        openNewChat()
        // An empty message must not be shown or stored.
        send("")
        waitUntil("the error") { toast() != null }
        assertEquals(string(R.string.error_message_empty), toast())
        assertEquals(0, rows(R.id.rv_messages_list).adapter!!.itemCount)
        assertEquals(0, db { it.getMessages(it.getChats()[0].chatID) }.size)
    }

    @Test
    fun continueFetchesTheRestOfACutReply() {
        StandIn.server.settings.setProperty("maxTokens", "3")
        openNewChat()
        send("one two three four five")
        assertEquals(View.VISIBLE, view<View>(R.id.cv_continue).visibility)
        assertEquals("one two three", messages().last().tvItemMessageMessage.text.toString())

        view<View>(R.id.btn_continue).performClick()
        waitUntil("the rest") { view<View>(R.id.iv_send).isClickable && messages().size == 3 }
        assertEquals(listOf("one two three four five", "one two three", "four five"),
            messages().map { it.tvItemMessageMessage.text.toString() })
        assertEquals(View.GONE, view<View>(R.id.cv_continue).visibility)
    }

    @Test
    fun sendsTheLastFourMessagesWithTheSliderTemperature() {
        // Seeds m1 to m5, giving odd numbers sender "1" and even numbers sender "0".
        seedChat("Chat", 1_000, *(1..5).map { ChatsappMessage.createUserMessage("m$it", 0).copy(sender = if (it % 2 == 0) "0" else "1") }.toTypedArray())
        launch()
        openChat(0)
        withMockServer { mock ->
            mock.enqueue(MockResponse().setBody("""{"responseText":"ok","usage":{},"finishReason":"stop","errorCode":"","error":""}"""))
            view<SeekBar>(R.id.sb_temperature).progress = 25
            send("m6")
            val body = Gson().fromJson(mock.takeRequest().body.readUtf8(), JsonArray::class.java).map { it.asJsonObject }
            // Of six messages, only the last four are sent: m3 to m6. The role assertion shows
            // sender "1" sent as "user" and "0" as "assistant".
            assertEquals(listOf("m3", "m4", "m5", "m6"), body.map { it["content"].asString })
            assertEquals(listOf("user", "assistant", "user", "user"), body.map { it["role"].asString })
            // Slider progress 25 must reach every message as temperature 0.5.
            body.forEach { assertEquals(0.5, it["temperature"].asDouble, 0.0) }
        }
        assertEquals("ok", messages().last().tvItemMessageMessage.text.toString())
    }

    @Test
    fun serverDownEndsLoadingWithAnError() {
        seedChat("Chat", 1_000)
        // With the server stopped, both the version check and the send fail with error_unknown,
        // and the progress bar is hidden each time.
        StandIn.server.stop()
        try {
            launch()
            waitUntil("the version check's error") { toast() != null }
            assertEquals(string(R.string.error_unknown), toast())
            assertEquals(View.GONE, view<View>(R.id.pb_loading).visibility)
            // The toast is cleared so that the wait after send sees only the send's error.
            ShadowToast.reset()
            openChat(0)
            send("hello")
        } finally {
            // The finally block restarts the server at the same port even if a step above throws.
            StandIn.server.start(StandIn.port)
        }
        waitUntil("the error") { toast() != null }
        assertEquals(string(R.string.error_unknown), toast())
        assertEquals(View.GONE, view<View>(R.id.pb_loading).visibility)
    }

    @Test
    fun unavailableIsRetriedAndOtherErrorsAreNot() {
        // Each pair is an HTTP status and the number of requests one call is expected to make. A
        // 503 leads to four requests, a 500 to one.
        for ((code, requests) in listOf(503 to 4, 500 to 1)) {
            withMockServer { mock ->
                mock.dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(code)
                }
                val chat = seedChat("Chat $code", System.currentTimeMillis())
                launch()
                waitUntil("the error for $code") { toast() != null }
                assertEquals(string(R.string.error_unknown), toast())
                assertEquals(View.GONE, view<View>(R.id.pb_loading).visibility)
                assertEquals(requests, mock.requestCount)
                // A failed version check leaves latestVersions unset.
                assertNull(ChatsappVersionResponse.latestVersions)

                ShadowToast.reset()
                openChat(0)
                send("again")
                // The chat call gets the same treatment as the version check, so the count
                // doubles. The user message stays shown and is the only one stored.
                waitUntil("the chat error for $code") { toast() != null && mock.requestCount == 2 * requests }
                assertEquals(listOf("again"), messages().map { it.tvItemMessageMessage.text.toString() })
                assertEquals(1, db { it.getMessages(chat.chatID) }.size)
            }
            // The activity is torn down and the toast cleared before the next status code
            // relaunches the app.
            controller.pause().stop().destroy()
            ShadowToast.reset()
        }
    }
}

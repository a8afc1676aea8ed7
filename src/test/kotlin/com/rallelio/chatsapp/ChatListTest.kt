/*
 * Drives the chat list screen and checks its rows against what the database holds. Each test seeds
 * chats or taps the new-chat button, then waits for the expected row count before reading any row.
 */
package com.rallelio.chatsapp

import android.view.View
import com.rallelio.chatsapp.data.model.ChatsappMessage
import com.rallelio.chatsapp.databinding.ItemChatBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ChatListTest : AppTest() {

    /**
     * Returns the resource ID the row's image drawable was created from, read through its
     * Robolectric shadow, so that icons can be compared as R.drawable values.
     */
    private fun image(row: ItemChatBinding) =
        shadowOf(row.ivItemChatImage.drawable).createdFromResId

    @Test
    fun newChatButtonAddsAChatEachTap() {
        launch()
        view<View>(R.id.fab_new_chat).performClick()
        waitUntil("the first chat") { chatRows().size == 1 }
        view<View>(R.id.fab_new_chat).performClick()
        waitUntil("the second chat") { chatRows().size == 2 }

        chatRows().forEach {
            assertEquals(string(R.string.new_chat), it.tvItemChatTitle.text.toString())
            assertEquals(string(R.string.empty_chat), it.tvItemChatMsg.text.toString())
            assertEquals(R.drawable.bot_default, image(it))
        }
        // The two taps must store two chats with distinct IDs, not one chat stored twice.
        assertEquals(2, db { it.getChats() }.map { it.chatID }.distinct().size)
    }

    @Test
    fun chatsAreListedNewestFirst() {
        // The chats are seeded out of order, so the title assertion shows that rows are sorted by
        // the second argument, largest first: 300, 200, 100. Only "Newest" has a message, and the
        // test expects only that row to show the message text and bot_open.
        seedChat("Old", 100)
        seedChat("Newest", 300, ChatsappMessage.createUserMessage("Hi there", 0))
        seedChat("Middle", 200)
        launch()
        waitUntil("the chat list") { chatRows().size == 3 }

        assertEquals(listOf("Newest", "Middle", "Old"), chatRows().map { it.tvItemChatTitle.text.toString() })
        assertEquals("Hi there", chatRows()[0].tvItemChatMsg.text.toString())
        assertEquals(listOf(R.drawable.bot_open, R.drawable.bot_default, R.drawable.bot_default), chatRows().map { image(it) })
    }

    @Test
    fun newChatSurvivesARestart() {
        launch()
        view<View>(R.id.fab_new_chat).performClick()
        waitUntil("the new chat") { chatRows().size == 1 }
        // The activity is destroyed before the relaunch, so the row can only come back from
        // storage.
        controller.pause().stop().destroy()

        launch()
        waitUntil("the stored chat") { chatRows().size == 1 }
        assertEquals(string(R.string.new_chat), chatRows()[0].tvItemChatTitle.text.toString())
    }
}

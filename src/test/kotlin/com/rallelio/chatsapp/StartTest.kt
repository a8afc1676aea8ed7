package com.rallelio.chatsapp

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The start command's launcher (see README): starts the app against the chat server stand-in,
 * lets the chat list load and prints what it shows.
 */
class StartTest : AppTest() {

    @Test
    fun appStartsOnTheChatList() {
        seedChat("Trip plans", 1_000)
        launch()
        val card = view<View>(R.id.cv_message)
        waitUntil("the version check") { card.visibility == View.VISIBLE }
        val list = rows(R.id.rv_chats_list)
        waitUntil("the chat list") { list.adapter!!.itemCount == 1 }

        println("== ${activity.title} ==")
        println("[${view<TextView>(R.id.tv_welcome_msg).text}]")
        chatRows().forEach { println("${it.tvItemChatTitle.text} | ${it.tvItemChatMsg.text} | ${it.tvItemChatHour.text}") }

        assertEquals(string(R.string.app_name), activity.title)
        assertEquals(listOf(R.drawable.ic_info), actionBarButtons())
        assertEquals(StandIn.server.settings.getProperty("msgEn"), view<TextView>(R.id.tv_welcome_msg).text.toString())
    }
}

package com.rallelio.chatsapp

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import chatserver.ChatServer
import com.rallelio.chatsapp.data.db.ChatsappDAO
import com.rallelio.chatsapp.data.db.ChatsappDatabase
import com.rallelio.chatsapp.data.model.ChatsappChat
import com.rallelio.chatsapp.data.model.ChatsappMessage
import com.rallelio.chatsapp.data.model.ChatsappVersionResponse
import com.rallelio.chatsapp.databinding.ItemChatBinding
import com.rallelio.chatsapp.databinding.ItemMessageBinding
import com.rallelio.chatsapp.ui.chat.ChatFragment
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The chat server stand-in, started once: the app's Retrofit client is built once per run. */
object StandIn {
    val server = ChatServer()
    val port = server.start()

    init {
        System.setProperty("chatsapp.api.url", "http://127.0.0.1:$port/")
    }
}

/** Runs the app as it is joined: MainActivity, Hilt, Room on Robolectric's SQLite, the stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()

    @Before
    fun resetProcessState() {
        StandIn.server.settings.putAll(ChatServer.defaultSettings())
        ChatsappVersionResponse.latestVersions = null
        Locale.setDefault(Locale.US)
        ChatFragment::class.java.getDeclaredField("sentMessages").apply { isAccessible = true }.setInt(null, 0)
    }

    @After
    fun closeActivity() {
        if (::controller.isInitialized && !activity.isDestroyed) controller.pause().stop().destroy()
    }

    fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return activity
    }

    /** Lets the main looper run until the condition holds; the app's I/O runs on other threads. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun rows(id: Int): RecyclerView = view(id)

    /** The drawable resources of the action bar's buttons, in order. */
    fun actionBarButtons(): List<Int> {
        val bar = activity.supportActionBar!!.customView as LinearLayout? ?: return emptyList()
        return (0 until bar.childCount).map { shadowOf((bar.getChildAt(it) as ImageView).drawable).createdFromResId }
    }

    fun clickActionBarButton(icon: Int) {
        val bar = activity.supportActionBar!!.customView as LinearLayout
        bar.getChildAt(actionBarButtons().indexOf(icon)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /** Works on the app's database file, opened beside the app's own instance. */
    fun <T> db(block: suspend (ChatsappDAO) -> T): T {
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ChatsappDatabase::class.java, "chatsAppDB")
            .allowMainThreadQueries().build()
        try {
            return runBlocking { block(database.chatsappDao()) }
        } finally {
            database.close()
        }
    }

    fun seedChat(name: String, timestamp: Long, vararg messages: ChatsappMessage): ChatsappChat = db { dao ->
        val last = messages.lastOrNull()
        dao.insertChat(ChatsappChat(chatName = name, lastMessage = last?.message ?: string(R.string.empty_chat), timestamp = timestamp))
        val chat = dao.getChats().maxByOrNull { it.chatID }!!
        messages.forEach { dao.insertMessage(it.copy(chatID = chat.chatID)) }
        chat
    }

    /** The chat list's rows as shown, top first. */
    fun chatRows(): List<ItemChatBinding> {
        val list = rows(R.id.rv_chats_list)
        return (0 until list.childCount).map { DataBindingUtil.getBinding<ItemChatBinding>(list.getChildAt(it))!! }
    }

    /** The open chat's messages as shown, oldest (top) first. */
    fun messages(): List<ItemMessageBinding> {
        val list = rows(R.id.rv_messages_list)
        val count = list.adapter!!.itemCount
        waitUntil("the messages laid out") { (0 until count).all { list.findViewHolderForAdapterPosition(it) != null } }
        return (count - 1 downTo 0).map {
            DataBindingUtil.getBinding<ItemMessageBinding>(list.findViewHolderForAdapterPosition(it)!!.itemView)!!
        }
    }

    /** Types the text in the open chat, taps send and waits for the reply, if one is asked for. */
    fun send(text: String) {
        view<EditText>(R.id.et_message).setText(text)
        view<View>(R.id.iv_send).performClick()
        waitUntil("the reply") { view<View>(R.id.iv_send).isClickable }
    }

    /** Opens a chat from the list, as a tap on its row does. */
    fun openChat(position: Int) {
        val list = rows(R.id.rv_chats_list)
        waitUntil("the chat list") { list.adapter!!.itemCount > position && list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil("the chat screen") { activity.findViewById<View>(R.id.rv_messages_list) != null }
    }

    /** Swaps the stand-in for a MockWebServer on the same port while the block runs. */
    fun withMockServer(block: (MockWebServer) -> Unit) {
        StandIn.server.stop()
        val mock = MockWebServer()
        try {
            mock.start(StandIn.port)
            block(mock)
        } finally {
            mock.shutdown()
            StandIn.server.start(StandIn.port)
        }
    }
}

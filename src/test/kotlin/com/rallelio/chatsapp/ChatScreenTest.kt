/*
 * Tests the open chat screen's actions: copying, renaming, deleting, sharing, and the review and
 * rewarded-ad prompts after a number of sends. Every test starts inside "Trip". Rename and delete
 * dialogs are found by tag in the child fragment manager of the fragment hosting root_layout. Ad
 * and review outcomes are read from Logcat through ShadowLog.
 */
package com.rallelio.chatsapp

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.rallelio.chatsapp.data.model.ChatsappMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class ChatScreenTest : AppTest() {

    /**
     * Seeds two chats and opens row 0. ChatListTest shows the list is newest first, so "Trip" at
     * 1,000 comes before "Other" at 500 and is the chat opened. Its two messages carry fixed
     * timestamps, which the share test needs to rebuild the exported text.
     */
    @Before
    fun openTrip() {
        seedChat("Other", 500)
        seedChat("Trip", 1_000,
            ChatsappMessage.createUserMessage("Where to?", 0).copy(timestamp = 1_000),
            ChatsappMessage.createAssistantMessage("The coast", 0, false).copy(timestamp = 2_000))
        launch()
        openChat(0)
    }

    /**
     * Returns null once the sheet is dismissed, which the tests poll for. The !! throws if nothing
     * is attached at root_layout.
     */
    private fun sheet(tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.root_layout)!!.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun <T : View> sheetView(tag: String, id: Int): T = sheet(tag)!!.requireView().findViewById(id)

    /**
     * Returns the text of every message logged under the tag so far. This lets tests compare
     * counts before and after an action.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun openingAChatShowsItsMessagesTitleAndButtons() {
        assertEquals(listOf("Where to?", "The coast"), messages().map { it.tvItemMessageMessage.text.toString() })
        assertEquals("Trip", activity.title)
        // Inside a chat, the action bar holds share, delete and edit in this order. Back on the
        // list, only info remains.
        assertEquals(listOf(R.drawable.ic_share, R.drawable.ic_delete, R.drawable.ic_edit), actionBarButtons())

        activity.onBackPressed()
        waitUntil("the list") { activity.findViewById<View>(R.id.rv_chats_list) != null }
        assertEquals(listOf(R.drawable.ic_info), actionBarButtons())
    }

    @Test
    fun copyPutsAnAssistantMessageOnTheClipboard() {
        val (user, assistant) = messages()
        // The copy control is shown only on assistant messages.
        assertEquals(View.GONE, user.cvItemMessageCopy.visibility)
        assertEquals(View.VISIBLE, assistant.cvItemMessageCopy.visibility)

        assistant.cvItemMessageCopy.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("The coast", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(string(R.string.msg_copied), assistant.tvItemMessageCopyText.text.toString())
        assertEquals(R.drawable.ic_tick, shadowOf(assistant.ivItemMessageCopyImg.drawable).createdFromResId)
    }

    @Test
    fun renameSavesANonEmptyName() {
        clickActionBarButton(R.drawable.ic_edit)
        // Recreating the activity while the sheet is open checks that the sheet comes back still
        // holding the current name.
        controller.recreate()
        val name = sheetView<EditText>("changeChatName", R.id.et_new_name)
        assertEquals("Trip", name.text.toString())
        // An empty name must give an error toast and leave the sheet open.
        name.setText("")
        sheetView<View>("changeChatName", R.id.btn_save).performClick()
        waitUntil("the error") { toast() != null }
        assertEquals(string(R.string.error_empty_name), toast())
        assertTrue(sheet("changeChatName")!!.isAdded)

        // The padded input is stored and shown trimmed, as "Road trip".
        name.setText(" Road trip ")
        sheetView<View>("changeChatName", R.id.btn_save).performClick()
        waitUntil("the sheet to close") { sheet("changeChatName") == null }
        assertEquals("Road trip", activity.title)
        waitUntil("the stored name") { db { it.getChats() }.any { it.chatName == "Road trip" } }

        clickActionBarButton(R.drawable.ic_edit)
        sheetView<View>("changeChatName", R.id.btn_cancel).performClick()
        waitUntil("cancel") { sheet("changeChatName") == null }
        assertEquals("Road trip", activity.title)
    }

    @Test
    fun deleteRemovesTheChatOnlyWhenConfirmed() {
        clickActionBarButton(R.drawable.ic_delete)
        sheetView<View>("deleteChat", R.id.btn_cancel).performClick()
        waitUntil("cancel") { sheet("deleteChat") == null }
        // Cancelling leaves both seeded chats in the database.
        assertEquals(2, db { it.getChats() }.size)

        clickActionBarButton(R.drawable.ic_delete)
        // Confirming after recreation still deletes the chat and returns to the list, with only
        // "Other" left in the database and on screen.
        controller.recreate()
        sheetView<View>("deleteChat", R.id.btn_delete).performClick()
        waitUntil("the list without the chat") {
            activity.findViewById<View>(R.id.rv_chats_list) != null && chatRows().map { it.tvItemChatTitle.text.toString() } == listOf("Other")
        }
        assertEquals(listOf("Other"), db { it.getChats() }.map { it.chatName })

        // Deleting the last chat empties both the database and the list.
        openChat(0)
        clickActionBarButton(R.drawable.ic_delete)
        sheetView<View>("deleteChat", R.id.btn_delete).performClick()
        waitUntil("the list after the deletion") { activity.findViewById<View>(R.id.rv_chats_list) != null && db { it.getChats() }.isEmpty() }
        waitUntil("no rows") { chatRows().isEmpty() }
    }

    @Test
    fun shareWritesTheChatToAFileAndOffersIt() {
        clickActionBarButton(R.drawable.ic_share)

        // Sharing wraps an ACTION_SEND intent in a chooser. The send grants read permission on a
        // content URI from the app's file provider.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.rallelio.chatsapp.fileprovider", uri.authority)

        // Exactly one file is written to the external Downloads folder. Its name matches the URI's
        // last segment.
        val file = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single()
        assertTrue(file.name.matches(Regex("ChatsApp-.+\\.txt")))
        assertEquals(uri.lastPathSegment, file.name)
        val (first, second) = messages().map { it.message!! }
        // The export holds one line per message in the form "timestamp - role: text", each ending
        // in a newline.
        assertEquals("${first.getTimestampString()} - user: Where to?\n${second.getTimestampString()} - assistant: The coast\n", file.readText())
    }

    @Test
    fun thirdMessageAsksForAReviewAndFifthTriesTheAd() {
        repeat(2) { send("hello $it") }
        assertTrue(logs("a").isEmpty())
        send("hello 2")
        waitUntil("the review request to fail without a Play Store") { logs("a").isNotEmpty() }

        repeat(2) { send("hello ${it + 3}") }
        assertTrue(logs("ADS").contains("The rewarded ad wasn't ready yet."))
    }

    @Test
    fun aServedRewardedAdThanksTheUserAndLoadsAnother() {
        activity.onBackPressed()
        // The ad is served before the chat is reopened, so the load made on opening is the one
        // that gets it, as the "Ad was loaded." assertion confirms.
        RewardedAd.serveNextLoad(RewardItem(1, "coins"))
        openChat(0)
        assertTrue(logs("ADS").contains("Ad was loaded."))
        // The current log count marks where the logs from the five sends begin.
        val loadsBefore = logs("ADS").size

        repeat(5) { send("hello $it") }
        assertEquals(string(R.string.msg_thanks_ad), toast())
        assertFalse(logs("ADS").contains("The rewarded ad wasn't ready yet."))
        // After the reward, another load is made. serveNextLoad was used up by the first load, so
        // this one fails, and its LoadAdError's toString text starts with "LoadAdError".
        assertTrue(logs("ADS").drop(loadsBefore).any { it.startsWith("LoadAdError") })
    }

    @Test
    fun aboutShowsTheVersionAndItsLinks() {
        activity.onBackPressed()
        waitUntil("the list") { actionBarButtons() == listOf(R.drawable.ic_info) }
        clickActionBarButton(R.drawable.ic_info)
        assertEquals("v1.8.1", view<TextView>(R.id.tv_version).text.toString())
        // The update line stays empty with the server's default settings. VersionCheckTest raises
        // lastVer to make it show a version.
        assertEquals("", view<TextView>(R.id.tv_update_now).text.toString())

        // Each contact icon starts an intent for a fixed address. The mail icon goes through a
        // chooser around ACTION_SENDTO with a single recipient.
        view<View>(R.id.iv_reddit).performClick()
        assertEquals("https://community.example/app/", shadowOf(activity).nextStartedActivity.dataString)
        view<View>(R.id.iv_linked_in).performClick()
        assertEquals("https://profile.example/developer/", shadowOf(activity).nextStartedActivity.dataString)
        view<View>(R.id.iv_mail).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        assertEquals(listOf("support@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}

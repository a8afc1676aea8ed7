package com.rallelio.chatsapp

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.rallelio.chatsapp.data.model.ChatsappVersionResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

class VersionCheckTest : AppTest() {

    /**
     * Both conditions are needed: the progress bar being hidden alone also happens after a failed
     * check, which leaves latestVersions null.
     */
    private fun versionChecked() = waitUntil("the version check") {
        view<View>(R.id.pb_loading).visibility == View.GONE && ChatsappVersionResponse.latestVersions != null
    }

    @Test
    fun turkishLocaleShowsTheTurkishWelcome() {
        // With a Turkish default locale, the welcome card shows the msgTr setting instead of
        // msgEn.
        Locale.setDefault(Locale("tr", "TR"))
        launch()
        versionChecked()
        assertEquals(View.VISIBLE, view<View>(R.id.cv_message).visibility)
        assertEquals(StandIn.server.settings.getProperty("msgTr"), view<TextView>(R.id.tv_welcome_msg).text.toString())
    }

    @Test
    fun emptyWelcomeHidesTheCard() {
        // An empty welcome text hides the card but keeps the chat list visible.
        StandIn.server.settings.setProperty("msgEn", "")
        launch()
        versionChecked()
        assertEquals(View.GONE, view<View>(R.id.cv_message).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.cl_chat_list).visibility)
    }

    @Test
    fun forcedUpdateShowsOnlyTheUpdateBoxAndAboutOffersTheNewVersion() {
        // forceVer 1.9 is above the app's v1.8.1, so the chat list is hidden and only the update
        // box shows. lastVer 1.9.2 is what the about screen then offers.
        StandIn.server.settings.setProperty("forceVer", "1.9")
        StandIn.server.settings.setProperty("lastVer", "1.9.2")
        launch()
        versionChecked()
        assertEquals(View.GONE, view<View>(R.id.cl_chat_list).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.ll_update).visibility)

        view<View>(R.id.btn_update).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.rallelio.chatsapp", store.dataString)

        clickActionBarButton(R.drawable.ic_info)
        val updateNow = view<TextView>(R.id.tv_update_now)
        assertEquals("Update to v1.9.2", updateNow.text.toString())
        updateNow.performClick()
        // The about screen's update line opens the same store listing as the update button.
        assertEquals(store.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun noNetworkIsReported() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without an active network, launch reports network_unavailable and hides the progress
        // bar.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        launch()
        waitUntil("the error") { toast() != null }
        assertEquals(string(R.string.network_unavailable), toast())
        assertEquals(View.GONE, view<View>(R.id.pb_loading).visibility)
    }
}

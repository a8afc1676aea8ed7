package com.rallelio.chatsapp.util

import android.util.Log

/**
 * The app names no analytics package, so every event is recorded in Logcat under TAG.
 */
object ChatsappAnalytics {
    const val TAG = "ChatsappAnalytics"

    fun initAnalytics() {
        Log.i(TAG, "analytics started")
    }

    fun logEvent(name: String) {
        Log.i(TAG, name)
    }
}

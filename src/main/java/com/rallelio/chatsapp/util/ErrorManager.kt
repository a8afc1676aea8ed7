package com.rallelio.chatsapp.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.rallelio.chatsapp.di.Chatsapp

object ErrorManager {
    /**
     * Shows the text to the user as a Toast. Posted to the main thread, so any thread may call it.
     */
    fun showError(text: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(Chatsapp.applicationContext(), text, Toast.LENGTH_LONG).show()
        }
    }
}

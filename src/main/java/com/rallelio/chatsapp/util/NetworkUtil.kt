/*
 * Reports whether the app currently has a connected active network.
 */
package com.rallelio.chatsapp.util

import android.content.Context
import android.net.ConnectivityManager
import com.rallelio.chatsapp.di.Chatsapp

object NetworkUtil {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = Chatsapp.applicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the value is null, and the comparison turns that into false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}

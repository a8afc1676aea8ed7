/*
 * Application subclass that records itself in a static field on construction, so code without a
 * Context can reach the application context.
 */
package com.rallelio.chatsapp.di

import android.app.Application
import android.content.Context
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class Chatsapp : Hilt_Chatsapp() {

    init {
        instance = this
    }

    companion object {
        private var instance: Chatsapp? = null

        /**
         * Throws if called before the application object exists, because instance is still null
         * then.
         */
        fun applicationContext(): Context = instance!!.applicationContext
    }
}

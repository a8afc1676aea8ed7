package com.rallelio.chatsapp.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * The hour shown on chat rows and messages, e.g. "14:05".
     */
    fun convertTimestampToTime(timestamp: Long): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))

    /**
     * Used in file names, so it holds no characters a file system rejects, e.g. "2026-12-17_140502".
     */
    fun getCurrentDateTime(): String =
        SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()).format(Date())
}

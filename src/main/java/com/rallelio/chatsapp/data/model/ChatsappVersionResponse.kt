/*
 * Version-check response holding the latest and forced versions, two messages and error fields.
 * Both checks score a version as major*100+minor, ignoring any patch part, and compare it against
 * the fixed installed version 1.8.1. The companion's shared latestVersions lets
 * isLatestAppAvailable be asked without an instance, and it returns false until a response is
 * stored there.
 */
package com.rallelio.chatsapp.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChatsappVersionResponse(
    val lastVer: String,
    val forceVer: String,
    val msgEn: String,
    val msgTr: String,
    val errorCode: String,
    val error : String) : Parcelable {

    // True when the installed version (major.minor) is older than the forced minimum
    fun isForceNeeded(): Boolean{
        // forceVer needs at least two dot-separated numeric parts, or an index or number-format
        // exception is thrown.
        val forceVerArr =  forceVer.split(".")
        val forceMajorVer = Integer.parseInt(forceVerArr[0])
        val forceMinorVer = Integer.parseInt(forceVerArr[1])

        val currentVerArr = "1.8.1".split(".")
        val currentMajorVer = Integer.parseInt(currentVerArr[0])
        val currentMinorVer = Integer.parseInt(currentVerArr[1])

        // Example: forceVer "1.9" scores 109 against the installed 108, so the update is forced.
        return (currentMajorVer*100+currentMinorVer)  < (forceMajorVer*100+forceMinorVer)
    }

    companion object {
        var latestVersions : ChatsappVersionResponse ?= null
        fun isLatestAppAvailable() : Boolean {
            if(latestVersions == null)
                return false
            else {
                val latestVerArr = latestVersions!!.lastVer.split(".")
                val latestMajorVer = Integer.parseInt(latestVerArr[0])
                val latestMinorVer = Integer.parseInt(latestVerArr[1])

                val currentVerArr =  "1.8.1".split(".")
                val currentMajorVer = Integer.parseInt(currentVerArr[0])
                val currentMinorVer = Integer.parseInt(currentVerArr[1])

                return (latestMajorVer*100+latestMinorVer)  > (currentMajorVer*100+currentMinorVer)

            }

        }
    }

}

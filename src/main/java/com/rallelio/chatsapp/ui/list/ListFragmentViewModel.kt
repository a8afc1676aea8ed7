/*
 * Backs the chat list screen by reading stored chats from the local database into chatsList and
 * asking the repository for version information, which lands in versionResponse while loading
 * tracks the request. Database work runs on the IO dispatcher, and results are assigned back
 * inside viewModelScope, whose coroutines end when the ViewModel is cleared. Adding a chat inserts
 * it and then reloads the whole list, so observers receive full lists rather than single items.
 */
package com.rallelio.chatsapp.ui.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallelio.chatsapp.R
import com.rallelio.chatsapp.data.db.ChatsappDatabase
import com.rallelio.chatsapp.data.model.ApiStatus
import com.rallelio.chatsapp.data.model.ChatsappChat
import com.rallelio.chatsapp.data.model.ChatsappVersionResponse
import com.rallelio.chatsapp.data.network.ChatsappRepository
import com.rallelio.chatsapp.di.Chatsapp
import com.rallelio.chatsapp.util.ChatsappAnalytics
import com.rallelio.chatsapp.util.ErrorManager
import com.rallelio.chatsapp.util.NetworkUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ListFragmentViewModel @Inject constructor(
    private val chatsappRepository: ChatsappRepository,
    private val chatsappDatabase: ChatsappDatabase
) : ViewModel() {

    val chatsList = MutableLiveData<List<ChatsappChat>>()
    val versionResponse = MutableLiveData<ChatsappVersionResponse>()
    /**
     * Set on the first 503 and never cleared, so across this ViewModel's life only one 503
     * triggers a retry.
     */
    private var retried = false
    val loading = MutableLiveData<Boolean>()

    fun getChatList() {
        viewModelScope.launch {
            val chats =
                withContext(Dispatchers.IO) { chatsappDatabase.chatsappDao().getChats() }

            // LiveData.value must be set on the main thread, so only the DAO query moves to IO and
            // this assignment runs after withContext returns.
            chatsList.value = chats
        }
    }

    fun addNewChat(chat: ChatsappChat) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                chatsappDatabase.chatsappDao().insertChat(chat)
                // getChatList launches its own coroutine and is not awaited here, but it is
                // started only after insertChat has returned.
                getChatList()
            }
        }
    }

    fun isAppUpdated() {
        // Without a network the request is skipped, an error is shown and loading is cleared at
        // once.
        if (NetworkUtil.isNetworkAvailable()) {
            loading.value = true
            viewModelScope.launch {
                chatsappRepository.ver().collect { versionResponseApiResponse ->
                    when (versionResponseApiResponse.status) {
                        ApiStatus.LOADING -> {}
                        ApiStatus.SUCCESS -> {
                            versionResponse.value = versionResponseApiResponse.data!!
                            // The same response is also kept in the shared latestVersions so it
                            // can be read outside this ViewModel.
                            ChatsappVersionResponse.latestVersions =
                                versionResponseApiResponse.data
                        }
                        ApiStatus.ERROR -> {
                            // A 503 is retried once before the error is shown
                            if (versionResponseApiResponse.code == 503 && !retried) {
                                retried = true
                                // The retry sets loading to true and starts a new collection of
                                // ver() in a fresh coroutine, while this collector keeps running.
                                isAppUpdated()
                                ChatsappAnalytics.logEvent("api_error_retry")
                            } else {
                                ErrorManager.showError(Chatsapp.applicationContext().getString(R.string.error_unknown))
                            }
                        }
                    }
                    // Runs after every emission, whatever its status.
                    loading.value = false
                }
            }
        } else {
            ErrorManager.showError(Chatsapp.applicationContext().getString(R.string.network_unavailable))
            loading.value = false
        }
    }
}

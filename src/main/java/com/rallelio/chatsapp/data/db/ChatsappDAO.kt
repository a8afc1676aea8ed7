/*
 * Room query interface over the chats and messages tables; writes suspend, while getChats and
 * getMessages are blocking and must run off the main thread.
 */
package com.rallelio.chatsapp.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.rallelio.chatsapp.data.model.ChatsappChat
import com.rallelio.chatsapp.data.model.ChatsappMessage

@Dao
interface ChatsappDAO {
    @Query("SELECT * FROM chats")
    fun getChats(): List<ChatsappChat>

    /**
     * REPLACE makes inserting a chat whose chatID already exists replace that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat : ChatsappChat)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateChat(chat : ChatsappChat)

    @Delete
    suspend fun deleteChat(chat : ChatsappChat)

    /**
     * Empty when the chat has no messages.
     */
    @Query("SELECT * FROM messages WHERE chatID = :chatID")
    fun getMessages(chatID : Int): List<ChatsappMessage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message : ChatsappMessage)

}

/*
 * Room database holding the chats and messages tables at schema version 1, exposing them only
 * through chatsappDao.
 */
package com.rallelio.chatsapp.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.rallelio.chatsapp.data.model.ChatsappChat
import com.rallelio.chatsapp.data.model.ChatsappMessage

@Database(
    entities = [ChatsappChat::class, ChatsappMessage::class],
    version = 1
)
abstract class ChatsappDatabase : RoomDatabase(){
    abstract fun chatsappDao(): ChatsappDAO
}

/*
 * Hilt module for the app-wide singleton component that supplies one repository instance and one
 * Room database instance, each created on first request and reused afterwards.
 */
package com.rallelio.chatsapp.di

import android.content.Context
import androidx.room.Room
import com.rallelio.chatsapp.data.db.ChatsappDatabase
import com.rallelio.chatsapp.data.network.ChatsappRepository
import com.rallelio.chatsapp.data.network.ChatsappRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ChatsappModule {

    @Provides
    @Singleton
    fun provideChatsappRepository(): ChatsappRepository = ChatsappRepositoryImpl()

    /**
     * Room builds the database file named "chatsAppDB" from the application context, so the
     * instance does not hold on to any activity.
     */
    @Provides
    @Singleton
    fun provideChatsAppDatabase(@ApplicationContext context: Context): ChatsappDatabase =
        Room.databaseBuilder(
            context,
            ChatsappDatabase::class.java, "chatsAppDB"
        ).build()
}

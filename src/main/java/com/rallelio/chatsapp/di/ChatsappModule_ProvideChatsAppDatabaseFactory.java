/*
 * Supplies a ChatsappDatabase to Dagger. On each get() it takes a Context from contextProvider and
 * calls the module's provideChatsAppDatabase; this factory caches no instance, so every get()
 * calls the module again.
 */
package com.rallelio.chatsapp.di;

import android.content.Context;

import com.rallelio.chatsapp.data.db.ChatsappDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatsappModule_ProvideChatsAppDatabaseFactory implements Factory<ChatsappDatabase> {
  private final ChatsappModule module;

  private final Provider<Context> contextProvider;

  public ChatsappModule_ProvideChatsAppDatabaseFactory(ChatsappModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatsappDatabase get() {
    return provideChatsAppDatabase(module, contextProvider.get());
  }

  public static ChatsappModule_ProvideChatsAppDatabaseFactory create(ChatsappModule module,
      Provider<Context> contextProvider) {
    return new ChatsappModule_ProvideChatsAppDatabaseFactory(module, contextProvider);
  }

  public static ChatsappDatabase provideChatsAppDatabase(ChatsappModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // database never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideChatsAppDatabase(context));
  }
}

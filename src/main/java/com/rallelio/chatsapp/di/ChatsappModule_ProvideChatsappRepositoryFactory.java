/*
 * Supplies a ChatsappRepository to Dagger by calling the module's provideChatsappRepository on
 * each get(), with no dependencies and no caching here.
 */
package com.rallelio.chatsapp.di;

import com.rallelio.chatsapp.data.network.ChatsappRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatsappModule_ProvideChatsappRepositoryFactory implements Factory<ChatsappRepository> {
  private final ChatsappModule module;

  public ChatsappModule_ProvideChatsappRepositoryFactory(ChatsappModule module) {
    this.module = module;
  }

  @Override
  public ChatsappRepository get() {
    return provideChatsappRepository(module);
  }

  public static ChatsappModule_ProvideChatsappRepositoryFactory create(ChatsappModule module) {
    return new ChatsappModule_ProvideChatsappRepositoryFactory(module);
  }

  public static ChatsappRepository provideChatsappRepository(ChatsappModule instance) {
    // A null result from the module throws NullPointerException instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideChatsappRepository());
  }
}

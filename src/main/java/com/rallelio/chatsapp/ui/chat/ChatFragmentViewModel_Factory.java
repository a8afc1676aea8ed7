/*
 * Builds ChatFragmentViewModel instances for Dagger from two providers, one for ChatsappRepository
 * and one for ChatsappDatabase. Each call to get asks both providers for a value and passes them
 * to newInstance, which calls the view model constructor. create only stores the providers and
 * resolves nothing.
 */
package com.rallelio.chatsapp.ui.chat;

import com.rallelio.chatsapp.data.db.ChatsappDatabase;
import com.rallelio.chatsapp.data.network.ChatsappRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatFragmentViewModel_Factory implements Factory<ChatFragmentViewModel> {
  private final Provider<ChatsappRepository> chatsappRepositoryProvider;

  private final Provider<ChatsappDatabase> chatsappDatabaseProvider;

  public ChatFragmentViewModel_Factory(Provider<ChatsappRepository> chatsappRepositoryProvider,
      Provider<ChatsappDatabase> chatsappDatabaseProvider) {
    this.chatsappRepositoryProvider = chatsappRepositoryProvider;
    this.chatsappDatabaseProvider = chatsappDatabaseProvider;
  }

  @Override
  public ChatFragmentViewModel get() {
    // Providers are read here, not in the constructor, so each get call asks them again and may
    // receive new instances if they are unscoped.
    return newInstance(chatsappRepositoryProvider.get(), chatsappDatabaseProvider.get());
  }

  public static ChatFragmentViewModel_Factory create(
      Provider<ChatsappRepository> chatsappRepositoryProvider,
      Provider<ChatsappDatabase> chatsappDatabaseProvider) {
    return new ChatFragmentViewModel_Factory(chatsappRepositoryProvider, chatsappDatabaseProvider);
  }

  // Static so a caller that already holds both dependencies can build the view model without a
  // factory instance.
  public static ChatFragmentViewModel newInstance(ChatsappRepository chatsappRepository,
      ChatsappDatabase chatsappDatabase) {
    return new ChatFragmentViewModel(chatsappRepository, chatsappDatabase);
  }
}

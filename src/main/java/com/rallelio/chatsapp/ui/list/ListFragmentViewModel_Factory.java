/*
 * Supplies ListFragmentViewModel to Dagger using a provider for ChatsappRepository and a provider
 * for ChatsappDatabase. The constructor and create only keep references to the providers. get
 * pulls a value from each provider and hands both to newInstance, which runs the
 * ListFragmentViewModel constructor.
 */
package com.rallelio.chatsapp.ui.list;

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
public final class ListFragmentViewModel_Factory implements Factory<ListFragmentViewModel> {
  private final Provider<ChatsappRepository> chatsappRepositoryProvider;

  private final Provider<ChatsappDatabase> chatsappDatabaseProvider;

  public ListFragmentViewModel_Factory(Provider<ChatsappRepository> chatsappRepositoryProvider,
      Provider<ChatsappDatabase> chatsappDatabaseProvider) {
    this.chatsappRepositoryProvider = chatsappRepositoryProvider;
    this.chatsappDatabaseProvider = chatsappDatabaseProvider;
  }

  @Override
  public ListFragmentViewModel get() {
    // Dependencies are fetched on every get, not once at construction, so unscoped providers can
    // give each view model its own instances.
    return newInstance(chatsappRepositoryProvider.get(), chatsappDatabaseProvider.get());
  }

  public static ListFragmentViewModel_Factory create(
      Provider<ChatsappRepository> chatsappRepositoryProvider,
      Provider<ChatsappDatabase> chatsappDatabaseProvider) {
    return new ListFragmentViewModel_Factory(chatsappRepositoryProvider, chatsappDatabaseProvider);
  }

  // Static, so code holding a repository and database can build the view model directly without
  // making a factory.
  public static ListFragmentViewModel newInstance(ChatsappRepository chatsappRepository,
      ChatsappDatabase chatsappDatabase) {
    return new ListFragmentViewModel(chatsappRepository, chatsappDatabase);
  }
}

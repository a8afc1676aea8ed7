/*
 * Registers ChatFragmentViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into a ViewModel map keyed by its fully qualified class name.
 * KeyModule adds that same name to a key set.
 */
package com.rallelio.chatsapp.ui.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatFragmentViewModel_HiltModules {
  private ChatFragmentViewModel_HiltModules() {}

  @Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.rallelio.chatsapp.ui.chat.ChatFragmentViewModel")
    public abstract ViewModel binds(ChatFragmentViewModel vm);
  }

  @Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("unchecked")
    public static String provide() {
      // Must match the StringKey on binds exactly, or the key set names an entry the map lacks.
      return "com.rallelio.chatsapp.ui.chat.ChatFragmentViewModel";
    }
  }
}

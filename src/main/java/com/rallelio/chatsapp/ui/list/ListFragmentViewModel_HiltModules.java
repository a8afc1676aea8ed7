/*
 * Adds ListFragmentViewModel to Hilt's view model lookup through two Dagger modules. BindsModule
 * contributes the view model to a ViewModel map under its fully qualified class name. KeyModule
 * contributes that same name to a key set, so the name is listed alongside the map entry.
 */
package com.rallelio.chatsapp.ui.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to assist in the creation of {@link androidx.lifecycle.ViewModel} scoped
 * objects.
 */
public final class ListFragmentViewModel_HiltModules {
  private ListFragmentViewModel_HiltModules() {}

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
    @StringKey("com.rallelio.chatsapp.ui.list.ListFragmentViewModel")
    public abstract ViewModel binds(ListFragmentViewModel vm);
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
      // Has to equal the StringKey on binds character for character, or the key set and map
      // disagree.
      return "com.rallelio.chatsapp.ui.list.ListFragmentViewModel";
    }
  }
}

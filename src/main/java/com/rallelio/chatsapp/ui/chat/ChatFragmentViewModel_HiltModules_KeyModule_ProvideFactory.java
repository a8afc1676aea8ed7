/*
 * Exposes KeyModule.provide as a Dagger Factory of String. create returns one shared instance,
 * held in a nested class and built the first time that class is used.
 */
package com.rallelio.chatsapp.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChatFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so null never enters
    // the key set.
    return Preconditions.checkNotNullFromProvides(ChatFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChatFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

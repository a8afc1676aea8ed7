/*
 * Declares a single method that performs member injection on a Chatsapp object.
 */
package com.rallelio.chatsapp.di;

public interface Chatsapp_GeneratedInjector {
  void injectChatsapp(Chatsapp Chatsapp);
}

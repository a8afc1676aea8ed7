/*
 * Declares one method that takes a ChatFragment so its dependencies can be injected.
 */
package com.rallelio.chatsapp.ui.chat;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}

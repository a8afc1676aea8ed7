/*
 * Declares one method that takes a ChangeChatNameFragment so its dependencies can be injected.
 */
package com.rallelio.chatsapp.ui.changeChatName;

public interface ChangeChatNameFragment_GeneratedInjector {
  void injectChangeChatNameFragment(ChangeChatNameFragment changeChatNameFragment);
}

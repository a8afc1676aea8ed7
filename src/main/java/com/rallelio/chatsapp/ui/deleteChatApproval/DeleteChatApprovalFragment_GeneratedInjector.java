/*
 * Declares one method that takes a DeleteChatApprovalFragment so its dependencies can be injected.
 */
package com.rallelio.chatsapp.ui.deleteChatApproval;

public interface DeleteChatApprovalFragment_GeneratedInjector {
  void injectDeleteChatApprovalFragment(DeleteChatApprovalFragment deleteChatApprovalFragment);
}

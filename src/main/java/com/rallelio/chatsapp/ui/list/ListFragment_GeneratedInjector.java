/*
 * Declares one method that takes a ListFragment so its dependencies can be injected.
 */
package com.rallelio.chatsapp.ui.list;

public interface ListFragment_GeneratedInjector {
  void injectListFragment(ListFragment listFragment);
}

/*
 * Declares one method that takes an AboutFragment so its dependencies can be injected.
 */
package com.rallelio.chatsapp.ui.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}

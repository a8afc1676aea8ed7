package com.rallelio.chatsapp;

/**
 * ActivityC implements this, so the activity component performs the injection.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

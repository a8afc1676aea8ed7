/*
 * The component manager is created with the fragment but builds the component only when
 * generatedComponent is first called, which inject does from onAttach. ViewModels that
 * AboutFragment requests come from Hilt's fragment factory, which falls back to the default
 * factory from the superclass.
 */
package com.rallelio.chatsapp.ui.about;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for AboutFragment (@AndroidEntryPoint): builds the fragment component from the
 * activity's, injects the fragment when it attaches and hands out Hilt's ViewModel factory.
 */
public abstract class Hilt_AboutFragment extends Fragment implements GeneratedComponentManagerHolder {
  private final FragmentComponentManager componentManager = new FragmentComponentManager(this);

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach runs first because the component is built from the host activity's component,
    // which needs the fragment attached.
    super.onAttach(context);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    return componentManager;
  }

  protected void inject() {
    // onAttach runs again after a detach and reattach; the flag keeps it to one injection per
    // instance.
    if (!injected) {
      injected = true;
      ((AboutFragment_GeneratedInjector) this.generatedComponent()).injectAboutFragment(UnsafeCasts.<AboutFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

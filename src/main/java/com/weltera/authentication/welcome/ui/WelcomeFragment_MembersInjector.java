/*
 * Fills the dispatcherProvider field of a WelcomeFragment. injectMembers asks the held Provider
 * for a DispatcherProvider and passes it to the static setter, which writes the field directly.
 */
package com.weltera.authentication.welcome.ui;

import com.weltera.komposable.scope.DispatcherProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  public WelcomeFragment_MembersInjector(Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<DispatcherProvider> dispatcherProvider) {
    return new WelcomeFragment_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // Each injectMembers call calls get() again, so a fragment receives whatever the provider
    // returns at that moment.
    injectDispatcherProvider(instance, dispatcherProvider.get());
  }

  @InjectedFieldSignature("com.weltera.authentication.welcome.ui.WelcomeFragment.dispatcherProvider")
  public static void injectDispatcherProvider(WelcomeFragment instance,
      DispatcherProvider dispatcherProvider) {
    // Direct assignment only compiles if the field is visible from this package. It overwrites any
    // earlier value.
    instance.dispatcherProvider = dispatcherProvider;
  }
}

/*
 * Builds a KeyboardVisibilityProvider for an activity by passing the Activity from the injected
 * provider to AppActivityModule.INSTANCE and rejecting a null result.
 */
package com.weltera.di;

import android.app.Activity;

import com.weltera.common.providers.KeyboardVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppActivityModule_KeyboardVisibilityProviderFactory implements Factory<KeyboardVisibilityProvider> {
  /**
   * Read again on each get() call, so the activity is fetched per request and never stored here.
   */
  private final Provider<Activity> activityProvider;

  public AppActivityModule_KeyboardVisibilityProviderFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public KeyboardVisibilityProvider get() {
    return keyboardVisibilityProvider(activityProvider.get());
  }

  public static AppActivityModule_KeyboardVisibilityProviderFactory create(
      Provider<Activity> activityProvider) {
    return new AppActivityModule_KeyboardVisibilityProviderFactory(activityProvider);
  }

  public static KeyboardVisibilityProvider keyboardVisibilityProvider(Activity activity) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppActivityModule.INSTANCE.keyboardVisibilityProvider(activity));
  }
}

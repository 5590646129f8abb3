/*
 * Provides ApplicationTimerModule's favorite-is-invalid message to Dagger as a String, built from
 * a Context that get resolves from the stored provider.
 */
package com.weltera.timer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_FavoriteIsInvalidMessage$timer_releaseFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationTimerModule_FavoriteIsInvalidMessage$timer_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return favoriteIsInvalidMessage$timer_release(contextProvider.get());
  }

  public static ApplicationTimerModule_FavoriteIsInvalidMessage$timer_releaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationTimerModule_FavoriteIsInvalidMessage$timer_releaseFactory(contextProvider);
  }

  public static String favoriteIsInvalidMessage$timer_release(Context context) {
    // checkNotNullFromProvides rejects a null module result by throwing, so the binding is never
    // null. Each call asks the module again rather than reusing an earlier value.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.favoriteIsInvalidMessage$timer_release(context));
  }
}

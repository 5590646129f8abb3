/*
 * Exposes ApplicationTimerModule's favorite-already-added message as a Dagger String binding,
 * resolving a Context from the stored provider and passing it to the module's singleton instance.
 */
package com.weltera.timer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_FavoriteAlreadyAddedMessage$timer_releaseFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationTimerModule_FavoriteAlreadyAddedMessage$timer_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return favoriteAlreadyAddedMessage$timer_release(contextProvider.get());
  }

  public static ApplicationTimerModule_FavoriteAlreadyAddedMessage$timer_releaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationTimerModule_FavoriteAlreadyAddedMessage$timer_releaseFactory(contextProvider);
  }

  public static String favoriteAlreadyAddedMessage$timer_release(Context context) {
    // A null return from the module method raises an exception here rather than being injected.
    // Each get repeats the lookup with whatever Context the provider yields.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.favoriteAlreadyAddedMessage$timer_release(context));
  }
}

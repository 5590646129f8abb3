/*
 * Turns the module's favorite-exceeded-max-number message into a Dagger String binding. get
 * resolves a Context and asks ApplicationTimerModule.INSTANCE for the text.
 */
package com.weltera.timer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_FavoriteExceededMaxNumberMessage$timer_releaseFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationTimerModule_FavoriteExceededMaxNumberMessage$timer_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return favoriteExceededMaxNumberMessage$timer_release(contextProvider.get());
  }

  public static ApplicationTimerModule_FavoriteExceededMaxNumberMessage$timer_releaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationTimerModule_FavoriteExceededMaxNumberMessage$timer_releaseFactory(contextProvider);
  }

  public static String favoriteExceededMaxNumberMessage$timer_release(Context context) {
    // If the module method returns null, checkNotNullFromProvides throws, so consumers of this
    // binding never receive null. Nothing is cached, so every get performs a new lookup.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.favoriteExceededMaxNumberMessage$timer_release(context));
  }
}

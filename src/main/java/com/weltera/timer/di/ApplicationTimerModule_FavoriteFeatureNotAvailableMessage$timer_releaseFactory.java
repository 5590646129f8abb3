/*
 * Supplies the favorite-feature-not-available message as a String for Dagger, obtained by handing
 * a Context from the stored provider to ApplicationTimerModule.INSTANCE.
 */
package com.weltera.timer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_FavoriteFeatureNotAvailableMessage$timer_releaseFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationTimerModule_FavoriteFeatureNotAvailableMessage$timer_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return favoriteFeatureNotAvailableMessage$timer_release(contextProvider.get());
  }

  public static ApplicationTimerModule_FavoriteFeatureNotAvailableMessage$timer_releaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationTimerModule_FavoriteFeatureNotAvailableMessage$timer_releaseFactory(contextProvider);
  }

  public static String favoriteFeatureNotAvailableMessage$timer_release(Context context) {
    // The null check turns a null module result into an immediate failure during injection rather
    // than a null String later. The message is fetched again each time get is called.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.favoriteFeatureNotAvailableMessage$timer_release(context));
  }
}

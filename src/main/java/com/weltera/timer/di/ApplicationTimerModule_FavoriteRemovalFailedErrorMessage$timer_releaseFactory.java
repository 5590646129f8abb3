/*
 * Makes the favorite-removal-failed message available as a Dagger String binding by resolving a
 * Context and passing it to ApplicationTimerModule.INSTANCE.
 */
package com.weltera.timer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_FavoriteRemovalFailedErrorMessage$timer_releaseFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationTimerModule_FavoriteRemovalFailedErrorMessage$timer_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return favoriteRemovalFailedErrorMessage$timer_release(contextProvider.get());
  }

  public static ApplicationTimerModule_FavoriteRemovalFailedErrorMessage$timer_releaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationTimerModule_FavoriteRemovalFailedErrorMessage$timer_releaseFactory(contextProvider);
  }

  public static String favoriteRemovalFailedErrorMessage$timer_release(Context context) {
    // A null from the module method throws here instead of being handed to the consumer. As with
    // the other message factories, the lookup runs again on every get and no String is kept.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.favoriteRemovalFailedErrorMessage$timer_release(context));
  }
}

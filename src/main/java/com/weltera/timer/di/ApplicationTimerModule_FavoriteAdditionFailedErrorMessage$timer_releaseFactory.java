/*
 * Provides a String binding to Dagger. It passes a Context from the stored provider to
 * ApplicationTimerModule.INSTANCE and returns the module's favorite-addition-failed message.
 */
package com.weltera.timer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_FavoriteAdditionFailedErrorMessage$timer_releaseFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationTimerModule_FavoriteAdditionFailedErrorMessage$timer_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return favoriteAdditionFailedErrorMessage$timer_release(contextProvider.get());
  }

  public static ApplicationTimerModule_FavoriteAdditionFailedErrorMessage$timer_releaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationTimerModule_FavoriteAdditionFailedErrorMessage$timer_releaseFactory(contextProvider);
  }

  public static String favoriteAdditionFailedErrorMessage$timer_release(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing message
    // fails at injection time instead of reaching a consumer as null. The lookup is repeated on
    // every get.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.favoriteAdditionFailedErrorMessage$timer_release(context));
  }
}

/*
 * Provides the offline error message to Dagger as a String, taking a Context from the stored
 * provider and asking ApplicationTimerModule.INSTANCE for the text.
 */
package com.weltera.timer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_OfflineErrorMessage$timer_releaseFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationTimerModule_OfflineErrorMessage$timer_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return offlineErrorMessage$timer_release(contextProvider.get());
  }

  public static ApplicationTimerModule_OfflineErrorMessage$timer_releaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationTimerModule_OfflineErrorMessage$timer_releaseFactory(contextProvider);
  }

  public static String offlineErrorMessage$timer_release(Context context) {
    // A null return from the module fails here with an exception, so consumers always get a
    // non-null String. A fresh lookup runs on each get.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.offlineErrorMessage$timer_release(context));
  }
}

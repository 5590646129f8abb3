/*
 * Provides a message string for Dagger. get() fetches a Context from its provider and asks
 * ApplicationTimerModule.INSTANCE for the string built from it.
 */
package com.weltera.timer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationTimerModule_SuggestionHiddenMessage$timer_releaseFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationTimerModule_SuggestionHiddenMessage$timer_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return suggestionHiddenMessage$timer_release(contextProvider.get());
  }

  public static ApplicationTimerModule_SuggestionHiddenMessage$timer_releaseFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationTimerModule_SuggestionHiddenMessage$timer_releaseFactory(contextProvider);
  }

  public static String suggestionHiddenMessage$timer_release(Context context) {
    // A null string from the module makes checkNotNullFromProvides throw a NullPointerException
    // here, not later when the text is used.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.suggestionHiddenMessage$timer_release(context));
  }
}

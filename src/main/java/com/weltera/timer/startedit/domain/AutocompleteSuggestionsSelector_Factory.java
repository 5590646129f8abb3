/*
 * Makes a new AutocompleteSuggestionsSelector around an Android Context each time get() is called,
 * fetching that Context from the Provider given at construction. create builds the factory from a
 * provider, and newInstance skips the provider when a Context is already at hand.
 */
package com.weltera.timer.startedit.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutocompleteSuggestionsSelector_Factory implements Factory<AutocompleteSuggestionsSelector> {
  private final Provider<Context> contextProvider;

  public AutocompleteSuggestionsSelector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AutocompleteSuggestionsSelector get() {
    return newInstance(contextProvider.get());
  }

  public static AutocompleteSuggestionsSelector_Factory create(
      Provider<Context> contextProvider) {
    return new AutocompleteSuggestionsSelector_Factory(contextProvider);
  }

  public static AutocompleteSuggestionsSelector newInstance(Context context) {
    return new AutocompleteSuggestionsSelector(context);
  }
}

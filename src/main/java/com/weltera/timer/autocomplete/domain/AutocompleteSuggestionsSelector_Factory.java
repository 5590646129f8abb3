/*
 * Provides AutocompleteSuggestionsSelector instances to Dagger by reading an Android Context from
 * the stored provider and handing it to the selector constructor.
 */
package com.weltera.timer.autocomplete.domain;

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
    // Every call resolves the Context again and returns a new selector, since this class keeps no
    // instance.
    return newInstance(contextProvider.get());
  }

  public static AutocompleteSuggestionsSelector_Factory create(
      Provider<Context> contextProvider) {
    return new AutocompleteSuggestionsSelector_Factory(contextProvider);
  }

  /**
   * Builds a selector from a Context the caller already holds.
   */
  public static AutocompleteSuggestionsSelector newInstance(Context context) {
    return new AutocompleteSuggestionsSelector(context);
  }
}

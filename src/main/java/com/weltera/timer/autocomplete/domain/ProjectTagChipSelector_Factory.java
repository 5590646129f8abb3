/*
 * Provides ProjectTagChipSelector instances to Dagger, building each one from a Context resolved
 * from the stored provider.
 */
package com.weltera.timer.autocomplete.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectTagChipSelector_Factory implements Factory<ProjectTagChipSelector> {
  private final Provider<Context> contextProvider;

  public ProjectTagChipSelector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProjectTagChipSelector get() {
    // Keeps no cache: every get resolves the Context afresh and constructs a new selector.
    return newInstance(contextProvider.get());
  }

  public static ProjectTagChipSelector_Factory create(Provider<Context> contextProvider) {
    return new ProjectTagChipSelector_Factory(contextProvider);
  }

  /**
   * Builds a selector from a Context already in hand.
   */
  public static ProjectTagChipSelector newInstance(Context context) {
    return new ProjectTagChipSelector(context);
  }
}

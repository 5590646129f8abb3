/*
 * Supplies PlanFeatureSelector instances from a single Context provider: get() resolves the
 * Context at call time and passes it to newInstance, which runs the constructor, so each get()
 * call returns a new selector.
 */
package com.weltera.settings.domain.selectors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanFeatureSelector_Factory implements Factory<PlanFeatureSelector> {
  private final Provider<Context> contextProvider;

  public PlanFeatureSelector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlanFeatureSelector get() {
    return newInstance(contextProvider.get());
  }

  public static PlanFeatureSelector_Factory create(Provider<Context> contextProvider) {
    return new PlanFeatureSelector_Factory(contextProvider);
  }

  public static PlanFeatureSelector newInstance(Context context) {
    return new PlanFeatureSelector(context);
  }
}

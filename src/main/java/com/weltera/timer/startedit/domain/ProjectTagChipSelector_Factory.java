/*
 * Creates a ProjectTagChipSelector around an Android Context on every get(), taking the Context
 * from the Provider stored at construction. create wraps a provider into this factory, and
 * newInstance builds a selector straight from a Context.
 */
package com.weltera.timer.startedit.domain;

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
    return newInstance(contextProvider.get());
  }

  public static ProjectTagChipSelector_Factory create(Provider<Context> contextProvider) {
    return new ProjectTagChipSelector_Factory(contextProvider);
  }

  public static ProjectTagChipSelector newInstance(Context context) {
    return new ProjectTagChipSelector(context);
  }
}

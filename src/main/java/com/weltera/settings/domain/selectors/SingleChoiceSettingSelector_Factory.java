/*
 * Produces SingleChoiceSettingSelector instances. The stored Context provider is read inside
 * get(), not in the constructor, and the Context is passed to newInstance, which runs the
 * constructor. create() only wraps the provider.
 */
package com.weltera.settings.domain.selectors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleChoiceSettingSelector_Factory implements Factory<SingleChoiceSettingSelector> {
  private final Provider<Context> contextProvider;

  public SingleChoiceSettingSelector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SingleChoiceSettingSelector get() {
    return newInstance(contextProvider.get());
  }

  public static SingleChoiceSettingSelector_Factory create(Provider<Context> contextProvider) {
    return new SingleChoiceSettingSelector_Factory(contextProvider);
  }

  public static SingleChoiceSettingSelector newInstance(Context context) {
    return new SingleChoiceSettingSelector(context);
  }
}

/*
 * Provides a SingleChoiceSettingSelector built from a single Context by
 * FragmentSettingsModule.INSTANCE.singleChoiceSettingsSelector$settings_release. Each get()
 * resolves the Context and calls the module again, and a null result becomes an exception.
 */
package com.weltera.settings.di;

import android.content.Context;

import com.weltera.settings.domain.selectors.SingleChoiceSettingSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentSettingsModule_SingleChoiceSettingsSelector$settings_releaseFactory implements Factory<SingleChoiceSettingSelector> {
  private final Provider<Context> contextProvider;

  public FragmentSettingsModule_SingleChoiceSettingsSelector$settings_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * One provider call per get(), followed by one module call, with nothing stored between calls.
   */
  @Override
  public SingleChoiceSettingSelector get() {
    return singleChoiceSettingsSelector$settings_release(contextProvider.get());
  }

  public static FragmentSettingsModule_SingleChoiceSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider) {
    return new FragmentSettingsModule_SingleChoiceSettingsSelector$settings_releaseFactory(contextProvider);
  }

  /**
   * A null result from the module makes checkNotNullFromProvides throw instead of returning it.
   */
  public static SingleChoiceSettingSelector singleChoiceSettingsSelector$settings_release(
      Context context) {
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.singleChoiceSettingsSelector$settings_release(context));
  }
}

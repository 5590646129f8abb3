/*
 * Supplies a SingleChoiceSettingSelector from a single provided Context through
 * FragmentSettingsModule.INSTANCE. get resolves the Context each time, and the static method
 * rejects a null result with a NullPointerException.
 */
package com.weltera.settings.di;

import android.content.Context;

import com.weltera.settings.domain.selectors.SingleChoiceSettingSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_SingleChoiceSettingsSelector$settings_releaseFactory implements Factory<SingleChoiceSettingSelector> {
  private final Provider<Context> contextProvider;

  public SettingsModule_SingleChoiceSettingsSelector$settings_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SingleChoiceSettingSelector get() {
    // The Context provider is queried again on every call, and no selector is held by this factory
    // between calls.
    return singleChoiceSettingsSelector$settings_release(contextProvider.get());
  }

  public static SettingsModule_SingleChoiceSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider) {
    return new SettingsModule_SingleChoiceSettingsSelector$settings_releaseFactory(contextProvider);
  }

  public static SingleChoiceSettingSelector singleChoiceSettingsSelector$settings_release(
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive null from this method.
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.singleChoiceSettingsSelector$settings_release(context));
  }
}

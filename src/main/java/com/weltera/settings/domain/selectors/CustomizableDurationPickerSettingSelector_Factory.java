/*
 * Builds CustomizableDurationPickerSettingSelector instances for Dagger. The constructor keeps two
 * providers, and get() pulls a Context and a DurationFormatter from them on each call. It hands
 * both to newInstance, which calls the selector's constructor. create() is the static entry point
 * that wraps the providers, and callers that already hold both dependencies can call newInstance
 * directly.
 */
package com.weltera.settings.domain.selectors;

import android.content.Context;

import com.weltera.common.feature.formatting.DurationFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomizableDurationPickerSettingSelector_Factory implements Factory<CustomizableDurationPickerSettingSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public CustomizableDurationPickerSettingSelector_Factory(Provider<Context> contextProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    this.contextProvider = contextProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  @Override
  public CustomizableDurationPickerSettingSelector get() {
    // Nothing is cached here, so each get() call constructs a separate selector.
    return newInstance(contextProvider.get(), durationFormatterProvider.get());
  }

  public static CustomizableDurationPickerSettingSelector_Factory create(
      Provider<Context> contextProvider, Provider<DurationFormatter> durationFormatterProvider) {
    return new CustomizableDurationPickerSettingSelector_Factory(contextProvider, durationFormatterProvider);
  }

  public static CustomizableDurationPickerSettingSelector newInstance(Context context,
      DurationFormatter durationFormatter) {
    return new CustomizableDurationPickerSettingSelector(context, durationFormatter);
  }
}

/*
 * Provides a File by resolving a Context and passing it to
 * SettingsModule.INSTANCE.logFile$settings_release, with no caching between get() calls.
 */
package com.weltera.settings.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class SettingsModule_LogFile$settings_releaseFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public SettingsModule_LogFile$settings_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return logFile$settings_release(contextProvider.get());
  }

  public static SettingsModule_LogFile$settings_releaseFactory create(
      Provider<Context> contextProvider) {
    return new SettingsModule_LogFile$settings_releaseFactory(contextProvider);
  }

  /**
   * The returned File is checked only for null, so it may name a file that does not exist yet.
   */
  public static File logFile$settings_release(Context context) {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.logFile$settings_release(context));
  }
}

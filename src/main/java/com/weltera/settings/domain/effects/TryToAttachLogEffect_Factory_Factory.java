/*
 * Provides TryToAttachLogEffect.Factory, the effect's nested factory, configured with a log file,
 * a file provider authority string, an Android Context and a dispatcher provider. create captures
 * the four providers, and get resolves each of them and passes the values to newInstance, which
 * calls the nested Factory constructor.
 */
package com.weltera.settings.domain.effects;

import android.content.Context;

import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class TryToAttachLogEffect_Factory_Factory implements Factory<TryToAttachLogEffect.Factory> {
  /**
   * The File is passed on as given; nothing in this factory checks that it exists.
   */
  private final Provider<File> logFileProvider;

  /**
   * A plain String with no qualifier in this class; its value is passed through untouched as the
   * authority argument.
   */
  private final Provider<String> fileProviderAuthorityProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public TryToAttachLogEffect_Factory_Factory(Provider<File> logFileProvider,
      Provider<String> fileProviderAuthorityProvider, Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.logFileProvider = logFileProvider;
    this.fileProviderAuthorityProvider = fileProviderAuthorityProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TryToAttachLogEffect.Factory get() {
    return newInstance(logFileProvider.get(), fileProviderAuthorityProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static TryToAttachLogEffect_Factory_Factory create(Provider<File> logFileProvider,
      Provider<String> fileProviderAuthorityProvider, Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new TryToAttachLogEffect_Factory_Factory(logFileProvider, fileProviderAuthorityProvider, contextProvider, dispatcherProvider);
  }

  public static TryToAttachLogEffect.Factory newInstance(File logFile, String fileProviderAuthority,
      Context context, DispatcherProvider dispatcherProvider) {
    return new TryToAttachLogEffect.Factory(logFile, fileProviderAuthority, context, dispatcherProvider);
  }
}

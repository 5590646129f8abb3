/*
 * Creates DeepLinkUrls from a Context by calling AppModule.INSTANCE.deeplinkUrls, fetching the
 * context anew on each get().
 */
package com.weltera.di;

import android.content.Context;

import com.weltera.common.DeepLinkUrls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_DeeplinkUrlsFactory implements Factory<DeepLinkUrls> {
  private final Provider<Context> contextProvider;

  public AppModule_DeeplinkUrlsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeepLinkUrls get() {
    return deeplinkUrls(contextProvider.get());
  }

  public static AppModule_DeeplinkUrlsFactory create(Provider<Context> contextProvider) {
    return new AppModule_DeeplinkUrlsFactory(contextProvider);
  }

  public static DeepLinkUrls deeplinkUrls(Context context) {
    // A null return from the module throws NullPointerException here, and nothing is cached, so
    // repeated get() calls yield whatever the module returns each time.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.deeplinkUrls(context));
  }
}

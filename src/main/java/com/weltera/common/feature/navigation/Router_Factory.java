/*
 * Builds a DeepLinkHandler from a DeepLinkUrls value for Dagger. The provider is only stored at
 * construction and is queried inside get(). So every get() asks the provider again and wraps
 * whatever it returns in a new handler.
 */
package com.weltera.common.feature.navigation;

import com.weltera.common.DeepLinkUrls;
import navigation.deeplink.DeepLinkHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Router_Factory implements Factory<DeepLinkHandler> {
  private final Provider<DeepLinkUrls> deepLinkUrlsProvider;

  public Router_Factory(Provider<DeepLinkUrls> deepLinkUrlsProvider) {
    this.deepLinkUrlsProvider = deepLinkUrlsProvider;
  }

  @Override
  public DeepLinkHandler get() {
    return newInstance(deepLinkUrlsProvider.get());
  }

  public static Router_Factory create(Provider<DeepLinkUrls> deepLinkUrlsProvider) {
    return new Router_Factory(deepLinkUrlsProvider);
  }

  // Direct path for callers that already hold a DeepLinkUrls value. get() goes through here, so
  // both routes build the handler the same way.
  public static DeepLinkHandler newInstance(DeepLinkUrls deepLinkUrls) {
    return new DeepLinkHandler(deepLinkUrls);
  }
}

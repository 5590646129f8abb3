/*
 * Creates NavigationReducer objects from five providers: two strings, a DeepLinkUrls, a
 * UserRepository and a TimeService. The factory only holds the providers. get resolves each one in
 * turn and forwards the values through newInstance to the reducer constructor.
 */
package com.weltera.domain.reducers;

import com.weltera.common.DeepLinkUrls;
import time.TimeService;
import com.weltera.repository.interfaces.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationReducer_Factory implements Factory<NavigationReducer> {
  /**
   * Both scheme providers share the type Provider<String>, so only their position tells them
   * apart. Swapping the first two arguments of the constructor or create would still compile, but
   * each scheme would reach the wrong reducer parameter.
   */
  private final Provider<String> togglSchemeProvider;

  private final Provider<String> togglAuthSchemeProvider;

  private final Provider<DeepLinkUrls> deepLinkUrlsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TimeService> timeServiceProvider;

  public NavigationReducer_Factory(Provider<String> togglSchemeProvider,
      Provider<String> togglAuthSchemeProvider, Provider<DeepLinkUrls> deepLinkUrlsProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<TimeService> timeServiceProvider) {
    this.togglSchemeProvider = togglSchemeProvider;
    this.togglAuthSchemeProvider = togglAuthSchemeProvider;
    this.deepLinkUrlsProvider = deepLinkUrlsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public NavigationReducer get() {
    // Resolves the providers in the order the reducer constructor takes them: scheme, auth scheme,
    // deep links, user repository, time service.
    return newInstance(togglSchemeProvider.get(), togglAuthSchemeProvider.get(), deepLinkUrlsProvider.get(), userRepositoryProvider.get(), timeServiceProvider.get());
  }

  public static NavigationReducer_Factory create(Provider<String> togglSchemeProvider,
      Provider<String> togglAuthSchemeProvider, Provider<DeepLinkUrls> deepLinkUrlsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TimeService> timeServiceProvider) {
    return new NavigationReducer_Factory(togglSchemeProvider, togglAuthSchemeProvider, deepLinkUrlsProvider, userRepositoryProvider, timeServiceProvider);
  }

  /**
   * Takes already resolved values. The two String parameters are matched only by position, just as
   * the providers are.
   */
  public static NavigationReducer newInstance(String togglScheme, String togglAuthScheme,
      DeepLinkUrls deepLinkUrls, UserRepository userRepository, TimeService timeService) {
    return new NavigationReducer(togglScheme, togglAuthScheme, deepLinkUrls, userRepository, timeService);
  }
}

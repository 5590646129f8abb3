/*
 * Builds a CommonSsoReducer that is handed a LinkSsoEffect.Factory taken from a provider, rather
 * than a ready LinkSsoEffect.
 */
package com.weltera.authentication.common.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonSsoReducer_Factory implements Factory<CommonSsoReducer> {
  private final Provider<LinkSsoEffect.Factory> linkSsoEffectFactoryProvider;

  public CommonSsoReducer_Factory(Provider<LinkSsoEffect.Factory> linkSsoEffectFactoryProvider) {
    this.linkSsoEffectFactoryProvider = linkSsoEffectFactoryProvider;
  }

  @Override
  public CommonSsoReducer get() {
    // One LinkSsoEffect.Factory is fetched per reducer, so reducers share it only if the provider
    // returns the same object.
    return newInstance(linkSsoEffectFactoryProvider.get());
  }

  public static CommonSsoReducer_Factory create(
      Provider<LinkSsoEffect.Factory> linkSsoEffectFactoryProvider) {
    return new CommonSsoReducer_Factory(linkSsoEffectFactoryProvider);
  }

  public static CommonSsoReducer newInstance(LinkSsoEffect.Factory linkSsoEffectFactory) {
    return new CommonSsoReducer(linkSsoEffectFactory);
  }
}

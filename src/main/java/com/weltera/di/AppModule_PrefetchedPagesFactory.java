/*
 * Dagger's factory for AppModule.prefetchedPages. Every get reads the Context from its provider
 * and returns the module's list for it, with nothing cached between calls. A null list throws in
 * checkNotNullFromProvides, but an empty list passes, so consumers must cope with having no pages.
 */
package com.weltera.di;

import android.content.Context;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the web pages MainActivity prefetches through its custom tabs connection.
 */
public final class AppModule_PrefetchedPagesFactory implements Factory<List<String>> {
  private final Provider<Context> contextProvider;

  public AppModule_PrefetchedPagesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public List<String> get() {
    return prefetchedPages(contextProvider.get());
  }

  public static AppModule_PrefetchedPagesFactory create(Provider<Context> contextProvider) {
    return new AppModule_PrefetchedPagesFactory(contextProvider);
  }

  public static List<String> prefetchedPages(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.prefetchedPages(context));
  }
}

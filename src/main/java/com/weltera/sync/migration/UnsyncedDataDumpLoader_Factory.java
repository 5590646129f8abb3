/*
 * Produces UnsyncedDataDumpLoader objects from an Android Context and a Moshi instance. Each is
 * fetched from its provider at get() time and passed to the loader constructor through
 * newInstance().
 */
package com.weltera.sync.migration;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsyncedDataDumpLoader_Factory implements Factory<UnsyncedDataDumpLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public UnsyncedDataDumpLoader_Factory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UnsyncedDataDumpLoader get() {
    // Every call builds a new loader. Nothing is cached here, so repeated get() calls repeat both
    // provider lookups.
    return newInstance(contextProvider.get(), moshiProvider.get());
  }

  public static UnsyncedDataDumpLoader_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new UnsyncedDataDumpLoader_Factory(contextProvider, moshiProvider);
  }

  public static UnsyncedDataDumpLoader newInstance(Context context, Moshi moshi) {
    return new UnsyncedDataDumpLoader(context, moshi);
  }
}

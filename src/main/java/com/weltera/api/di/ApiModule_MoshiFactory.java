/*
 * Supplies the Moshi instance from ApiModule.INSTANCE.moshi, which needs no inputs.
 */
package com.weltera.api.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_MoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return moshi();
  }

  public static ApiModule_MoshiFactory create() {
    // The factory holds no state, so create() always returns the same holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static Moshi moshi() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.moshi());
  }

  private static final class InstanceHolder {
    private static final ApiModule_MoshiFactory INSTANCE = new ApiModule_MoshiFactory();
  }
}

/*
 * Supplies PlanApi by passing a Retrofit from its provider to
 * ApiModule.INSTANCE.planApi$api_release and rejecting a null result.
 */
package com.weltera.api.di;

import com.weltera.api.network.PlanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_PlanApi$api_releaseFactory implements Factory<PlanApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_PlanApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlanApi get() {
    // The Retrofit is fetched anew on every get(), and nothing is stored here.
    return planApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_PlanApi$api_releaseFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_PlanApi$api_releaseFactory(retrofitProvider);
  }

  public static PlanApi planApi$api_release(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.planApi$api_release(retrofit));
  }
}

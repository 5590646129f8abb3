/*
 * Supplies OrganizationsApi by taking a Retrofit from its provider and handing it to
 * ApiModule.INSTANCE.organizationsApi$api_release, refusing a null result.
 */
package com.weltera.api.di;

import com.weltera.api.network.OrganizationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_OrganizationsApi$api_releaseFactory implements Factory<OrganizationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_OrganizationsApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrganizationsApi get() {
    // The Retrofit is re-fetched on each call, so the binding wired into retrofitProvider decides
    // what the module receives.
    return organizationsApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_OrganizationsApi$api_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_OrganizationsApi$api_releaseFactory(retrofitProvider);
  }

  public static OrganizationsApi organizationsApi$api_release(Retrofit retrofit) {
    // Static form builds the API from a Retrofit already in hand, with the same null check.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.organizationsApi$api_release(retrofit));
  }
}

/*
 * Builds a UsersApi from a Retrofit supplied by its single provider, delegating to
 * ApiModule.INSTANCE.userApi$api_release. get fetches a Retrofit on each call, while the static
 * method accepts one directly.
 */
package com.weltera.api.di;

import com.weltera.api.network.UsersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_UserApi$api_releaseFactory implements Factory<UsersApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_UserApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersApi get() {
    return userApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_UserApi$api_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_UserApi$api_releaseFactory(retrofitProvider);
  }

  public static UsersApi userApi$api_release(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here rather than being passed
    // on.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.userApi$api_release(retrofit));
  }
}

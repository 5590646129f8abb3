/*
 * Builds the error-handling proxy client from twelve dependencies: five Retrofit-backed client
 * wrappers, five network API interfaces, and two storages, one for API errors and one for the API
 * token. The constructor and create only store the twelve providers, and nothing is resolved until
 * get runs. get pulls one value from each provider and hands them to newInstance, which forwards
 * them by position to the client's constructor. The five wrapper types are the ones built by the
 * single-API factories that follow in this package tree, each of which wraps exactly one network
 * API.
 */
package com.weltera.api.clients;

import com.weltera.api.ApiErrorStorage;
import com.weltera.api.ApiTokenStorage;
import com.weltera.api.clients.authentication.RetrofitAuthenticationApiClient;
import com.weltera.api.clients.externalCalendars.RetrofitExternalCalendarsApiClient;
import com.weltera.api.clients.feedback.RetrofitFeedbackApiClient;
import com.weltera.api.clients.pushServices.RetrofitPushServicesApiClient;
import com.weltera.api.clients.status.RetrofitStatusApiClient;
import com.weltera.api.network.OrganizationsApi;
import com.weltera.api.network.PlanApi;
import com.weltera.api.network.ReportsApi;
import com.weltera.api.network.SyncApi;
import com.weltera.api.network.UsersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandlingProxyClient_Factory implements Factory<ErrorHandlingProxyClient> {
  /**
   * The fields keep providers rather than values, so each get call on this factory queries all
   * twelve again.
   */
  private final Provider<RetrofitAuthenticationApiClient> authenticationApiClientProvider;

  private final Provider<RetrofitFeedbackApiClient> feedbackApiClientProvider;

  private final Provider<ReportsApi> reportsApiProvider;

  private final Provider<RetrofitPushServicesApiClient> pushServicesApiClientProvider;

  private final Provider<PlanApi> planApiProvider;

  private final Provider<SyncApi> syncApiProvider;

  private final Provider<RetrofitExternalCalendarsApiClient> externalCalendarsApiClientProvider;

  private final Provider<UsersApi> usersApiProvider;

  private final Provider<OrganizationsApi> organizationsApiProvider;

  private final Provider<RetrofitStatusApiClient> statusApiClientProvider;

  private final Provider<ApiErrorStorage> apiErrorStorageProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  public ErrorHandlingProxyClient_Factory(
      Provider<RetrofitAuthenticationApiClient> authenticationApiClientProvider,
      Provider<RetrofitFeedbackApiClient> feedbackApiClientProvider,
      Provider<ReportsApi> reportsApiProvider,
      Provider<RetrofitPushServicesApiClient> pushServicesApiClientProvider,
      Provider<PlanApi> planApiProvider, Provider<SyncApi> syncApiProvider,
      Provider<RetrofitExternalCalendarsApiClient> externalCalendarsApiClientProvider,
      Provider<UsersApi> usersApiProvider, Provider<OrganizationsApi> organizationsApiProvider,
      Provider<RetrofitStatusApiClient> statusApiClientProvider,
      Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider) {
    this.authenticationApiClientProvider = authenticationApiClientProvider;
    this.feedbackApiClientProvider = feedbackApiClientProvider;
    this.reportsApiProvider = reportsApiProvider;
    this.pushServicesApiClientProvider = pushServicesApiClientProvider;
    this.planApiProvider = planApiProvider;
    this.syncApiProvider = syncApiProvider;
    this.externalCalendarsApiClientProvider = externalCalendarsApiClientProvider;
    this.usersApiProvider = usersApiProvider;
    this.organizationsApiProvider = organizationsApiProvider;
    this.statusApiClientProvider = statusApiClientProvider;
    this.apiErrorStorageProvider = apiErrorStorageProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
  }

  /**
   * Providers are queried left to right in the constructor's parameter order. If any of them
   * throws, no client is created and the later providers are never queried. The arguments are
   * passed by position, but all twelve types differ, so a misordered call would fail to compile
   * rather than silently swap two dependencies.
   */
  @Override
  public ErrorHandlingProxyClient get() {
    return newInstance(authenticationApiClientProvider.get(), feedbackApiClientProvider.get(), reportsApiProvider.get(), pushServicesApiClientProvider.get(), planApiProvider.get(), syncApiProvider.get(), externalCalendarsApiClientProvider.get(), usersApiProvider.get(), organizationsApiProvider.get(), statusApiClientProvider.get(), apiErrorStorageProvider.get(), apiTokenStorageProvider.get());
  }

  /**
   * Static counterpart of the constructor. It performs no checks, so a null provider is only
   * noticed when get dereferences it.
   */
  public static ErrorHandlingProxyClient_Factory create(
      Provider<RetrofitAuthenticationApiClient> authenticationApiClientProvider,
      Provider<RetrofitFeedbackApiClient> feedbackApiClientProvider,
      Provider<ReportsApi> reportsApiProvider,
      Provider<RetrofitPushServicesApiClient> pushServicesApiClientProvider,
      Provider<PlanApi> planApiProvider, Provider<SyncApi> syncApiProvider,
      Provider<RetrofitExternalCalendarsApiClient> externalCalendarsApiClientProvider,
      Provider<UsersApi> usersApiProvider, Provider<OrganizationsApi> organizationsApiProvider,
      Provider<RetrofitStatusApiClient> statusApiClientProvider,
      Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider) {
    return new ErrorHandlingProxyClient_Factory(authenticationApiClientProvider, feedbackApiClientProvider, reportsApiProvider, pushServicesApiClientProvider, planApiProvider, syncApiProvider, externalCalendarsApiClientProvider, usersApiProvider, organizationsApiProvider, statusApiClientProvider, apiErrorStorageProvider, apiTokenStorageProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding concrete objects can build the
   * client without any Provider. It is the only place in this factory that calls the client's
   * constructor.
   */
  public static ErrorHandlingProxyClient newInstance(
      RetrofitAuthenticationApiClient authenticationApiClient,
      RetrofitFeedbackApiClient feedbackApiClient, ReportsApi reportsApi,
      RetrofitPushServicesApiClient pushServicesApiClient, PlanApi planApi, SyncApi syncApi,
      RetrofitExternalCalendarsApiClient externalCalendarsApiClient, UsersApi usersApi,
      OrganizationsApi organizationsApi, RetrofitStatusApiClient statusApiClient,
      ApiErrorStorage apiErrorStorage, ApiTokenStorage apiTokenStorage) {
    return new ErrorHandlingProxyClient(authenticationApiClient, feedbackApiClient, reportsApi, pushServicesApiClient, planApi, syncApi, externalCalendarsApiClient, usersApi, organizationsApi, statusApiClient, apiErrorStorage, apiTokenStorage);
  }
}

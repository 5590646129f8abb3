/*
 * Supplies ResolveOutstandingPushRequest objects to Dagger from three providers: the sync API
 * client, a response processor and push-request-id storage. Each get call resolves all three in
 * that order and passes them through newInstance to the constructor, with no built instance kept
 * between calls.
 */
package com.weltera.sync.sequence;

import com.weltera.api.clients.SyncApiClient;
import com.weltera.common.services.PushRequestIdStorage;
import com.weltera.sync.processing.ResponseProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResolveOutstandingPushRequest_Factory implements Factory<ResolveOutstandingPushRequest> {
  private final Provider<SyncApiClient> syncApiClientProvider;

  /**
   * ResponseProcessor_Factory shows that the ResponseProcessor constructor takes the database,
   * last-since-date storage, time service and API-token storage, so resolving this provider can
   * pull in all of those.
   */
  private final Provider<ResponseProcessor> responseProcessorProvider;

  private final Provider<PushRequestIdStorage> pushRequestIdStorageProvider;

  public ResolveOutstandingPushRequest_Factory(Provider<SyncApiClient> syncApiClientProvider,
      Provider<ResponseProcessor> responseProcessorProvider,
      Provider<PushRequestIdStorage> pushRequestIdStorageProvider) {
    this.syncApiClientProvider = syncApiClientProvider;
    this.responseProcessorProvider = responseProcessorProvider;
    this.pushRequestIdStorageProvider = pushRequestIdStorageProvider;
  }

  @Override
  public ResolveOutstandingPushRequest get() {
    return newInstance(syncApiClientProvider.get(), responseProcessorProvider.get(), pushRequestIdStorageProvider.get());
  }

  public static ResolveOutstandingPushRequest_Factory create(
      Provider<SyncApiClient> syncApiClientProvider,
      Provider<ResponseProcessor> responseProcessorProvider,
      Provider<PushRequestIdStorage> pushRequestIdStorageProvider) {
    return new ResolveOutstandingPushRequest_Factory(syncApiClientProvider, responseProcessorProvider, pushRequestIdStorageProvider);
  }

  /**
   * Static, so this step can be built from values already in hand without going through any
   * provider.
   */
  public static ResolveOutstandingPushRequest newInstance(SyncApiClient syncApiClient,
      ResponseProcessor responseProcessor, PushRequestIdStorage pushRequestIdStorage) {
    return new ResolveOutstandingPushRequest(syncApiClient, responseProcessor, pushRequestIdStorage);
  }
}

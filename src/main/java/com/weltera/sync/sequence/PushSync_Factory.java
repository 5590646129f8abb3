/*
 * Supplies PushSync objects to Dagger from five providers: the sync API client, a dirty-entities
 * selector, request and response processors, and push-request-id storage. Each get resolves the
 * five in that order and passes them through newInstance to the PushSync constructor. The factory
 * itself keeps only the providers. As the processing factories show, the selector and both
 * processors are each built from a TogglDatabase, along with other values, so one get here can
 * lead to several further provider lookups.
 */
package com.weltera.sync.sequence;

import com.weltera.api.clients.SyncApiClient;
import com.weltera.common.services.PushRequestIdStorage;
import com.weltera.sync.processing.DirtyEntitiesSelector;
import com.weltera.sync.processing.RequestProcessor;
import com.weltera.sync.processing.ResponseProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSync_Factory implements Factory<PushSync> {
  private final Provider<SyncApiClient> syncApiClientProvider;

  private final Provider<DirtyEntitiesSelector> dirtyEntitiesSelectorProvider;

  private final Provider<RequestProcessor> requestProcessorProvider;

  private final Provider<ResponseProcessor> responseProcessorProvider;

  /**
   * ResolveOutstandingPushRequest_Factory takes the same storage type, so both steps work on one
   * stored push-request id only if this provider shares an instance.
   */
  private final Provider<PushRequestIdStorage> pushRequestIdStorageProvider;

  public PushSync_Factory(Provider<SyncApiClient> syncApiClientProvider,
      Provider<DirtyEntitiesSelector> dirtyEntitiesSelectorProvider,
      Provider<RequestProcessor> requestProcessorProvider,
      Provider<ResponseProcessor> responseProcessorProvider,
      Provider<PushRequestIdStorage> pushRequestIdStorageProvider) {
    this.syncApiClientProvider = syncApiClientProvider;
    this.dirtyEntitiesSelectorProvider = dirtyEntitiesSelectorProvider;
    this.requestProcessorProvider = requestProcessorProvider;
    this.responseProcessorProvider = responseProcessorProvider;
    this.pushRequestIdStorageProvider = pushRequestIdStorageProvider;
  }

  @Override
  public PushSync get() {
    // If any provider throws, the call ends before PushSync is built, so no partly built object is
    // returned.
    return newInstance(syncApiClientProvider.get(), dirtyEntitiesSelectorProvider.get(), requestProcessorProvider.get(), responseProcessorProvider.get(), pushRequestIdStorageProvider.get());
  }

  public static PushSync_Factory create(Provider<SyncApiClient> syncApiClientProvider,
      Provider<DirtyEntitiesSelector> dirtyEntitiesSelectorProvider,
      Provider<RequestProcessor> requestProcessorProvider,
      Provider<ResponseProcessor> responseProcessorProvider,
      Provider<PushRequestIdStorage> pushRequestIdStorageProvider) {
    return new PushSync_Factory(syncApiClientProvider, dirtyEntitiesSelectorProvider, requestProcessorProvider, responseProcessorProvider, pushRequestIdStorageProvider);
  }

  public static PushSync newInstance(SyncApiClient syncApiClient,
      DirtyEntitiesSelector dirtyEntitiesSelector, RequestProcessor requestProcessor,
      ResponseProcessor responseProcessor, PushRequestIdStorage pushRequestIdStorage) {
    return new PushSync(syncApiClient, dirtyEntitiesSelector, requestProcessor, responseProcessor, pushRequestIdStorage);
  }
}

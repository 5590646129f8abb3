/*
 * Holds one provider per injected dependency of MessagingService and, in injectMembers, resolves
 * each provider and writes the result straight into the matching field of the instance passed in.
 * The providers are stored at construction but not called until injectMembers runs, so each
 * dependency is resolved at injection time rather than when this object is built. The static
 * inject methods can also be called alone to set one field, and injectMembers does every write
 * through them.
 */
package com.weltera.services;

import com.weltera.common.feature.domain.SyncController;
import time.TimeService;
import com.weltera.common.services.tokens.FcmTokenService;
import com.weltera.common.storage.LastTimeUsageStore;
import app.action.AppAction;
import app.action.AppState;
import app.messaging.AnalyticsClient;
import com.weltera.komposable.architecture.Store;

import dagger.MembersInjector;
import io.intercom.android.sdk.push.IntercomPushClient;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the fields of an already created MessagingService; it never constructs one, so the
 * fields stay unset until injectMembers runs.
 */
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  /**
   * Each Provider field pairs with one MessagingService field of the same type, and none is called
   * before injectMembers.
   */
  private final Provider<FcmTokenService> fcmTokenServiceProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<LastTimeUsageStore> lastTimeUsageStoreProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<AnalyticsClient> analyticServiceProvider;

  /**
   * Typed to Store<AppState, AppAction>, so only a store with exactly those type arguments can be
   * bound here.
   */
  private final Provider<Store<AppState, AppAction>> storeProvider;

  private final Provider<IntercomPushClient> intercomPushClientProvider;

  public MessagingService_MembersInjector(
      Provider<FcmTokenService> fcmTokenServiceProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<AnalyticsClient> analyticServiceProvider,
      Provider<Store<AppState, AppAction>> storeProvider,
      Provider<IntercomPushClient> intercomPushClientProvider) {
    this.fcmTokenServiceProvider = fcmTokenServiceProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.lastTimeUsageStoreProvider = lastTimeUsageStoreProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.analyticServiceProvider = analyticServiceProvider;
    this.storeProvider = storeProvider;
    this.intercomPushClientProvider = intercomPushClientProvider;
  }

  /**
   * Static factory that only forwards to the constructor, storing the providers in the order they
   * are passed.
   */
  public static MembersInjector<MessagingService> create(
      Provider<FcmTokenService> fcmTokenServiceProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<AnalyticsClient> analyticServiceProvider,
      Provider<Store<AppState, AppAction>> storeProvider,
      Provider<IntercomPushClient> intercomPushClientProvider) {
    return new MessagingService_MembersInjector(fcmTokenServiceProvider, syncControllerProvider, lastTimeUsageStoreProvider, timeServiceProvider, analyticServiceProvider, storeProvider, intercomPushClientProvider);
  }

  /**
   * Resolves and assigns the seven fields in a fixed order, with one provider get() per field on
   * every call. If a get() throws, the fields written before it stay set and the later ones keep
   * their previous values, so the instance can be left partly injected.
   */
  @Override
  public void injectMembers(MessagingService instance) {
    injectFcmTokenService(instance, fcmTokenServiceProvider.get());
    injectSyncController(instance, syncControllerProvider.get());
    injectLastTimeUsageStore(instance, lastTimeUsageStoreProvider.get());
    injectTimeService(instance, timeServiceProvider.get());
    injectAnalyticService(instance, analyticServiceProvider.get());
    injectStore(instance, storeProvider.get());
    injectIntercomPushClient(instance, intercomPushClientProvider.get());
  }

  /**
   * Assigns the field directly, which needs MessagingService.fcmTokenService to be non-private and
   * reachable from this package. The annotation names the exact field written, so a rename of the
   * field must be matched there.
   */
  @InjectedFieldSignature("com.weltera.services.MessagingService.fcmTokenService")
  public static void injectFcmTokenService(MessagingService instance,
      FcmTokenService fcmTokenService) {
    instance.fcmTokenService = fcmTokenService;
  }

  @InjectedFieldSignature("com.weltera.services.MessagingService.syncController")
  public static void injectSyncController(MessagingService instance,
      SyncController syncController) {
    instance.syncController = syncController;
  }

  @InjectedFieldSignature("com.weltera.services.MessagingService.lastTimeUsageStore")
  public static void injectLastTimeUsageStore(MessagingService instance,
      LastTimeUsageStore lastTimeUsageStore) {
    instance.lastTimeUsageStore = lastTimeUsageStore;
  }

  @InjectedFieldSignature("com.weltera.services.MessagingService.timeService")
  public static void injectTimeService(MessagingService instance, TimeService timeService) {
    instance.timeService = timeService;
  }

  @InjectedFieldSignature("com.weltera.services.MessagingService.analyticService")
  public static void injectAnalyticService(MessagingService instance,
      AnalyticsClient analyticService) {
    instance.analyticService = analyticService;
  }

  @InjectedFieldSignature("com.weltera.services.MessagingService.store")
  public static void injectStore(MessagingService instance, Store<AppState, AppAction> store) {
    instance.store = store;
  }

  /**
   * Last write made by injectMembers; a null argument is stored as is, since no check is made
   * here.
   */
  @InjectedFieldSignature("com.weltera.services.MessagingService.intercomPushClient")
  public static void injectIntercomPushClient(MessagingService instance,
      IntercomPushClient intercomPushClient) {
    instance.intercomPushClient = intercomPushClient;
  }
}

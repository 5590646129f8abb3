/*
 * Assembles a SignOutEffect.Factory from eleven dependencies: a DispatcherProvider, the app
 * repository, the FCM token service, the sync controller, the Android NotificationManager, several
 * local storages and three service objects. The constructor and create only store the eleven
 * providers; get() resolves every one of them and passes the results by position to newInstance,
 * which calls the SignOutEffect.Factory constructor. Nothing is resolved before get() and nothing
 * is cached, so each get() triggers eleven provider lookups and returns a new Factory.
 */
package com.weltera.common.feature.domain;

import android.app.NotificationManager;

import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService;
import com.weltera.common.feature.services.organizations.OrganizationsSubscriptionsService;
import com.weltera.common.feature.services.projectUsers.ProjectUsersService;
import com.weltera.common.services.tokens.FcmTokenService;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.AppRepository;
import com.weltera.repository.interfaces.FeatureUsageHistoryStorage;
import com.weltera.repository.interfaces.OnboardingStorage;
import com.weltera.repository.interfaces.UsageTrackingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignOutEffect_Factory_Factory implements Factory<SignOutEffect.Factory> {
  /**
   * Provider of a DispatcherProvider: the field name drops the usual Provider suffix, so
   * dispatcherProvider.get() yields the DispatcherProvider itself, not a dispatcher.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<FcmTokenService> fcmTokenServiceProvider;

  private final Provider<SyncController> syncControllerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<OnboardingStorage> onboardingStorageProvider;

  private final Provider<UsageTrackingStorage> usageTrackingStorageProvider;

  private final Provider<ExternalCalendarsService> externalCalendarsServiceProvider;

  private final Provider<ProjectUsersService> projectUsersServiceProvider;

  private final Provider<FeatureUsageHistoryStorage> featureUsageHistoryStorageProvider;

  /**
   * Holds the OrganizationsSubscriptionsService provider; its name carries a sync prefix that the
   * type lacks, and the same name runs through the constructor, create and newInstance, so a
   * rename must touch all four places.
   */
  private final Provider<OrganizationsSubscriptionsService> syncOrganizationsSubscriptionsServiceProvider;

  public SignOutEffect_Factory_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<FcmTokenService> fcmTokenServiceProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<ExternalCalendarsService> externalCalendarsServiceProvider,
      Provider<ProjectUsersService> projectUsersServiceProvider,
      Provider<FeatureUsageHistoryStorage> featureUsageHistoryStorageProvider,
      Provider<OrganizationsSubscriptionsService> syncOrganizationsSubscriptionsServiceProvider) {
    // The constructor only stores providers; calling get() on any of them here would resolve
    // dependencies before a Factory is requested.
    this.dispatcherProvider = dispatcherProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.fcmTokenServiceProvider = fcmTokenServiceProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.onboardingStorageProvider = onboardingStorageProvider;
    this.usageTrackingStorageProvider = usageTrackingStorageProvider;
    this.externalCalendarsServiceProvider = externalCalendarsServiceProvider;
    this.projectUsersServiceProvider = projectUsersServiceProvider;
    this.featureUsageHistoryStorageProvider = featureUsageHistoryStorageProvider;
    this.syncOrganizationsSubscriptionsServiceProvider = syncOrganizationsSubscriptionsServiceProvider;
  }

  @Override
  public SignOutEffect.Factory get() {
    // Providers are resolved left to right as Java evaluates arguments, and each result is matched
    // by position to a newInstance parameter, so if one provider throws, the ones after it are
    // never called and no Factory is built.
    return newInstance(dispatcherProvider.get(), appRepositoryProvider.get(), fcmTokenServiceProvider.get(), syncControllerProvider.get(), notificationManagerProvider.get(), onboardingStorageProvider.get(), usageTrackingStorageProvider.get(), externalCalendarsServiceProvider.get(), projectUsersServiceProvider.get(), featureUsageHistoryStorageProvider.get(), syncOrganizationsSubscriptionsServiceProvider.get());
  }

  public static SignOutEffect_Factory_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<FcmTokenService> fcmTokenServiceProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<ExternalCalendarsService> externalCalendarsServiceProvider,
      Provider<ProjectUsersService> projectUsersServiceProvider,
      Provider<FeatureUsageHistoryStorage> featureUsageHistoryStorageProvider,
      Provider<OrganizationsSubscriptionsService> syncOrganizationsSubscriptionsServiceProvider) {
    // create passes the providers in the same order as the constructor parameters, so the two
    // lists must change together.
    return new SignOutEffect_Factory_Factory(dispatcherProvider, appRepositoryProvider, fcmTokenServiceProvider, syncControllerProvider, notificationManagerProvider, onboardingStorageProvider, usageTrackingStorageProvider, externalCalendarsServiceProvider, projectUsersServiceProvider, featureUsageHistoryStorageProvider, syncOrganizationsSubscriptionsServiceProvider);
  }

  public static SignOutEffect.Factory newInstance(DispatcherProvider dispatcherProvider,
      AppRepository appRepository, FcmTokenService fcmTokenService, SyncController syncController,
      NotificationManager notificationManager, OnboardingStorage onboardingStorage,
      UsageTrackingStorage usageTrackingStorage,
      ExternalCalendarsService externalCalendarsService,
      ProjectUsersService projectUsersService,
      FeatureUsageHistoryStorage featureUsageHistoryStorage,
      OrganizationsSubscriptionsService syncOrganizationsSubscriptionsService) {
    // No null check is needed because a constructor call cannot return null; adding or removing a
    // dependency means changing this signature, the constructor, create, get and the field list
    // together.
    return new SignOutEffect.Factory(dispatcherProvider, appRepository, fcmTokenService, syncController, notificationManager, onboardingStorage, usageTrackingStorage, externalCalendarsService, projectUsersService, featureUsageHistoryStorage, syncOrganizationsSubscriptionsService);
  }
}

/*
 * Assembles a LoadingReducer from twelve dependencies: a sync controller, API token storage, a
 * preferences migrator, calendar, project-user, organization-subscription and favorites services,
 * a favorites repository, an onboarding migration effect, two effect factories and a Resources
 * object. The constructor and create only keep the providers. get() resolves every provider in
 * parameter order and passes the values to newInstance, which calls the LoadingReducer constructor
 * in that same order. Adding or reordering a dependency means changing the fields, the
 * constructor, create, get() and newInstance together.
 */
package com.weltera.domain.loading;

import com.weltera.common.feature.services.favorites.FavoritesService;
import com.weltera.repository.interfaces.FavoriteRepository;

import com.weltera.api.ApiTokenStorage;
import com.weltera.common.feature.domain.SetAnalyticsIdEffect;
import com.weltera.common.feature.domain.SyncController;
import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService;
import com.weltera.common.feature.services.organizations.OrganizationsSubscriptionsService;
import com.weltera.common.feature.services.projectUsers.ProjectUsersService;
import com.weltera.domain.effects.TrackFeatureUsageEventEmissionEffect;
import com.weltera.onboarding.domain.MigrateUserOnboardingHistoryEffect;
import com.weltera.sync.migration.SharedPreferencesMigrator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingReducer_Factory implements Factory<LoadingReducer> {
  /**
   * Every provider below is resolved only in get(), so a dependency that cannot be built fails
   * when the reducer is requested, not when this factory is created.
   */
  private final Provider<SyncController> syncControllerProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<SharedPreferencesMigrator> sharedPreferencesMigratorProvider;

  /**
   * The onboarding-history migration is supplied as a ready effect instance, unlike the two
   * dependencies below that arrive as Factory objects.
   */
  private final Provider<MigrateUserOnboardingHistoryEffect> migrateUserOnboardingHistoryEffectProvider;

  /**
   * The provider yields an ExternalCalendarsService, which newInstance receives as
   * calendarsService.
   */
  private final Provider<ExternalCalendarsService> calendarsServiceProvider;

  private final Provider<ProjectUsersService> projectUsersServiceProvider;

  /**
   * The reducer receives TrackFeatureUsageEventEmissionEffect.Factory, not an effect instance.
   */
  private final Provider<TrackFeatureUsageEventEmissionEffect.Factory> trackFeatureUsageEventEmissionEffectFactoryProvider;

  /**
   * Holds an OrganizationsSubscriptionsService, which get() passes as the eighth argument.
   */
  private final Provider<OrganizationsSubscriptionsService> syncOrganizationsSubscriptionsServiceProvider;

  private final Provider<SetAnalyticsIdEffect.Factory> setAnalyticsIdEffectFactoryProvider;

  /**
   * Resources is a type nested in LoadingReducer itself, and it reaches the reducer through this
   * provider in the same way as the outside services.
   */
  private final Provider<LoadingReducer.Resources> resourcesProvider;

  private final Provider<FavoritesService> favoritesServiceProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public LoadingReducer_Factory(Provider<SyncController> syncControllerProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<SharedPreferencesMigrator> sharedPreferencesMigratorProvider,
      Provider<MigrateUserOnboardingHistoryEffect> migrateUserOnboardingHistoryEffectProvider,
      Provider<ExternalCalendarsService> calendarsServiceProvider,
      Provider<ProjectUsersService> projectUsersServiceProvider,
      Provider<TrackFeatureUsageEventEmissionEffect.Factory> trackFeatureUsageEventEmissionEffectFactoryProvider,
      Provider<OrganizationsSubscriptionsService> syncOrganizationsSubscriptionsServiceProvider,
      Provider<SetAnalyticsIdEffect.Factory> setAnalyticsIdEffectFactoryProvider,
      Provider<LoadingReducer.Resources> resourcesProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    // These are plain assignments and no provider is called, so constructing this object creates
    // none of the dependencies.
    this.syncControllerProvider = syncControllerProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.sharedPreferencesMigratorProvider = sharedPreferencesMigratorProvider;
    this.migrateUserOnboardingHistoryEffectProvider = migrateUserOnboardingHistoryEffectProvider;
    this.calendarsServiceProvider = calendarsServiceProvider;
    this.projectUsersServiceProvider = projectUsersServiceProvider;
    this.trackFeatureUsageEventEmissionEffectFactoryProvider = trackFeatureUsageEventEmissionEffectFactoryProvider;
    this.syncOrganizationsSubscriptionsServiceProvider = syncOrganizationsSubscriptionsServiceProvider;
    this.setAnalyticsIdEffectFactoryProvider = setAnalyticsIdEffectFactoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public LoadingReducer get() {
    // Resolves the twelve providers from left to right, which is the order in which any uncached
    // dependencies get created. A failure in any provider ends the call before LoadingReducer is
    // constructed, and each successful call returns a new LoadingReducer.
    return newInstance(syncControllerProvider.get(), apiTokenStorageProvider.get(), sharedPreferencesMigratorProvider.get(), migrateUserOnboardingHistoryEffectProvider.get(), calendarsServiceProvider.get(), projectUsersServiceProvider.get(), trackFeatureUsageEventEmissionEffectFactoryProvider.get(), syncOrganizationsSubscriptionsServiceProvider.get(), setAnalyticsIdEffectFactoryProvider.get(), resourcesProvider.get(), favoritesServiceProvider.get(), favoriteRepositoryProvider.get());
  }

  public static LoadingReducer_Factory create(Provider<SyncController> syncControllerProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<SharedPreferencesMigrator> sharedPreferencesMigratorProvider,
      Provider<MigrateUserOnboardingHistoryEffect> migrateUserOnboardingHistoryEffectProvider,
      Provider<ExternalCalendarsService> calendarsServiceProvider,
      Provider<ProjectUsersService> projectUsersServiceProvider,
      Provider<TrackFeatureUsageEventEmissionEffect.Factory> trackFeatureUsageEventEmissionEffectFactoryProvider,
      Provider<OrganizationsSubscriptionsService> syncOrganizationsSubscriptionsServiceProvider,
      Provider<SetAnalyticsIdEffect.Factory> setAnalyticsIdEffectFactoryProvider,
      Provider<LoadingReducer.Resources> resourcesProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    // Stores the providers without resolving them, so none of the twelve dependencies is created
    // until get() runs.
    return new LoadingReducer_Factory(syncControllerProvider, apiTokenStorageProvider, sharedPreferencesMigratorProvider, migrateUserOnboardingHistoryEffectProvider, calendarsServiceProvider, projectUsersServiceProvider, trackFeatureUsageEventEmissionEffectFactoryProvider, syncOrganizationsSubscriptionsServiceProvider, setAnalyticsIdEffectFactoryProvider, resourcesProvider, favoritesServiceProvider, favoriteRepositoryProvider);
  }

  /**
   * For callers that already hold all twelve dependencies, this skips providers entirely; the
   * arguments reach the LoadingReducer constructor unchanged and in the same order.
   */
  public static LoadingReducer newInstance(SyncController syncController,
      ApiTokenStorage apiTokenStorage, SharedPreferencesMigrator sharedPreferencesMigrator,
      MigrateUserOnboardingHistoryEffect migrateUserOnboardingHistoryEffect,
      ExternalCalendarsService calendarsService, ProjectUsersService projectUsersService,
      TrackFeatureUsageEventEmissionEffect.Factory trackFeatureUsageEventEmissionEffectFactory,
      OrganizationsSubscriptionsService syncOrganizationsSubscriptionsService,
      SetAnalyticsIdEffect.Factory setAnalyticsIdEffectFactory, LoadingReducer.Resources resources,
      FavoritesService favoritesService, FavoriteRepository favoriteRepository) {
    // No null check is applied here, unlike the module-provided subscriptions, because a
    // constructor call cannot yield null.
    return new LoadingReducer(syncController, apiTokenStorage, sharedPreferencesMigrator, migrateUserOnboardingHistoryEffect, calendarsService, projectUsersService, trackFeatureUsageEventEmissionEffectFactory, syncOrganizationsSubscriptionsService, setAnalyticsIdEffectFactory, resources, favoritesService, favoriteRepository);
  }
}

/*
 * Assembles a SettingsReducer for Dagger from stored Providers of effect factories, effect
 * instances, the SyncController and a TeamReducer. Generated component code wraps the Providers
 * once through create, and later calls get(). get() pulls a value from every Provider in field
 * order and forwards them to newInstance, which invokes the SettingsReducer constructor. Because
 * of that chain, the parameter order in the constructor, create, get() and newInstance has to stay
 * aligned with the SettingsReducer constructor. The factory holds no state besides the Providers,
 * and every get() returns a separate reducer.
 */
package com.weltera.settings.domain;

import com.weltera.common.feature.domain.CheckUnsyncedDataEffect;
import com.weltera.common.feature.domain.SignOutEffect;
import com.weltera.common.feature.domain.SyncController;
import com.weltera.settings.domain.effects.CalendarPermissionRequestedEffect;
import com.weltera.settings.domain.effects.ClearOnboardingFlagsEffect;
import com.weltera.settings.domain.effects.FetchOrganizationPlanDataEffect;
import com.weltera.settings.domain.effects.ForceUserRatingTriggerEffect;
import com.weltera.settings.domain.effects.ResetUserRatingStorageEffect;
import com.weltera.settings.domain.effects.SendFeedbackEffect;
import com.weltera.settings.domain.effects.SetNoWorkspaceErrorStateEffect;
import com.weltera.settings.domain.effects.SetTokenResetErrorStateEffect;
import com.weltera.settings.domain.effects.ToggleExternalCalendarIntegrationEffect;
import com.weltera.settings.domain.effects.TriggerCalendarSyncIfNecessary;
import com.weltera.settings.domain.effects.TryToAttachLogEffect;
import com.weltera.settings.domain.effects.UpdateUserEffect;
import com.weltera.settings.domain.effects.UpdateUserPreferencesEffect;

import dagger.internal.Factory;
import settings.effects.DeleteAccountEffect;
import app.team.TeamReducer;

import javax.inject.Provider;

/**
 * Supplies a SettingsReducer from its dependencies. Most are effect factories (the .Factory
 * types), and the rest are single effect instances or the SyncController. Keeping Providers defers
 * resolving all sixteen until a reducer is actually requested, so building this factory stays
 * cheap even when settings are never opened.
 */
public final class SettingsReducer_Factory implements Factory<SettingsReducer> {
  /**
   * The Provider yields a SignOutEffect.Factory, so get() passes the factory object itself to
   * SettingsReducer rather than an effect already built.
   */
  private final Provider<SignOutEffect.Factory> signOutEffectFactoryProvider;

  private final Provider<UpdateUserEffect.Factory> updateUserEffectFactoryProvider;

  private final Provider<SendFeedbackEffect.Factory> sendFeedbackEffectFactoryProvider;

  private final Provider<UpdateUserPreferencesEffect.Factory> updateUserPreferencesEffectFactoryProvider;

  /**
   * Like the other .Factory Providers, this one hands the reducer a factory, and effects are only
   * created when SettingsReducer uses it.
   */
  private final Provider<FetchOrganizationPlanDataEffect.Factory> fetchOrganizationPlanDataEffectFactoryProvider;

  /**
   * Unlike the .Factory Providers, this one supplies an effect instance directly, which
   * SettingsReducer receives as-is from whatever binding backs the Provider.
   */
  private final Provider<CalendarPermissionRequestedEffect> calendarPermissionRequestedEffectProvider;

  private final Provider<SetNoWorkspaceErrorStateEffect> setNoWorkspaceErrorStateEffectProvider;

  private final Provider<SetTokenResetErrorStateEffect> setTokenResetErrorStateEffectProvider;

  /**
   * This type is imported from com.weltera.common.feature.domain rather than the settings effects
   * package, but it is wired in the same way as the settings-specific factories.
   */
  private final Provider<CheckUnsyncedDataEffect.Factory> checkUnsyncedDataEffectFactoryProvider;

  private final Provider<ClearOnboardingFlagsEffect> clearOnboardingFlagsEffectProvider;

  /**
   * Passed to SettingsReducer unchanged. Like every Provider here, it is not called until get().
   */
  private final Provider<SyncController> syncControllerProvider;

  private final Provider<ForceUserRatingTriggerEffect> forceUserRatingTriggerEffectProvider;

  private final Provider<ResetUserRatingStorageEffect> resetUserRatingStorageEffectProvider;

  private final Provider<TryToAttachLogEffect.Factory> tryToAttachLogEffectFactoryProvider;

  private final Provider<ToggleExternalCalendarIntegrationEffect.Factory> toggleExternalCalendarIntegrationFactoryProvider;

  /**
   * Its type is imported from the settings effects package and is supplied as an instance, not a
   * factory.
   */
  private final Provider<TriggerCalendarSyncIfNecessary> triggerCalendarSyncIfNecessaryProvider;

  /**
   * DeleteAccountEffect.Factory and TeamReducer come from packages outside com.weltera.settings,
   * as the imports show, yet the factory treats them exactly like the others.
   */
  private final Provider<DeleteAccountEffect.Factory> deleteAccountEffectFactoryProvider;

  /**
   * A reducer is injected into SettingsReducer here. Each new SettingsReducer receives whatever
   * TeamReducer its Provider yields at the moment get() runs.
   */
  private final Provider<TeamReducer> teamReducerProvider;

  /**
   * Stores references only. Nothing here checks the Providers for null, so a missing Provider
   * shows up only when get() dereferences it.
   */
  public SettingsReducer_Factory(Provider<SignOutEffect.Factory> signOutEffectFactoryProvider,
      Provider<UpdateUserEffect.Factory> updateUserEffectFactoryProvider,
      Provider<SendFeedbackEffect.Factory> sendFeedbackEffectFactoryProvider,
      Provider<UpdateUserPreferencesEffect.Factory> updateUserPreferencesEffectFactoryProvider,
      Provider<FetchOrganizationPlanDataEffect.Factory> fetchOrganizationPlanDataEffectFactoryProvider,
      Provider<CalendarPermissionRequestedEffect> calendarPermissionRequestedEffectProvider,
      Provider<SetNoWorkspaceErrorStateEffect> setNoWorkspaceErrorStateEffectProvider,
      Provider<SetTokenResetErrorStateEffect> setTokenResetErrorStateEffectProvider,
      Provider<CheckUnsyncedDataEffect.Factory> checkUnsyncedDataEffectFactoryProvider,
      Provider<ClearOnboardingFlagsEffect> clearOnboardingFlagsEffectProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<ForceUserRatingTriggerEffect> forceUserRatingTriggerEffectProvider,
      Provider<ResetUserRatingStorageEffect> resetUserRatingStorageEffectProvider,
      Provider<TryToAttachLogEffect.Factory> tryToAttachLogEffectFactoryProvider,
      Provider<ToggleExternalCalendarIntegrationEffect.Factory> toggleExternalCalendarIntegrationFactoryProvider,
      Provider<TriggerCalendarSyncIfNecessary> triggerCalendarSyncIfNecessaryProvider,
      Provider<DeleteAccountEffect.Factory> deleteAccountEffectFactoryProvider,
      Provider<TeamReducer> teamReducerProvider) {
    // No Provider is called during these assignments, so a binding that fails to resolve surfaces
    // at get(), not when the factory is constructed.
    this.signOutEffectFactoryProvider = signOutEffectFactoryProvider;
    this.updateUserEffectFactoryProvider = updateUserEffectFactoryProvider;
    this.sendFeedbackEffectFactoryProvider = sendFeedbackEffectFactoryProvider;
    this.updateUserPreferencesEffectFactoryProvider = updateUserPreferencesEffectFactoryProvider;
    this.fetchOrganizationPlanDataEffectFactoryProvider = fetchOrganizationPlanDataEffectFactoryProvider;
    this.calendarPermissionRequestedEffectProvider = calendarPermissionRequestedEffectProvider;
    this.setNoWorkspaceErrorStateEffectProvider = setNoWorkspaceErrorStateEffectProvider;
    this.setTokenResetErrorStateEffectProvider = setTokenResetErrorStateEffectProvider;
    this.checkUnsyncedDataEffectFactoryProvider = checkUnsyncedDataEffectFactoryProvider;
    this.clearOnboardingFlagsEffectProvider = clearOnboardingFlagsEffectProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.forceUserRatingTriggerEffectProvider = forceUserRatingTriggerEffectProvider;
    this.resetUserRatingStorageEffectProvider = resetUserRatingStorageEffectProvider;
    this.tryToAttachLogEffectFactoryProvider = tryToAttachLogEffectFactoryProvider;
    this.toggleExternalCalendarIntegrationFactoryProvider = toggleExternalCalendarIntegrationFactoryProvider;
    this.triggerCalendarSyncIfNecessaryProvider = triggerCalendarSyncIfNecessaryProvider;
    this.deleteAccountEffectFactoryProvider = deleteAccountEffectFactoryProvider;
    this.teamReducerProvider = teamReducerProvider;
  }

  /**
   * Builds a fresh SettingsReducer on every call, since newInstance ends in new. It performs no
   * caching of its own.
   */
  @Override
  public SettingsReducer get() {
    // Java evaluates the arguments left to right, so the Providers are read in field order, from
    // signOutEffectFactoryProvider through teamReducerProvider. Any dependency whose creation has
    // side effects is therefore created in that order. If any Provider throws, later Providers are
    // not called and no reducer is built.
    return newInstance(signOutEffectFactoryProvider.get(), updateUserEffectFactoryProvider.get(), sendFeedbackEffectFactoryProvider.get(), updateUserPreferencesEffectFactoryProvider.get(), fetchOrganizationPlanDataEffectFactoryProvider.get(), calendarPermissionRequestedEffectProvider.get(), setNoWorkspaceErrorStateEffectProvider.get(), setTokenResetErrorStateEffectProvider.get(), checkUnsyncedDataEffectFactoryProvider.get(), clearOnboardingFlagsEffectProvider.get(), syncControllerProvider.get(), forceUserRatingTriggerEffectProvider.get(), resetUserRatingStorageEffectProvider.get(), tryToAttachLogEffectFactoryProvider.get(), toggleExternalCalendarIntegrationFactoryProvider.get(), triggerCalendarSyncIfNecessaryProvider.get(), deleteAccountEffectFactoryProvider.get(), teamReducerProvider.get());
  }

  /**
   * Static entry point for generated code. It returns a new factory on each call and adds nothing
   * beyond the constructor call.
   */
  public static SettingsReducer_Factory create(
      Provider<SignOutEffect.Factory> signOutEffectFactoryProvider,
      Provider<UpdateUserEffect.Factory> updateUserEffectFactoryProvider,
      Provider<SendFeedbackEffect.Factory> sendFeedbackEffectFactoryProvider,
      Provider<UpdateUserPreferencesEffect.Factory> updateUserPreferencesEffectFactoryProvider,
      Provider<FetchOrganizationPlanDataEffect.Factory> fetchOrganizationPlanDataEffectFactoryProvider,
      Provider<CalendarPermissionRequestedEffect> calendarPermissionRequestedEffectProvider,
      Provider<SetNoWorkspaceErrorStateEffect> setNoWorkspaceErrorStateEffectProvider,
      Provider<SetTokenResetErrorStateEffect> setTokenResetErrorStateEffectProvider,
      Provider<CheckUnsyncedDataEffect.Factory> checkUnsyncedDataEffectFactoryProvider,
      Provider<ClearOnboardingFlagsEffect> clearOnboardingFlagsEffectProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<ForceUserRatingTriggerEffect> forceUserRatingTriggerEffectProvider,
      Provider<ResetUserRatingStorageEffect> resetUserRatingStorageEffectProvider,
      Provider<TryToAttachLogEffect.Factory> tryToAttachLogEffectFactoryProvider,
      Provider<ToggleExternalCalendarIntegrationEffect.Factory> toggleExternalCalendarIntegrationFactoryProvider,
      Provider<TriggerCalendarSyncIfNecessary> triggerCalendarSyncIfNecessaryProvider,
      Provider<DeleteAccountEffect.Factory> deleteAccountEffectFactoryProvider,
      Provider<TeamReducer> teamReducerProvider) {
    return new SettingsReducer_Factory(signOutEffectFactoryProvider, updateUserEffectFactoryProvider, sendFeedbackEffectFactoryProvider, updateUserPreferencesEffectFactoryProvider, fetchOrganizationPlanDataEffectFactoryProvider, calendarPermissionRequestedEffectProvider, setNoWorkspaceErrorStateEffectProvider, setTokenResetErrorStateEffectProvider, checkUnsyncedDataEffectFactoryProvider, clearOnboardingFlagsEffectProvider, syncControllerProvider, forceUserRatingTriggerEffectProvider, resetUserRatingStorageEffectProvider, tryToAttachLogEffectFactoryProvider, toggleExternalCalendarIntegrationFactoryProvider, triggerCalendarSyncIfNecessaryProvider, deleteAccountEffectFactoryProvider, teamReducerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a SettingsReducer without
   * Providers. Every parameter type differs, so swapping two arguments fails to compile. A new
   * dependency must still be added in matching position here, in get(), in create and in the
   * constructor.
   */
  public static SettingsReducer newInstance(SignOutEffect.Factory signOutEffectFactory,
      UpdateUserEffect.Factory updateUserEffectFactory,
      SendFeedbackEffect.Factory sendFeedbackEffectFactory,
      UpdateUserPreferencesEffect.Factory updateUserPreferencesEffectFactory,
      FetchOrganizationPlanDataEffect.Factory fetchOrganizationPlanDataEffectFactory,
      CalendarPermissionRequestedEffect calendarPermissionRequestedEffect,
      SetNoWorkspaceErrorStateEffect setNoWorkspaceErrorStateEffect,
      SetTokenResetErrorStateEffect setTokenResetErrorStateEffect,
      CheckUnsyncedDataEffect.Factory checkUnsyncedDataEffectFactory,
      ClearOnboardingFlagsEffect clearOnboardingFlagsEffect, SyncController syncController,
      ForceUserRatingTriggerEffect forceUserRatingTriggerEffect,
      ResetUserRatingStorageEffect resetUserRatingStorageEffect,
      TryToAttachLogEffect.Factory tryToAttachLogEffectFactory,
      ToggleExternalCalendarIntegrationEffect.Factory toggleExternalCalendarIntegrationFactory,
      TriggerCalendarSyncIfNecessary triggerCalendarSyncIfNecessary,
      DeleteAccountEffect.Factory deleteAccountEffectFactory, TeamReducer teamReducer) {
    // Delegates straight to the SettingsReducer constructor. Any checking of the arguments is left
    // to that constructor.
    return new SettingsReducer(signOutEffectFactory, updateUserEffectFactory, sendFeedbackEffectFactory, updateUserPreferencesEffectFactory, fetchOrganizationPlanDataEffectFactory, calendarPermissionRequestedEffect, setNoWorkspaceErrorStateEffect, setTokenResetErrorStateEffect, checkUnsyncedDataEffectFactory, clearOnboardingFlagsEffect, syncController, forceUserRatingTriggerEffect, resetUserRatingStorageEffect, tryToAttachLogEffectFactory, toggleExternalCalendarIntegrationFactory, triggerCalendarSyncIfNecessary, deleteAccountEffectFactory, teamReducer);
  }
}

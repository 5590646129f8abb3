/*
 * Supplies a FetchOrganizationPlanDataEffect.Resources built from a Context by
 * SettingsModule.INSTANCE.fetchWorkspacePlanDataEffectResources. Each get() resolves the Context
 * and calls the module again with no caching, and a null result becomes an exception.
 */
package com.weltera.settings.di;

import android.content.Context;

import com.weltera.settings.domain.effects.FetchOrganizationPlanDataEffect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_FetchWorkspacePlanDataEffectResourcesFactory implements Factory<FetchOrganizationPlanDataEffect.Resources> {
  private final Provider<Context> contextProvider;

  public SettingsModule_FetchWorkspacePlanDataEffectResourcesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FetchOrganizationPlanDataEffect.Resources get() {
    return fetchWorkspacePlanDataEffectResources(contextProvider.get());
  }

  public static SettingsModule_FetchWorkspacePlanDataEffectResourcesFactory create(
      Provider<Context> contextProvider) {
    return new SettingsModule_FetchWorkspacePlanDataEffectResourcesFactory(contextProvider);
  }

  /**
   * The non-null check lets callers rely on a Resources object being returned, because
   * checkNotNullFromProvides throws if the module gives back null.
   */
  public static FetchOrganizationPlanDataEffect.Resources fetchWorkspacePlanDataEffectResources(
      Context context) {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.fetchWorkspacePlanDataEffectResources(context));
  }
}

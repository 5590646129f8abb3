/*
 * Sets a PlanFragment's planFeatureSelector field. Each call to injectMembers pulls one
 * PlanFeatureSelector from the provider and passes it to the static setter, which writes the field
 * directly.
 */
package com.weltera.settings.ui.plan;

import com.weltera.settings.domain.selectors.PlanFeatureSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PlanFragment_MembersInjector implements MembersInjector<PlanFragment> {
  private final Provider<PlanFeatureSelector> planFeatureSelectorProvider;

  public PlanFragment_MembersInjector(
      Provider<PlanFeatureSelector> planFeatureSelectorProvider) {
    this.planFeatureSelectorProvider = planFeatureSelectorProvider;
  }

  public static MembersInjector<PlanFragment> create(
      Provider<PlanFeatureSelector> planFeatureSelectorProvider) {
    return new PlanFragment_MembersInjector(planFeatureSelectorProvider);
  }

  @Override
  public void injectMembers(PlanFragment instance) {
    injectPlanFeatureSelector(instance, planFeatureSelectorProvider.get());
  }

  /**
   * No qualifier is attached, so the unqualified PlanFeatureSelector binding fills the field.
   * Because the field is assigned from outside the fragment's class, it must not be private.
   */
  @InjectedFieldSignature("com.weltera.settings.ui.plan.PlanFragment.planFeatureSelector")
  public static void injectPlanFeatureSelector(PlanFragment instance,
      PlanFeatureSelector planFeatureSelector) {
    instance.planFeatureSelector = planFeatureSelector;
  }
}

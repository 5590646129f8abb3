/*
 * Declares the one method a component implements to inject a PlanFragment.
 */
package com.weltera.settings.ui.plan;

public interface PlanFragment_GeneratedInjector {
  void injectPlanFragment(PlanFragment planFragment);
}

/*
 * Adapts GenerateReportEffect_Factory to GenerateReportEffect.Factory: create passes the workspace
 * id and filters on to the delegate's get.
 */
package app.reports2;

import app.timeentry2.Workspace;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import reportfilters.ReportFilters;

/**
 * Implements the effect's Factory interface by forwarding to the generated factory.
 */
public final class GenerateReportEffect_Factory_Impl implements GenerateReportEffect.Factory {
  private final GenerateReportEffect_Factory delegateFactory;

  /**
   * Package-private: instances come from the static create.
   */
  GenerateReportEffect_Factory_Impl(GenerateReportEffect_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GenerateReportEffect create(Workspace.ServerId workspaceId, ReportFilters filters) {
    return delegateFactory.get(workspaceId, filters);
  }

  /**
   * InstanceFactory yields this one Impl on every get, so all injections share the same Factory.
   */
  public static Provider<GenerateReportEffect.Factory> create(
      GenerateReportEffect_Factory delegateFactory) {
    return InstanceFactory.create(new GenerateReportEffect_Factory_Impl(delegateFactory));
  }
}

/*
 * Creates GenerateReportEffect from three graph providers plus two caller values. get fetches the
 * context, the dispatcher provider and the reports API afresh on each call and passes them, with
 * the caller's workspace server id and filters, to newInstance, which calls the constructor in
 * that same order.
 */
package app.reports2;

import android.content.Context;
import app.timeentry2.Workspace;
import com.weltera.komposable.scope.DispatcherProvider;

import javax.inject.Provider;

import reportfilters.ReportFilters;

/**
 * Assisted factory: the context, dispatcher and reports API come from the graph, while the
 * workspace and the filters are given by the caller at creation.
 */
public final class GenerateReportEffect_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<api.error.ReportsApi> reportsApiClientProvider;

  public GenerateReportEffect_Factory(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<api.error.ReportsApi> reportsApiClientProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.reportsApiClientProvider = reportsApiClientProvider;
  }

  /**
   * Each call returns a new effect, even for the same workspace and filters.
   */
  public GenerateReportEffect get(Workspace.ServerId workspaceId, ReportFilters filters) {
    return newInstance(contextProvider.get(), dispatcherProvider.get(), reportsApiClientProvider.get(), workspaceId, filters);
  }

  /**
   * Stores the providers only; none is read until get.
   */
  public static GenerateReportEffect_Factory create(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<api.error.ReportsApi> reportsApiClientProvider) {
    return new GenerateReportEffect_Factory(contextProvider, dispatcherProvider, reportsApiClientProvider);
  }

  /**
   * Usable without providers; the five arguments follow the constructor's order shown here.
   */
  public static GenerateReportEffect newInstance(Context context, DispatcherProvider dispatcherProvider,
      api.error.ReportsApi reportsApiClient, Workspace.ServerId workspaceId, ReportFilters filters) {
    return new GenerateReportEffect(context, dispatcherProvider, reportsApiClient, workspaceId, filters);
  }
}

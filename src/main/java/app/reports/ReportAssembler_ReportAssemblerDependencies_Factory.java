/*
 * Builds ReportAssembler.ReportAssemblerDependencies from two providers, the reports API and the
 * needed assets. get asks both providers on every call, so each call yields a new dependencies
 * object.
 */
package app.reports;

import api.error.ReportsApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportAssembler_ReportAssemblerDependencies_Factory implements Factory<ReportAssembler.ReportAssemblerDependencies> {
  private final Provider<ReportsApi> reportsApiClientProvider;

  private final Provider<ReportAssembler.NeededAssets> assetsProvider;

  public ReportAssembler_ReportAssemblerDependencies_Factory(
      Provider<ReportsApi> reportsApiClientProvider,
      Provider<ReportAssembler.NeededAssets> assetsProvider) {
    this.reportsApiClientProvider = reportsApiClientProvider;
    this.assetsProvider = assetsProvider;
  }

  @Override
  public ReportAssembler.ReportAssemblerDependencies get() {
    return newInstance(reportsApiClientProvider.get(), assetsProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get.
   */
  public static ReportAssembler_ReportAssemblerDependencies_Factory create(
      Provider<ReportsApi> reportsApiClientProvider,
      Provider<ReportAssembler.NeededAssets> assetsProvider) {
    return new ReportAssembler_ReportAssemblerDependencies_Factory(reportsApiClientProvider, assetsProvider);
  }

  /**
   * Builds directly from given values, bypassing the providers; the reports API comes first, then
   * the assets.
   */
  public static ReportAssembler.ReportAssemblerDependencies newInstance(ReportsApi reportsApiClient,
      ReportAssembler.NeededAssets assets) {
    return new ReportAssembler.ReportAssemblerDependencies(reportsApiClient, assets);
  }
}

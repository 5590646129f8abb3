/*
 * Dagger factory that builds the reports state provider from two injected providers. get resolves
 * both providers on every call and passes the values to newInstance, so each get builds a new
 * state provider. create wraps given providers in a factory.
 */
package app.widgets.reports;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.weltera.repository.WidgetRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the reports widget's state source from the app's preferences and the widgets' repository.
 */
public final class ReportsWidgetStateProvider_Factory implements Factory<ReportsWidgetStateProvider> {
  /**
   * Holds providers rather than values, so nothing is resolved until get runs.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  public ReportsWidgetStateProvider_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<WidgetRepository> widgetRepositoryProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
  }

  @Override
  public ReportsWidgetStateProvider get() {
    return newInstance(dataStoreProvider.get(), widgetRepositoryProvider.get());
  }

  public static ReportsWidgetStateProvider_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<WidgetRepository> widgetRepositoryProvider) {
    return new ReportsWidgetStateProvider_Factory(dataStoreProvider, widgetRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the two dependencies.
   */
  public static ReportsWidgetStateProvider newInstance(DataStore<Preferences> dataStore,
      WidgetRepository widgetRepository) {
    return new ReportsWidgetStateProvider(dataStore, widgetRepository);
  }
}

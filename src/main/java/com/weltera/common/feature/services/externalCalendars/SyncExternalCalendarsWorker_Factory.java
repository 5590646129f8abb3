/*
 * Builds SyncExternalCalendarsWorker objects by combining two values known only at run time with
 * three injected dependencies. The runtime values are the application Context and the
 * WorkerParameters; the injected ones are an ExternalCalendarsUpdateRunner, a TokenValidityChecker
 * and a DispatcherProvider. The class does not implement Dagger's Factory, because get() needs
 * those runtime arguments. SyncExternalCalendarsWorker_AssistedFactory_Impl calls get() for each
 * worker request. The injected providers are resolved on every get() call.
 */
package com.weltera.common.feature.services.externalCalendars;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.api.TokenValidityChecker;
import com.weltera.komposable.scope.DispatcherProvider;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncExternalCalendarsWorker_Factory {
  private final Provider<ExternalCalendarsUpdateRunner> externalCalendarsUpdateRunnerProvider;

  private final Provider<TokenValidityChecker> tokenValidityCheckerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SyncExternalCalendarsWorker_Factory(
      Provider<ExternalCalendarsUpdateRunner> externalCalendarsUpdateRunnerProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.externalCalendarsUpdateRunnerProvider = externalCalendarsUpdateRunnerProvider;
    this.tokenValidityCheckerProvider = tokenValidityCheckerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Context and params come from the caller for each worker and are passed straight through. Only
  // the trailing three arguments come from the stored providers, fetched in the order runner,
  // token checker, dispatcher.
  public SyncExternalCalendarsWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, externalCalendarsUpdateRunnerProvider.get(), tokenValidityCheckerProvider.get(), dispatcherProvider.get());
  }

  public static SyncExternalCalendarsWorker_Factory create(
      Provider<ExternalCalendarsUpdateRunner> externalCalendarsUpdateRunnerProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SyncExternalCalendarsWorker_Factory(externalCalendarsUpdateRunnerProvider, tokenValidityCheckerProvider, dispatcherProvider);
  }

  // The parameter order must match the worker constructor call below. The two runtime values come
  // first, then the three injected dependencies.
  public static SyncExternalCalendarsWorker newInstance(Context appContext, WorkerParameters params,
      ExternalCalendarsUpdateRunner externalCalendarsUpdateRunner,
      TokenValidityChecker tokenValidityChecker, DispatcherProvider dispatcherProvider) {
    return new SyncExternalCalendarsWorker(appContext, params, externalCalendarsUpdateRunner, tokenValidityChecker, dispatcherProvider);
  }
}

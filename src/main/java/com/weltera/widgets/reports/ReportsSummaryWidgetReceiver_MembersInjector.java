/*
 * Fills an existing reports summary receiver in two steps. The dispatcher field declared in the
 * widget base is written first, through the base's own injector, and then the receiver's own work
 * manager field.
 */
package com.weltera.widgets.reports;

import app.widget.billable.BaseWidgetProvider_MembersInjector;
import com.weltera.common.providers.WorkManagerProvider;
import com.weltera.komposable.scope.DispatcherProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Fills the reports summary widget receiver's dispatchers (from its base) and work manager provider.
 */
public final class ReportsSummaryWidgetReceiver_MembersInjector implements MembersInjector<ReportsSummaryWidgetReceiver> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<WorkManagerProvider> workManagerProvider;

  public ReportsSummaryWidgetReceiver_MembersInjector(Provider<DispatcherProvider> dispatcherProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.workManagerProvider = workManagerProvider;
  }

  public static MembersInjector<ReportsSummaryWidgetReceiver> create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    return new ReportsSummaryWidgetReceiver_MembersInjector(dispatcherProvider, workManagerProvider);
  }

  @Override
  public void injectMembers(ReportsSummaryWidgetReceiver instance) {
    // Both providers are asked anew on each call, so whether two receivers share an instance is
    // decided by the bindings behind those providers.
    BaseWidgetProvider_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    injectWorkManagerProvider(instance, workManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the receiver's workManagerProvider must remain visible to this
   * package; the annotation records the exact field that is written.
   */
  @InjectedFieldSignature("com.weltera.widgets.reports.ReportsSummaryWidgetReceiver.workManagerProvider")
  public static void injectWorkManagerProvider(ReportsSummaryWidgetReceiver instance,
      WorkManagerProvider workManagerProvider) {
    instance.workManagerProvider = workManagerProvider;
  }
}

/*
 * Adapts the reports worker factory to the assisted factory type. The context and worker
 * parameters go through unchanged, and the delegate fetches the twelve remaining dependencies.
 */
package com.weltera.widgets.reports;

import android.content.Context;
import androidx.work.WorkerParameters;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class ReportsSummaryWidgetWorker_AssistedFactory_Impl implements ReportsSummaryWidgetWorker_AssistedFactory {
  private final ReportsSummaryWidgetWorker_Factory delegateFactory;

  ReportsSummaryWidgetWorker_AssistedFactory_Impl(ReportsSummaryWidgetWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReportsSummaryWidgetWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Wraps a single adapter in an instance provider, so every lookup yields the same object while
   * each create call still builds a new worker.
   */
  public static Provider<ReportsSummaryWidgetWorker_AssistedFactory> create(ReportsSummaryWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ReportsSummaryWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }
}

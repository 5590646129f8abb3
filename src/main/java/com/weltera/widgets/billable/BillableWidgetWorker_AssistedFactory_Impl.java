/*
 * Adapts the worker factory to the assisted factory type. The context and worker parameters pass
 * straight through, and the delegate supplies every other dependency.
 */
package com.weltera.widgets.billable;

import android.content.Context;
import androidx.work.WorkerParameters;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class BillableWidgetWorker_AssistedFactory_Impl implements BillableWidgetWorker_AssistedFactory {
  private final BillableWidgetWorker_Factory delegateFactory;

  BillableWidgetWorker_AssistedFactory_Impl(BillableWidgetWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BillableWidgetWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Wraps one adapter in an instance provider, so every lookup returns the same object while each
   * create call still makes a new worker.
   */
  public static Provider<BillableWidgetWorker_AssistedFactory> create(BillableWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BillableWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }
}

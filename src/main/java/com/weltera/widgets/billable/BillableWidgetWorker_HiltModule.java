/*
 * Enters the worker's assisted factory into a map keyed by the worker class's full name, and that
 * key must change whenever the worker is renamed or moved.
 */
package com.weltera.widgets.billable;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface BillableWidgetWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.weltera.widgets.billable.BillableWidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BillableWidgetWorker_AssistedFactory factory);
}

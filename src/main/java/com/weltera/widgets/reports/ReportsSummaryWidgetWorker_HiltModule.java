/*
 * Puts the reports worker's assisted factory into the worker map under the worker class's full
 * name, so moving or renaming that class means changing this key too.
 */
package com.weltera.widgets.reports;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface ReportsSummaryWidgetWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.weltera.widgets.reports.ReportsSummaryWidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ReportsSummaryWidgetWorker_AssistedFactory factory);
}

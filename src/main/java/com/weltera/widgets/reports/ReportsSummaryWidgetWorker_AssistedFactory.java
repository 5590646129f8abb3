package com.weltera.widgets.reports;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;

/**
 * Dagger generates the implementation; Hilt's worker factory looks this type up to build workers.
 */
@AssistedFactory
public interface ReportsSummaryWidgetWorker_AssistedFactory extends WorkerAssistedFactory<ReportsSummaryWidgetWorker> {
}

package com.weltera.widgets.billable;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;

/**
 * Dagger generates the implementation; Hilt's worker factory looks this type up to build workers.
 */
@AssistedFactory
public interface BillableWidgetWorker_AssistedFactory extends WorkerAssistedFactory<BillableWidgetWorker> {
}

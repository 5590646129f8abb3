/*
 * Collector adapter that turns each SyncError into display text through the fragment's
 * getErrorMessage.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.SyncError
import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageCollector(
    private val collector: FlowCollector<String?>,
    private val fragment: StartEditDialogFragment
) : FlowCollector<SyncError?> {

    override suspend fun emit(value: SyncError?) {
        // Null is emitted rather than dropped, so downstream also learns when no error is present.
        collector.emit(value?.let { fragment.getErrorMessage(it) })
    }
}

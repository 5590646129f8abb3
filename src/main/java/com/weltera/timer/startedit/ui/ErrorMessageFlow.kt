/*
 * Flow of error message strings built from a nullable SyncError flow; every collect call
 * subscribes upstream through an ErrorMessageCollector bound to the fragment, which supplies the
 * text lookup.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.SyncError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageFlow(
    private val upstream: Flow<SyncError?>,
    private val fragment: StartEditDialogFragment
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(ErrorMessageCollector(collector, fragment))
    }
}

/*
 * Forwards every error reported during a sync sequence to the injected exception handler, ignoring
 * the sync reason.
 */
package com.weltera.sync.listener

import com.weltera.komposable.exceptions.ExceptionHandler
import com.weltera.models.domain.SyncProgress
import com.weltera.models.domain.SyncReason
import com.weltera.sync.sequence.SyncSequenceListener

class WorkspaceExceptionListener(private val workspaceExceptionHandler: ExceptionHandler) : SyncSequenceListener {
    override suspend fun onProgressChanged(progress: SyncProgress, reason: SyncReason) {
        // Progress is delegated to the interface's default implementation, so this listener adds
        // no progress behaviour of its own.
        super.onProgressChanged(progress, reason)
    }

    override suspend fun onErrorOccurred(exception: Exception, syncReason: SyncReason) {
        workspaceExceptionHandler.handleException(exception)
    }
}

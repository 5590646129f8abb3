/*
 * Wraps a repository check for unsynced data as an effect that returns one of two caller-supplied
 * actions. The Factory holds the repository so callers pass only the two actions, and create
 * builds a new effect on every call.
 */
package com.weltera.common.feature.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.AppRepository
import javax.inject.Inject
import javax.inject.Singleton

class CheckUnsyncedDataEffect<out Action>(
    private val repository: AppRepository,
    private val unsyncedDataDetected: Action,
    private val everythingSynced: Action
) : Effect<Action> {

    /**
     * The repository is queried anew on each run, and any exception it throws propagates out.
     */
    override suspend fun execute(): Action {
        return if (repository.hasUnsyncedData()) {
            unsyncedDataDetected
        } else {
            everythingSynced
        }
    }

    @Singleton
    class Factory @Inject constructor(
        private val repository: AppRepository
    ) {
        fun <Action> create(
            unsyncedDataDetected: Action,
            everythingSynced: Action
        ): CheckUnsyncedDataEffect<Action> =
            CheckUnsyncedDataEffect(repository, unsyncedDataDetected, everythingSynced)
    }
}

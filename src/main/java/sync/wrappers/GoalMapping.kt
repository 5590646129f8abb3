/*
 * Re-types a list of goal push results so that success payloads carry a GoalWrapper; type and meta
 * pass through unchanged.
 */
package sync.wrappers

import app.timeentry2.Goal
import com.weltera.api.models.PullApiGoal
import sync2.PushActionResult
import sync2.SyncResult

fun List<PushActionResult<PullApiGoal, Goal.LocalId, Goal.ServerId>>.mapGoals(): MutableList<PushActionResult<GoalWrapper, Goal.LocalId, Goal.ServerId>> =
    this.map {
        PushActionResult(
            it.type,
            it.meta,
            when (val payload = it.payload) {
                is SyncResult.EntitySuccessResult -> SyncResult.EntitySuccessResult(GoalWrapper(payload.value))
                is SyncResult.DeletionSuccessResult -> SyncResult.DeletionSuccessResult()
                is SyncResult.ErrorResult -> SyncResult.ErrorResult(payload.error)
                null -> null
            },
        )
    }.toMutableList()

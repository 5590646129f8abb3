/*
 * Converts each pushed task result so that its payload type becomes TaskWrapper, copying
 * responseMetaData and meta unchanged.
 */
package sync.wrappers

import app.timeentry2.Task
import com.weltera.api.models.PullApiTask
import sync2.PushActionResult
import sync2.SyncResult

fun List<PushActionResult<SyncResult<PullApiTask>, Task.LocalId, Task.ServerId>>.wrapTasks() =
    map {
        PushActionResult(
            responseMetaData = it.responseMetaData,
            meta = it.meta,
            result = when (val result = it.result) {
                // Only a success result carries a value to wrap. An error keeps its error, a bare
                // ResultBase stays empty and a null result stays null.
                null -> null
                is SyncResult.ErrorResult -> SyncResult.ErrorResult<TaskWrapper>(result.error)
                is SyncResult.ResultBase -> SyncResult.ResultBase<TaskWrapper>()
                is SyncResult.EntitySuccessResult -> SyncResult.EntitySuccessResult(
                    TaskWrapper(
                        result.value
                    )
                )
            }
        )
    }

/*
 * Converts push results that carry raw pulled projects into results that carry ProjectWrapper,
 * keeping each result's type and meta.
 */
package sync.wrappers

import app.timeentry2.Project
import com.weltera.api.models.PullApiProject
import sync2.PushActionResult
import sync2.SyncResult

@JvmName("wrapProjectResults")
fun List<PushActionResult<SyncResult<PullApiProject>, Project.ProjectId, Project.ServerId>>.wrap(): List<PushActionResult<SyncResult<ProjectWrapper>, Project.ProjectId, Project.ServerId>> =
    map {
        // Only success payloads are wrapped. Errors keep their error, null stays null, and a
        // ResultBase is rebuilt with 0 rather than copied.
        PushActionResult(
            it.type,
            it.meta,
            when (val payload = it.payload) {
                is SyncResult.EntitySuccessResult -> SyncResult.EntitySuccessResult(
                    ProjectWrapper(payload.value)
                )
                is SyncResult.ResultBase -> SyncResult.ResultBase(0)
                is SyncResult.ErrorResult -> SyncResult.ErrorResult(payload.error)
                null -> null
            }
        )
    }

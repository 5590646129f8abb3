package com.weltera.sync.wrappers

import com.weltera.api.models.PullApiTask
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PushActionResult
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.Workspace
import java.time.OffsetDateTime

// Exposes a task pulled from the API as a domain Task.
class TaskWrapper(val apiTask: PullApiTask) : Task {
    /**
     * Every property reads through to apiTask on each access, so the wrapper holds no copy of the
     * task's state.
     */
    override val id: Task.ServerId?
        get() = apiTask.id

    override val localId: Task.LocalId?
        get() = apiTask.localId

    override val createdAt: OffsetDateTime
        get() = apiTask.createdAt

    override val modifiedAt: OffsetDateTime
        get() = apiTask.modifiedAt

    override val isDeleted: Boolean
        get() = apiTask.isDeleted

    override val projectId: Project.ServerId
        get() = apiTask.projectId

    override val workspaceId: Workspace.ServerId
        get() = apiTask.workspaceId

    override val name: String
        get() = apiTask.name

    override val isActive: Boolean
        get() = apiTask.isActive
}

fun PullApiTask.wrap() = TaskWrapper(this)

fun List<PullApiTask>.wrap(): List<TaskWrapper> = this.map { it.wrap() }

fun List<PushActionResult<PullApiTask, Task.LocalId, Task.ServerId>>.wrapResults():
    List<PushActionResult<TaskWrapper, Task.LocalId, Task.ServerId>> {
    return this.map {
        // Type and meta pass through unchanged; only the payload is wrapped, and a null payload
        // stays null.
        PushActionResult(
            it.type,
            it.meta,
            it.payload?.wrap()
        )
    }
}

/**
 * Maps each result kind to the same kind over TaskWrapper; the `when` has no else branch, so it
 * compiles only while these three cases cover ActionResult, and a new subtype must be added here.
 */
fun ActionResult<PullApiTask>.wrap(): ActionResult<TaskWrapper> = when (this) {
    is ActionResult.EntitySuccessResult -> ActionResult.EntitySuccessResult(this.result.wrap())
    is ActionResult.SuccessResult -> ActionResult.SuccessResult()
    is ActionResult.ErrorResult -> ActionResult.ErrorResult(this.result)
}

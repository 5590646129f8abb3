/*
 * Converts a deep-link URI into a StartTimeEntryDTO in two steps. parseDeepLink copies the raw
 * query parameters as strings, then buildTimeEntry resolves the server ids in them to local ids by
 * searching the EntitiesHolder maps. The workspace is mandatory, while project, task and tags are
 * optional. The strict flag decides whether an unknown project, task or tag throws or is silently
 * dropped.
 */
package app.effects2

import android.net.Uri
import api.dto.StartTimeEntryDTO
import app.destination.TimeEntryQueryParams
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.Workspace
import com.weltera.common.feature.exceptions.InvalidTimeEntryDeepLinkException
import com.weltera.common.feature.exceptions.MissingEntityReferenceException
import com.weltera.common.feature.exceptions.MissingTagReferenceException
import java.time.OffsetDateTime

object TimeEntryDeepLinkParser {

    /**
     * No validation happens here; any absent parameter simply becomes null and is judged later by
     * buildTimeEntry.
     */
    fun parseDeepLink(uri: Uri): TimeEntryQueryParams =
        TimeEntryQueryParams(
            wid = uri.getQueryParameter("wid"),
            tags = uri.getQueryParameter("tags"),
            desc = uri.getQueryParameter("desc"),
            billable = uri.getQueryParameter("billable"),
            pid = uri.getQueryParameter("pid"),
            tid = uri.getQueryParameter("tid")
        )

    fun buildStrictTimeEntry(
        queryParams: TimeEntryQueryParams,
        entities: EntitiesHolder,
        startTime: OffsetDateTime
    ) =
        buildTimeEntry(queryParams, entities, startTime, true)

    /**
     * A parameter that is not a valid Long is treated as absent, not as an error, even in strict
     * mode: with pid=abc, projectId is null and the entry starts without a project.
     */
    fun buildTimeEntry(
        queryParams: TimeEntryQueryParams,
        entities: EntitiesHolder,
        startTime: OffsetDateTime,
        strict: Boolean
    ): StartTimeEntryDTO {
        //region Workspace
        val workspaceId =
            queryParams.wid?.toLongOrNull()?.let { Workspace.ServerId(it) }
                ?: throw InvalidTimeEntryDeepLinkException()

        // The workspace check ignores strict. A missing or non-numeric wid throws
        // InvalidTimeEntryDeepLinkException, and a numeric wid with no matching workspace throws
        // MissingEntityReferenceException.
        val workspaceLocalId = entities.workspaces.values
            .firstOrNull { it.serverId == workspaceId }?.id
            ?: throw MissingEntityReferenceException(workspaceId)
        //endregion

        //region Project
        val projectId = queryParams.pid?.toLongOrNull()?.let { Project.ServerId(it) }
        val projectLocalId = projectId?.let { id ->
            entities.projects.values
                .firstOrNull { it.serverId == id }?.id
                ?: if (strict) throw MissingEntityReferenceException(id) else null
        }
        //endregion

        //region Task
        val taskId = queryParams.tid?.toLongOrNull()?.let { Task.ServerId(it) }
        val taskLocalId = taskId?.let { id ->
            entities.tasks.values
                .firstOrNull { it.serverId == id }?.id
                ?: if (strict) throw MissingEntityReferenceException(id) else null
        }
        //endregion

        //region Tags
        val tagList = queryParams.tags?.split(",")?.map { it.trim() }

        // For tags="Work, Urgent", the split and trim give "Work" and "Urgent". Each is matched by
        // exact name only among tags of the resolved workspace. In non-strict mode unmatched names
        // are dropped by mapNotNull, and toSet collapses repeated names. Absent tags yield an
        // empty set. Later, billable is true only when String.toBoolean sees "true" in any case.
        val tagIds = tagList?.mapNotNull { tag ->
            entities.tags.values.firstOrNull {
                it.name == tag && it.workspaceId == workspaceLocalId
            }?.id ?: if (strict) throw MissingTagReferenceException() else null
        }?.toSet() ?: setOf()
        //endregion

        return StartTimeEntryDTO(
            description = queryParams.desc ?: "",
            startTime = startTime,
            billable = queryParams.billable?.toBoolean() ?: false,
            workspaceId = workspaceLocalId,
            projectId = projectLocalId,
            taskId = taskLocalId,
            tagIds = tagIds,
            sharedWith = emptySet(),
            pomodoro = false
        )
    }
}

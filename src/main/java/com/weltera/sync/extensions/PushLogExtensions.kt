/*
 * Builds one-line-per-entity debug summaries of sync push requests and responses and writes them
 * through Timber under a caller-given tag. Requests are counted by action type. Responses are also
 * split by type, then into success and error counts. A null entity list is counted as all zeros
 * rather than failing.
 */
package com.weltera.sync.extensions

import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.ActionType
import com.weltera.api.network.models.sync.PushAction
import com.weltera.api.network.models.sync.PushActionResult
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.PushResponse
import timber.log.Timber

/**
 * Six lines follow the header, in a fixed entity order, so request and response logs line up.
 */
fun PushBody.log(tag: String) {
    Timber.tag(tag)
        .d(
            "PushRequest:\n" +
                timeEntries.logPushAction("TimeEntries") + "\n" +
                workspaces.logPushAction("Workspaces") + "\n" +
                projects.logPushAction("Projects") + "\n" +
                clients.logPushAction("Clients") + "\n" +
                tasks.logPushAction("Tasks") + "\n" +
                tags.logPushAction("Tags")
        )
}

/**
 * Example: two Create actions and one Delete under "Tags" give "Tags Create: 2 Update: 0 Delete:
 * 1". Actions of any other type are not counted.
 */
fun List<PushAction<*, *, *>>?.logPushAction(label: String): String {
    val create = this?.count { it.type == ActionType.Create } ?: 0
    val update = this?.count { it.type == ActionType.Update } ?: 0
    val delete = this?.count { it.type == ActionType.Delete } ?: 0
    return "$label Create: $create Update: $update Delete: $delete"
}

fun PushResponse.log(tag: String) {
    Timber.tag(tag)
        .d(
            "PushResponse:\n" +
                timeEntries.logPushActionResult("TimeEntries") + "\n" +
                workspaces.logPushActionResult("Workspaces") + "\n" +
                projects.logPushActionResult("Projects") + "\n" +
                clients.logPushActionResult("Clients") + "\n" +
                tasks.logPushActionResult("Tasks") + "\n" +
                tags.logPushActionResult("Tags")
        )
}

/**
 * For a null list each filter yields null, which resultCount turns into (0, 0).
 */
fun List<PushActionResult<*, *, *>>?.logPushActionResult(label: String): String {
    val createResults = this?.filter { it.type == ActionType.Create }
    val (createSuccess, createError) = createResults.resultCount()
    val updateResults = this?.filter { it.type == ActionType.Update }
    val (updateSuccess, updateError) = updateResults.resultCount()
    val deleteResults = this?.filter { it.type == ActionType.Delete }
    val (deleteSuccess, deleteError) = deleteResults.resultCount()
    return "$label Create: S$createSuccess E$createError Update: S$updateSuccess E$updateError Delete: S$deleteSuccess E$deleteError"
}

// Pair of (successful results, error results)
fun List<PushActionResult<*, *, *>>?.resultCount(): Pair<Int, Int> {
    // Both success payload kinds count as success. A payload of any other kind lands in neither
    // count, so S plus E can be less than the list size.
    val success = this?.count { it.payload is ActionResult.EntitySuccessResult || it.payload is ActionResult.SuccessResult } ?: 0
    val error = this?.count { it.payload is ActionResult.ErrorResult } ?: 0
    return Pair(success, error)
}

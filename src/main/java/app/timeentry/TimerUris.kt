/*
 * Builds an https timer/start link string from these query parameters, always with the workspace
 * id as wid and with each optional field only when it is non-null.
 */
package app.timeentry

import android.net.Uri
import app.destination.TimeEntryQueryParams

fun TimeEntryQueryParams.buildTimerStartUri(
    universalLinksAuthority: String,
): String {
    val builder = Uri.Builder()
        .scheme("https")
        .authority(universalLinksAuthority)
        .appendEncodedPath("timer/start")
        .appendQueryParameter("wid", workspaceId.toString())

    // Null fields add no parameter at all; each value passed to appendQueryParameter is
    // percent-encoded by Uri.Builder.
    description?.let { builder.appendQueryParameter("desc", it) }
    billable?.let { builder.appendQueryParameter("billable", it) }
    projectId?.let { builder.appendQueryParameter("pid", it) }
    taskId?.let { builder.appendQueryParameter("tid", it) }
    tags?.let { builder.appendQueryParameter("tags", it) }

    return builder.toString()
}

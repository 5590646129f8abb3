package com.weltera.sync.sequence

import com.weltera.api.network.models.sync.PullResponse
import timber.log.Timber

/**
 * Logs only the size of each list, not its contents, under the given tag.
 */
internal fun PullResponse.log(tag: String) {
    Timber.tag(tag).d(
        "PullResponse: %s",
        PullResponseReport(
            timeEntries.size,
            workspaces.size,
            projects.size,
            clients.size,
            tags.size,
            tasks.size
        )
    )
}

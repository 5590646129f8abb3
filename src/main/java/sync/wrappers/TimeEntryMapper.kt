/*
 * Does for pushed time entry results what InvitationMapper does for invitations: the list keeps
 * order and size, type and meta pass through, an entity success is wrapped in TimeEntryWrapper, an
 * error keeps its error and a ResultBase becomes ResultBase(0).
 */
package sync.wrappers

import app.timeentry2.TimeEntry
import com.weltera.api.models.PullApiTimeEntry
import com.weltera.sync.wrappers.TimeEntryWrapper
import sync2.PushActionResult
import sync2.SyncResult

object TimeEntryMapper {
    fun wrapTimeEntries(pushEntries: List<PushActionResult<PullApiTimeEntry, TimeEntry.LocalId, TimeEntry.ServerId>>): List<PushActionResult<TimeEntryWrapper, TimeEntry.LocalId, TimeEntry.ServerId>> {
        return pushEntries.map {
            PushActionResult(
                it.type,
                it.meta,
                when (val entryResultPayload = it.payload) {
                    // A null payload yields null, with no TimeEntryWrapper made.
                    null -> null
                    is SyncResult.EntitySuccessResult -> SyncResult.EntitySuccessResult(
                        TimeEntryWrapper(
                            entryResultPayload.value
                        )
                    )
                    is SyncResult.ResultBase -> SyncResult.ResultBase(0)
                    is SyncResult.ErrorResult -> SyncResult.ErrorResult(entryResultPayload.error)
                }
            )
        }
    }
}

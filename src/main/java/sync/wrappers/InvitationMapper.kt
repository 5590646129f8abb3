/*
 * Turns pushed invitation results into results carrying InvitationWrapper, one per input in the
 * same order, with type and meta kept. Only the payload changes: an entity success wraps its
 * value, an error keeps its error, and a ResultBase becomes a new ResultBase(0).
 */
package sync.wrappers

import app.timeentry2.TimeEntryInvitation
import com.weltera.api.models.PullApiTimeEntryInvitation
import sync2.PushActionResult
import sync2.SyncResult

object InvitationMapper {
    fun wrapInvitations(pushInvitations: List<PushActionResult<PullApiTimeEntryInvitation, TimeEntryInvitation.LocalId, TimeEntryInvitation.ServerId>>): List<PushActionResult<InvitationWrapper, TimeEntryInvitation.LocalId, TimeEntryInvitation.ServerId>> {
        return pushInvitations.map {
            PushActionResult(
                it.type,
                it.meta,
                when (val invitationResultPayload = it.payload) {
                    // A missing payload stays missing, so no wrapper is built.
                    null -> null
                    is SyncResult.EntitySuccessResult -> SyncResult.EntitySuccessResult(
                        InvitationWrapper(
                            invitationResultPayload.value
                        )
                    )
                    is SyncResult.ResultBase -> SyncResult.ResultBase(0)
                    is SyncResult.ErrorResult -> SyncResult.ErrorResult(invitationResultPayload.error)
                }
            )
        }
    }
}

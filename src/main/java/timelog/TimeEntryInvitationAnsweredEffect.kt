/*
 * Answers a time entry invitation on the IO dispatcher by signing in to or out of the account
 * repository with the invitation's server id. It then maps the answer to a LogAction: acceptance
 * yields a create-entry action built from the invitation, and rejection yields a plain answered
 * action.
 */
package timelog

import com.weltera.komposable.scope.DispatcherProvider
import app.mapper.toTimeEntryDomainFromModel
import com.weltera.komposable.architecture.Effect
import app.sync.api.AccountRepository
import app.timeentry2.TimeEntryInvitation
import app.timeentry3.TimeEntryAction
import kotlinx.coroutines.withContext

class TimeEntryInvitationAnsweredEffect(
    val invitation: TimeEntryInvitation,
    val accepted: Boolean,
    val repository: AccountRepository,
    val dispatcherProvider: DispatcherProvider,
) : Effect<LogAction> {
    override suspend fun execute(): LogAction = withContext(dispatcherProvider.io) {
        when (accepted) {
            true -> repository.signIn(invitation.serverId)
            else -> repository.signOut(invitation.serverId)
        }
        // Reached only after the repository call returns; if that call throws, no action is
        // produced.
        when (accepted) {
            true -> LogAction.TimeEntryHandling(TimeEntryAction.CreateTimeEntry(invitation.toTimeEntryDomainFromModel()))
            else -> LogAction.OnTimeEntryInvitationAnswered
        }
    }

    class Dependencies(
        val repository: AccountRepository,
        val dispatcherProvider: DispatcherProvider,
    )
}

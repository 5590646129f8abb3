/*
 * Declares suspending sign-in and sign-out calls keyed by a nullable server id, plus a
 * SecondaryFlowOperator getter.
 */
package app.sync.api

import app.flow.SecondaryFlowOperator
import app.timeentry2.TimeEntryInvitation

interface AccountRepository {
    suspend fun signIn(accountId: TimeEntryInvitation.ServerId?)

    suspend fun signOut(serverId: TimeEntryInvitation.ServerId?)

    fun getAccountState(): SecondaryFlowOperator
}

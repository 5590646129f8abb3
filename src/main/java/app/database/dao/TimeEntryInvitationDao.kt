/*
 * Declares invitation storage on top of SyncableDao2 and answers invitations locally.
 * acceptInvitation and rejectInvitation both call answerInvitation, which loads the row by server
 * id, wraps the new answer in a sync property and writes a rebuilt row through update.
 */
package app.database.dao

import app.editor.SyncPropertyFactory
import app.model.DatabaseTimeEntryInvitation
import app.sync.SyncStatus2
import app.timeentry2.TimeEntryInvitation
import kotlinx.coroutines.flow.Flow

interface TimeEntryInvitationDao : SyncableDao2<DatabaseTimeEntryInvitation> {
	suspend fun updateInvitationByServerId(serverId: TimeEntryInvitation.ServerId): Any?
	suspend fun updateInvitationByLocalId(localId: TimeEntryInvitation.LocalId): Any?
	fun pendingInvitations(): ArrayList<DatabaseTimeEntryInvitation>
	/**
	 * This calls answerInvitation with true.
	 */
	suspend fun acceptInvitation(serverId: TimeEntryInvitation.ServerId) =
		answerInvitation(serverId, true)

	suspend fun clearInvitations()
	suspend fun getInvitationsByServerIds(serverIds: List<TimeEntryInvitation.ServerId>): List<DatabaseTimeEntryInvitation>
	fun observeInvitations(): Flow<DatabaseTimeEntryInvitation>
	suspend fun markInvitationsSyncStatus(
		ids: List<TimeEntryInvitation.LocalId>,
		syncStatus: SyncStatus2,
	)

	suspend fun deleteInvitationsByServerIds(serverIds: List<TimeEntryInvitation.ServerId>)
	suspend fun saveInvitations(input: ArrayList<DatabaseTimeEntryInvitation>)
	suspend fun deleteInvitations(invitations: ArrayList<DatabaseTimeEntryInvitation>)
	suspend fun findInvitation(localId: TimeEntryInvitation.LocalId): DatabaseTimeEntryInvitation?
	suspend fun getInvitationByServerId(serverId: TimeEntryInvitation.ServerId): DatabaseTimeEntryInvitation?
	suspend fun answerInvitation(serverId: TimeEntryInvitation.ServerId, accepted: Boolean) {
		// If no invitation has this server id, let is skipped and nothing is written or thrown.
		getInvitationByServerId(serverId)?.let {
			// The factory gets both the stored accepted value and the new answer.
			val acceptedProperty = SyncPropertyFactory.create(it.accepted, accepted)
			// The row is rebuilt with only accepted replaced, so any field added to
			// DatabaseTimeEntryInvitation has to be copied here too.
			val updated = DatabaseTimeEntryInvitation(
				id = it.id,
				serverId = it.serverId,
				sharedById = it.sharedById,
				sharedByName = it.sharedByName,
				accepted = acceptedProperty,
				notificationDismissed = it.notificationDismissed,
				timeEntry = it.timeEntry
			)
			// Writes through SyncableDao2.update, which is marked @Transaction.
			update(updated)
		}
	}

	/**
	 * This calls answerInvitation with false.
	 */
	suspend fun rejectInvitation(serverId: TimeEntryInvitation.ServerId) =
		answerInvitation(serverId, false)
}

/*
 * Collects each list of database invitations and converts every element with toTimeEntryModel,
 * keeping input order. It emits the new list downstream before returning, and an empty input
 * yields an empty emitted list.
 */
package repository

import Og.p_2
import app.mapper.toTimeEntryModel
import app.model.DatabaseTimeEntryInvitation
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationListMapper(private val downstream: FlowCollector<List<TimeEntryModel>>, ) : FlowCollector<List<DatabaseTimeEntryInvitation>> {

    override suspend fun emit(value: List<DatabaseTimeEntryInvitation>, ) {
        val invitations = value
        val capacity = p_2.w(invitations, 10)
        val destination = ArrayList<TimeEntryModel>(capacity)
        for (invitation in invitations) {
            destination.add(invitation.toTimeEntryModel())

        }

        val emitResult = destination.let {
            val emitted = downstream.emit(it )
            emitted
        }

    }

}

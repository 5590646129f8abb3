/*
 * Turns a missing-entity exception, raised while an action was handled, into a destination
 * reference state on AppState.
 */
package app.mapping2

import app.action.AppAction
import app.action.AppState
import app.destination.ReferenceState
import app.timeentry2.Workspace
import com.weltera.common.feature.exceptions.MissingEntityReferenceException

class MissingEntityErrorMutation(
    private val exception: MissingEntityReferenceException,
    private val action: AppAction
) : StateMutation {
    /**
     * A Workspace.ServerId reference marks the destination Unavailable; any other reference treats
     * the action as ProcessTimeEntryDeepLink and keeps its urlParams, so a different action type
     * throws ClassCastException here.
     */
    override fun invoke(state: AppState) = state.copy(
        destinationReferenceState = when (exception.reference) {
            is Workspace.ServerId -> ReferenceState.Unavailable
            else -> ReferenceState.MissingEntityReference((action as AppAction.ProcessTimeEntryDeepLink).urlParams)
        }
    )
}

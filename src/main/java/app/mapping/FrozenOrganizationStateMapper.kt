package app.mapping

import app.action.AppState
import app.frozen.state.FrozenOrganizationState
import app.state.mappers.mapAppStateToFrozenOrganizationState

/**
 * Delegates to mapAppStateToFrozenOrganizationState, and unlike the calendar and invites mappers
 * its result is non-null, so a frozen-organization state is always produced.
 */
class FrozenOrganizationStateMapper : (AppState) -> FrozenOrganizationState {
    override fun invoke(state: AppState): FrozenOrganizationState {
        return mapAppStateToFrozenOrganizationState(state)
    }

    companion object {
        val instance = FrozenOrganizationStateMapper()
    }
}

package com.weltera.domain.mappings

import app.action.AppState
import com.weltera.restriction.organization.domain.FrozenOrganizationState

/**
 * The frozen organization dialog writes back its back stack and any external location to show;
 * the organization is only read.
 */
fun mapFrozenOrganizationStateToAppState(appState: AppState, frozenOrganizationState: FrozenOrganizationState): AppState =
    appState.copy(
        backStack = frozenOrganizationState.backStack.toDestinations(appState.backStack),
        externalLocationToShow = frozenOrganizationState.externalLocationToShow
    )

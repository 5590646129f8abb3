/*
 * Passes the workspace error feature's state through whole: it is read from, and written back to,
 * the app state's workspaceErrorState field, and its actions are wrapped as
 * AppAction.WorkspaceError.
 */
package com.weltera.domain.mappings

import app.action.AppAction
import app.action.AppState
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction
import com.weltera.restriction.workspace.domain.WorkspaceErrorState

fun mapAppStateToWorkspaceErrorState(appState: AppState): WorkspaceErrorState =
    appState.workspaceErrorState

fun mapWorkspaceErrorStateToAppState(appState: AppState, workspaceErrorState: WorkspaceErrorState): AppState =
    appState.copy(workspaceErrorState = workspaceErrorState)

fun mapWorkspaceErrorActionToAppAction(workspaceErrorAction: WorkspaceErrorAction): AppAction =
    AppAction.WorkspaceError(workspaceErrorAction)

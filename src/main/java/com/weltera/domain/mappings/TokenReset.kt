package com.weltera.domain.mappings

import loadable.Loadable
import app.action.AppAction
import app.action.AppState
import app.timeentry2.User
import com.weltera.models.validation.Email
import com.weltera.restriction.tokenreset.domain.TokenResetAction
import com.weltera.restriction.tokenreset.domain.TokenResetState

/**
 * Yields null when no loaded user email exists, so the feature gets no state; otherwise an
 * existing reset state is kept and a fresh one is built only from the email.
 */
fun mapAppStateToTokenResetState(appState: AppState) =
    appState.selectUserEmail()?.let { email -> appState.tokenResetState ?: TokenResetState(email) }

fun mapTokenResetStateToAppState(appState: AppState, tokenResetState: TokenResetState?): AppState =
    appState.copy(tokenResetState = tokenResetState)

fun mapTokenResetActionToAppAction(tokenResetAction: TokenResetAction): AppAction =
    AppAction.TokenReset(tokenResetAction)

/**
 * Any user that is not Loaded, such as loading or failed, or an email that is not valid gives null.
 */
fun AppState.selectUserEmail(): Email.Valid? =
    (user as? Loadable.Loaded<User>)?.value?.email as? Email.Valid

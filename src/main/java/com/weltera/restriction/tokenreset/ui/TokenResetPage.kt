/*
 * Shows a password prompt whose title ends with the email hint, plus a sign-out confirmation
 * dialog when requested. All state comes from flows collected during composition, and every
 * interaction goes back as a TokenResetAction through dispatcher.
 */
package com.weltera.restriction.tokenreset.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import loadable.Loadable
import com.weltera.common.feature.compose.common.AlertDialog
import com.weltera.common.feature.compose.common.EmailPasswordAuthPage
import com.weltera.models.validation.Password
import com.weltera.restriction.R
import com.weltera.restriction.tokenreset.domain.TokenResetAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Composable
fun TokenResetPage(
    passwordFlow: Flow<Password>,
    errorFlow: Flow<String>,
    loadingFlow: Flow<Boolean>,
    emailHintFlow: Flow<String>,
    confirmationDisplayedFlow: Flow<Boolean>,
    dispatcher: (TokenResetAction) -> Unit
) {
    // Starts false, so no dialog appears before the flow's first emission.
    val confirmationIsDisplayed by confirmationDisplayedFlow.collectAsState(initial = false)
    if (confirmationIsDisplayed) {
        // Confirming sends SignOutTapped(true), while the page's own sign-out link sends false, so
        // the dispatcher's receiver can tell the confirmed case apart.
        AlertDialog(
            text = stringResource(id = R.string.you_have_unsynced_data) + "\n" + stringResource(id = R.string.confirm_sign_out),
            confirmButtonText = stringResource(id = R.string.sign_out),
            onConfirmRequest = { dispatcher(TokenResetAction.SignOutTapped(true)) },
            onDismissRequest = { dispatcher(TokenResetAction.ConfirmationDismissTapped) }
        )
    }

    // Until the hint flow emits, the title ends with an empty hint after the colon.
    val emailHint by emailHintFlow.collectAsState(initial = "")

    EmailPasswordAuthPage(
        pageTitle = stringResource(id = R.string.enter_your_password_to_log_back) + ": $emailHint",
        buttonsLabelResId = R.string.sign_in,
        loadingLabelResId = R.string.logging_in,
        authChangeAdviceLabelResId = R.string.or_sign_out,
        userFlow = loadingFlow.map { if (it) Loadable.Loading else Loadable.Uninitialized },
        errorFlow = errorFlow,
        passwordFlow = passwordFlow,
        onAuthButtonClick = { dispatcher(TokenResetAction.LoginTapped) },
        onAuthChangeClick = { dispatcher(TokenResetAction.SignOutTapped(false)) },
        onPasswordEntered = { dispatcher(TokenResetAction.PasswordEntered(it)) },
    )
}
